/*
 * Resets the password for a phone number and hands the number back to the caller. onCreate
 * prefills the phone from the incoming extra "qiqi" and routes both the title's back arrow and the
 * submit button to onClick. onClick checks the phone format and a password of at least six
 * characters, then posts the number with the password's MD5 hash. On a successful answer it
 * returns the number as extra "num" with RESULT_OK and closes.
 */
package com.teltenex.craftsman.MyModule;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.teltenex.craftsman.R;
import com.teltenex.craftsman.app.TitleFragment;
import com.teltenex.craftsman.http.URL;
import com.teltenex.craftsman.othermobile.ReturnsMobile;
import com.teltenex.craftsman.tools.MD5Util;
import com.teltenex.craftsman.tools.StringUtil;
import com.teltenex.craftsman.tools.ToastUtil;
import com.teltenex.craftsman.tools.VerificationUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Request;

/**
 * 忘记密码：手机号和新密码
 */
public class ForgetAty extends FragmentActivity implements View.OnClickListener {
    EditText etPhone;
    EditText etPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget);
        TitleFragment titleFragment = (TitleFragment) getSupportFragmentManager().findFragmentById(R.id.title_forget);
        titleFragment.setTitleText("忘记密码");
        titleFragment.setLeftImage(R.drawable.back);
        // The back arrow shares this listener with the submit button, and onClick tells them apart
        // by view id.
        titleFragment.setLeftOnClick(this);
        etPhone = (EditText) findViewById(R.id.et_forget_phone);
        etPassword = (EditText) findViewById(R.id.et_forget_password);
        // A missing extra yields null, which leaves the field empty.
        etPhone.setText(getIntent().getStringExtra("qiqi"));
        findViewById(R.id.btn_forget).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any click other than the submit button, including the title's back arrow, closes the
        // screen without a result.
        if (v.getId() != R.id.btn_forget) {
            finish();
            return;
        }
        // Declared final so the response callback can return the same number the request used.
        final String phone = StringUtil.getStringByEdittext(etPhone);
        String password = StringUtil.getStringByEdittext(etPassword);
        if (!VerificationUtil.isPhoneNumber(phone)) {
            Toast.makeText(this, "请填写正确手机格式", Toast.LENGTH_SHORT).show();
        } else if (password.length() < 6) {
            Toast.makeText(this, "密码不足6位", Toast.LENGTH_SHORT).show();
        } else {
            OkHttpUtils.post().url(URL.FIX_POSSWORD)
                    .addParams("loginname", phone)
                    .addParams("password", MD5Util.getMD5(password))
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Request request, Exception e) {
                    ToastUtil.show(ForgetAty.this, "服务器连接失败");
                }

                @Override
                public void onResponse(String response) {
                    ReturnsMobile rm = new Gson().fromJson(response, ReturnsMobile.class);
                    // The server's message is shown whether or not the reset succeeded; only
                    // success sets a result and closes.
                    ToastUtil.show(ForgetAty.this, rm.getMessage());
                    if (rm.isSuccess()) {
                        Intent intent = new Intent();
                        intent.putExtra("num", phone);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            });
        }
    }
}
