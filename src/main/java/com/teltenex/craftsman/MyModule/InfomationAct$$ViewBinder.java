/*
 * Wires the InfomationAct form's views into its fields and sends taps on seven of them to the
 * activity's one onClick handler, using the ButterKnife ViewBinder contract. bind finds each view
 * by resource id in the given source and casts it into the matching field of the target. For the
 * clickable views it also attaches a debouncing listener that forwards the tapped view. unbind
 * sets every field that bind filled back to null, so bind must run before the activity reads any
 * of these fields.
 */
package com.teltenex.craftsman.MyModule;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teltenex.craftsman.R;
import com.teltenex.craftsman.views.RoundImageView;

/**
 * 注入类 免除findViewById的重复技术
 *
 * @param <T> 需要注入的界面
 */
public class InfomationAct$$ViewBinder<T extends InfomationAct> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup goes through findRequiredView, so a layout that lacks one of these ids fails
     * during bind, and the quoted description names the missing field. castView then converts the
     * found view to the field's declared type.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view = (View) finder.findRequiredView(source,
                R.id.im_head_personal, "field 'im_head_personal' and method 'onClick'");
        target.im_head_personal = finder.castView(view, R.id.im_head_personal, "field 'im_head_personal'");
        // DebouncingOnClickListener ignores further clicks until the current one has been
        // dispatched, so a quick double tap reaches onClick only once. doClick passes the tapped
        // view so that onClick can branch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // The local variable view is reused for every lookup, so each listener has to be attached
        // right after its own findRequiredView and before the next lookup overwrites it.
        view = (View) finder.findRequiredView(source, R.id.et_name_infomation, "field 'et_name'");
        target.et_name = finder.castView(view, R.id.et_name_infomation, "field 'et_name'");

        view = (View) finder.findRequiredView(source, R.id.et_id_number, "field 'et_ID_number'");
        target.et_ID_number = finder.castView(view, R.id.et_id_number, "field 'et_ID_number'");

        // The front and back ID photo rows share the same onClick. The activity tells them apart
        // only by view id, not by which listener fired.
        view = (View) finder.findRequiredView(source, R.id.rl_zm_infomation, "field 'rl_zm' and method 'onClick'");
        target.rl_zm = finder.castView(view, R.id.rl_zm_infomation, "field 'rl_zm'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_fm_infomation, "field 'rl_fm' and method 'onClick'");
        target.rl_fm = finder.castView(view, R.id.rl_fm_infomation, "field 'rl_fm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // im_zm and im_fm get no listener. The activity only writes uploaded bitmaps into them.
        view = (View) finder.findRequiredView(source, R.id.iv_zhengmian, "field 'im_zm'");
        target.im_zm = finder.castView(view, R.id.iv_zhengmian, "field 'im_zm'");

        view = (View) finder.findRequiredView(source, R.id.iv_fanmian, "field 'im_fm'");
        target.im_fm = finder.castView(view, R.id.iv_fanmian, "field 'im_fm'");

        // The certificate image view itself is clickable and serves both as the tap target and as
        // the place where the uploaded picture is shown.
        view = (View) finder.findRequiredView(source, R.id.im_cyzgzs, "field 'im_cyzgz' and method 'onClick'");
        target.im_cyzgz = finder.castView(view, R.id.im_cyzgzs, "field 'im_cyzgz'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.et_adress_information, "field 'et_adress'");
        target.et_adress = finder.castView(view, R.id.et_adress_information, "field 'et_adress'");

        view = (View) finder.findRequiredView(source, R.id.et_infomation_person, "field 'et_person'");
        target.et_person = finder.castView(view, R.id.et_infomation_person, "field 'et_person'");

        // A tap on tv_year makes the activity open a date picker, which writes its result back
        // into this same view.
        view = (View) finder.findRequiredView(source, R.id.tv_year_infomation, "field 'tv_year' and method 'onClick'");
        target.tv_year = finder.castView(view, R.id.tv_year_infomation, "field 'tv_year'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // rl_hy is bound as a field only and gets no listener.
        view = (View) finder.findRequiredView(source, R.id.rl_head_Information, "field 'rl_hy'");
        target.rl_hy = finder.castView(view, R.id.rl_head_Information, "field 'rl_hy'");


        // tv_hy is declared as an EditText in the activity, which removes its key listener. A tap
        // is therefore the only way to change it, by opening the industry screen.
        view = (View) finder.findRequiredView(source, R.id.tv_hangye_infomation, "field 'tv_hy' and method 'onClick'");
        target.tv_hy = finder.castView(view, R.id.tv_hangye_infomation, "field 'tv_hy'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // tv_tj is the submit control. onClick validates the form before anything is sent.
        view = (View) finder.findRequiredView(source, R.id.tv_conform_infomation, "field 'tv_tj' and method 'onClick'");
        target.tv_tj = finder.castView(view, R.id.tv_conform_infomation, "field 'tv_tj'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // tv_number holds the character counter that the activity's TextWatcher keeps up to date.
        view = (View) finder.findRequiredView(source, R.id.tv_number_information, "field 'tv_number'");
        target.tv_number = finder.castView(view, R.id.tv_number_information, "field 'tv_number'");


    }

    /**
     * Clears the target's references to the views. Listeners attached in bind stay on the views
     * themselves.
     */
    @Override
    public void unbind(T target) {
        target.im_head_personal = null;
        target.et_name = null;
        target.et_ID_number = null;
        target.rl_zm = null;
        target.rl_fm = null;
        target.im_zm = null;
        target.im_fm = null;
        target.im_cyzgz = null;
        target.et_adress = null;
        target.et_person = null;
        target.tv_year = null;
        target.rl_hy = null;
        target.tv_hy = null;
        target.tv_tj = null;
        target.tv_number = null;


    }

}
