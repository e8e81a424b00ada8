/*
 * Connects MoreContentFrg's two view fields to views found by id in the given source. Bind looks
 * up each required view and casts it to its field's type, and unbind sets both fields back to
 * null.
 */
package com.teltenex.craftsman.HomeModule;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.teltenex.craftsman.R;
import com.flyco.tablayout.CommonTabLayout;

public class MoreContentFrg$$ViewBinder<T extends MoreContentFrg> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_content, "field 'tabContent'");
    target.tabContent = finder.castView(view, R.id.tab_content, "field 'tabContent'");
    view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = finder.castView(view, R.id.tab, "field 'tab'");
  }

  @Override public void unbind(T target) {
    target.tabContent = null;
    target.tab = null;
  }
}
