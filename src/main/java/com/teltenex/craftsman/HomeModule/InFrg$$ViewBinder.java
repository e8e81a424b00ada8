/*
 * Binds InFrg's comment list and its pull-to-refresh container to the layout views with the
 * matching ids, and sets both fields to null on unbind, which InFrg triggers from onDestroyView.
 */
package com.teltenex.craftsman.HomeModule;

import android.view.View;

import butterknife.ButterKnife;

import com.teltenex.craftsman.R;
import com.teltenex.craftsman.views.ListViewForScrollView;
import com.teltenex.craftsman.views.PullToRefreshView;

public class InFrg$$ViewBinder<T extends InFrg> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_more, "field 'lvMore'");
    target.lvMore = (ListViewForScrollView) finder.castView(view, R.id.lv_more, "field 'lvMore'");
    view = finder.findRequiredView(source, R.id.ptrvlist_ptrv, "field 'ptrvlistPtrv'");
    target.ptrvlistPtrv = (PullToRefreshView) finder.castView(view, R.id.ptrvlist_ptrv, "field 'ptrvlistPtrv'");
  }

  @Override public void unbind(T target) {
    target.lvMore = null;
    target.ptrvlistPtrv = null;
  }
}
