/*
 * Lists a craftsman's comments, requested with a fixed level parameter for the craftsman in
 * MoreContentFrg.craftsmanId, 20 rows per page. intoBad serves the first load from onStart, the
 * pull-down refresh of page 1 and the pull-up fetch of the next page, and its type argument
 * decides whether a reply replaces or extends conmob. The adapter reads conmob directly, so each
 * change to it is followed by setting or notifying the adapter. Between footer pulls, loadpage
 * remembers which page to ask for next.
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

public class  BadFrg extends Fragment implements PullToRefreshView.OnHeaderRefreshListener,PullToRefreshView.OnFooterRefreshListener{
    @Bind(R.id.lv_more)
    ListViewForScrollView lvMore;
    @Bind(R.id.ptrvlist_ptrv)
    PullToRefreshView ptrvlistPtrv;
    private List<ContentMobile> conmob = new ArrayList<>();
    private ContentAdp conadp;
    /**
     * Page 1 comes from onStart and the header pull, so the first footer pull asks for 2; any
     * successful page-1 reply puts it back to 2.
     */
    private int loadpage = 2;
    /**
     * Sent as "rows" on each request.
     */
    private int rows = 20;

    /**
     * No arguments are stored; the craftsman id is taken from MoreContentFrg.craftsmanId when each
     * request goes out.
     */
    public static BadFrg getInstance() {
        return new BadFrg();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the fragment manager attaches the returned view.
        View view = inflater.inflate(R.layout.moremess, null, false);
        // Has to come before the listener setup, because both bound fields are null until this
        // call.
        ButterKnife.bind(this, view);
        ptrvlistPtrv.setOnHeaderRefreshListener(this);
        ptrvlistPtrv.setOnFooterRefreshListener(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Called on each start, so coming back reloads page 1, replacing the list and resetting
        // loadpage when it succeeds.
        intoBad(1, rows,0);
    }

    // type: 0 = first load, 1 = pull-down refresh, 2 = load next page
    private void intoBad(int page, int rows, final int type) {
        OkHttpUtils.post().url("http://203.0.113.10:8080/hzdd-craftsman/craftsmanCommentMobileController/loadCraftsmanComment.do")
                .addParams("craftsmanId",  MoreContentFrg.craftsmanId +"")
                .addParams("level", "004003")
                .addParams("page", page + "")
                .addParams("rows", rows + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                // The user has left and the views are unbound: nothing to show this in.
                if (getView() == null) {
                    return;
                }
                ToastUtil.show(getActivity(),"服务器连接失败");
                // The first load opens no refresh indicator, so nothing needs closing for type 0.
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
                Gson gson=new Gson();
                // Only when the envelope reports success is its object read as comments.
                ReturnsMobile mobile= gson.fromJson(response,ReturnsMobile.class);
                if (mobile.isSuccess()){

                    // Re-serializing the object and parsing it with a TypeToken gives a list typed
                    // as ContentMobile, which a class literal alone cannot express.
                    List<ContentMobile> scenics= gson.fromJson(gson.toJson(mobile.getObject()), new TypeToken<List<ContentMobile>>(){}.getType());
                    switch (type){
                        case 0:
                            conmob.clear();
                            conmob.addAll(scenics);
                            // The adapter is created here; refresh and next-page create it too
                            // if this first load failed.
                            conadp=new ContentAdp(getActivity(),conmob,BadFrg.this);
                            lvMore.setAdapter(conadp);
                            // With page 1 shown, the next footer pull requests page 2.
                            loadpage = 2;
                            break;
                        case 1:
                            conmob.clear();
                            conmob.addAll(scenics);
                            if (conadp == null) {
                                conadp=new ContentAdp(getActivity(),conmob,BadFrg.this);
                                lvMore.setAdapter(conadp);
                            }
                            conadp.notifyDataSetChanged();
                            loadpage = 2;
                            ptrvlistPtrv.onHeaderRefreshComplete();
                            break;
                        case 2:
                            // Example: with loadpage at 2, a reply holding items is appended and
                            // loadpage becomes 3; an empty reply shows the toast and keeps
                            // loadpage at 2, so the next pull retries page 2.
                            if(scenics.size()>0){
                                loadpage++;
                                conmob.addAll(scenics);
                                if (conadp == null) {
                                    conadp=new ContentAdp(getActivity(),conmob,BadFrg.this);
                                    lvMore.setAdapter(conadp);
                                }
                                conadp.notifyDataSetChanged();
                            }else {

                                ToastUtil.show(getActivity(),"再怎么加载也没有了");
                            }
                            // Runs after both branches, so the footer indicator stops either way.
                            ptrvlistPtrv.onFooterRefreshComplete();
                            break;
                    }

                }else {
                    switch (type) {
                        case 0:
                            // On a failed first load the list is emptied, clearing items left from
                            // an earlier start; conadp is non-null only if some load succeeded
                            // before.
                            conmob.clear();
                            if (conadp != null) {
                                conadp.notifyDataSetChanged();
                            }
                            break;
                        case 1:
                            // The existing list stays; only the indicator is closed.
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
        // Unbinds the views; later replies are ignored through the getView() check.
        ButterKnife.unbind(this);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // loadpage is passed unchanged; it advances only when a reply brings items.
        intoBad(loadpage, rows,2);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Always restarts from page 1; success replaces conmob.
        intoBad(1, rows, 1);
    }
}
