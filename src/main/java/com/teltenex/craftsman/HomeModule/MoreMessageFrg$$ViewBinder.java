/*
 * Binds MoreMessageFrg's tab field to the view with id tab found in the source, casting it to the
 * field's type, and sets the field back to null on unbind.
 */
package com.teltenex.craftsman.HomeModule;

import android.view.View;

import butterknife.ButterKnife;

import com.teltenex.craftsman.R;
import com.flyco.tablayout.CommonTabLayout;

public class MoreMessageFrg$$ViewBinder<T extends MoreMessageFrg> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = finder.castView(view, R.id.tab, "field 'tab'");
  }

  @Override public void unbind(T target) {
    target.tab = null;
  }
}
