/*
 * Finds and casts ChangePasswordAct's submit button, its three password fields and its
 * forgot-password link. Clicks on the two text views are routed to the activity's onClick, which
 * receives the clicked view and tells the two apart by id. unbind clears the five fields but
 * leaves the click listeners on the views.
 */
package com.teltenex.craftsman.MyModule;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teltenex.craftsman.R;

public class ChangePasswordAct$$ViewBinder<T extends com.teltenex.craftsman.MyModule.ChangePasswordAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_tj_change_password, "field 'tv_tj' and method 'onClick'");
    target.tv_tj = finder.<TextView>castView(view, R.id.tv_tj_change_password, "field 'tv_tj'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap on
    // submit triggers only one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_oldpassword, "field 'et_oldpassword'");
    target.et_oldpassword = finder.<EditText>castView(view, R.id.et_oldpassword, "field 'et_oldpassword'");
    view = finder.findRequiredView(source, R.id.et_newpassword, "field 'et_newpassword'");
    target.et_newpassword = finder.<EditText>castView(view, R.id.et_newpassword, "field 'et_newpassword'");
    // The layout id et_okpassword feeds the et_affirmpassword field.
    view = finder.findRequiredView(source, R.id.et_okpassword, "field 'et_affirmpassword'");
    target.et_affirmpassword = finder.<EditText>castView(view, R.id.et_okpassword, "field 'et_affirmpassword'");
    view = finder.findRequiredView(source, R.id.tv_forgot_password_change_password, "field 'tv_forget' and method 'onClick'");
    target.tv_forget = finder.<TextView>castView(view, R.id.tv_forgot_password_change_password, "field 'tv_forget'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tv_tj = null;
    target.et_oldpassword = null;
    target.et_newpassword = null;
    target.et_affirmpassword = null;
    target.tv_forget = null;
  }
}
