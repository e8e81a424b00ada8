/*
 * Runs the login screen as an activity: it checks a phone number and password locally, posts them
 * to the login service and, on success, stores the session and opens MainActivity. onCreate binds
 * the views and sets up the title bar with back and register actions. onClick validates the input
 * before calling login. The forgot-password screen is started for a result, so onActivityResult
 * can copy a phone number back into the field. On success, the login callback saves the user id to
 * the "log" preferences and through MyApplication.spfUtil, then reloads the user info.
 */
package com.teltenex.craftsman.MyModule;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltenex.craftsman.MainActivity;
import com.teltenex.craftsman.R;
import com.teltenex.craftsman.app.MyApplication;
import com.teltenex.craftsman.app.TitleFragment;
import com.teltenex.craftsman.othermobile.ReturnsMobile;
import com.teltenex.craftsman.tools.MD5Util;
import com.teltenex.craftsman.tools.StringUtil;
import com.teltenex.craftsman.tools.ToastUtil;
import com.teltenex.craftsman.tools.VerificationUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Request;

/**
 * 登录页面
 */

public class MyLoginFragment extends FragmentActivity {
    @Bind(R.id.et_phone_number)
    EditText etPhoneNumber;
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.btn_login)
    Button tv_login;
    /**
     * One Intent is shared by every forgot-password tap; setClass and putExtra overwrite the
     * previous target and phone each time.
     */
    Intent intent = new Intent();
    /**
     * Holds the last phone text handed to the register or forgot-password screen, which is "" when
     * the field was empty.
     */
    private String phone = "";
    private TitleFragment titleFragment;

    public static MyLoginFragment getInstance() {
        return new MyLoginFragment();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // intoView must run after setContentView so that findFragmentById can find fragment_title
        // in activity_login.
        intoView();
    }

    private void intoView() {
        titleFragment = (TitleFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_title);
        titleFragment.setTitleText("登录");
        titleFragment.setLeftImage(R.drawable.back);
        titleFragment.setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleFragment.setRightText("注册");
        titleFragment.setRightOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(MyLoginFragment.this, RegistAty.class);
                // The register screen gets the current phone text under "type", or "" when the
                // field is empty.
                if (TextUtils.isEmpty(etPhoneNumber.getText().toString())) {
                    phone = "";
                } else {
                    phone = etPhoneNumber.getText().toString();
                }
                it.putExtra("type", phone);
                startActivity(it);
            }
        });
    }

    @OnClick({R.id.btn_login, R.id.tv_forgot_password})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_forgot_password:
                intent.setClass(MyLoginFragment.this, ForgetAty.class);
                if (TextUtils.isEmpty(etPhoneNumber.getText().toString())) {
                    phone = "";
                } else {
                    phone = etPhoneNumber.getText().toString();
                }
                intent.putExtra("qiqi", phone);
                // Request code 1; the reply comes back through onActivityResult, which can fill in
                // the phone field.
                startActivityForResult(intent, 1);
                break;
            case R.id.btn_login:
                // The checks run in order and stop at the first failure: an empty phone, then
                // VerificationUtil's format check, then a password shorter than 6. For example, a
                // valid phone with password 12345 gets the 密码不足6位 toast and sends nothing.
                if ("".equals(etPhoneNumber.getText().toString())) {
                    Toast.makeText(MyLoginFragment.this, "手机号不能为空", Toast.LENGTH_SHORT).show();
                } else if (!VerificationUtil.isPhoneNumber(etPhoneNumber.getText().toString())) {
                    Toast.makeText(MyLoginFragment.this, "请填写正确手机格式", Toast.LENGTH_SHORT).show();
                } else if (StringUtil.getStringByEdittext(etPassword).length() < 6) {
                    Toast.makeText(MyLoginFragment.this, "密码不足6位", Toast.LENGTH_SHORT).show();
                } else {
                    login();
                }
                break;
        }
    }
    public void login(){
        //登录接口

        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        postFormBuilder.url("http://203.0.113.10:8080/hzdd-craftsman/clientUserMobileController/login.do");
        postFormBuilder.addParams("loginname", etPhoneNumber.getText().toString());
        // The password is sent as MD5Util's digest, and the same digest is stored through setPwd
        // on success.
        postFormBuilder.addParams("password", MD5Util.getMD5(etPassword.getText().toString()));
        // If either coordinate is exactly 0, both are replaced by the fixed strings "114" and
        // "38". Otherwise the two MyApplication values are sent as decimal text.
        if (MyApplication.lng==0||MyApplication.lat==0){
            postFormBuilder.addParams("lng","114");
            postFormBuilder.addParams("lat","38");
        }else {
            postFormBuilder.addParams("lng",""+MyApplication.lng);
            postFormBuilder.addParams("lat",""+MyApplication.lat);
        }
        postFormBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.show(MyLoginFragment.this, "服务器连接失败");
            }

            @Override
            public void onResponse(String response) {
                ReturnsMobile rm = ReturnsMobile.parse(response);
                if (rm == null) {//空的或读不懂的回答按连接失败处理
                    onError(null, null);
                    return;
                }
                if (rm.isSuccess()) {
                    // Keeps the text before the first dot. A payload that prints as 42.0 gives
                    // userId 42, and one with no dot is used whole.
                    String userId = rm.getObject().toString().split("\\.")[0];
                    //本地保存userId
                    saveUserIdToLocal(userId);
                    // The id is also stored through spfUtil, together with the phone, the password
                    // digest and a logged-in flag. reUserInfo is called only after all of these
                    // are set.
                    MyApplication.spfUtil.setuserName(etPhoneNumber.getText().toString());
                    MyApplication.spfUtil.setPwd(MD5Util.getMD5(etPassword.getText().toString()));
                    MyApplication.spfUtil.setquser_id(userId);
                    MyApplication.spfUtil.setLogin(true);
                    //重新获取用户的信息
                    MyApplication.reUserInfo();
                    Intent it = new Intent(MyLoginFragment.this, MainActivity.class);
                    startActivity(it);
                    // finish closes the login screen, so Back from MainActivity does not return
                    // here.
                    finish();
                } else {
                    // The server's message is shown as a long toast, and the entered phone and
                    // password stay in place for another try.
                    Toast.makeText(MyLoginFragment.this, rm.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * 将userId保存到本地
     *
     * @param userId
     */
    private void saveUserIdToLocal(String userId) {
        // Private preferences file "log". commit writes synchronously before the spfUtil values
        // are set.
        SharedPreferences p = getSharedPreferences("log", MODE_PRIVATE);
        SharedPreferences.Editor editor = p.edit();
        editor.putString("userid", userId);
        editor.putBoolean("logined", true);
        editor.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK reply copies the "num" extra into the phone field; any other result
        // leaves the field unchanged and skips super.
        if (resultCode == RESULT_OK) {
            etPhoneNumber.setText(data.getStringExtra("num"));
            etPhoneNumber.setText(data.getExtras().getString("num"));
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
