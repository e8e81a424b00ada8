/*
 * Assigns the two bound views of the nearby-craftsman fragment, the list and its pull-to-refresh
 * wrapper, from the inflated view. It casts each to its field type and clears both fields again in
 * unbind.
 */
package com.teltenex.craftsman.HomeModule;

import android.view.View;

import butterknife.ButterKnife;

import com.teltenex.craftsman.R;
import com.teltenex.craftsman.views.ListViewForScrollView;
import com.teltenex.craftsman.views.PullToRefreshView;

public class DistanceFragment$$ViewBinder<T extends com.teltenex.craftsman.HomeModule.DistanceFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_more, "field 'lvMore'");
    target.lvMore = finder.castView(view, R.id.lv_more, "field 'lvMore'");
    view = finder.findRequiredView(source, R.id.ptrvlist_ptrv, "field 'ptrvlistPtrv'");
    target.ptrvlistPtrv = finder.castView(view, R.id.ptrvlist_ptrv, "field 'ptrvlistPtrv'");
  }

  /**
   * Run from the fragment's onDestroyView, after which both fields are null until the next bind.
   */
  @Override public void unbind(T target) {
    target.lvMore = null;
    target.ptrvlistPtrv = null;
  }
}
