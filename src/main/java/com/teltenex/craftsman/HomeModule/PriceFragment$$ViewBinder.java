/*
 * Binds PriceFragment's lvMore field to the lv_more view found in the given source, cast to the
 * field's type. It sets the field back to null on unbind, which PriceFragment triggers from
 * onDestroyView.
 */
package com.teltenex.craftsman.HomeModule;

import android.view.View;

import butterknife.ButterKnife;

import com.teltenex.craftsman.R;
import com.teltenex.craftsman.views.ListViewForScrollView;

public class PriceFragment$$ViewBinder<T extends PriceFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_more, "field 'lvMore'");
    target.lvMore = finder.castView(view, R.id.lv_more, "field 'lvMore'");
  }

  @Override public void unbind(T target) {
    target.lvMore = null;
  }
}
