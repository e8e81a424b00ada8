/*
 * Shows a paged list of comments for the craftsman whose id is in MoreContentFrg.craftsmanId,
 * fetched 20 rows at a time. onStart loads page 1, a header pull reloads page 1, and a footer pull
 * fetches the next page; all three go through intoAll, whose type argument decides how the reply
 * is merged. The items live in conmob, which the adapter reads directly, so every change to conmob
 * is followed by setting or notifying the adapter. loadpage carries the next page number from one
 * footer pull to the next.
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

public class AllFrg extends Fragment implements PullToRefreshView.OnHeaderRefreshListener,PullToRefreshView.OnFooterRefreshListener {
    @Bind(R.id.lv_more)
    ListViewForScrollView lvMore;
    @Bind(R.id.ptrvlist_ptrv)
    PullToRefreshView ptrvlistPtrv;
    private List<ContentMobile> conmob = new ArrayList<>();
    private ContentAdp conadp;
    /**
     * Next page a footer pull requests; it starts at 2 because page 1 is what onStart and the
     * header pull fetch, and each successful page-1 reply sets it back to 2.
     */
    private int loadpage = 2;
    /**
     * Page size, sent as "rows" on every request.
     */
    private int rows = 20;
    /**
     * Takes no arguments; the craftsman shown is read from MoreContentFrg.craftsmanId only when a
     * request is sent.
     */
    public static AllFrg getInstance() {
        return new AllFrg();
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No parent is passed, so the view is not attached here; the fragment manager attaches the
        // returned view.
        View view = inflater.inflate(R.layout.moremess, null, false);
        // Must run before the listener calls below, since lvMore and ptrvlistPtrv stay null until
        // ButterKnife fills them.
        ButterKnife.bind(this, view);
        ptrvlistPtrv.setOnHeaderRefreshListener(this);
        ptrvlistPtrv.setOnFooterRefreshListener(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning to this fragment reloads page 1 and, on success,
        // replaces the list and resets loadpage.
        intoAll(1, rows,0);
    }

    // type: 0 = first load, 1 = pull-down refresh, 2 = load next page
    private void intoAll(int page, int rows, final int type) {
        // craftsmanId is read when the call is made, so a later change to
        // MoreContentFrg.craftsmanId only affects later requests.
        OkHttpUtils.post().url("http://203.0.113.10:8080/hzdd-craftsman/craftsmanCommentMobileController/loadCraftsmanComment.do")
                .addParams("craftsmanId", MoreContentFrg.craftsmanId + "")
                .addParams("page", page + "")
                .addParams("rows", rows + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                // The user has left and the views are unbound: nothing to show this in.
                if (getView() == null) {
                    return;
                }
                ToastUtil.show(getActivity(), "服务器连接失败");
                // A first load (type 0) has no refresh indicator open, so it gets only the toast.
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
                // The reply is first read as a ReturnsMobile envelope; its object is treated as
                // the comment list only when isSuccess() is true.
                ReturnsMobile mobile = gson.fromJson(response, ReturnsMobile.class);
                if (mobile.isSuccess()) {

                    // The object is written back to JSON and parsed again with a TypeToken,
                    // because the generic element type ContentMobile cannot be given by a class
                    // literal.
                    List<ContentMobile> scenics = gson.fromJson(gson.toJson(mobile.getObject()), new TypeToken<List<ContentMobile>>() {
                    }.getType());
                    switch (type) {
                        case 0:
                            conmob.clear();
                            conmob.addAll(scenics);
                            // The first load creates the adapter; refresh and next-page create
                            // it too if that load failed, else notify it.
                            conadp = new ContentAdp(getActivity(), conmob,AllFrg.this);
                            lvMore.setAdapter(conadp);
                            // Page 1 is now on screen, so the next footer pull asks for page 2.
                            loadpage = 2;
                            break;
                        case 1:
                            conmob.clear();
                            conmob.addAll(scenics);
                            if (conadp == null) {
                                conadp = new ContentAdp(getActivity(), conmob,AllFrg.this);
                                lvMore.setAdapter(conadp);
                            }
                            conadp.notifyDataSetChanged();
                            loadpage = 2;
                            ptrvlistPtrv.onHeaderRefreshComplete();
                            break;
                        case 2:
                            // Example: after page 1, loadpage is 2; a non-empty page-2 reply
                            // appends its items and raises loadpage to 3. An empty reply leaves
                            // loadpage as it is, so the next footer pull asks for the same page
                            // again.
                            if (scenics.size() > 0) {
                                loadpage++;
                                conmob.addAll(scenics);
                                if (conadp == null) {
                                    conadp = new ContentAdp(getActivity(), conmob,AllFrg.this);
                                    lvMore.setAdapter(conadp);
                                }
                                conadp.notifyDataSetChanged();
                            } else {

                                ToastUtil.show(getActivity(), "再怎么加载也没有了");
                            }

                            // Closed whether or not items arrived, so the footer indicator stops
                            // in both cases.
                            ptrvlistPtrv.onFooterRefreshComplete();
                            break;
                    }

                } else {
                    switch (type) {
                        case 0:
                            // A failed first load empties the list so items kept from an earlier
                            // start do not stay on screen; the adapter exists only if an earlier
                            // load succeeded.
                            conmob.clear();
                            if (conadp != null) {
                                conadp.notifyDataSetChanged();
                            }
                            break;
                        case 1:

                            // A failed refresh keeps the current list and only closes the
                            // indicator.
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
        // Releases the bound views; replies that arrive after this are dropped by the getView()
        // check in the callbacks.
        ButterKnife.unbind(this);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Uses loadpage without changing it; only a non-empty reply advances it.
        intoAll(loadpage, rows,2);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // A pull-down always restarts from page 1, and a successful reply replaces conmob.
        intoAll(1, rows, 1);
    }
}
