/*
 * Shows two tabs, each backed by its own fragment, under a title bar. The title text comes from
 * the starting intent's "title" extra, and the left button closes the screen. onCreate binds the
 * tab view and sets up the title. It then builds the fragment and tab-entry lists in matching
 * order before handing them to the tab layout.
 */
package com.teltenex.craftsman.HomeModule;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teltenex.craftsman.R;
import com.teltenex.craftsman.app.TabEntity;
import com.teltenex.craftsman.app.TitleFragment;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

public class MoreMessageFrg extends AppCompatActivity {
    public static int id;
    public static String name;
    @Bind(R.id.tab)
    CommonTabLayout tab;
    private TitleFragment fragmentTitle;
    private String[] mTitle={"离我最近","评价最好"};
    private ArrayList<Fragment> mFragments=new ArrayList<Fragment>();
    private ArrayList<CustomTabEntity> mTabs=new ArrayList<CustomTabEntity>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_moremess);
        ButterKnife.bind(this);
        intoView();

        mFragments.add(DistanceFragment.getInstance());
        mFragments.add(GoodFragment.getInstance());
        for (int i=0;i<mTitle.length;i++){
            mTabs.add(new TabEntity(mTitle[i], 0, 0));
        }
        // The two lists must line up: tab i shows mFragments.get(i), so adding a title without its
        // fragment shifts every later pairing.
        tab.setTabData(mTabs,getSupportFragmentManager(),R.id.tab_content,mFragments);

    }

    private void intoView() {

        fragmentTitle  = (TitleFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_title);
        // If the intent carries no "title" extra, getStringExtra returns null and that null is
        // passed to setTitleText.
        fragmentTitle.setTitleText(getIntent().getStringExtra("title"));
        fragmentTitle.setLeftImage(R.drawable.back);
        fragmentTitle.setLeftOnClick(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                MoreMessageFrg.this.finish();
            }
        });
    }
}
