/*
 * Binds the views of MyFragment's layout onto its fields and routes row taps to its onClick
 * method. bind looks up each id in source, casts the view it finds to the type of the matching
 * field and stores it on target. Five of the ten views (rl_set, rl_feedback, rl_collect, rl_about
 * and needpublish) also get a debouncing click listener that forwards to target.onClick. unbind
 * clears the same ten fields. bind must run after the layout is inflated, because every lookup
 * here is required.
 */
package com.teltenex.craftsman.MyModule;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teltenex.craftsman.R;
import com.teltenex.craftsman.views.RoundImageView;

public class MyFragment$$ViewBinder<T extends MyFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, quoting this description, when the id is not in source. A layout
    // missing any of these ids therefore stops binding at that lookup instead of leaving the field
    // null.
    view = finder.findRequiredView(source, R.id.rl_shezhi_my, "field 'rl_set' and method 'onClick'");
    target.rl_set = finder.castView(view, R.id.rl_shezhi_my, "field 'rl_set'");
    // The listener passes the tapped view through unchanged, so MyFragment.onClick must branch on
    // the view id to tell the five rows apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_feedback_myhome, "field 'rl_feedback' and method 'onClick'");
    target.rl_feedback = finder.castView(view, R.id.rl_feedback_myhome, "field 'rl_feedback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The views from here through iv_head are bound as fields only; MyFragment sets any click
    // behaviour for them itself.
    view = finder.findRequiredView(source, R.id.rl_head_my_home, "field 'rl_info'");
    target.rl_info = finder.castView(view, R.id.rl_head_my_home, "field 'rl_info'");
    view = finder.findRequiredView(source, R.id.tv_number_myhome, "field 'tv_information'");
    target.tv_information = finder.castView(view, R.id.tv_number_myhome, "field 'tv_information'");
    view = finder.findRequiredView(source, R.id.tv_apply_craftsman, "field 'tv_apply'");
    target.tv_apply = finder.castView(view, R.id.tv_apply_craftsman, "field 'tv_apply'");
    view = finder.findRequiredView(source, R.id.tv_name_my, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name_my, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.iv_head_my, "field 'iv_head'");
    target.iv_head = finder.castView(view, R.id.iv_head_my, "field 'iv_head'");
    view = finder.findRequiredView(source, R.id.rl_sell_my_home, "field 'rl_collect' and method 'onClick'");
    target.rl_collect = finder.castView(view, R.id.rl_sell_my_home, "field 'rl_collect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_new_my_home, "field 'rl_about' and method 'onClick'");
    target.rl_about = finder.castView(view, R.id.rl_new_my_home, "field 'rl_about'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_needpublish, "field 'needpublish' and method 'onClick'");
    target.needpublish = finder.castView(view, R.id.rl_needpublish, "field 'needpublish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; listeners already attached to the views stay in place.
   */
  @Override public void unbind(T target) {
    target.rl_set =  null;
    target.rl_feedback =  null;
    target.rl_info =  null;
    target.tv_information =  null;
    target.tv_apply =  null;
    target.tv_name =  null;
    target.iv_head =  null;
    target.rl_collect =  null;
    target.rl_about =  null;
    target.needpublish =  null;
  }
}
