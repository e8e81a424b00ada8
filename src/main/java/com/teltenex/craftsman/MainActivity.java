/*
 * Shows the app's four-tab main screen, or sends a first-time user to the lead page instead.
 * onCreate checks a stored flag before inflating anything. When the flag is unset, the lead page
 * starts and this activity closes. Otherwise the tab bar gets one title entry and one fragment per
 * tab, in matching order.
 */
package com.teltenex.craftsman;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.teltenex.craftsman.CaseModule.CaseFragment;
import com.teltenex.craftsman.EncycloModule.EncycloFragment;
import com.teltenex.craftsman.HomeModule.HomeFragment;
import com.teltenex.craftsman.MyModule.LeadPageActivity;
import com.teltenex.craftsman.MyModule.MyFragment;
import com.teltenex.craftsman.app.TabEntity;

import java.util.ArrayList;

/**
 * 主界面：首页、案例、百科、我的四个标签；第一次打开先进引导页
 */
public class MainActivity extends FragmentActivity {
    /**
     * Tab titles in display order. The fragment list built in onCreate follows the same order, so
     * the title at index i labels the fragment at index i.
     */
    private String[] mTitles = {"首页", "案例", "百科", "我的"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag "isopen" in preferences "open" defaults to false, so a fresh install lands on
        // the lead page.
        if (!getSharedPreferences("open", MODE_PRIVATE).getBoolean("isopen", false)) {
            startActivity(new Intent(this, LeadPageActivity.class));
            // finish and return come before setContentView, so no layout or fragments are built
            // when the lead page takes over.
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        for (String title : mTitles) {
            // Both icon ids are 0, so each tab carries a title only.
            tabs.add(new TabEntity(title, 0, 0));
        }
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(HomeFragment.getInstance());
        fragments.add(CaseFragment.getInstance());
        fragments.add(EncycloFragment.getInstance());
        fragments.add(MyFragment.getInstance());
        CommonTabLayout tab = (CommonTabLayout) findViewById(R.id.tab_main);
        // Hands the titles, the fragments and the container R.id.fl_main to the tab layout, which
        // shows the selected tab's fragment in that container.
        tab.setTabData(tabs, getSupportFragmentManager(), R.id.fl_main, fragments);
    }
}
