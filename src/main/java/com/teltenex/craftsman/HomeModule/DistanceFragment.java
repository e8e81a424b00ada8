/*
 * Lists craftsmen near the user's stored coordinates for one category, loaded a page of 20 at a
 * time from a server over a POST form. The first load runs when the view is created. Pulling the
 * header reloads page 1, and pulling the footer appends the next page. Every result goes into the
 * one craslist that the single adapter shows. Tapping a row opens a detail screen for that
 * craftsman, and a result coming back from it can set the category sent with later requests.
 * Response callbacks return early once the view is gone, because onDestroyView unbinds the views.
 */
package com.teltenex.craftsman.HomeModule;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teltenex.craftsman.R;
import com.teltenex.craftsman.adapter.CraftmanListAdp;
import com.teltenex.craftsman.app.MyApplication;
import com.teltenex.craftsman.othermobile.CraftemanList;
import com.teltenex.craftsman.othermobile.ReturnsMobile;
import com.teltenex.craftsman.tools.ToastUtil;
import com.teltenex.craftsman.views.ListViewForScrollView;
import com.teltenex.craftsman.views.PullToRefreshView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class DistanceFragment extends Fragment implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener, AdapterView.OnItemClickListener {

    //工匠列表
    private List<CraftemanList> craslist = new ArrayList<>();
    /**
     * Next page the footer will ask for. The first load and each refresh take page 1 and reset
     * this to 2, and each non-empty footer page adds one. For example, after the first load the
     * footer asks for page 2; if rows come back this becomes 3, if none it stays 2.
     */
    private int loadpage = 2;
    private int rows=20;
    @Bind(R.id.lv_more)
    ListViewForScrollView lvMore;
    @Bind(R.id.ptrvlist_ptrv)
    PullToRefreshView ptrvlistPtrv;

    private CraftmanListAdp adapter;

    private String stringing;

    /**
     * Returns a new fragment with no arguments; all its inputs come from static fields and
     * activity results.
     */
    public static DistanceFragment getInstance() {
        return new DistanceFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.moremess, null, false);
        ButterKnife.bind(this, view);
        // The first load runs before the refresh listeners are set, so its result only fills the
        // list and closes no indicator.
        intoDistance(1,rows,0);
        ptrvlistPtrv.setOnHeaderRefreshListener(this);
        ptrvlistPtrv.setOnFooterRefreshListener(this);
        lvMore.setOnItemClickListener(this);
        return view;
    }

    /**
     * type selects how the result is applied: 0 is the first load (sets the adapter), 1 is a
     * header refresh (replaces the rows), 2 is a footer load (appends the rows). The refresh
     * indicator is closed for types 1 and 2 on success, failure and onError alike.
     */
    private void intoDistance(int page,int rows,final int type){
        Log.i("jfksaakf","hhhhhhhhhhhh");
        // 复用已绑定到列表的适配器，刷新时才能通知到列表
        if (adapter == null) {
            // The adapter wraps craslist itself, so later clears and appends only need a notify.
            adapter = new CraftmanListAdp(getActivity(),craslist);
            lvMore.setAdapter(adapter);
        }
        PostFormBuilder postFileBuilder = OkHttpUtils.post();
        postFileBuilder.url("http://203.0.113.10:8080/hzdd-craftsman/clientUserMobileController/loadCraftsmanByCate.do");
        // The category is MoreMessageFrg.id when its string form is non-empty. Otherwise it is
        // type1, which is set only by a detail screen returning result code 1.
        if ("" .equals( ""+MoreMessageFrg.id)){
            postFileBuilder.addParams("categoryId", type1);
        }else {
            postFileBuilder.addParams("categoryId", MoreMessageFrg.id+"");
        }
        postFileBuilder.addParams("lng", MyApplication.lng + "");
        postFileBuilder.addParams("lat", MyApplication.lat + "");
        // Always sends distance "1", along with lng and lat taken from MyApplication.
        postFileBuilder.addParams("distance", "1"+"");
        postFileBuilder.addParams("page", page+"");
        postFileBuilder.addParams("rows", rows+"");
        postFileBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                // The user has left and the views are unbound: nothing to show this in.
                if (getView() == null) {
                    return;
                }
                ToastUtil.show(getActivity(),"服务器连接失败");
                if (type == 1) {
                    ptrvlistPtrv.onHeaderRefreshComplete();
                } else if (type == 2) {
                    ptrvlistPtrv.onFooterRefreshComplete();
                }
            }

            @Override
            public void onResponse(String response) {
                // The user has left and the views are unbound: nothing to show this in.
                if (getView() == null) {
                    return;
                }
                Gson gson = new Gson();
                ReturnsMobile returnsMobile = gson.fromJson(response, ReturnsMobile.class);
                if (returnsMobile.isSuccess()) {
                    // The payload object is written back to JSON and parsed again as a list of
                    // craftsmen, since ReturnsMobile holds it without that element type.
                    List<CraftemanList> scenics = gson.fromJson(gson.toJson(returnsMobile.getObject()), new TypeToken<List<CraftemanList>>() {}.getType());

                    switch (type) {
                        case 0:
                            craslist.clear();
                            craslist.addAll(scenics);
                            // Reattaches the same adapter to the list after replacing the rows on
                            // a first load.
                            lvMore.setAdapter(adapter);
                            loadpage=2;
                            break;
                        case 1:
                            craslist.clear();
                            craslist.addAll(scenics);
                            adapter.notifyDataSetChanged();
                            loadpage=2;
                            ptrvlistPtrv.onHeaderRefreshComplete();
                            break;
                        case 2:
                            // An empty footer page leaves loadpage unchanged, so the next footer
                            // pull asks for the same page again.
                            if (scenics.size()>0){
                                loadpage+=1;
                                craslist.addAll(scenics);
                                adapter.notifyDataSetChanged();
                            }else{
                                ToastUtil.show(getActivity(),"再怎么加载也没有了");
                            }
                            ptrvlistPtrv.onFooterRefreshComplete();
                            break;
                    }
                } else {
                    switch (type) {
                        case 0:
                            // A rejected first load empties the list, so rows from an earlier load
                            // are not left on screen.
                            craslist.clear();
                            adapter.notifyDataSetChanged();
                            break;
                        case 1:
                            ptrvlistPtrv.onHeaderRefreshComplete();
                            break;
                        case 2:
                            ptrvlistPtrv.onFooterRefreshComplete();
                            break;
                    }
                }
            }
        });
    }
    /**
     * After unbinding, getView() is null, which the network callbacks check before touching views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * The position indexes craslist, which backs the adapter. The row's own id is sent under the
     * extra "categoryId", and request code 1 is used.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent=new Intent(getActivity(),ManMoreFrg.class);
        intent.putExtra("name",craslist.get(position).getRealname());
        intent.putExtra("categoryId",craslist.get(position).getId());
        startActivityForResult(intent,1);
    }

    /**
     * Appends page loadpage to the rows already shown.
     */
    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        intoDistance(loadpage, rows, 2);
    }

    /**
     * Reloads page 1 and replaces all rows.
     */
    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        intoDistance(1,rows,1);
    }

    /**
     * Null until a detail screen returns result code 1 with a "type" extra.
     */
    String type1;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 is accepted; RESULT_OK, which is -1, is ignored here.
        if (resultCode ==1) {
            type1 = data.getStringExtra("type");
        }
    }
}
