/*
 * Binds CaseCollect's list view and pull-to-refresh container from the fragment's inflated view,
 * and nulls both again on unbind. Both ids are required, so binding fails at once if the layout
 * lacks either one.
 */
package com.teltenex.craftsman.MyModule;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.teltenex.craftsman.R;
import com.teltenex.craftsman.views.PullToRefreshView;

public class CaseCollect$$ViewBinder<T extends com.teltenex.craftsman.MyModule.CaseCollect> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field lvMore is bound to the lv_casecollect id; the quoted text is used only in the
    // error message.
    view = finder.findRequiredView(source, R.id.lv_casecollect, "field 'lvMore'");
    target.lvMore = finder.<ListView>castView(view, R.id.lv_casecollect, "field 'lvMore'");
    view = finder.findRequiredView(source, R.id.ptr_case_collect, "field 'pullToRefreshView'");
    target.pullToRefreshView = finder.<PullToRefreshView>castView(view, R.id.ptr_case_collect, "field 'pullToRefreshView'");
  }

  @Override
  public void unbind(T target) {
    target.lvMore = null;
    target.pullToRefreshView = null;
  }
}
