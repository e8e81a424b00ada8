/*
 * Lists the craftsmen of the category in MoreMessageFrg.id near the position in MyApplication.lng
 * and lat, 20 per page, and opens ManMoreFrg for a tapped row. onCreateView binds the views,
 * starts the first load and registers the fragment for pull-down, pull-up and item clicks. Each of
 * these calls intoGood with a mode, and its network callback edits the shared craslist and
 * loadpage and then stops the matching refresh indicator. Coming back from ManMoreFrg with result
 * code 0 reloads the first page.
 */
package com.teltenex.craftsman.HomeModule;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class GoodFragment extends Fragment implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener, AdapterView.OnItemClickListener {

    @Bind(R.id.lv_more)
    ListViewForScrollView        lvMore;
    @Bind(R.id.ptrvlist_ptrv)
    PullToRefreshView            ptrvlistPtrv;
    private   CraftmanListAdp      adapter;
    /**
     * The one list the adapter is built on; every mode changes it in place rather than replacing
     * it, and onItemClick reads rows from it by list position.
     */
    private   List<CraftemanList>  craslist = new ArrayList<>();
    /**
     * Next page a pull-up asks for: after page 1 it is 2, and each non-empty pull-up adds one, so
     * two good pages ahead of it leave it at 4.
     */
    private   int                  loadpage = 2;
    /**
     * Page size sent as the rows parameter of every request.
     */
    private   int                  rows     = 20;
    private   String               stringing;

    public static GoodFragment getInstance() {
        return new GoodFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent the root's XML layout params are not applied, and false keeps the
        // view unattached until the fragment manager adds it.
        View inflate = inflater.inflate(R.layout.moremess, null, false);
        ButterKnife.bind(this, inflate);
        // The first request builds the adapter and attaches it to the list, so a refresh shows its
        // rows even when this first load failed.
        intoGood(1, rows, 0);
        ptrvlistPtrv.setOnHeaderRefreshListener(this);
        ptrvlistPtrv.setOnFooterRefreshListener(this);
        lvMore.setOnItemClickListener(this);

        return inflate;
    }

    /**
     * Mode 0 replaces the data and attaches the adapter, mode 1 replaces it after pull-down, mode
     * 2 appends after pull-up. The page and rows parameters are sent as given, and the rows
     * parameter shadows the field.
     */
    private void intoGood(int page, int rows, final int type) {
        // keep the adapter attached to the list so refreshes notify the list
        if (adapter == null) {
            adapter = new CraftmanListAdp(getActivity(), craslist);
            lvMore.setAdapter(adapter);
        }
        OkHttpUtils.post()
                .url("http://203.0.113.10:8080/hzdd-craftsman/clientUserMobileController/loadCraftsmanByCate.do")
                .addParams("categoryId", MoreMessageFrg.id + "")
                .addParams("lng", MyApplication.lng + "")
                .addParams("lat", MyApplication.lat + "")
                .addParams("commentCount", "1")
                .addParams("page", page + "")
                .addParams("rows", rows + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // The user has left and the views are unbound: nothing to show this in.
                        if (getView() == null) {
                            return;
                        }
                        ToastUtil.show(getActivity(), "服务器连接失败");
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

                        Gson gs = new Gson();
                        ReturnsMobile mobile = gs.fromJson(response, ReturnsMobile.class);
                        if (mobile.isSuccess()) {

                            // Turns getObject back into JSON and parses it with the TypeToken, so
                            // the elements come out as CraftemanList instances and not as generic
                            // maps.
                            List<CraftemanList> scenics = gs.fromJson(gs.toJson(mobile.getObject()), new TypeToken<List<CraftemanList>>() {
                            }.getType());

                            switch (type) {
                                case 0:
                                    craslist.clear();
                                    craslist.addAll(scenics);
                                    lvMore.setAdapter(adapter);
                                    // A fresh first page means the next pull-up must ask for page
                                    // 2 again.
                                    loadpage = 2;

                                    break;
                                case 1:
                                    craslist.clear();
                                    craslist.addAll(scenics);
                                    adapter.notifyDataSetChanged();
                                    // Pull-down refetched page 1, so paging restarts from page 2
                                    // as well.
                                    loadpage = 2;
                                    ptrvlistPtrv.onHeaderRefreshComplete();
                                    break;
                                case 2:
                                    // An empty page leaves loadpage unchanged, so the next pull-up
                                    // asks for the same page again.
                                    if (scenics.size() > 0) {
                                        loadpage++;
                                        craslist.addAll(scenics);
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        ToastUtil.show(getActivity(), "再怎么加载也没有了");

                                    }
                                    // Runs whether or not rows arrived, so the footer indicator
                                    // always stops.
                                    ptrvlistPtrv.onFooterRefreshComplete();
                                    break;

                            }
                        } else {
                            // On a response with success false, mode 0 empties the list, while
                            // modes 1 and 2 keep the rows on screen and only stop their indicator.
                            switch (type) {
                                case 0:
                                    craslist.clear();
                                    // The adapter is never null here, because intoGood creates it
                                    // before sending.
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes craslist directly; request code 1 is the one onActivityResult
        // checks for.
        Intent it = new Intent(getActivity(), ManMoreFrg.class);
        it.putExtra("name", craslist.get(position).getRealname());
        it.putExtra("categoryId", craslist.get(position).getId());
        startActivityForResult(it, 1);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // After the first load this asks for page 2 with 20 rows, which is rows 21 to 40 if the
        // server counts pages from 1.
        intoGood(loadpage, rows, 2);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Pull-down always starts again from page 1 and replaces the list.
        intoGood(1, rows, 1);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 0 is Activity.RESULT_CANCELED, which a screen also returns when it finishes
        // without setting a result, such as on back.
        if (requestCode == 1 && resultCode == 0) {
            intoGood(1, rows, 0);
        }
    }
}
