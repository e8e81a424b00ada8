/*
 * Shows the signed-in user's collected craftsmen, fetched page by page with an OkHttpUtils POST
 * that sends userId and page. Gson parses the reply into CraftemanList rows, which are kept in
 * `list`, the list handed to the adapter. The mode argument selects the work: onStart loads page 1
 * with mode 0, pull-down reloads page 1 with mode 1, and pull-up fetches loadPage with mode 2,
 * appending rows. Tapping a row opens ManMoreFrg for that craftsman. ButterKnife must bind the
 * views in onCreateView before init attaches listeners to them.
 */
package com.teltenex.craftsman.MyModule;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teltenex.craftsman.HomeModule.ManMoreFrg;
import com.teltenex.craftsman.R;
import com.teltenex.craftsman.adapter.CraftmanListAdp;
import com.teltenex.craftsman.app.MyApplication;
import com.teltenex.craftsman.othermobile.CraftemanList;
import com.teltenex.craftsman.othermobile.ReturnsMobile;
import com.teltenex.craftsman.tools.ToastUtil;
import com.teltenex.craftsman.views.PullToRefreshView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

//收藏师傅列表
public class MasterCollect extends Fragment implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {
    @Bind(R.id.ptr_master_collect)
    PullToRefreshView pullToRefreshView;
    @Bind(R.id.mlv_master_collect)
    ListView mlv;
    CraftmanListAdp adapter;
    List<CraftemanList> scenics;
    /**
     * Only cleared and refilled, never reassigned. The adapter receives this object, and the click
     * handler reads rows from it by position.
     */
    List<CraftemanList> list = new ArrayList<>();
    String url;
    /**
     * Next page for pull-up. Page 1 comes from start or pull-down, so those reset this to 2; a
     * non-empty page 2 then raises it to 3.
     */
    int loadPage = 2;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_master_collect, container, false);
        // Must come first: init dereferences pullToRefreshView and mlv, which stay null until
        // bound.
        ButterKnife.bind(this, view);
        init();
        adapter = new CraftmanListAdp(getActivity(), list);
        mlv.setAdapter(adapter);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        url = "http://203.0.113.26:8080/hzdd-craftsman/clientUserMobileController/loadCraftsmanCollect.do";
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning from ManMoreFrg reloads page 1 and replaces the rows.
        getInfo(1, 0);
    }

    public void init() {
        pullToRefreshView.setOnFooterRefreshListener(this);
        pullToRefreshView.setOnHeaderRefreshListener(this);
        mlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(getActivity(),ManMoreFrg.class);
                // Sends the tapped row's realname as "name" and its id as "categoryId".
                intent.putExtra("name", list.get(position).getRealname());
                intent.putExtra("categoryId",list.get(position).getId());
                startActivity(intent);

            }
        });
    }

    /**
     * page is 1-based and sent as text. types 0 is the first load with no indicator shown, 1 is
     * the header refresh, and 2 is the footer load.
     */
    public void getInfo(final int page, final int types) {
        OkHttpUtils.post()
                .url("http://203.0.113.26:8080/hzdd-craftsman/clientUserMobileController/loadCraftsmanCollect.do")
                .addParams("userId", MyApplication.userId)
                .addParams("page", page + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // 页面已切走(视图已销毁)后才到的回答不再处理
                        if (getView() == null) {
                            return;
                        }
                        ToastUtil.show(getActivity(), "服务器连接失败");
                        // Mode 0 shows no refresh indicator, so only modes 1 and 2 close one.
                        if (types == 1) {
                            pullToRefreshView.onHeaderRefreshComplete();
                        } else if (types == 2) {
                            pullToRefreshView.onFooterRefreshComplete();
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        // 页面已切走(视图已销毁)后才到的回答不再处理
                        if (getView() == null) {
                            return;
                        }
                        Gson gson = new Gson();
                        ReturnsMobile mobile = gson.fromJson(response, ReturnsMobile.class);
                        if (mobile.isSuccess()) {

                            // The payload is written back to JSON so Gson can convert whatever
                            // getObject returns into a typed List<CraftemanList>.
                            List<CraftemanList> scenics = gson.fromJson(gson.toJson(mobile.getObject()),
                                    new TypeToken<List<CraftemanList>>() {
                                    }.getType());
                            switch (types) {
                                case 0:
                                    list.clear();
                                    list.addAll(scenics);
                                    adapter.notifyDataSetChanged();
                                    mlv.setAdapter(adapter);
                                    // Page 1 now fills the list, so the next pull-up asks for page
                                    // 2.
                                    loadPage = 2;
                                    break;
                                case 1:
                                    list.clear();
                                    list.addAll(scenics);
                                    if (this != null) {
                                        adapter.notifyDataSetChanged();
                                        loadPage = 2;
                                        pullToRefreshView.onHeaderRefreshComplete();
                                    }
                                    break;
                                case 2:
                                    // An empty page leaves loadPage unchanged. After pages 2 and 3
                                    // load it is 4, and an empty page 4 keeps it at 4, so the next
                                    // pull-up retries page 4.
                                    if (scenics.size() > 0) {
                                        loadPage++;
                                        list.addAll(scenics);
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        ToastUtil.show(getActivity(), "再怎么加载也没有了");
                                    }
                                    // Closed in both branches so the footer never stays spinning.
                                    pullToRefreshView.onFooterRefreshComplete();
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            // On a failure flag, the first load empties the list, while the
                            // refreshes keep the rows already shown and only close their
                            // indicator.
                            switch (types) {
                                case 0:
                                    list.clear();
                                    if (adapter != null) {
                                        adapter.notifyDataSetChanged();
                                    }
                                    break;
                                case 1:
                                    pullToRefreshView.onHeaderRefreshComplete();
                                    break;
                                case 2:
                                    pullToRefreshView.onFooterRefreshComplete();
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                });
    }


    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Pull-down always restarts from page 1.
        getInfo(1, 1);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        getInfo(loadPage, 2);
    }
}
