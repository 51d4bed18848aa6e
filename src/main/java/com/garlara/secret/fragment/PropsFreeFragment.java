/*
 * Shows a paged, pull-to-refresh list of props fetched from getPropsByTypePhp with type 0 and
 * feeStatus 0, using the inherited startPage, pageSize and finalHttp. onResume and pull-down call
 * toastNetworkErrorIfAdded, which resets startPage to 1 and passes the reply to
 * PropsFreeRefreshCallback. Pull-up calls toastNetworkError, which asks for the current startPage
 * and passes the reply to PropsFreeListCallback. PropsShopAdapter draws the rows and routes their
 * clicks to PropsFreeClickListener.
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
import com.garlara.secret.adapter.PropsShopAdapter;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.entity.Props;
import com.garlara.secret.executor.RelationExecutor;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

@SuppressLint("ValidFragment")
public class PropsFreeFragment extends IlunFragment implements
		PullToRefreshBase.OnRefreshListener2<ListView> {
	private View rootView;
	Activity activity;

	/**
	 * Filled by FinalActivity.initInjectedView in onCreateView; before that call it is null.
	 */
	@ViewInject(id = R.id.refresh_view)
	PullToRefreshListView refreshView;

	ListView listView;
	PropsShopAdapter adapter;
	List<Props> props = new ArrayList<Props>();

	long firstId;
	long secondId;
	String keyword;
	String filter;

	RelationExecutor propsExecutor;

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public void setIds(long firstId, long secondId) {
		this.firstId = firstId;
		this.secondId = secondId;
	}

	String receiveUserId;
	String receiveUserName;

	public void setReceiveUserId(String receiveUserId) {
		this.receiveUserId = receiveUserId;
	}

	public void setReceiveUserName(String receiveUserName) {
		this.receiveUserName = receiveUserName;
	}

	public void setFilter(String filter) {
		this.filter = filter;
	}

	public PropsFreeFragment() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		rootView = inflater.inflate(R.layout.free_props, container, false);
		activity = getActivity();
		// Injection must come before initAll, because setListener2 reads refreshView.
		FinalActivity.initInjectedView(this, rootView);
		propsExecutor = new RelationExecutor(activity);
		initAll();
		return rootView;
	}

	@Override
	public void setListener2() {
		super.setListener2();
		// initParams attaches the adapter to listView, so this has to run before it.
		listView = this.refreshView.getRefreshableView();
	}

	@Override
	public void initParams() {
		super.initParams();
		// clickListener is initialised with the instance, so it is ready when the adapter receives
		// it.
		adapter = new PropsShopAdapter(activity, props, clickListener);
		listView.setAdapter(adapter);
	}

	@Override
	public void getData() {
		super.getData();
		refreshView.setOnRefreshListener(this);
	}

	@Override
	public void toastNetworkError() {
		super.toastNetworkError();
		// Uses startPage as it stands, without resetting it, so the page fetched depends on what
		// last changed startPage.
		RequestParams params = new RequestParams();
		params.put("type", 0);
		params.put("page", startPage);
		params.put("pageSize", pageSize);
		// feeStatus 0 here, against 1 in PropsConvertFragment, is the only difference between the
		// two requests.
		params.put("feeStatus", 0);
		String noblePropsPhp = ApiUrls.buildUrlWithParams(
				ApiUrls.getPropsByTypePhp, params.build());
		finalHttp.get(noblePropsPhp, new PropsFreeListCallback(this, true));
	}

	@Override
	public void onResume() {
		super.onResume();
		toastNetworkErrorIfAdded();
	}

	@Override
	public void toastNetworkErrorIfAdded() {
		super.toastNetworkErrorIfAdded();
		RequestParams params = new RequestParams();
		// Resetting startPage to 1 first makes every reload, whether from onResume or pull-down,
		// request the first page.
		startPage = 1;
		params.put("type", 0 + "");
		params.put("page", startPage);
		params.put("pageSize", pageSize);
		params.put("feeStatus", 0);
		String noblePropsPhp = ApiUrls.buildUrlWithParams(
				ApiUrls.getPropsByTypePhp, params.build());
		finalHttp.get(noblePropsPhp,
				new PropsFreeRefreshCallback(this, true));
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		toastNetworkErrorIfAdded();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		toastNetworkError();
	}

	private View.OnClickListener clickListener = new PropsFreeClickListener(this);
}
