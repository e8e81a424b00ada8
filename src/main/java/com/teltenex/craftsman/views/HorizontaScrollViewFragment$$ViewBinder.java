/*
 * Links the fragment's horizontalGv field to the R.id.horizontal_gv view. bind finds that view in
 * the source and casts it, and unbind sets the field back to null.
 */
package com.teltenex.craftsman.views;

import android.view.View;

import butterknife.ButterKnife;

import com.teltenex.craftsman.R;

public class HorizontaScrollViewFragment$$ViewBinder<T extends com.teltenex.craftsman.views.HorizontaScrollViewFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.horizontal_gv, "field 'horizontalGv'");
    target.horizontalGv = finder.castView(view, R.id.horizontal_gv, "field 'horizontalGv'");
  }

  @Override public void unbind(T target) {
    target.horizontalGv = null;
  }
}
