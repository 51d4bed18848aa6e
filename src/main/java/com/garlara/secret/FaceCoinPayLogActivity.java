/*
 * Recharge-log list with pull to refresh. initData builds the adapter over logs and loads page
 * pageIndex with PayLogListCallback, and each pull reloads the same page with
 * FaceCoinPayLogCallback, since this activity is the refresh listener.
 */
package com.garlara.secret;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.adapter.FaceCoinExchangeLogAdapter;
import com.garlara.secret.entity.FaceCoinPayLog;
import com.garlara.secret.executor.FaceCoinExecutor;
import com.garlara.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class FaceCoinPayLogActivity extends IlunActivity implements
		PullToRefreshBase.OnRefreshListener<ListView> {

	@ViewInject(id = R.id.refresh_view)
	PullToRefreshListView refreshView;
	@ViewInject(id = R.id.empty)
	EmptyLayout emptyView;
	private ListView listView;
	List<FaceCoinPayLog> logs = new ArrayList<>();
	FaceCoinExchangeLogAdapter adapter;
	private Activity activity;
	private FaceCoinExecutor dataExecutor;
	Handler handler = new PayLogRefreshHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.face_coin_pay_log_layout);
		activity = this;
		dataExecutor = new FaceCoinExecutor(activity);
		initAndActionBar();
	}

	@Override
	public void initView() {
		super.initView();
		actionBar.setTitle("充值记录");
		emptyView.setMessage("还没有充值记录哦");
		// Ties the empty message to the refresh view, so one or the other is shown.
		emptyView.setDataView(refreshView);
		listView = refreshView.getRefreshableView();
		refreshView.setOnRefreshListener(this);
	}

	@Override
	public void initData() {
		super.initData();
		adapter = new FaceCoinExchangeLogAdapter(activity, logs);
		listView.setAdapter(adapter);
		dataExecutor.loadCommodityPage(pageIndex, PAGE_SIZE,
				new PayLogListCallback(this));
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// pageIndex is not changed here, so a pull requests the same page as the first load.
		dataExecutor.loadCommodityPage(pageIndex, PAGE_SIZE,
				new FaceCoinPayLogCallback(this));
	}
}
