/*
 * Fills an encyclopedia fragment's pull-to-refresh and list view fields from its inflated layout,
 * and nulls them on unbind.
 */
package com.teltenex.craftsman.EncycloModule;

import android.view.View;

import butterknife.ButterKnife;

import com.teltenex.craftsman.R;
import com.teltenex.craftsman.views.ListViewForScrollView;
import com.teltenex.craftsman.views.PullToRefreshView;

public class EncycloFragment$$ViewBinder<T extends EncycloFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Both ids are required; a missing one fails the bind, and each view is cast to its field's
   * type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ptrvlist_ptrv, "field 'ptrvlistPtrv'");
    target.ptrvlistPtrv = finder.castView(view, R.id.ptrvlist_ptrv, "field 'ptrvlistPtrv'");
    view = finder.findRequiredView(source, R.id.lv_more, "field 'lvMore'");
    target.lvMore = finder.castView(view, R.id.lv_more, "field 'lvMore'");
  }

  @Override public void unbind(T target) {
    target.ptrvlistPtrv = null;
    target.lvMore = null;
  }
}
