/*
 * Binds WriteContentFrg's views for ButterKnife. bind finds each required view by resource id in
 * the source, casts it to the field's type and stores it on the target, then attaches click
 * handlers to the three rating rows. unbind clears the same nine fields. bind needs the layout
 * already inflated, because findRequiredView fails when an id is missing.
 */
package com.teltenex.craftsman.HomeModule;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teltenex.craftsman.R;

public class WriteContentFrg$$ViewBinder<T extends WriteContentFrg> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // The description string only feeds the error message when the view is missing or has the
        // wrong type.
        view = finder.findRequiredView(source, R.id.et_mess, "field 'etMess'");
        target.etMess = (EditText) finder.castView(view, R.id.et_mess, "field 'etMess'");
        // One lookup serves both the field and the click handler, so rl1's listener goes on the
        // very view just stored.
        view = finder.findRequiredView(source, R.id.rl1, "field 'rl1' and method 'viewClick'");
        target.rl1 = (RelativeLayout) finder.castView(view, R.id.rl1, "field 'rl1'");
        // DebouncingOnClickListener drops a click that follows another too closely, so a quick
        // double tap calls viewClick once. All three rows call the same viewClick, which tells
        // them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl2, "field 'rl2' and method 'viewClick'");
        target.rl2 = (RelativeLayout) finder.castView(view, R.id.rl2, "field 'rl2'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl3, "field 'rl3' and method 'viewClick'");
        target.rl3 = (RelativeLayout) finder.castView(view, R.id.rl3, "field 'rl3'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        // The icons and the grid below are only stored, with no listener; WriteContentFrg sets the
        // grid's item listener itself.
        view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
        target.ivIcon = (ImageView) finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
        view = finder.findRequiredView(source, R.id.iv_icon1, "field 'ivIcon1'");
        target.ivIcon1 = (ImageView) finder.castView(view, R.id.iv_icon1, "field 'ivIcon1'");
        view = finder.findRequiredView(source, R.id.iv_icon2, "field 'ivIcon2'");
        target.ivIcon2 = (ImageView) finder.castView(view, R.id.iv_icon2, "field 'ivIcon2'");
        view = finder.findRequiredView(source, R.id.gv_upload, "field 'gvUpload'");
        target.gvUpload = (GridView) finder.castView(view, R.id.gv_upload, "field 'gvUpload'");
        view = finder.findRequiredView(source, R.id.horizontalScrollView1, "field 'horizontalScrollView1'");
        target.horizontalScrollView1 = (HorizontalScrollView) finder.castView(view, R.id.horizontalScrollView1, "field 'horizontalScrollView1'");
    }

    @Override
    public void unbind(T target) {
        // Nulls every field set in bind, but the click listeners stay on the views themselves.
        target.etMess = null;
        target.rl1 = null;
        target.rl2 = null;
        target.rl3 = null;
        target.ivIcon = null;
        target.ivIcon1 = null;
        target.ivIcon2 = null;
        target.gvUpload = null;
        target.horizontalScrollView1 = null;
    }
}
