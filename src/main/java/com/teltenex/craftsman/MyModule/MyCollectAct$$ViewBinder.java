/*
 * Binds MyCollectAct's radio group and its three clickable views by id, assigning each to its
 * field. Clicks on tv_master, tv_case and rl_back all go to target.onClick, which tells them apart
 * by view id. findRequiredView throws when an id is absent from the layout, so the layout must
 * contain all four. unbind clears the fields.
 */
package com.teltenex.craftsman.MyModule;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teltenex.craftsman.R;

public class MyCollectAct$$ViewBinder<T extends MyCollectAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rg_my_collect, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.rg_my_collect, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.tva_my_collect, "field 'tv_master' and method 'onClick'");
    target.tv_master = finder.castView(view, R.id.tva_my_collect, "field 'tv_master'");
    // The debouncing listener drops a click that arrives before its shared flag is reset on the
    // main thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvb_my_collect, "field 'tv_case' and method 'onClick'");
    target.tv_case = finder.castView(view, R.id.tvb_my_collect, "field 'tv_case'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_back_information_home, "field 'rl_back' and method 'onClick'");
    target.rl_back = finder.castView(view, R.id.rl_back_information_home, "field 'rl_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.radioGroup = null;
    target.tv_master = null;
    target.tv_case = null;
    target.rl_back = null;
  }
}
