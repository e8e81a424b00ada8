/*
 * Hosts two collect lists in one container and switches between them with two tab views. onCreate
 * sets the layout, binds views and shows masterCollect as the default. onClick finishes on back; a
 * tab click replaces the container's fragment and swaps both tabs' backgrounds and text colors
 * into mirrored styles.
 */
package com.teltenex.craftsman.MyModule;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltenex.craftsman.R;

//收藏
public class MyCollectAct extends FragmentActivity {

    @Bind(R.id.rg_my_collect)
    RadioGroup radioGroup;
    @Bind(R.id.tva_my_collect)
    TextView tv_master;
    @Bind(R.id.tvb_my_collect)
    TextView tv_case;
    /**
     * Both fragments are created once with the activity and reused on every switch, so selecting
     * the master tab again reattaches the same MasterCollect, whose onStart reloads page 1.
     */
    MasterCollect masterCollect = new MasterCollect();
    CaseCollect caseCollect = new CaseCollect();
    @Bind(R.id.rl_back_information_home)
    RelativeLayout rl_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect);
        ButterKnife.bind(this);
        setDefaultFragment();
    }

    @Nullable
    private void setDefaultFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // No tab styling is set here, so the first look of the tabs comes from the layout.
        transaction.replace(R.id.framelayout_my_collect, masterCollect);
        transaction.commit();
    }


    @OnClick({R.id.rl_back_information_home, R.id.tvb_my_collect, R.id.tva_my_collect})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back_information_home:
                finish();
                break;
            case R.id.tvb_my_collect:
                getSupportFragmentManager().beginTransaction().replace(R.id.framelayout_my_collect, caseCollect).commit();
                // The two tab branches apply exactly opposite backgrounds and colors, so the tabs
                // never share a style.
                tv_master.setBackgroundResource(R.mipmap.left_green);
                tv_case.setBackgroundResource(R.mipmap.right_write);
                tv_master.setTextColor(getResources().getColor(R.color.white));
                tv_case.setTextColor(getResources().getColor(R.color.them_green));
                break;
            case R.id.tva_my_collect:
                getSupportFragmentManager().beginTransaction().replace(R.id.framelayout_my_collect, masterCollect).commit();
                tv_master.setBackgroundResource(R.mipmap.left_write);
                tv_case.setBackgroundResource(R.mipmap.right_green);
                tv_master.setTextColor(getResources().getColor(R.color.them_green));
                tv_case.setTextColor(getResources().getColor(R.color.white));
                break;

        }

    }


}
