/*
 * Binds MyLoginFragment's phone, password and login-button views to its fields and sends taps on
 * the login button and on tv_forgot_password to its onClick. tv_forgot_password has no field, so
 * it is looked up only to attach a listener.
 */
package com.teltenex.craftsman.MyModule;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teltenex.craftsman.R;

public class MyLoginFragment$$ViewBinder<T extends MyLoginFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_phone_number, "field 'etPhoneNumber'");
    target.etPhoneNumber = finder.castView(view, R.id.et_phone_number, "field 'etPhoneNumber'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'tv_login' and method 'onClick'");
    target.tv_login = finder.castView(view, R.id.btn_login, "field 'tv_login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forgot_password, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the three fields are cleared; the listeners on the login button and the forgot-password
   * view are left attached.
   */
  @Override public void unbind(T target) {
    target.etPhoneNumber =  null;
    target.etPassword =  null;
    target.tv_login =  null;
  }
}
