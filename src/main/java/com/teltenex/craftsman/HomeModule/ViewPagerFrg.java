/*
 * Shows a swipeable set of pictures with a page counter. onCreate binds the views and posts the
 * "url" intent extra, an int sent as the id parameter, to the server. On success the response's
 * object field is parsed as a list of ViewPagerMobile, wrapped in a ViewPagerAdp and set on the
 * pager. The counter is filled from the viewpager_indicator string and refreshed on each page
 * change. On failure the server's message is shown in a toast.
 */
package com.teltenex.craftsman.HomeModule;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teltenex.craftsman.R;
import com.teltenex.craftsman.adapter.ViewPagerAdp;
import com.teltenex.craftsman.othermobile.ReturnsMobile;
import com.teltenex.craftsman.othermobile.ViewPagerMobile;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Request;

public class ViewPagerFrg extends FragmentActivity {

    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.tv_page_number_viewpage)
    TextView tv_pagenumber;
    /**
     * Stays null until a successful response arrives.
     */
    private List<ViewPagerMobile> viewmob;
    ViewPagerAdp adp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.viewpager);
        ButterKnife.bind(this);
        intoViewpager();
    }

    private void intoViewpager() {
        OkHttpUtils
                .post()
                .url("http://203.0.113.1:8080/hzdd-craftsman/serviceInfoMobileController/searchPicByServiceCateId.do")
                .addParams("id", "" + getIntent().getIntExtra("url", 0))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Toast.makeText(getApplicationContext(), "服务器连接失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        Gson gson = new Gson();
                        ReturnsMobile mobile = gson.fromJson(response, ReturnsMobile.class);
                        if (mobile.isSuccess()) {
                            viewmob = gson.fromJson(gson.toJson(mobile.getObject()), new TypeToken<List<ViewPagerMobile>>() {
                            }.getType());
                            adp = new ViewPagerAdp(ViewPagerFrg.this, viewmob, 1);
                            viewpager.setAdapter(adp);
                            // Page numbers shown are one-based and the total is the adapter's
                            // count, so five pictures give 1 and 5 as the format arguments.
                            final CharSequence text = getString(R.string.viewpager_indicator, 1, viewpager.getAdapter().getCount());
                            tv_pagenumber.setText("共" + text.toString() + "张");
                            // setOnPageChangeListener replaces any listener set before, so only
                            // this one updates the counter.
                            viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrollStateChanged(int arg0) {

                                }

                                @Override
                                public void onPageScrolled(int arg0, float arg1, int arg2) {

                                }

                                @Override
                                public void onPageSelected(int position) {
                                    // position is zero-based, hence the +1; selecting the third of
                                    // five pages passes 3 and 5.
                                    CharSequence text = getString(R.string.viewpager_indicator, position + 1, viewpager.getAdapter().getCount());
                                    tv_pagenumber.setText("共" + text.toString() + "张");
                                }
                            });
                        } else {
                            Toast.makeText(getApplicationContext(), mobile.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
