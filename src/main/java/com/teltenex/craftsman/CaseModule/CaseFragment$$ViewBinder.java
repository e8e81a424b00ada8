/*
 * Copies the list view and pull-to-refresh view of an inflated case layout into the fragment's
 * fields, and clears those fields again on unbind.
 */
package com.teltenex.craftsman.CaseModule;

import android.view.View;

import butterknife.ButterKnife;

import com.teltenex.craftsman.R;
import com.teltenex.craftsman.views.ListViewForScrollView;
import com.teltenex.craftsman.views.PullToRefreshView;

public class CaseFragment$$ViewBinder<T extends CaseFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout lacking either id fails here instead of leaving a null
   * field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_more, "field 'lvMore'");
    target.lvMore = finder.castView(view, R.id.lv_more, "field 'lvMore'");
    view = finder.findRequiredView(source, R.id.ptrvlist_ptrv, "field 'ptrvlistPtrv'");
    target.ptrvlistPtrv = finder.castView(view, R.id.ptrvlist_ptrv, "field 'ptrvlistPtrv'");
  }

  @Override public void unbind(T target) {
    target.lvMore = null;
    target.ptrvlistPtrv = null;
  }
}
