/*
 * Shows a web page inside a WebView under the shared title bar, driven by the intent extras
 * "title", "type" and "url". onCreate binds views, configures the title fragment, then calls
 * initview. initview picks the endpoint from "type" and appends the integer "url" extra as the id.
 */
package com.teltenex.craftsman.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teltenex.craftsman.R;

public class WebViewAty extends FragmentActivity {

    @Bind(R.id.webview)
    WebView webview;
    private TitleFragment fragmentTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview);
        ButterKnife.bind(this);

        // The fragment is declared in the layout, so it can be found only after setContentView.
        fragmentTitle = (TitleFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_title);

        fragmentTitle.setLeftImage(R.drawable.back);
        fragmentTitle.setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A missing "title" extra passes null, which shows an empty title.
        fragmentTitle.setTitleText(getIntent().getStringExtra("title"));

        initview();
    }

    /**
     * @Title: initview
     * @Description: 初始化
     * @return: void
     */
    public void initview() {

        // Calling equals on the constant avoids a NullPointerException when "type" is absent; any
        // other value takes the second endpoint.
        if ("111".equals(getIntent().getStringExtra("type"))) {
            // "url" is read as an int id, defaulting to 0 when absent or stored with another type;
            // for example, 42 gives a query ending in id=42.
            webview.loadUrl("http://203.0.113.26:8080/hzdd-craftsman/carouselfigureMobileController/loadCarouselfigureMobileContent.do?id=" + getIntent
                    ().getIntExtra("url", 0));

        } else {
            webview.loadUrl("http://203.0.113.26:8080/hzdd-craftsman/decoratePediaMobileController/loadFormView.do?id=" + getIntent().getIntExtra("url", 0));
        }
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //重写此方法表明点击网页里面的链接还是在当前的webview里跳转，不跳到浏览器那边
                view.loadUrl(url);
                // Returning true after loading the URL keeps followed links inside this WebView.
                return true;
            }
        });
    }
}
