/*
 * Binds HomeFragment's banner, page indicator and category grid fields to the views with the
 * matching ids in the inflated layout, and sets the same three fields back to null on unbind. For
 * each field, findRequiredView fails when no view has the id, and castView checks the view's type
 * before the field is assigned.
 */
package com.teltenex.craftsman.HomeModule;

import android.view.View;

import butterknife.ButterKnife;

import com.teltenex.craftsman.R;
import com.teltenex.craftsman.views.GridViewForScrollView;
import com.teltenex.craftsman.views.SimpleImageBanner;
import com.flyco.pageindicator.indicator.FlycoPageIndicaor;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = (SimpleImageBanner) finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = (FlycoPageIndicaor) finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.gv_home, "field 'gvHome'");
    target.gvHome = (GridViewForScrollView) finder.castView(view, R.id.gv_home, "field 'gvHome'");
  }

  /**
   * Reached through ButterKnife.unbind in HomeFragment.onDestroyView; from then on the three
   * fields are null.
   */
  @Override public void unbind(T target) {
    target.banner = null;
    target.indicator = null;
    target.gvHome = null;
  }
}
