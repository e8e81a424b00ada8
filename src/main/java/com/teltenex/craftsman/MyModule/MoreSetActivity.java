/*
 * Settings screen with a change-password row and a log-out row. The change-password row opens
 * ChangePasswordAct when logged in and MyLoginFragment otherwise. The log-out row wipes stored
 * user data and the in-memory login state, then closes. The title's back arrow falls through to
 * the default branch and closes.
 */
package com.teltenex.craftsman.MyModule;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.teltenex.craftsman.R;
import com.teltenex.craftsman.app.MyApplication;
import com.teltenex.craftsman.app.TitleFragment;

/**
 * 设置：修改密码、退出登录
 */
public class MoreSetActivity extends FragmentActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_set);
        TitleFragment titleFragment = (TitleFragment) getSupportFragmentManager().findFragmentById(R.id.title_more_set);
        titleFragment.setTitleText("设置");
        titleFragment.setLeftImage(R.drawable.back);
        titleFragment.setLeftOnClick(this);
        findViewById(R.id.rl_change_password).setOnClickListener(this);
        findViewById(R.id.rl_logout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_change_password:
                // The target is picked from MyApplication.login at click time, so a logout done
                // earlier in this screen is already reflected.
                startActivity(new Intent(this, MyApplication.login ? ChangePasswordAct.class : MyLoginFragment.class));
                break;
            case R.id.rl_logout:
                // Clears the stored user info, the "log" preferences and the static login and
                // userId fields, so other screens reading MyApplication see a logged-out user at
                // once.
                MyApplication.spfUtil.clearInfo();
                getSharedPreferences("log", MODE_PRIVATE).edit().clear().commit();
                MyApplication.login = false;
                MyApplication.userId = "";
                finish();
                break;
            default:
                finish();
                break;
        }
    }
}
