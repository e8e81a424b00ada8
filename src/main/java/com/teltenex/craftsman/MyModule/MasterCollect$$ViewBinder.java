/*
 * Looks up MasterCollect's list view and pull-to-refresh view by id in the given source, casts
 * each to its field type and assigns it. The fragment calls this through ButterKnife.bind before
 * it uses either field.
 */
package com.teltenex.craftsman.MyModule;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.teltenex.craftsman.R;
import com.teltenex.craftsman.views.PullToRefreshView;

public class MasterCollect$$ViewBinder<T extends MasterCollect> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mlv_master_collect, "field 'mlv'");
    target.mlv = finder.castView(view, R.id.mlv_master_collect, "field 'mlv'");
    view = finder.findRequiredView(source, R.id.ptr_master_collect, "field 'pullToRefreshView'");
    target.pullToRefreshView = finder.castView(view, R.id.ptr_master_collect, "field 'pullToRefreshView'");
  }

  /**
   * Clears only the two references. Listeners that MasterCollect attached to these views stay on
   * the views.
   */
  @Override public void unbind(T target) {
    target.mlv = null;
    target.pullToRefreshView = null;
  }
}
