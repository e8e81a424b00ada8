/*
 * Lets the user pick a trade from a list loaded from the server and returns the choice to the
 * caller. onCreate sets up the title and the list, then posts to the trade endpoint. A successful
 * answer's object is turned into UpfillterMobile entries, whose names fill the list in the same
 * order. A tap sends back that entry's name as "creatname" and its id as "id" with RESULT_OK.
 */
package com.teltenex.craftsman.MyModule;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.teltenex.craftsman.R;
import com.teltenex.craftsman.app.TitleFragment;
import com.teltenex.craftsman.http.URL;
import com.teltenex.craftsman.othermobile.ReturnsMobile;
import com.teltenex.craftsman.othermobile.UpfillterMobile;
import com.teltenex.craftsman.tools.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 选择行业：返回所选工种的名称(creatname)和id
 */
public class IndustryAct extends FragmentActivity {
    ListView listView;
    /**
     * Stays null until a successful answer arrives. The list has no adapter before then, so no tap
     * can reach it early.
     */
    List<UpfillterMobile> industries;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_industry);
        TitleFragment titleFragment = (TitleFragment) getSupportFragmentManager().findFragmentById(R.id.title_industry);
        titleFragment.setTitleText("选择行业");
        titleFragment.setLeftImage(R.drawable.back);
        titleFragment.setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView = (ListView) findViewById(R.id.lv_industry);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // position indexes industries directly because names was built from it in the same
                // order.
                intent.putExtra("creatname", industries.get(position).getCatename());
                intent.putExtra("id", industries.get(position).getId());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        OkHttpUtils.post().url(URL.MAN_TYPE).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.show(IndustryAct.this, "服务器连接失败");
            }

            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                ReturnsMobile rm = gson.fromJson(response, ReturnsMobile.class);
                // With a false success flag the list stays empty and no message is shown.
                if (rm.isSuccess()) {
                    // Gson reads the untyped object field as generic maps and lists. It is written
                    // back to JSON and parsed again with the list type to get UpfillterMobile
                    // items.
                    industries = gson.fromJson(gson.toJson(rm.getObject()), new TypeToken<List<UpfillterMobile>>() {
                    }.getType());
                    List<String> names = new ArrayList<>();
                    for (UpfillterMobile industry : industries) {
                        names.add(industry.getCatename());
                    }
                    // Each row inflates item_industry and shows the trade name in
                    // tv_industry_name.
                    listView.setAdapter(new ArrayAdapter<>(IndustryAct.this, R.layout.item_industry, R.id.tv_industry_name, names));
                }
            }
        });
    }
}
