/*
 * Binds the activity's webview field to R.id.webview, failing with the field description when that
 * id is absent, and sets the field back to null on unbind.
 */
package com.teltenex.craftsman.app;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.teltenex.craftsman.R;

public class WebViewAty$$ViewBinder<T extends WebViewAty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = (WebView) finder.castView(view, R.id.webview, "field 'webview'");
  }

  @Override public void unbind(T target) {
    target.webview = null;
  }
}
