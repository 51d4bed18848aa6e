/*
 * Lists background categories in a pull-to-refresh list, fetched page by page over HTTP, with the
 * given conversation handed to each row's adapter. onCreateView fetches the HTTP client and the
 * activity before initAll, because the setup ends in initParams, which builds the adapter and
 * requests page 1. Every request goes through loadPage, whose callback is told which page it
 * answers. Pull-down empties the list and starts again at page 1; pull-up asks for the page after
 * the field page.
 */
package com.garlara.secret.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garlara.framework.base.BaseApplication;
import com.garlara.framework.base.IlunFragment;
import com.garlara.framework.base.ParamBuilder;
import com.garlara.secret.R;
import com.garlara.secret.entity.BackgroudCategory;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.api.ApiUrls;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义背景系列分类
 */

@SuppressLint("ValidFragment")
public class BackgroudCategaryFragment extends IlunFragment implements PullToRefreshBase.OnRefreshListener2<ListView>{

	private Conversation conversation;
	
	PullToRefreshListView refreshView; 
	
	ListView listView = null; 
	
	List<BackgroudCategory> categoryList; 
	
	com.garlara.secret.adapter.CategoryAdapter adapter;
	
	int page = 1;
	
	private static final String categoryTag = "CATEGORY_BACKGROUD";
	
	private Activity activity;
	
	int maxPage;

	/** First row of the page loaded last. */
	int scrollPosition;
	
	/**
	 * The conversation is only kept for the adapter; this non-default constructor is what the
	 * ValidFragment lint suppression covers.
	 */
	public BackgroudCategaryFragment(Conversation conversation) {
		this.conversation = conversation;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Must be set before initAll, since initParams ends in loadPage, which calls finalHttp.
		finalHttp = ((BaseApplication)getActivity().getApplication()).getFinalHttp(); 
		
		View root = inflater.inflate(R.layout.backgroud_fragment, null); 
		refreshView = (PullToRefreshListView) root.findViewById(R.id.refresh_view); 
		// Also needed before initAll, as initParams passes activity to the adapter.
		activity = getActivity();
		initAll();
		return root;
	}
	
	@Override
	public void setListener2() {
		super.setListener2();
		// listView exists only after this runs; initParams dereferences it.
		listView = refreshView.getRefreshableView(); 
	}

	@Override
	public void initParams() {
		super.initParams();
		categoryList = new ArrayList<BackgroudCategory>();
		adapter = new com.garlara.secret.adapter.CategoryAdapter(activity, categoryList, conversation);
		listView.setAdapter(adapter);
		loadFirstPage();
	}

	@Override
	public void getData() {
		super.getData();
		refreshView.setOnRefreshListener(this); 
	}

	@Override
	public void onResume() {
		super.onResume();
		// An empty list issues a page-1 request, also at the first resume if the request from
		// initParams has not filled the list yet.
		if (categoryList.size() == 0)
			loadPage(1);
	}
	
	private void loadFirstPage() {
		loadPage(1);
	}
	
	/**
	 * The parameter shadows the field page, so the field is left unchanged here; pageSize is
	 * inherited from the base class.
	 */
	private void loadPage(int page) {
		ParamBuilder params = new ParamBuilder();
		params.put("page", page);
		params.put("pageSize", pageSize);
		params.put("source", "android");
		String url = ApiUrls.buildUrlWithParams(ApiUrls.getSystemBackgroundCategory, params.build());
		// The callback receives the requested page number along with this fragment.
		finalHttp.get(url, new BackgroundCategoryCallback(this, true, page)); 
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		page = 1;
		// The list is emptied and the adapter notified before the request, so old rows vanish at
		// once.
		categoryList.clear();
		adapter.notifyDataSetChanged();
		loadPage(1);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// With page at 1 this requests page 2; the field is not advanced by this call.
		loadPage(page  + 1);
	}
}
