/*
 * Binds each view field of a ManMoreFrg to its view in the inflated layout, and releases the
 * fields again. bind finds each id under source through the Finder and casts it to the field's
 * declared type. The quoted field name is what the Finder reports if a required view is missing or
 * has the wrong type. unbind nulls the same 24 fields that bind fills. bind has to run after the
 * layout is inflated, because every lookup searches source.
 */
package com.teltenex.craftsman.HomeModule;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teltenex.craftsman.R;
import com.teltenex.craftsman.views.RoundImageView;
import com.teltenex.craftsman.views.ScrollViewExtend;

/**
 * It is generic over ManMoreFrg and its subclasses, so the same binder fills these fields on a
 * subclass instance too.
 */
public class ManMoreFrg$$ViewBinder<T extends ManMoreFrg> implements ButterKnife.ViewBinder <T>{
    /**
     * source is the root that the Finder searches. When ButterKnife.bind is given the activity,
     * that root is the activity's content view. Each field description is used only in the error
     * raised for a missing or mistyped view.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        // One local holds each found view only until it is cast into its field, so it is reused
        // for every lookup.
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.tv_cen, "field 'tvCen'");
        target.tvCen = finder.castView(view, R.id.tv_cen, "field 'tvCen'");
        view = finder.findRequiredView(source, R.id.iv_coll, "field 'ivColl'");
        target.ivColl = finder.castView(view, R.id.iv_coll, "field 'ivColl'");
        view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare'");
        target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
        view = finder.findRequiredView(source, R.id.iv_crepic, "field 'ivCrepic'");
        target.ivCrepic = finder.castView(view, R.id.iv_crepic, "field 'ivCrepic'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_ruha, "field 'tvRuha'");
        target.tvRuha = finder.castView(view, R.id.tv_ruha, "field 'tvRuha'");
        view = finder.findRequiredView(source, R.id.tv_jiedan, "field 'tvJiedan'");
        target.tvJiedan = finder.castView(view, R.id.tv_jiedan, "field 'tvJiedan'");
        view = finder.findRequiredView(source, R.id.tv_juli, "field 'tvJuli'");
        target.tvJuli = finder.castView(view, R.id.tv_juli, "field 'tvJuli'");
        // The id is tv_zixun but the field is tvZinxun. The description quotes the field, so a
        // lookup error names tvZinxun.
        view = finder.findRequiredView(source, R.id.tv_zixun, "field 'tvZinxun'");
        target.tvZinxun = finder.castView(view, R.id.tv_zixun, "field 'tvZinxun'");
        view = finder.findRequiredView(source, R.id.tv_icon11, "field 'tvIcon11'");
        target.tvIcon11 = finder.castView(view, R.id.tv_icon11, "field 'tvIcon11'");
        view = finder.findRequiredView(source, R.id.tv_icon22, "field 'tvIcon22'");
        target.tvIcon22 = finder.castView(view, R.id.tv_icon22, "field 'tvIcon22'");
        view = finder.findRequiredView(source, R.id.tv_icon33, "field 'tvIcon33'");
        target.tvIcon33 = finder.castView(view, R.id.tv_icon33, "field 'tvIcon33'");
        view = finder.findRequiredView(source, R.id.tv_con_cus, "field 'tvConCus'");
        target.tvConCus = finder.castView(view, R.id.tv_con_cus, "field 'tvConCus'");
        view = finder.findRequiredView(source, R.id.rl_more7, "field 'rlMore7'");
        target.rlMore7 = finder.castView(view, R.id.rl_more7, "field 'rlMore7'");
        view = finder.findRequiredView(source, R.id.tv_place, "field 'tvPlace'");
        target.tvPlace = finder.castView(view, R.id.tv_place, "field 'tvPlace'");
        view = finder.findRequiredView(source, R.id.rl_more9, "field 'rlMore9'");
        target.rlMore9 = finder.castView(view, R.id.rl_more9, "field 'rlMore9'");
        view = finder.findRequiredView(source, R.id.tv_inter_place, "field 'tvInterPlace'");
        target.tvInterPlace = finder.castView(view, R.id.tv_inter_place, "field 'tvInterPlace'");
        view = finder.findRequiredView(source, R.id.rl_more11, "field 'rlMore11'");
        target.rlMore11 = finder.castView(view, R.id.rl_more11, "field 'rlMore11'");
        view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
        target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");

        // These four fields are bound to ids whose names differ from the fields (imageView4 to
        // yinliang, imageView3 to contactMe, imageView2 to tellphone). An error names the field,
        // not the id.
        view = finder.findRequiredView(source, R.id.top, "field 'top'");
        target.top = finder.castView(view, R.id.top, "field 'top'");
        view = finder.findRequiredView(source, R.id.imageView4, "field 'yinliang'");
        target.yinliang = finder.castView(view, R.id.imageView4, "field 'yinliang'");
        view = finder.findRequiredView(source, R.id.imageView3, "field 'contactMe'");
        target.contactMe = finder.castView(view, R.id.imageView3, "field 'contactMe'");
        view = finder.findRequiredView(source, R.id.imageView2, "field 'tellphone'");
        target.tellphone = finder.castView(view, R.id.imageView2, "field 'tellphone'");

    }

    /**
     * Nulls each field that bind assigned, in the same order, so the target no longer keeps the
     * views alive. Code that reads these fields after unbind sees null.
     */
    @Override
    public void unbind(T target) {
        target.ivBack = null;
        target.tvCen = null;
        target.ivColl = null;
        target.ivShare = null;
        target.ivCrepic = null;
        target.tvName = null;
        target.tvRuha = null;
        target.tvJiedan = null;
        target.tvJuli = null;
        target.tvZinxun = null;
        target.tvIcon11 = null;
        target.tvIcon22 = null;
        target.tvIcon33 = null;
        target.tvConCus = null;
        target.rlMore7 = null;
        target.tvPlace = null;
        target.rlMore9 = null;
        target.tvInterPlace = null;
        target.rlMore11 = null;
        target.scrollview = null;
        target.top = null;
        target.yinliang = null;
        target.contactMe = null;
        target.tellphone = null;
    }
}
