/*
 * Shows a paged list of encyclopedia entries from a server, with pull-down refresh, pull-up
 * loading of more pages, and a tap that opens an entry in a web view. onStart asks for page 1 as
 * the first load (type 0), a header pull reloads page 1 (type 1) and a footer pull fetches page
 * loadpage (type 2), all through intoEncy. Responses fill encymob, which the adapter and the click
 * handler both read, and loadpage tracks the next page to fetch. Callbacks that arrive after
 * onDestroyView unbound the views return early.
 */
package com.teltenex.craftsman.EncycloModule;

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
import com.teltenex.craftsman.adapter.EncycleAdp;
import com.teltenex.craftsman.app.TitleFragment;
import com.teltenex.craftsman.app.WebViewAty;
import com.teltenex.craftsman.othermobile.EncycleMobile;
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
 * Besides the two pull listeners it handles item taps, opening the tapped entry in a web view.
 */
public class EncycloFragment extends Fragment implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener, AdapterView.OnItemClickListener {


    private TitleFragment fragmentTitle;
    @Bind(R.id.lv_more)
    ListViewForScrollView lvMore;
    private EncycleAdp adpa;
    private List<EncycleMobile> encymob;
    //下拉刷新
    @Bind(R.id.ptrvlist_ptrv)
    PullToRefreshView ptrvlistPtrv;
    /**
     * loadpage is the next page for a footer pull. Page 1 comes from the first load or a header
     * refresh, which reset it to 2, and each non-empty appended page adds one, so two footer loads
     * take it from 2 to 4. rows is the page size sent with every request.
     */
    private int loadpage = 2, rows = 20;

    public static EncycloFragment getInstance() {
        return new EncycloFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.listviewforscroll, null, false);
        ButterKnife.bind(this, view);
        fragmentTitle = (TitleFragment) getChildFragmentManager().findFragmentById(R.id.fragment_title);
        fragmentTitle.setTitleText("装修百科");
        lvMore.setOnItemClickListener(this);
        // A new list is made each time the view is created; adapters built later wrap whichever
        // list is current, and the click handler indexes the same one.
        encymob = new ArrayList<>();
        ptrvlistPtrv.setOnHeaderRefreshListener(this);
        ptrvlistPtrv.setOnFooterRefreshListener(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning to the fragment reloads page 1 and builds a new
        // adapter in onResponse.
        intoEncy(1,rows,0);
    }

    /**
     * type 0 is the first load, 1 a header refresh and 2 a footer page. Only page and rows are
     * posted, with no user id. The answer arrives asynchronously and updates encymob, adpa,
     * loadpage and the refresh view.
     */
    private void intoEncy(int page, int rows,final int type) {
        OkHttpUtils
                .post()
                .url("http://203.0.113.26:8080/craftsman/decoratePediaMobileController/loadDecoratePedia.do")
                .addParams("page", page + "")
                .addParams("rows", rows + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // A failure that arrives after the view was destroyed has nothing to show.
                        if (getView() == null) {
                            return;
                        }
                        ToastUtil.show(getActivity(), "服务器连接失败");
                        // Only types 1 and 2 began a pull animation that needs ending; type 0 came
                        // from onStart.
                        switch (type) {
                            case 1:
                                ptrvlistPtrv.onHeaderRefreshComplete();
                                break;
                            case 2:
                                ptrvlistPtrv.onFooterRefreshComplete();
                                break;
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        // An answer that arrives after the view was destroyed (the bound views are
                        // null then) is dropped.
                        if (getView() == null) {
                            return;
                        }
                        // A new adapter over the shared list is built for the first load, which
                        // attaches it on success; refreshes and next pages notify that same adapter,
                        // or attach one if the first load failed.
                        if (type == 0) adpa = new EncycleAdp(getActivity(), encymob);
                        Gson gson = new Gson();
                        // The reply is a wrapper with a success flag and an untyped object; a
                        // success value of 1 means the object holds the entries.
                        ReturnsMobile returnsMobile = gson.fromJson(response, ReturnsMobile.class);
                        if (returnsMobile.getSuccess() == 1) {
                            // The untyped object is turned back into JSON and parsed again with a
                            // TypeToken, which gives a typed List<EncycleMobile>.
                            List<EncycleMobile> scenics = gson.fromJson(gson.toJson(returnsMobile.getObject()), new TypeToken<List<EncycleMobile>>() {
                            }.getType());
                            switch (type) {
                                case 0:
                                    // The list is refilled in place so that the adapter, which
                                    // holds this same list, shows the new page.
                                    encymob.clear();
                                    encymob.addAll(scenics);
                                    lvMore.setAdapter(adpa);
                                    loadpage = 2;
                                    break;
                                case 1:
                                    encymob.clear();
                                    encymob.addAll(scenics);
                                    // No adapter is attached yet if the first load failed.
                                    if (lvMore.getAdapter() == null) {
                                        adpa = new EncycleAdp(getActivity(), encymob);
                                        lvMore.setAdapter(adpa);
                                    }
                                    adpa.notifyDataSetChanged();
                                    loadpage = 2;
                                    ptrvlistPtrv.onHeaderRefreshComplete();
                                    break;
                                case 2:
                                    // An empty page means there is no more data, so loadpage is
                                    // left as is and the next footer pull asks for the same page
                                    // again.
                                    if (scenics.size() > 0) {
                                        loadpage++;
                                        encymob.addAll(scenics);
                                        if (lvMore.getAdapter() == null) {
                                            adpa = new EncycleAdp(getActivity(), encymob);
                                            lvMore.setAdapter(adpa);
                                        }
                                        adpa.notifyDataSetChanged();
                                    } else {
                                        ToastUtil.show(getActivity(), "再怎么加载也没有了");
                                    }
                                    ptrvlistPtrv.onFooterRefreshComplete();
                                    break;
                            }
                        } else {
                            // For a first load the list is emptied and the adapter made at the top
                            // of this callback is notified, so adpa is never null in that case.
                            switch (type) {
                                case 0:
                                    encymob.clear();
                                    adpa.notifyDataSetChanged();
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
        Intent intent = new Intent(getActivity(), WebViewAty.class);
        intent.putExtra("title", "详情");
        // The tapped row's position indexes encymob, and that entry's id is sent as the url extra
        // together with a fixed title.
        intent.putExtra("url", encymob.get(position).getId());
        startActivity(intent);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        intoEncy(1, rows, 1);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // After the first load, loadpage is 2, so this asks for page 2 of 20 rows.
        intoEncy(loadpage, rows, 2);
    }
}
