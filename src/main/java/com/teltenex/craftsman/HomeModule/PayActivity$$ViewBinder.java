/*
 * Each field is filled by looking up a required view by id in the source and casting it to the
 * field's type. If a view is missing, findRequiredView fails with the description string naming
 * the field. The three clickable views each get a DebouncingOnClickListener that forwards the
 * clicked view to the same target.onClick, which tells them apart by id.
 */
package com.teltenex.craftsman.HomeModule;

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
 * Binder for PayActivity; it sets the ten view fields and sends clicks on rl_chat, rl_pay and
 * tv_sure to onClick.
 */
public class PayActivity$$ViewBinder<T extends PayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore'");
    target.ivMore = finder.castView(view, R.id.iv_more, "field 'ivMore'");
    view = finder.findRequiredView(source, R.id.tv_more, "field 'tvMore'");
    target.tvMore = finder.castView(view, R.id.tv_more, "field 'tvMore'");
    view = finder.findRequiredView(source, R.id.et_momey, "field 'etMomey'");
    target.etMomey = finder.castView(view, R.id.et_momey, "field 'etMomey'");
    view = finder.findRequiredView(source, R.id.rt_remarks, "field 'rtRemarks'");
    target.rtRemarks = finder.castView(view, R.id.rt_remarks, "field 'rtRemarks'");
    view = finder.findRequiredView(source, R.id.iv_chat, "field 'ivChat'");
    target.ivChat = finder.castView(view, R.id.iv_chat, "field 'ivChat'");
    // The description names both the field and the method, so a missing rl_chat view reports both
    // uses.
    view = finder.findRequiredView(source, R.id.rl_chat, "field 'rlChat' and method 'onClick'");
    target.rlChat = finder.castView(view, R.id.rl_chat, "field 'rlChat'");
    // The debouncing listener drops repeat clicks until the first one has been handled and the
    // listener is re-enabled on a later pass of the main loop, so a fast double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_pay, "field 'ivPay'");
    target.ivPay = finder.castView(view, R.id.iv_pay, "field 'ivPay'");
    view = finder.findRequiredView(source, R.id.rl_pay, "field 'rlPay' and method 'onClick'");
    target.rlPay = finder.castView(view, R.id.rl_pay, "field 'rlPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onClick'");
    target.tvSure = finder.castView(view, R.id.tv_sure, "field 'tvSure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners set in bind stay attached to their views and still
   * refer to the target.
   */
  @Override public void unbind(T target) {
    target.ivMore = null;
    target.tvMore = null;
    target.etMomey = null;
    target.rtRemarks = null;
    target.ivChat = null;
    target.rlChat = null;
    target.ivPay = null;
    target.rlPay = null;
    target.tvNum = null;
    target.tvSure = null;
  }
}
