/*
 * Shows the user's withdrawal records in a pull-to-refresh list. The records list is shared with
 * DrawCashAdapter, and DrawCashTipCallBack receives each reply with this activity. Every onResume
 * requests the first page again. Pulling the list only closes the refresh indicator and sends no
 * request.
 */
package com.garlara.secret.redpacket;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.base.RequestParams;
import com.garlara.secret.R;
import com.garlara.secret.adapter.DrawCashAdapter;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.DrawCashTip;
import com.garlara.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 提现记录
 * 
 */
public class DrawCashTipActivity extends IlunActivity implements PullToRefreshBase.OnRefreshListener<ListView> {

	@ViewInject(id = R.id.lv_record)
	private PullToRefreshListView refreshListView;

	@ViewInject(id = R.id.empty)
	EmptyLayout emptyLayout;

	private ListView listView;

	DrawCashAdapter adapter;

	/**
	 * Backing list handed to the adapter in initData, so the adapter shows whatever this instance
	 * holds.
	 */
	List<DrawCashTip> records = new ArrayList<DrawCashTip>();

	private Context context;

	private int moneyType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.drawcash_record_layout);
		context = this;
		initAndActionBar();
	}

	@Override
	public void initView() {
		super.initView();
		actionBar.setTitle("提现记录");
		listView = refreshListView.getRefreshableView();
		listView.setDividerHeight(1);
		emptyLayout.setDataView(refreshListView);
	}

	@Override
	public void setListener() {
		super.setListener();
		refreshListView.setOnRefreshListener(this);
	}

	@Override
	public void initData() {
		super.initData();
		adapter = new DrawCashAdapter(context, records);
		listView.setAdapter(adapter);
		// Defaults to 1 when absent; only 2 changes the query built in refreshData.
		moneyType = getIntent().getIntExtra("moneyType", 1);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on every return to the screen, which is the only path here that fetches records.
		refreshData();
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		finishRefresh();

	}

	@Override
	public void refreshData() {
		super.refreshData();
		// Always restarts at page 1 with 20 records per page.
		pageIndex = 1;
		RequestParams params = new RequestParams();
		params.put("userId", UserSession.getCurrentUserId());
		params.put("page", pageIndex);
		params.put("pageSize", 20);
		if (moneyType == 2) {
			params.put("moneyType", moneyType);
		}
		String url = ApiUrls.buildUrlWithParams(ApiUrls.getLuckymoneyWithdrawPhp, params.toUrlParams());
		fh.get(url, new DrawCashTipCallBack(this, true));
	}

	private void finishRefresh() {
		refreshListView.onRefreshComplete();
	}

}
