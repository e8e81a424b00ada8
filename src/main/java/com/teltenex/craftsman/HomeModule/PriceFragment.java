/*
 * Shows a list of craftsmen loaded from the server each time the fragment's view is created.
 * onCreateView inflates the layout, binds lvMore and starts the request. The response callback
 * parses a ReturnsMobile wrapper and, on success, re-parses its object field as a list of
 * CraftemanList before setting a fresh adapter on lvMore. onDestroyView unbinds the views, so the
 * callbacks first check that the fragment still has an activity or a view.
 */
package com.teltenex.craftsman.HomeModule;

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
import com.teltenex.craftsman.app.TitleFragment;
import com.teltenex.craftsman.othermobile.CraftemanList;
import com.teltenex.craftsman.othermobile.ReturnsMobile;
import com.teltenex.craftsman.tools.ToastUtil;
import com.teltenex.craftsman.views.ListViewForScrollView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class PriceFragment extends Fragment implements AdapterView.OnItemClickListener{
    private TitleFragment fragmentTitle;
    @Bind(R.id.lv_more)
    ListViewForScrollView lvMore;
    private com.teltenex.craftsman.adapter.CraftmanListAdp adapter;
    /**
     * Starts empty and is replaced, not added to, by each successful response.
     */
    private List<CraftemanList> craslist = new ArrayList<>();

    public static PriceFragment getInstance(){
        return new PriceFragment();
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout params on the layout's root that depend on a
        // parent are not applied.
        View view = inflater.inflate(R.layout.moremess,null,false);
        ButterKnife.bind(this, view);
        intoPrice();
        return view;
    }

    private void intoView() {

        fragmentTitle  = (TitleFragment) getChildFragmentManager().findFragmentById(R.id.fragment_title);
        fragmentTitle.setLeftImage(R.drawable.back);
        fragmentTitle.setLeftOnClick(new View.OnClickListener(){
            @Override
            public void onClick(View v) {

            }
        });
    }

    private void intoPrice() {
        OkHttpUtils
                .post()
                .url("http://203.0.113.1:8080/hzdd-craftsman/clientUserMobileController/loadCraftsmanByUserId.do")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // The error can arrive after the fragment has been detached, when
                        // getActivity is null and there is no context for the toast.
                        if (getActivity()!=null){
                            ToastUtil.show(getActivity(), "服务器连接失败");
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
                        // Success here is the number 1; when it is not 1, craslist keeps its
                        // earlier value, empty on the first load.
                        if (mobile.getSuccess() == 1 ){
                            // The object field is written back to JSON and parsed again with a
                            // TypeToken so Gson can build a typed List<CraftemanList>. The
                            // anonymous subclass keeps the generic type available at runtime.
                            craslist = gson.fromJson(gson.toJson(mobile.getObject()), new TypeToken<List<CraftemanList>>() {}.getType());
                        }
                        // A new adapter is made on every response rather than updating the old
                        // one.
                        adapter = new CraftmanListAdp(getActivity(),craslist);
                        lvMore.setAdapter(adapter);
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

    }
}
