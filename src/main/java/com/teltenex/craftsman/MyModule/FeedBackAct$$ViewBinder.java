/*
 * Binds the text field R.id.et_feed to the activity's etFeed when bind runs, and nulls it on
 * unbind.
 */
package com.teltenex.craftsman.MyModule;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.teltenex.craftsman.R;

public class FeedBackAct$$ViewBinder<T extends com.teltenex.craftsman.MyModule.FeedBackAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_feed, "field 'etFeed'");
    target.etFeed = finder.castView(view, R.id.et_feed, "field 'etFeed'");
  }

  @Override public void unbind(T target) {
    target.etFeed = null;
  }
}
