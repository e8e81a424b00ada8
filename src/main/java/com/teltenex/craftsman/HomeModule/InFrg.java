/*
 * Shows a paged list of one craftsman's comments with pull-to-refresh. Every load goes through
 * intoIn with a type: 0 replaces the list when the fragment starts, 1 replaces it on a header
 * pull, and 2 appends the next page on a footer pull. All three share conmob, which the adapter
 * displays, and loadpage, the page the next footer pull asks for. loadpage returns to 2 after each
 * successful full reload and advances only when a page brings rows.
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

//更多的fragment
public class InFrg extends Fragment implements  PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {

    /**
     * Both views are bound in onCreateView and cleared in onDestroyView; callbacks check getView()
     * before touching them.
     */
    @Bind(R.id.lv_more)
    ListViewForScrollView lvMore;
    @Bind(R.id.ptrvlist_ptrv)
    PullToRefreshView ptrvlistPtrv;
    /**
     * The one list the adapter shows; it is only cleared and refilled in place, never replaced, so
     * notifyDataSetChanged picks up the new rows.
     */
    private List<ContentMobile> conmob=new ArrayList<>();
    /**
     * Created by the first successful load of type 0, 1 or 2; null until then.
     */
    private ContentAdp conadp;
    /**
     * Page a footer pull asks for; starts at 2 because every full reload fetches page 1.
     */
    private int loadpage = 2;
    /**
     * Page size sent with every request.
     */
    private int rows = 20;
    public static InFrg getInstance(){
        return new InFrg();
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.moremess, null, false);
        ButterKnife.bind(this, view);
        // This fragment answers both pulls; each pull's animation ends only when intoIn's callback
        // calls the matching complete method.
        ptrvlistPtrv.setOnHeaderRefreshListener(this);
        ptrvlistPtrv.setOnFooterRefreshListener(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads page 1 each time the fragment starts, so returning to it replaces the list with
        // fresh rows.
        intoIn(1,rows,0);
    }

    /**
     * type 0 is the plain load, 1 the header refresh, 2 the footer load; the callbacks branch on
     * it.
     */
    private void intoIn(int page,int rows,final int type){
        // The craftsman id comes from the static MoreContentFrg.craftsmanId, so it must be set before this
        // fragment starts.
        OkHttpUtils.post().url("http://203.0.113.10:8080/hzdd-craftsman/"
                + "craftsmanCommentMobileController/loadCraftsmanComment.do")
                .addParams("craftsmanId", MoreContentFrg.craftsmanId+"")
                .addParams("level","004002")
                .addParams("page", page + "").
                addParams("rows", rows + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                // The user has left and the views are unbound: nothing to show this in.
                if (getView() == null) {
                    return;
                }
                ToastUtil.show(getActivity(), "服务器连接失败");
                // Only a pull started a refresh animation, so only types 1 and 2 need ending here.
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
                ReturnsMobile mobile = gson.fromJson(response, ReturnsMobile.class);
                if (mobile.isSuccess()) {
                    List<ContentMobile> scenics = gson.fromJson(gson.toJson(mobile.getObject()), new TypeToken<List<ContentMobile>>() {
                    }.getType());
                    switch (type) {
                        case 0:

                            conmob.clear();
                            conmob.addAll(scenics);
                            // Type 0 always builds and attaches a new adapter over conmob, then
                            // resets loadpage so the next footer pull asks for page 2.
                            conadp=new ContentAdp(getActivity(),conmob,InFrg.this);
                            lvMore.setAdapter(conadp);
                            loadpage=2;
                            break;
                        case 1:
                            conmob.clear();
                            conmob.addAll(scenics);
                            // Refresh reuses the adapter built by type 0, or builds it if that
                            // first load failed.
                            if (conadp == null) {
                                conadp=new ContentAdp(getActivity(),conmob,InFrg.this);
                                lvMore.setAdapter(conadp);
                            }
                            conadp.notifyDataSetChanged();
                            loadpage=2;
                            ptrvlistPtrv.onHeaderRefreshComplete();
                            break;
                        case 2:
                            // An empty page counts as the end of the list and loadpage stays put:
                            // after pages 1 and 2 loaded, loadpage is 3, and an empty page 3
                            // leaves it at 3 for the next pull.
                            if (scenics.size()>0) {
                                loadpage++;
                                conmob.addAll(scenics);
                                if (conadp == null) {
                                    conadp=new ContentAdp(getActivity(),conmob,InFrg.this);
                                    lvMore.setAdapter(conadp);
                                }
                                conadp.notifyDataSetChanged();
                            }
                            else

                            {
                                ToastUtil.show(getActivity(), "再怎么加载也没有了");
                            }
                            // Runs after both branches, so the footer animation always ends on a
                            // success answer.
                            ptrvlistPtrv.onFooterRefreshComplete();
                            break;

                    }
                }
                else

                {
                    // Non-success answer: type 0 empties the list, while the two pulls keep the
                    // rows already shown and only end their animation.
                    switch (type) {
                        case 0:
                            conmob.clear();
                            // 首次加载失败时适配器尚未创建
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
        // Clears the bound views; later callbacks then see getView() null and return.
        ButterKnife.unbind(this);
    }
    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Asks for loadpage, which onResponse advances only after a page returns rows.
        intoIn(loadpage,rows,2);

    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // A header pull always reloads from page 1 and replaces the list.
        intoIn(1,rows,1);

    }
}
