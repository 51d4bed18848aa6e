/*
 * Lists popular background series in a pull-to-refresh list, loaded page by page over HTTP, with
 * the given conversation handed to the adapter. The HTTP client and the activity are taken before
 * initAll, since the setup chain ends in initParams, which builds the adapter over hotList and
 * requests page 1. Every fetch goes through loadPage, which tells its callback the page it asked
 * for. Pull-down clears the list and restarts at page 1, and pull-up asks for the page after the
 * field page.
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
import com.garlara.secret.entity.BackgroudHot;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.api.ApiUrls;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门系列界面
 */

@SuppressLint("ValidFragment")
public class BackgroudHotFragment extends IlunFragment implements PullToRefreshBase.OnRefreshListener2<ListView>{

	private Conversation conversation;
	
	PullToRefreshListView refreshView; 
	
	ListView listView = null; 
	
	List<BackgroudHot> hotList;
	
	com.garlara.secret.adapter.BackgroudHotAdapter adapter;
	
	int page = 1;
	
	private Activity activity;
	
	private static final String hotTag = "HOT_BACKGROUND";
	
	int maxPage;

	/** First row of the page loaded last. */
	int position;
	
	/**
	 * The conversation is only passed on to the adapter; the non-default constructor is what the
	 * ValidFragment lint suppression covers.
	 */
	public BackgroudHotFragment(Conversation conversation) {
		this.conversation = conversation;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Set before initAll, because initParams ends in loadPage, which uses finalHttp.
		finalHttp = ((BaseApplication)getActivity().getApplication()).getFinalHttp(); 
		// Needed before initAll as well, since initParams hands activity to the adapter.
		activity = getActivity();
		View root = inflater.inflate(R.layout.backgroud_fragment, null); 
		refreshView = (PullToRefreshListView) root.findViewById(R.id.refresh_view); 
		initAll();
		return root;
	}
	
	private void loadFirstPage() {
		loadPage(1);
	}
	
	@Override
	public void setListener2() {
		super.setListener2();
		// listView is null until this runs, and initParams dereferences it.
		listView = refreshView.getRefreshableView();
	}

	@Override
	public void initParams() {
		super.initParams();
		
		// The list is created here, not at declaration, so onResume reads it only after setup has
		// run.
		hotList = new ArrayList<BackgroudHot>();
		adapter = new com.garlara.secret.adapter.BackgroudHotAdapter(activity, hotList, conversation);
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
		
		// An empty list asks again for page 1, which also covers a first resume whose initial
		// request has not filled the list yet.
		if (hotList.size() == 0) {
			loadPage(1);
		}
	}
	
	/**
	 * The parameter shadows the field page, so this method never changes the field; pageSize comes
	 * from the base class.
	 */
	private void loadPage(int page) {
		ParamBuilder params = new ParamBuilder();
		params.put("page", page);
		params.put("pageSize", pageSize);
		params.put("source", "android");
		String url = ApiUrls.buildUrlWithParams(ApiUrls.getHotSystemBackgroundCategory, params.build());
		// The callback is given the page number it is answering.
		finalHttp.get(url, new BackgroundHotCallback(this, true, page)); 
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Back to 1 so that a later pull-up asks for page 2 again.
		page = 1;
		hotList.clear();
		loadPage(1);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// With page at 1 this asks for page 2; the field itself is not advanced here.
		loadPage(page  + 1);
	}
}
