/*
 * Shows a payment form for the person named in the starting intent, with their picture and name at
 * the top, an amount field, a remarks field and two payment choices. A text watcher mirrors every
 * change in the amount field into tvNum. Tapping a choice swaps the yes/no icons and sets payWay
 * to "0" or "1". Tapping the confirm view checks that amount and remarks are not empty, in that
 * order, before calling Alipays with the amount text.
 */
package com.teltenex.craftsman.HomeModule;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltenex.craftsman.R;
import com.teltenex.craftsman.app.TitleFragment;
import com.teltenex.craftsman.tools.ToastUtil;
import com.teltenex.craftsman.views.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Request;

public class PayActivity extends FragmentActivity {


    private TitleFragment titleFragment;
    @Bind(R.id.iv_more)
    RoundImageView ivMore;
    @Bind(R.id.tv_more)
    TextView tvMore;
    @Bind(R.id.et_momey)
    EditText etMomey;
    @Bind(R.id.rt_remarks)
    EditText rtRemarks;
    @Bind(R.id.iv_chat)
    ImageView ivChat;
    @Bind(R.id.rl_chat)
    RelativeLayout rlChat;
    @Bind(R.id.iv_pay)
    ImageView ivPay;
    @Bind(R.id.rl_pay)
    RelativeLayout rlPay;
    @Bind(R.id.tv_num)
    TextView tvNum;
    @Bind(R.id.tv_sure)
    TextView tvSure;
    private String outTradeNo;
    private final int SDK_PAY_FLAG = 1;
    private final int SDK_CHECK_FLAG = 2;
    private Activity contexts;
    /**
     * Null until one of the two choice rows is tapped; "0" after rl_chat, "1" after rl_pay.
     */
    String payWay;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        // Must come after setContentView and before any use of the bound fields below.
        ButterKnife.bind(this);
        // Runs right after binding, so it copies whatever the amount field starts with, usually
        // empty; the watcher below keeps it in step as the user types.
        tvNum.setText(etMomey.getText().toString());
        etMomey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, so tvNum always shows the raw text, including an empty
                // string when the field is cleared.
                tvNum.setText(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        initView();
    }

    private void initView() {
        ImageLoader.getInstance().displayImage(getIntent().getStringExtra("picture"), ivMore);
        tvMore.setText(getIntent().getStringExtra("name"));
        // Looks up the title fragment by id in this activity's layout; the cast assumes the view
        // with id title holds a TitleFragment.
        titleFragment = (TitleFragment) getSupportFragmentManager().findFragmentById(R.id.title);
        titleFragment.setTitleText("支付详情");
        titleFragment.setLeftImage(R.drawable.back);
        titleFragment.setLeftOnClick(new View.OnClickListener() {

            public void onClick(View v) {
                PayActivity.this.finish();
            }
        });

    }

    /**
     * Shared handler for the three clickable views, reached through the binder's listeners. The id
     * of the clicked view picks the branch, and any other id falls through with no effect.
     */
    @OnClick({R.id.rl_chat, R.id.rl_pay, R.id.tv_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_chat:
                // The two icons are always set as a pair, so after any tap on a choice exactly one
                // of them shows the yes image.
                ivChat.setImageResource(R.mipmap.yes);
                ivPay.setImageResource(R.mipmap.no);
                payWay = "0";
                break;
            case R.id.rl_pay:
                ivChat.setImageResource(R.mipmap.no);
                ivPay.setImageResource(R.mipmap.yes);
                payWay = "1";
                break;
            case R.id.tv_sure:
                // Checks run in order, amount first: with both fields empty, only the amount
                // prompt appears. A value made only of spaces is not empty here and passes.
                if ("".equals(etMomey.getText().toString())) {
                    ToastUtil.show(this, "请填写金额");
                } else if ("".equals(rtRemarks.getText().toString())) {
                    ToastUtil.show(this, "请填写备注");
                } else {
                    // The amount is passed as typed, without parsing.
                    Alipays(this, etMomey.getText().toString());
                }
                break;
        }
    }

    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                default:
                    break;
            }
        }

    };

    public void Alipays(final Activity context, final String tradeNo) {
        contexts = context;
        outTradeNo = tradeNo;
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    public static String getSignType() {
        String signType = "sign_type=" + "\"" + "RSA" + "\"";
        return signType;
    }


    /**
     * 向服务器提交填写的金额
     */
    private void initPay() {
        OkHttpUtils
                .post()
                .addParams("money",etMomey.getText().toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {

                    }
                });
    }
}
