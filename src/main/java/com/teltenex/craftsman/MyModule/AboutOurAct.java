/*
 * Shows an about screen: a WebView page chosen by the launching intent, plus a version label
 * filled in from a server call. onCreate binds the views, reads the "type" extra and then calls
 * init, which sets up the title bar and starts both loads. The extra has to be read before init,
 * because initview picks the page from it. The version request answers asynchronously and writes
 * tvVersion only when its JSON parses.
 */
package com.teltenex.craftsman.MyModule;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teltenex.craftsman.R;
import com.teltenex.craftsman.app.TitleFragment;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class AboutOurAct extends FragmentActivity{

	/**
	 * Intent extra "type"; it is null when absent, which selects the default page in initview.
	 */
	String type;
	@Bind(R.id.web_about)
	WebView webView;
	@Bind(R.id.tv_android)
	TextView tvAndroid;
	@Bind(R.id.tv_version)
	TextView tvVersion;
	@Bind(R.id.tv_frist)
	TextView tvFrist;
	@Bind(R.id.tv_second)
	TextView tvSecond;
	@Bind(R.id.tv_dezhong)
	TextView tvDezhong;
	TitleFragment titleFragment;

	String versionNo;

	public String getVersionNo() {
		return versionNo;
	}

	public void setVersionNo(String versionNo) {
		this.versionNo = versionNo;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_our);
		ButterKnife.bind(this);
		type = getIntent().getStringExtra("type");
		init();
	}

	public void init(){
		titleFragment = (TitleFragment) getSupportFragmentManager().findFragmentById(R.id.title_aboutour);
		titleFragment.setTitleText("关于我们");
		titleFragment.setLeftImage(R.drawable.back);
		titleFragment.setLeftOnClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		initview();
		intoView();
	}

	public void initview(){
		// Only the exact value "123" switches pages, and any other value, null included, loads the
		// other page. Calling equals on the literal keeps a null type from throwing.
		if("123".equals(type)){
			webView.loadUrl("http://203.0.113.10:8080/hzdd-craftsman/aboutAppMobileController/loadAboutApp.do?type=注册须知");
		}else {
			webView.loadUrl("http://203.0.113.10:8080/hzdd-craftsman/aboutAppMobileController/loadAboutApp.do?type=关于我们");
		}
		// Loading every clicked link in this same WebView and returning true keeps navigation
		// inside the screen instead of handing it to another app.
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});

	}

	private void intoView() {
		// The post carries no parameters; the reply is expected as JSON whose "object" member
		// holds versionNo.
		OkHttpUtils.post().url("http://203.0.113.10:8080/hzdd-craftsman/sysVersionMobileController/updateSysVersion.do").build()
				.execute(new StringCallback() {
					@Override
					public void onError(Request request, Exception e) {
					}

					@Override
					public void onResponse(String response) {
						try {
							JSONObject jsonObject = new JSONObject(response);
							// object is re-parsed from its string form, so it must itself be a
							// JSON object. Otherwise the JSONException is caught below and the
							// label is left unchanged.
							JSONObject object = new JSONObject(jsonObject.get("object").toString());
							// optString gives an empty string when versionNo is missing, so the
							// label then shows only its prefix.
							tvVersion.setText("版本号:" +object.optString("versionNo"));
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}
}
