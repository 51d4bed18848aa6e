/*
 * Lists the MyVindicate records fetched for the current user with getStatus=0, in pages of
 * pageSize. Every resume and every pull-down request page 1 through ReceiveRefreshCallBack. Every
 * pull-up advances startPage and requests that page through ReceiveLoadMoreCallBack. startPage and
 * pageSize are inherited fields shared by both paths, so a refresh restarts paging for the next
 * load-more.
 */
package com.garlara.secret.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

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
public class VindicateReceiveFragment extends IlunFragment implements
		PullToRefreshBase.OnRefreshListener2<ListView> {
	private View rootView;
	private Activity activity;
	@ViewInject(id = R.id.refresh_view)
	PullToRefreshListView refreshView;

	@ViewInject(id = R.id.tv_none_tip)
	TextView tipView;
	
	ListView listView;
	VindicateAdapter adapter;
	@ViewInject(id = R.id.empty)
	EmptyLayout emptyLayout;
	List<MyVindicate> vindicates = new ArrayList<MyVindicate>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		rootView = inflater.inflate(R.layout.receive_props, container, false);
		activity = getActivity();
		FinalActivity.initInjectedView(this, rootView);
		initAll();
		return rootView;
	}

	@Override
	public void setListener2() {
		super.setListener2();
		listView = refreshView.getRefreshableView();
		emptyLayout.setDataView(refreshView);
		// Sets the message shown when the list is empty, with an empty second line.
		emptyLayout.setText("暂时没有收到表白哦", "");
	}

	@Override
	public void initParams() {
		super.initParams();
		adapter = new VindicateAdapter(activity, vindicates);
		// Tab type 0 matches the getStatus=0 that both requests send.
		adapter.setTabType(0);
		listView.setAdapter(adapter);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each return to the screen reloads from page 1, which also resets load-more paging.
		toastNetworkErrorIfAdded();
	}

	@Override
	public void getData() {
		super.getData();
		refreshView.setOnRefreshListener(this);
	}

	@Override
	public void toastNetworkErrorIfAdded() {
		super.toastNetworkErrorIfAdded();
		RequestParams params = new RequestParams();
		// Resetting to 1 before the request means the next pull-up asks for page 2.
		startPage = 1;
		params.put("userId", UserSession.getCurrentUserId());
		params.put("page", startPage);
		params.put("pageSize", pageSize);
		params.put("getStatus", 0);
		String url = ApiUrls.buildUrlWithParams(ApiUrls.getMyVindicatePhp, params.getParams());
		finalHttp.get(url, new ReceiveRefreshCallBack(this, true));
	}

	@Override
	public void toastNetworkError() {
		super.toastNetworkError();
		RequestParams params = new RequestParams();
		// Advanced before the request is built. Example: after a refresh, startPage is 1, so the
		// first pull-up asks for page 2 and the second for page 3.
		startPage++;
		params.put("userId", UserSession.getCurrentUserId());
		params.put("page", startPage);
		params.put("pageSize", pageSize);
		params.put("getStatus", 0);
		String url = ApiUrls.buildUrlWithParams(ApiUrls.getMyVindicatePhp, params.getParams());
		// ReceiveLoadMoreCallBack gets this fragment and the true flag and handles the next page's
		// response.
		finalHttp.get(url, new ReceiveLoadMoreCallBack(this, true));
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
