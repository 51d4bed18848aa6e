/*
 * Lists the current user's sent vindicate entries in a pull-to-refresh list that has an
 * empty-state layout. The view is inflated and injected in onCreateView before initAll runs.
 * setListener2 sets listView, which initParams then needs in order to attach the adapter. Pulling
 * down asks for page 1 through toastNetworkErrorIfAdded with SendRefreshCallBack. Pulling up asks
 * for the next page through toastNetworkError with SendLoadMoreCallBack. Both requests share
 * startPage and pageSize from the base class.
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
import com.garlara.framework.base.IlunFragment;
import com.garlara.framework.base.RequestParams;
import com.garlara.secret.R;
import com.garlara.secret.adapter.VindicateAdapter;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.MyVindicate;
import com.garlara.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

@SuppressLint("ValidFragment")
public class VindicateSendFragment extends IlunFragment implements
		PullToRefreshBase.OnRefreshListener2<ListView> {
	private View fragmentView;
	private Activity hostActivity;
	@ViewInject(id = R.id.refresh_view)
	PullToRefreshListView refreshListView;
	@ViewInject(id = R.id.empty)
	EmptyLayout emptyLayout;
	ListView listView;
	VindicateAdapter adapter;
	/**
	 * The adapter is built on this very list object, so the list has to stay the same instance.
	 */
	List<MyVindicate> vindicates = new ArrayList<MyVindicate>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		fragmentView = inflater.inflate(R.layout.props_vindicate_send, container,
				false);
		hostActivity = getActivity();
		// Binds the @ViewInject fields from the inflated view, and must run before anything reads
		// refreshListView or emptyLayout.
		FinalActivity.initInjectedView(this, fragmentView);
		initAll();
		return fragmentView;
	}

	@Override
	public void setListener2() {
		super.setListener2();
		// listView is assigned here and used by initParams, so this hook must run before it.
		listView = refreshListView.getRefreshableView();
		emptyLayout.setText("你还没有表白过哦", "越主动，缘分越靠近你");
		emptyLayout.setDataView(refreshListView);
	}

	@Override
	public void initParams() {
		super.initParams();
		// Tab type 1 configures the shared adapter for this sent list.
		adapter = new VindicateAdapter(hostActivity, vindicates);
		adapter.setTabType(1);
		listView.setAdapter(adapter);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads page 1 every time the fragment resumes.
		toastNetworkErrorIfAdded();
	}

	@Override
	public void getData() {
		super.getData();
		refreshListView.setOnRefreshListener(this);
	}

	@Override
	public void toastNetworkErrorIfAdded() {
		super.toastNetworkErrorIfAdded();
		RequestParams requestParams = new RequestParams();
		// Resets startPage to 1, so a later load-more continues from page 2.
		startPage = 1;
		requestParams.put("userId", UserSession.getCurrentUserId());
		requestParams.put("page", startPage);
		requestParams.put("pageSize", pageSize);
		// getStatus 1 is sent with both first-page and next-page requests.
		requestParams.put("getStatus", 1);
		String url = ApiUrls.buildUrlWithParams(ApiUrls.getMyVindicatePhp,
				requestParams.getParams());
		finalHttp.get(url, new SendRefreshCallBack(this, true));
	}

	@Override
	public void toastNetworkError() {
		super.toastNetworkError();
		RequestParams requestParams = new RequestParams();
		// startPage is raised before the request, so the following page is fetched; the counter
		// moves even if that request fails.
		++startPage;
		requestParams.put("userId", UserSession.getCurrentUserId());
		requestParams.put("page", startPage);
		requestParams.put("pageSize", pageSize);
		requestParams.put("getStatus", 1);
		String url = ApiUrls.buildUrlWithParams(ApiUrls.getMyVindicatePhp,
				requestParams.getParams());
		finalHttp.get(url, new SendLoadMoreCallBack(this, true));
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		toastNetworkErrorIfAdded();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		toastNetworkError();
	}
}
