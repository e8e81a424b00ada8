/*
 * Shows a screen of reviews split into four tabs, one fragment per tab, under a title bar whose
 * right button opens the review-writing screen. onCreate binds views and sets up the title bar. It
 * then fills mFragments and mTabs in the same order, so the i-th title matches the i-th fragment,
 * and hands both lists to the tab layout. The static craftsmanId is read only when the right
 * button is tapped. Comparing it with the logged-in user id stops users from reviewing themselves.
 */
package com.teltenex.craftsman.HomeModule;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teltenex.craftsman.MyModule.MyLoginFragment;
import com.teltenex.craftsman.R;
import com.teltenex.craftsman.app.MyApplication;
import com.teltenex.craftsman.app.TabEntity;
import com.teltenex.craftsman.app.TitleFragment;
import com.teltenex.craftsman.tools.ToastUtil;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

public class MoreContentFrg extends AppCompatActivity {

    private TitleFragment fragmentTitle;
    private String[] mTitle={"全部","好评","中评","差评"};
    private ArrayList<Fragment> mFragments=new ArrayList<Fragment>();
    private ArrayList<CustomTabEntity> mTabs=new ArrayList<CustomTabEntity>();
    /**
     * Static, so it is shared by every instance and outlives this screen; it must be set before
     * the write button is tapped.
     */
    public static int craftsmanId;
    @Bind(R.id.tab_content)
    FrameLayout tabContent;
    @Bind(R.id.tab)
    CommonTabLayout tab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_morecon);
        // Must run after setContentView so the views exist, and before setTabData uses tab.
        ButterKnife.bind(this);
        intoView();
        mFragments.add(AllFrg.getInstance());
        mFragments.add(GreatFrg.getInstance());
        mFragments.add(InFrg.getInstance());
        mFragments.add(BadFrg.getInstance());
        for (int i=0;i<mTitle.length;i++){
            mTabs.add(new TabEntity(mTitle[i],0,0));
        }
        // Needs mTabs and mFragments to be of equal length and in matching order; tab i shows
        // mFragments.get(i) inside the tab_content container.
        tab.setTabData(mTabs,getSupportFragmentManager(),R.id.tab_content,mFragments);
    }

    private void intoView() {

        fragmentTitle  = (TitleFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_title);
        fragmentTitle.setTitleText("评价");
        fragmentTitle.setLeftImage(R.drawable.back);
        fragmentTitle.setLeftOnClick(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                MoreContentFrg.this.finish();
            }
        });
        fragmentTitle.setRightImage(R.drawable.writecontent);
        fragmentTitle.setRightOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyApplication.login){
                    // craftsmanId is turned into a string by concatenation with an empty string,
                    // so the match is textual: craftsmanId 42 becomes "42" and matches only a
                    // userId equal to "42".
                    if (MyApplication.userId.equals(""+craftsmanId)){
                        ToastUtil.show(MoreContentFrg.this,"自己不能评论自己哦");
                    }else {
                        Intent intent = new Intent(MoreContentFrg.this,WriteContentFrg.class);
                        startActivity(intent);
                    }


                }else {
                    Intent intent = new Intent(MoreContentFrg.this,MyLoginFragment.class);
                    startActivity(intent);
                    Toast.makeText(MoreContentFrg.this,"您还未登录，请登录",Toast.LENGTH_SHORT).show();
                }
            }

        });
    }

}
