/*
 * Copies two views from an inflated layout into GoodFragment's lvMore and ptrvlistPtrv fields, and
 * clears both fields again, so bind must run before the fragment touches either view.
 */
package com.teltenex.craftsman.HomeModule;

import android.view.View;

import butterknife.ButterKnife;

import com.teltenex.craftsman.R;
import com.teltenex.craftsman.views.ListViewForScrollView;
import com.teltenex.craftsman.views.PullToRefreshView;

// Generated code from Butter Knife. Do not modify!
public class GoodFragment$$ViewBinder<T extends GoodFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when the id is missing from source, and the quoted field name is only
   * used in that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_more, "field 'lvMore'");
    target.lvMore = finder.castView(view, R.id.lv_more, "field 'lvMore'");
    view = finder.findRequiredView(source, R.id.ptrvlist_ptrv, "field 'ptrvlistPtrv'");
    target.ptrvlistPtrv = finder.castView(view, R.id.ptrvlist_ptrv, "field 'ptrvlistPtrv'");
  }

  /**
   * Nulls the fields so the fragment keeps no reference to the views it has let go.
   */
  @Override public void unbind(T target) {
    target.lvMore = null;
    target.ptrvlistPtrv = null;
  }
}
