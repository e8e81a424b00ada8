/*
 * Fills the city-list screen's eight view fields by looking each id up in the source and casting
 * the found view to the field's type. The fields cover the city list, the letter index bar, the
 * search box, the letter popup, the location label, the title text, the back area and the back
 * label. unbind sets the same eight fields back to null so the screen no longer holds its views.
 */
package com.teltenex.craftsman.HomeModule;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teltenex.craftsman.R;
import com.teltenex.craftsman.views.MyLetterListView;

public class CityListActivity$$ViewBinder<T extends com.teltenex.craftsman.HomeModule.CityListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup uses the required form, which fails at bind time instead of leaving a null field
    // if the layout lacks that id.
    view = finder.findRequiredView(source, R.id.list_view, "field 'mlv'");
    target.mlv = finder.castView(view, R.id.list_view, "field 'mlv'");
    view = finder.findRequiredView(source, R.id.MyLetterListView01, "field 'letterListView'");
    target.letterListView = finder.castView(view, R.id.MyLetterListView01, "field 'letterListView'");
    view = finder.findRequiredView(source, R.id.edit, "field 'met'");
    target.met = finder.castView(view, R.id.edit, "field 'met'");
    view = finder.findRequiredView(source, R.id.dialog, "field 'mtv'");
    target.mtv = finder.castView(view, R.id.dialog, "field 'mtv'");
    view = finder.findRequiredView(source, R.id.citylistactivity_tv, "field 'mtvlocation'");
    target.mtvlocation = finder.castView(view, R.id.citylistactivity_tv, "field 'mtvlocation'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'mtvtitle'");
    target.mtvtitle = finder.castView(view, R.id.title_text, "field 'mtvtitle'");
    view = finder.findRequiredView(source, R.id.title_left, "field 'mrlback'");
    target.mrlback = finder.castView(view, R.id.title_left, "field 'mrlback'");
    view = finder.findRequiredView(source, R.id.title_left_show, "field 'tv_back'");
    target.tv_back = finder.castView(view, R.id.title_left_show, "field 'tv_back'");
  }

  /**
   * Clears exactly the fields bind set and no others, so the two methods must be changed together
   * when a bound view is added or removed.
   */
  @Override public void unbind(T target) {
    target.mlv = null;
    target.letterListView = null;
    target.met = null;
    target.mtv = null;
    target.mtvlocation = null;
    target.mtvtitle = null;
    target.mrlback = null;
    target.tv_back = null;
  }
}
