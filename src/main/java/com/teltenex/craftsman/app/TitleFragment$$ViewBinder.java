/*
 * Copies seven views from the title layout into the matching TitleFragment fields by id, and sets
 * those fields back to null on unbind. Each lookup uses findRequiredView, which fails with the
 * quoted field description when the id is absent from the source. castView then checks the view
 * against the field's type. unbind clears all seven fields, so the fragment stops holding views it
 * no longer owns.
 */
package com.teltenex.craftsman.app;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teltenex.craftsman.R;

public class TitleFragment$$ViewBinder<T extends TitleFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text only names the field in error messages and has no effect on a successful
    // lookup.
    view = finder.findRequiredView(source, R.id.title_left_show, "field 'titleLeftShow'");
    target.titleLeftShow = (TextView) finder.castView(view, R.id.title_left_show, "field 'titleLeftShow'");
    view = finder.findRequiredView(source, R.id.title_left, "field 'titleLeft'");
    target.titleLeft = (RelativeLayout) finder.castView(view, R.id.title_left, "field 'titleLeft'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = (TextView) finder.castView(view, R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.title_right_show, "field 'titleRightShow'");
    target.titleRightShow = (TextView) finder.castView(view, R.id.title_right_show, "field 'titleRightShow'");
    view = finder.findRequiredView(source, R.id.title_right, "field 'titleRight'");
    target.titleRight = (RelativeLayout) finder.castView(view, R.id.title_right, "field 'titleRight'");
    view = finder.findRequiredView(source, R.id.title_rl, "field 'titleRl'");
    target.titleRl = (RelativeLayout) finder.castView(view, R.id.title_rl, "field 'titleRl'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = (RelativeLayout) finder.castView(view, R.id.rl_title, "field 'rlTitle'");
  }

  /**
   * Runs from TitleFragment.onDestroyView; any setter called on the fragment afterwards finds
   * these fields null.
   */
  @Override public void unbind(T target) {
    target.titleLeftShow = null;
    target.titleLeft = null;
    target.titleText = null;
    target.titleRightShow = null;
    target.titleRight = null;
    target.titleRl = null;
    target.rlTitle = null;
  }
}
