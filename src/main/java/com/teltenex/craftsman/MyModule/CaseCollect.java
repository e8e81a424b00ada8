/*
 * Lists the user's collected cases page by page from the server, with pull-to-refresh at both
 * ends. Every load goes through getinfo, whose types argument tells the callback how to apply the
 * page: 0 replaces the list on start, 1 replaces it on a header pull and ends that spinner, and 2
 * appends on a footer pull and ends that spinner. list is shared with the adapter, so each change
 * is followed by notifyDataSetChanged, and loadPage tracks the next page to fetch.
 */
package com.teltenex.craftsman.MyModule;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teltenex.craftsman.R;
import com.teltenex.craftsman.adapter.CaseFragmentAdp;
import com.teltenex.craftsman.app.MyApplication;
import com.teltenex.craftsman.othermobile.CaseMobile;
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

public class CaseCollect extends Fragment implements PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {

	@Bind(R.id.lv_casecollect)
	ListView lvMore;
	@Bind(R.id.ptr_case_collect)
	PullToRefreshView pullToRefreshView;

	/**
	 * The backing list handed to the adapter. It is changed in place and never reassigned, so the
	 * adapter always sees the current items.
	 */
	List<CaseMobile> list = new ArrayList<CaseMobile>();
	CaseFragmentAdp adapter;
	/**
	 * The next page a footer pull asks for. Start and header loads always fetch page 1, so it is
	 * reset to 2 after them, and it grows by one for each non-empty footer page.
	 */
	int loadPage=2;

	/**
	 * Passed to CaseFragmentAdp; this class never changes it.
	 */
	int status=2;

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_case_collect,container,false);
		ButterKnife.bind(this,view);
		pullToRefreshView.setOnFooterRefreshListener(this);
		pullToRefreshView.setOnHeaderRefreshListener(this);
		adapter = new CaseFragmentAdp(getActivity(),list,this,status);
		lvMore.setAdapter(adapter);
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Runs on every start, so returning to the fragment reloads page 1 and replaces the list.
		getinfo(1, 0);
	}
	/**
	 * page is sent as the page parameter and types selects how the reply is applied. Any types
	 * value other than 0, 1 or 2 leaves the list untouched.
	 */
	public void getinfo(final int page, final int types){
		OkHttpUtils
				.post()
				.url("http://203.0.113.10:8080/hzdd-craftsman/serviceCollectMobileController/loadServiceCollect.do")
				.addParams("userId", MyApplication.userId)
				.addParams("page", page+"")
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Request request, Exception e) {
						// 页面已切走(视图已销毁)后才到的回答不再处理
						if (getView() == null) {
							return;
						}
						ToastUtil.show(getActivity(),"服务器连接失败");
						// A start load (types 0) has no spinner to stop, so only header and footer
						// loads are completed here.
						if(types==1){
							pullToRefreshView.onHeaderRefreshComplete();
						}else if(types==2){
							pullToRefreshView.onFooterRefreshComplete();
						}
					}
					@Override
					public void onBefore(Request request) {
						System.out.println("onBefore" + request);
						super.onBefore(request);
					}
					@Override
					public void onResponse(String response) {
						// 页面已切走(视图已销毁)后才到的回答不再处理
						if (getView() == null) {
							return;
						}
						Gson gson = new Gson();
						ReturnsMobile mobile=gson.fromJson(response, ReturnsMobile.class);
						if(mobile.isSuccess()){
							// object is turned back into JSON and parsed again with a TypeToken,
							// so the elements come out as CaseMobile.
							List<CaseMobile> scenics= gson.fromJson(gson.toJson(mobile.getObject()),
									new TypeToken<List<CaseMobile>>(){}.getType());
							switch (types) {
								case 0:
									list.clear();
									//添加列表数据
									list.addAll(scenics);
									adapter.notifyDataSetChanged();
									//设置适配器
									lvMore.setAdapter(adapter);
									loadPage=2;
									break;
								case 1:
									list.clear();
									list.addAll(scenics);
									adapter.notifyDataSetChanged();
									loadPage=2;
									pullToRefreshView.onHeaderRefreshComplete();
									break;
								case 2:
									// An empty page means the end was reached, and loadPage stays
									// where it is, so the next footer pull asks for the same page
									// again. Example: after pages 1 and 2 load, loadPage is 3; an
									// empty page 3 leaves it at 3.
									if(scenics.size()>0){
										loadPage++;
										list.addAll(scenics);
										adapter.notifyDataSetChanged();
									}else{
										ToastUtil.show(getActivity(), "再怎么加载也没有了");
									}
									pullToRefreshView.onFooterRefreshComplete();
									break;
								default:
									break;
							}
						}else{
							// On an unsuccessful reply, a start load empties the list, while
							// refreshes keep the items already shown and only stop their spinner.
							switch (types) {
								case 0:
									list.clear();
									if(adapter !=null){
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
	public void onFooterRefresh(PullToRefreshView view) {
		// Requests loadPage, which moves forward only after that page comes back non-empty.
		getinfo(loadPage, 2);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		getinfo(1, 1);
	}
}
