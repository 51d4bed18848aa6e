/*
 * Lists the user's past face-coin exchanges in a pull-to-refresh list. initView takes the inner
 * ListView out of the PullToRefreshListView and lets EmptyLayout switch between that list and the
 * empty state. initData binds an adapter over logs. Each onResume calls refreshData, which sends a
 * GET for one page of orders that ExchangeLogRefreshCallBack handles.
 */
package com.garlara.secret;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.base.RequestParams;
import com.garlara.secret.adapter.FacesMoneyExchangeLogAdapter;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.entity.FacesMoneyExchangeLog;
import com.garlara.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class FacesMoneyExchangeLogActivity extends IlunActivity {

	@ViewInject(id = R.id.refresh_view)
	PullToRefreshListView refreshLayout;

	@ViewInject(id = R.id.empty)
	EmptyLayout emptyLayout;

	ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.facemoney_exchange_log_layout);
		initAndActionBar();
	}

	@Override
	public void initView() {
		super.initView();
		actionBar.setTitle("兑换记录");
		// initData sets the adapter on this listView, so it has to be assigned here first.
		listView = refreshLayout.getRefreshableView();
		emptyLayout.setDataView(refreshLayout);
	}

	@Override
	public void initData() {
		super.initData();
		logAdapter = new FacesMoneyExchangeLogAdapter(this, logs);
		listView.setAdapter(logAdapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshData();
	}

	@Override
	public void setListener() {
		super.setListener();
		refreshLayout
				.setOnRefreshListener(new FacesMoneyExchangeLogRefreshListener(
						this));
	}

	FacesMoneyExchangeLogAdapter logAdapter;
	List<FacesMoneyExchangeLog> logs = new ArrayList<FacesMoneyExchangeLog>();
	private Handler handler = new ExchangeLogRefreshHandler(this);

	@Override
	public void refreshData() {
		super.refreshData();
		RequestParams params = new RequestParams();
		// The page number and page size go into the query string as page and pageSize; the
		// callback gets this activity so it can handle the returned rows.
		params.put("page", pageIndex);
		params.put("pageSize", PAGE_SIZE);
		String url = ApiUrls.buildUrlWithParams(ApiUrls.getMiancoinsOrder,
				params.toQueryString());
		fh.get(url, new ExchangeLogRefreshCallBack(
				FacesMoneyExchangeLogActivity.this, false));
	}
}
