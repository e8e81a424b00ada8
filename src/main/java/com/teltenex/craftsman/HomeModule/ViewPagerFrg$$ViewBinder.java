/*
 * Binds ViewPagerFrg's viewpager and tv_pagenumber fields to the views with ids viewpager and
 * tv_page_number_viewpage, each cast to its field's type; unbind sets both back to null. The field
 * name and the view id differ for the page counter.
 */
package com.teltenex.craftsman.HomeModule;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teltenex.craftsman.R;

public class ViewPagerFrg$$ViewBinder<T extends ViewPagerFrg> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.tv_page_number_viewpage, "field 'tv_pagenumber'");
    target.tv_pagenumber = finder.castView(view, R.id.tv_page_number_viewpage, "field 'tv_pagenumber'");
  }

  @Override public void unbind(T target) {
    target.viewpager = null;
    target.tv_pagenumber = null;
  }
}
