/*
 * Pull-to-refresh list of diamond purchase records. The adapter is built once over the logs list,
 * and every onResume calls refreshData, which builds a paged GET URL from the inherited pageIndex
 * and PAGE_SIZE and hands the response to ChargeDetailLoadCallback. Pull gestures go to
 * ChargeDetailRefreshListener, and a ChargeDetailRefreshHandler bound to this activity is kept in
 * a field.
 */
package com.garlara.secret;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.base.RequestParams;
import com.garlara.secret.adapter.ExchangeLogAdapter;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.entity.DiamodExchangeLog;
import com.garlara.secret.executor.FaceCoinExecutor;
import com.garlara.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class FaceCoinChargeDetailActivity extends IlunActivity {
	@ViewInject(id = R.id.refresh_view)
	PullToRefreshListView refreshView;
	@ViewInject(id = R.id.empty)
	EmptyLayout emptyView;
	/**
	 * Inner list of refreshView, taken in initView; initData needs it to be set before attaching
	 * the adapter.
	 */
	ListView listView;
	List<DiamodExchangeLog> logs = new ArrayList<>();
	ExchangeLogAdapter adapter;
	FaceCoinExecutor dataExecutor;
	Handler handler = new ChargeDetailRefreshHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.face_coin_pay_log_layout);
		dataExecutor = new FaceCoinExecutor(this);
		initAndActionBar();
	}

	@Override
	public void initView() {
		super.initView();
		actionBar.setTitle("购买记录");
		listView = refreshView.getRefreshableView();
		// Ties the empty layout to the refresh view, so one or the other can be shown.
		emptyView.setDataView(refreshView);
	}

	@Override
	public void initData() {
		super.initData();
		adapter = new ExchangeLogAdapter(this, logs);
		listView.setAdapter(adapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads each time the screen comes back to the foreground, not only on the first start.
		refreshData();
	}

	@Override
	public void setListener() {
		super.setListener();
		refreshView.setOnRefreshListener(new ChargeDetailRefreshListener(this));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	@Override
	public void refreshData() {
		super.refreshData();
		RequestParams params = new RequestParams();
		params.put("page", pageIndex);
		params.put("pageSize", PAGE_SIZE);
		// The paging values are built into the URL itself, since fh.get receives only the URL and
		// the callback.
		String url = ApiUrls.buildUrlWithParams(ApiUrls.getDiamondLog,
				params.getParams());
		fh.get(url, new ChargeDetailLoadCallback(this,
				false));
	}
}
