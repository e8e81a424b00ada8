/*
 * Shows a four-page welcome pager that the user leaves through a button on the last page. onCreate
 * records in the open preferences that the guide has been shown, builds the pages, then schedules
 * a message for two seconds later. The handler attaches the button's click listener only when that
 * message arrives. Either message, logged in or not, leads to MainActivity and finishes this
 * activity.
 */
package com.teltenex.craftsman.MyModule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.teltenex.craftsman.MainActivity;
import com.teltenex.craftsman.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页界面
 *
 */
public class LeadPageActivity extends Activity {
    ViewPager vp;
    ImageView miv;
    MyAdapter adapter;
    /**
     * Holds the inflated pages in display order. The adapter reads the same list, so its size is
     * the page count.
     */
    List<View> views = new ArrayList<>();
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title window feature has to be requested before setContentView, or Android
        // rejects the request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去除title
        setContentView(R.layout.lead_page);

        SharedPreferences preferences = getSharedPreferences("open",
                Context.MODE_PRIVATE);
        // commit writes synchronously, so the flag is stored before the pages are built.
        preferences.edit().putBoolean("isopen", true).commit();
        init();
        // The handler is created after init, so miv already refers to the last page's button when
        // a message is handled.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        miv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(LeadPageActivity.this, MainActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        });
                        break;
                    case 2:
                        miv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                Intent intentlogin = new Intent(LeadPageActivity.this, MainActivity.class);
                                startActivity(intentlogin);
                                finish();

                            }
                        });
                        break;
                    default:
                        break;
                }
            }
        };
        // checkLogin has to run after handler is assigned, because it posts its delayed message
        // through it.
        checkLogin();
    }

    private void init() {
        vp = (ViewPager) findViewById(R.id.vp_welcome);
        // The last page is kept in its own variable so the button can be found inside it after it
        // is added to the list.
        View view = getLayoutInflater().inflate(R.layout.page4, null);
        views.add(getLayoutInflater().inflate(R.layout.page1, null));
        views.add(getLayoutInflater().inflate(R.layout.page2, null));
        views.add(getLayoutInflater().inflate(R.layout.page3, null));
        views.add(view);
        adapter = new MyAdapter();
        vp.setAdapter(adapter);
        miv = (ImageView) view.findViewById(R.id.iv_page4_login_register);
    }

    private void checkLogin() {
        SharedPreferences sp = getSharedPreferences("log", Context.MODE_PRIVATE);
        // If the log preferences have never been written, logined is read as false and message 2
        // is sent.
        boolean logined = sp.getBoolean("logined", false );
        if (logined) {
            handler.sendEmptyMessageDelayed(1, 2000);
        } else {
            handler.sendEmptyMessageDelayed(2, 2000);
        }
    }

    private class MyAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // the key.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view is removed from the container but stays in the list, so scrolling back adds
            // the same inflated view again.
            container.removeView(views.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = views.get(position);
            container.addView(view);
            return view;
        }

    }


}
