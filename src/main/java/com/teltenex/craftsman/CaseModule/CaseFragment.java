/*
 * Shows a paged list of cases fetched from a server, with pull-down refresh and pull-up loading of
 * further pages. onStart asks for page 1 as the first load (type 0), a header pull asks for page 1
 * again (type 1), and a footer pull asks for page loadpage (type 2); all three go through
 * intoCase. Each response fills the one list field that the adapter reads, and loadpage tracks the
 * next page to fetch. Callbacks that arrive after onDestroyView has unbound the views return
 * early.
 */
package com.teltenex.craftsman.CaseModule;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teltenex.craftsman.R;
import com.teltenex.craftsman.adapter.CaseFragmentAdp;
import com.teltenex.craftsman.app.MyApplication;
import com.teltenex.craftsman.app.TitleFragment;
import com.teltenex.craftsman.othermobile.CaseMobile;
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
 * Listens for both pull gestures of the refresh view; each gesture maps to one request type in
 * intoCase.
 */
public class CaseFragment extends Fragment implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {


    private TitleFragment fragmentTitle;
    @Bind(R.id.lv_more)
    ListViewForScrollView lvMore;
    //下拉刷新
    @Bind(R.id.ptrvlist_ptrv)
    PullToRefreshView ptrvlistPtrv;
    private CaseFragmentAdp adapter;
    private List<CaseMobile> list=new ArrayList<>();
    /**
     * loadpage is the next page for a footer pull. Page 1 comes from the first load or a header
     * refresh, which reset it to 2, and each non-empty appended page adds one, so two footer loads
     * take it from 2 to 4. rows is the page size sent with every request.
     */
    private int loadpage = 2, rows = 20;
    /**
     * Passed unchanged to every adapter this fragment builds; nothing here changes it.
     */
    int status=1;

    public static CaseFragment getInstance() {
        return new CaseFragment();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.listviewfor, null, false);
        ButterKnife.bind(this, view);
        // The title is a child fragment declared in the inflated layout, so it can be found only
        // after the inflate and bind above.
        fragmentTitle = (TitleFragment) getChildFragmentManager().findFragmentById(R.id.fragment_title);
        fragmentTitle.setTitleText("装修案例");
        ptrvlistPtrv.setOnHeaderRefreshListener(this);
        ptrvlistPtrv.setOnFooterRefreshListener(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, not only the first, so coming back to the fragment reloads page 1
        // and builds a new adapter over the list.
        intoCase(1,rows,0);
    }

    /**
     * type selects how the answer is used: 0 is the first load, 1 a header refresh and 2 a footer
     * page. The user id, page and rows are posted as strings. The answer arrives asynchronously
     * and updates the list, the adapter, loadpage and the refresh view's state.
     */
    private void intoCase(int page, int rows,final int type) {
        OkHttpUtils
                .post()
                .url("http://203.0.113.26:8080/craftsman/serviceInfoMobileController/loadServiceInfo.do")
                .addParams("userId", MyApplication.userId)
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
                        // Only types 1 and 2 started a pull animation that must be ended; type 0
                        // came from onStart.
                        switch (type){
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
                        Gson gson=new Gson();
                        // The reply is a wrapper with a success flag, a message and an untyped
                        // object; a success value of 1 means the object holds the page of cases.
                        ReturnsMobile returnsMobile=gson.fromJson(response,ReturnsMobile. class);
                        if (returnsMobile.getSuccess()==1){
                            // The untyped object is written back to JSON and parsed again with a
                            // TypeToken, which yields a typed List<CaseMobile>.
                            List<CaseMobile> scenics = gson.fromJson(gson.toJson(returnsMobile.getObject()), new TypeToken<List<CaseMobile>>() {
                            }.getType());

                            switch (type){
                                case 0:
                                    // The list is cleared and refilled in place rather than
                                    // replaced, because any adapter already built holds this same
                                    // list.
                                    list.clear();
                                    list.addAll(scenics);
                                    // The adapter gets the list field, so later refreshes and
                                    // appended pages show on notifyDataSetChanged.
                                    adapter = new CaseFragmentAdp(getActivity(), list,CaseFragment.this,status);
                                    lvMore.setAdapter(adapter);
                                    loadpage = 2;
                                    break;
                                case 1:
                                    list.clear();
                                    list.addAll(scenics);
                                    // The adapter is still null here if the first load failed.
                                    if (adapter == null) {
                                        adapter = new CaseFragmentAdp(getActivity(), list,CaseFragment.this,status);
                                        lvMore.setAdapter(adapter);
                                    }
                                    adapter.notifyDataSetChanged();
                                    loadpage=2;
                                    ptrvlistPtrv.onHeaderRefreshComplete();
                                    break;
                                case 2:
                                    // An empty page marks the end of the data, and loadpage stays
                                    // unchanged, so the next footer pull asks for the same page
                                    // again.
                                    if (scenics.size()>0){
                                        loadpage++;
                                        list.addAll(scenics);
                                        if (adapter == null) {
                                            adapter = new CaseFragmentAdp(getActivity(), list,CaseFragment.this,status);
                                            lvMore.setAdapter(adapter);
                                        }
                                       adapter.notifyDataSetChanged();
                                    }else {
                                        ToastUtil.show(getActivity(),"再怎么加载也没有了");
                                    }
                                    ptrvlistPtrv.onFooterRefreshComplete();
                                    break;
                            }
                        }else{
                            ToastUtil.show(getActivity(),returnsMobile.getMessage());
                            // When the flag is not 1, the server's message is shown; only a first
                            // load also empties the list.
                            switch (type){
                                case 0:
                                    list.clear();
                                    // the adapter does not exist yet if the first load fails
                                    if (adapter != null) {
                                        adapter.notifyDataSetChanged();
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
        // The bound views are released here; a response that arrives after this is dropped.
        ButterKnife.unbind(this);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // After the first load, loadpage is 2, so this asks for page 2 of 20 rows.
        intoCase(loadpage,rows,2);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        intoCase(1,rows,1);
    }
}
