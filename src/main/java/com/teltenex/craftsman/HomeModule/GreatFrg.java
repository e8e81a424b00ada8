/*
 * onCreateView binds the list and pull-to-refresh views and registers the fragment for both pull
 * directions. onStart then loads page 1 each time the fragment starts. Pull-down and pull-up call
 * intoGreat with modes 1 and 2. Its network callback edits the shared conmob list and loadpage,
 * creates the adapter when it is still missing and stops the matching refresh indicator.
 * onDestroyView unbinds the views, and the getView checks make late responses do nothing.
 */
package com.teltenex.craftsman.HomeModule;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teltenex.craftsman.R;
import com.teltenex.craftsman.adapter.ContentAdp;
import com.teltenex.craftsman.othermobile.ContentMobile;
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

/**
 * Shows paged comments at level "004001" for the craftsman in MoreContentFrg.craftsmanId, with pull-down
 * reload and pull-up paging.
 */
public class GreatFrg extends Fragment implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {

    @Bind(R.id.lv_more)
    ListViewForScrollView       lvMore;
    @Bind(R.id.ptrvlist_ptrv)
    PullToRefreshView           ptrvlistPtrv;
    /**
     * Backing list of the adapter; refresh and paging change it in place, so the adapter sees the
     * new rows after notifyDataSetChanged.
     */
    private   List<ContentMobile> conmob = new ArrayList<>();
    /**
     * Next page a pull-up asks for: after page 1 it is 2, and each non-empty pull-up adds one, so
     * two good pages ahead of it leave it at 4.
     */
    private   int                 loadpage = 2;
    private   int                 rows     = 20;
    /**
     * Stays null until a successful response has built it, so every branch that uses it either
     * creates it first or checks for null.
     */
    private   ContentAdp          conadp;

    public static GreatFrg getInstance() {
        return new GreatFrg();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent the root's XML layout params are not applied, and false keeps the
        // view unattached until the fragment manager adds it.
        View inflate = inflater.inflate(R.layout.moremess, null, false);
        ButterKnife.bind(this, inflate);
        ptrvlistPtrv.setOnHeaderRefreshListener(this);
        ptrvlistPtrv.setOnFooterRefreshListener(this);


        return inflate;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Because this runs on every start and not once, coming back to the fragment reloads page
        // 1 and resets paging.
        intoGreat(1, rows, 0);
    }

    /**
     * Mode 0 builds a new adapter and attaches it, mode 1 refreshes in place, and mode 2 appends.
     * Modes 1 and 2 build the adapter too when no mode 0 has succeeded yet.
     */
    private void intoGreat(int page, int rows, final int type) {
        OkHttpUtils.post()
                .url("http://203.0.113.10:8080/hzdd-craftsman/craftsmanCommentMobileController/loadCraftsmanComment.do")
                .addParams("craftsmanId", MoreContentFrg.craftsmanId + "")
                .addParams("level", "004001")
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
                            // the elements come out as ContentMobile instances and not as generic
                            // maps.
                            List<ContentMobile> scenics = gs.fromJson(gs.toJson(mobile.getObject()), new TypeToken<List<ContentMobile>>() {
                            }.getType());
                            switch (type) {
                                case 0:
                                    conmob.clear();
                                    conmob.addAll(scenics);
                                    // Each successful mode 0 builds a new adapter over the same
                                    // list and puts it on the list view in place of the old one.
                                    conadp = new ContentAdp(getActivity(), conmob,GreatFrg.this);
                                    lvMore.setAdapter(conadp);
                                    // A fresh first page means the next pull-up must ask for page
                                    // 2 again.
                                    loadpage = 2;

                                    break;
                                case 1:
                                    conmob.clear();
                                    conmob.addAll(scenics);
                                    // A pull-down can come back before any mode 0 has succeeded,
                                    // which leaves conadp null.
                                    if (conadp == null) {
                                        conadp = new ContentAdp(getActivity(), conmob,GreatFrg.this);
                                        lvMore.setAdapter(conadp);
                                    }
                                    conadp.notifyDataSetChanged();
                                    loadpage = 2;
                                    ptrvlistPtrv.onHeaderRefreshComplete();
                                    break;
                                case 2:
                                    // An empty page leaves loadpage unchanged, so the next pull-up
                                    // asks for the same page again.
                                    if (scenics.size() > 0) {
                                        loadpage++;
                                        conmob.addAll(scenics);
                                        if (conadp == null) {
                                            conadp = new ContentAdp(getActivity(), conmob,GreatFrg.this);
                                            lvMore.setAdapter(conadp);
                                        }
                                        conadp.notifyDataSetChanged();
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
                                    conmob.clear();
                                    // If no load has succeeded yet there is no adapter to notify;
                                    // the list is empty either way.
                                    if (conadp != null) {
                                        conadp.notifyDataSetChanged();
                                    }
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
    public void onFooterRefresh(PullToRefreshView view) {
        // After the first load this asks for page 2 with 20 rows, which is rows 21 to 40 if the
        // server counts pages from 1.
        intoGreat(loadpage, rows, 2);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Pull-down always starts again from page 1 and replaces the list.
        intoGreat(1, rows, 1);
    }

}
