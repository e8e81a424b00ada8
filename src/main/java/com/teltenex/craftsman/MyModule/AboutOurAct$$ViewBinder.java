/*
 * Looks up each view that AboutOurAct needs in the given source, casts it to the field's type and
 * assigns it, then clears those fields again in unbind. bind runs all six lookups in one fixed
 * sequence. A missing id makes findRequiredView fail instead of leaving a field null, so the
 * activity can use every field as soon as binding returns.
 */
package com.teltenex.craftsman.MyModule;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teltenex.craftsman.R;

public class AboutOurAct$$ViewBinder<T extends com.teltenex.craftsman.MyModule.AboutOurAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text only names the field in the error message raised when the id is not found.
    view = finder.findRequiredView(source, R.id.web_about, "field 'webView'");
    target.webView = finder.castView(view, R.id.web_about, "field 'webView'");
    view = finder.findRequiredView(source, R.id.tv_android, "field 'tvAndroid'");
    target.tvAndroid = finder.castView(view, R.id.tv_android, "field 'tvAndroid'");
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tv_version, "field 'tvVersion'");
    view = finder.findRequiredView(source, R.id.tv_frist, "field 'tvFrist'");
    target.tvFrist = finder.castView(view, R.id.tv_frist, "field 'tvFrist'");
    view = finder.findRequiredView(source, R.id.tv_second, "field 'tvSecond'");
    target.tvSecond = finder.castView(view, R.id.tv_second, "field 'tvSecond'");
    view = finder.findRequiredView(source, R.id.tv_dezhong, "field 'tvDezhong'");
    target.tvDezhong = finder.castView(view, R.id.tv_dezhong, "field 'tvDezhong'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every bound field so the activity stops holding its views once it is unbound.
    target.webView = null;
    target.tvAndroid = null;
    target.tvVersion = null;
    target.tvFrist = null;
    target.tvSecond = null;
    target.tvDezhong = null;
  }
}
