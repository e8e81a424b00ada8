/*
 * Lets a logged-in user change their password. onClick checks the three fields in order, and only
 * when all checks pass does getInfo post the user id together with MD5Util results for the new and
 * old passwords. On a success reply the saved login keys are removed and the activity closes. On
 * failure the server's message is shown and the form stays open. The forgot-password link opens
 * ForgetAty instead.
 */
package com.teltenex.craftsman.MyModule;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltenex.craftsman.R;
import com.teltenex.craftsman.app.MyApplication;
import com.teltenex.craftsman.app.TitleFragment;
import com.teltenex.craftsman.othermobile.ReturnsMobile;
import com.teltenex.craftsman.tools.MD5Util;
import com.teltenex.craftsman.tools.StringUtil;
import com.teltenex.craftsman.tools.ToastUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Request;

public class ChangePasswordAct extends AppCompatActivity{

	TitleFragment titleFragment;
	@Bind(R.id.tv_tj_change_password)
	TextView tv_tj;//提交
	@Bind(R.id.et_oldpassword)
	EditText et_oldpassword;
	@Bind(R.id.et_newpassword)
	EditText et_newpassword;
	@Bind(R.id.et_okpassword)
	EditText et_affirmpassword;
	@Bind(R.id.tv_forgot_password_change_password)
	TextView tv_forget;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_password);
		ButterKnife.bind(this);
		initTitle();
	}

	public void initTitle(){
		titleFragment = (TitleFragment) getSupportFragmentManager()
				.findFragmentById(R.id.title_change_password);
		titleFragment.setLeftImage(R.drawable.back);// 设置图标
		titleFragment.setLeftOnClick(new View.OnClickListener() {// 设置控件点击事件
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		titleFragment.setTitleText("修改密码");
	}


	/**
	 * Reads the field texts at call time, so it must only run after onClick's checks pass. Both
	 * passwords are sent as MD5Util.getMD5 results of the field text.
	 */
	public void getInfo(){
		OkHttpUtils.post().url("http://203.0.113.10:8080/hzdd-craftsman/clientUserMobileController/updateClientPasswordById.do")
				.addParams("id", MyApplication.userId)
				.addParams("password", MD5Util.getMD5(et_newpassword.getText().toString()))
				.addParams("oldPassword", MD5Util.getMD5(et_oldpassword.getText().toString()))
				.build().execute(new StringCallback() {
					@Override
					public void onError(Request request, Exception e) {
						ToastUtil.show(ChangePasswordAct.this, "服务器连接失败");
					}

					@Override
					public void onResponse(String response) {
						Gson gson = new Gson();
						ReturnsMobile mobile = gson.fromJson(response, ReturnsMobile.class);
						// isSuccess decides the branch; either way the server's message is shown
						// as a long toast.
						if (mobile.isSuccess()) {
							ToastUtil.showLong(ChangePasswordAct.this, mobile.getMessage());
							//清除登录状态
							SharedPreferences sp=getSharedPreferences("log", MODE_PRIVATE);
							SharedPreferences.Editor editor = sp.edit();
							editor.remove("userid");
							editor.remove("logined");
							editor.commit();
							//关闭当前页面
							ChangePasswordAct.this.finish();
							// finish only schedules the close, so this toast still shows after the
							// call.
							Toast.makeText(ChangePasswordAct.this,"修改密码成功",Toast.LENGTH_SHORT).show();
						}else{
							ToastUtil.showLong(ChangePasswordAct.this, mobile.getMessage());
						}
					}
				});
	}

	@OnClick({R.id.tv_forgot_password_change_password,R.id.tv_tj_change_password })
	public void onClick(View v){
		switch (v.getId()){
			// Opens the reset flow on top of this screen, which stays on the back stack.
			case R.id.tv_forgot_password_change_password: //忘记密码
				Intent it=new Intent(this,ForgetAty.class);
				startActivity(it);
				break;
			case R.id.tv_tj_change_password:
				// Checks run in a fixed order and stop at the first failure: empty old, new and
				// confirm fields, then the length of each, then the match. Example: old "abc123",
				// new "abcdef" and confirm "abcdeg" are each 6 characters, pass every length check
				// and fail only at the match.
				if("".equals(et_oldpassword.getText().toString())){
					Toast.makeText(this,"请输入旧密码",Toast.LENGTH_SHORT).show();
				}else if("".equals(et_newpassword.getText().toString())){
					Toast.makeText(this,"请输入新密码",Toast.LENGTH_SHORT).show();
				}else if("".equals(et_affirmpassword.getText().toString())){
					Toast.makeText(this,"请输入确认密码",Toast.LENGTH_SHORT).show();

				}else{
					// Each field needs at least 6 characters as counted by
					// StringUtil.getStringByEdittext; a 5-character entry is rejected with its own
					// message.
					if(StringUtil.getStringByEdittext(et_oldpassword).length()>=6){
						if(StringUtil.getStringByEdittext(et_newpassword).length()>=6){
							if(StringUtil.getStringByEdittext(et_affirmpassword).length()>=6){
								// Compares the raw field texts, so the two entries must match
								// exactly, case and spaces included.
								if(et_newpassword.getText().toString().equals(et_affirmpassword.getText().toString())){
									getInfo();
								}else{
									Toast.makeText(this,"您输入的两次密码不一致",Toast.LENGTH_SHORT).show();
								}
							}else{
								Toast.makeText(this,"确认的密码不足6位",Toast.LENGTH_SHORT).show();
							}
						}else{
							Toast.makeText(this,"新密码不足6位",Toast.LENGTH_SHORT).show();
						}
					}else{
						Toast.makeText(this,"旧密码不足6位",Toast.LENGTH_SHORT).show();
					}
				}

				break;
		}
	}
}
