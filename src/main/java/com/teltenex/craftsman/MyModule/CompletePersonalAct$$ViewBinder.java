/*
 * Connects three views of the profile screen to the activity's fields and sends clicks on the name
 * field and the head area to the activity's onClick; unbind clears the same three fields. bind has
 * to run after the content view is set, because findRequiredView fails when an id is not in the
 * view tree, and the string passed with each lookup names the field in that failure message.
 */
package com.teltenex.craftsman.MyModule;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teltenex.craftsman.R;
import com.teltenex.craftsman.views.RoundImageView;

public class CompletePersonalAct$$ViewBinder<T extends com.teltenex.craftsman.MyModule.CompletePersonalAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_name_person, "field 'tv_name' and method 'onClick'");
    target.tv_name = finder.castView(view, R.id.et_name_person, "field 'tv_name'");
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap cannot open two name dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_head_peson, "field 'rl_head' and method 'onClick'");
    target.rl_head = finder.castView(view, R.id.rl_head_peson, "field 'rl_head'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The head image gets no click listener here; taps on it only reach onClick through the
    // surrounding head area.
    view = finder.findRequiredView(source, R.id.im_head_personal_data, "field 'iv_head'");
    target.iv_head = finder.castView(view, R.id.im_head_personal_data, "field 'iv_head'");
  }

  /**
   * Nulling the fields keeps the activity from holding views after unbind; code that reads these
   * fields later gets null.
   */
  @Override public void unbind(T target) {
    target.tv_name = null;
    target.rl_head = null;
    target.iv_head = null;
  }
}
