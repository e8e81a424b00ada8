/*
 * Registers an account from a phone number and a password typed twice. onCreate prefills the phone
 * from the extra "type" and routes the back arrow, the submit button and the notice text to
 * onClick. The submit branch checks the fields in a fixed order. Only when every check passes does
 * regist post the number with the password's MD5 hash. A successful answer closes the screen
 * without returning a result.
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
 * 注册页面
 */
public class RegistAty extends FragmentActivity implements View.OnClickListener {
    EditText etPhone;
    EditText etPassword;
    EditText etRepassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);
        TitleFragment titleFragment = (TitleFragment) getSupportFragmentManager().findFragmentById(R.id.title_regist);
        titleFragment.setTitleText("注册");
        titleFragment.setLeftImage(R.drawable.back);
        titleFragment.setLeftOnClick(this);
        etPhone = (EditText) findViewById(R.id.et_regist_phone);
        etPassword = (EditText) findViewById(R.id.et_regist_password);
        etRepassword = (EditText) findViewById(R.id.et_regist_repassword);
        // A missing extra yields null and leaves the field empty.
        etPhone.setText(getIntent().getStringExtra("type"));
        findViewById(R.id.btn_regist).setOnClickListener(this);
        findViewById(R.id.tv_regist_notice).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_regist_notice:
                // Opens AboutOurAct and passes it the extra "type" set to "123".
                Intent it = new Intent(this, AboutOurAct.class);
                it.putExtra("type", "123");
                startActivity(it);
                break;
            case R.id.btn_regist:
                String phone = StringUtil.getStringByEdittext(etPhone);
                String password = StringUtil.getStringByEdittext(etPassword);
                // Checks run in order and stop at the first failure, so an empty number gets its
                // own message rather than the format one. For example, a valid number with
                // password "abc123" and repeat "abc124" shows only the mismatch message.
                if ("".equals(phone)) {
                    Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
                } else if (!VerificationUtil.isPhoneNumber(phone)) {
                    Toast.makeText(this, "请填写正确手机格式", Toast.LENGTH_SHORT).show();
                } else if (password.length() < 6) {
                    Toast.makeText(this, "密码不足6位", Toast.LENGTH_SHORT).show();
                } else if (!password.equals(StringUtil.getStringByEdittext(etRepassword))) {
                    Toast.makeText(this, "您输入的两次密码不一致", Toast.LENGTH_SHORT).show();
                } else {
                    regist(phone, password);
                }
                break;
            // Reached by the title's back arrow, which shares this listener.
            default:
                finish();
                break;
        }
    }

    /**
     * Posts loginname and the MD5 of the password. The server's message is shown either way, and
     * the screen closes only on success.
     */
    private void regist(String phone, String password) {
        OkHttpUtils.post().url(URL.REGISTE)
                .addParams("loginname", phone)
                .addParams("password", MD5Util.getMD5(password))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.show(RegistAty.this, "服务器连接失败");
            }

            @Override
            public void onResponse(String response) {
                ReturnsMobile rm = new Gson().fromJson(response, ReturnsMobile.class);
                ToastUtil.show(RegistAty.this, rm.getMessage());
                if (rm.isSuccess()) {
                    finish();
                }
            }
        });
    }
}
