/*
 * Shows the user's coin balance in a list header, with a paged log of coin changes listed below
 * it. On every onResume it requests the balance, empties the shown log and requests a log page.
 * The answers go to FacesMoneyMyCallBack and FacesMoneyLogCallBack, which are built with this
 * activity. The header's text links and the action-bar rule link open related coin screens.
 * Several fields are package-visible, so the listener, handler and callback classes given this
 * activity can reach them.
 */
package com.garlara.secret;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.ActivityStack;
import com.garlara.secret.adapter.FacesMoneyLogAdapter;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.FacesMoneyLog;
import com.garlara.secret.entity.FacesMoneyMy;
import com.garlara.secret.executor.PushTagExecutor;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class FacesMoneyMyActivity extends IlunActivity {

	Context context;
	@ViewInject(id = R.id.refresh_view)
	PullToRefreshListView refreshList;
	private ListView listView;

	private TextView packetText, exchangeLogText, exchangeText, goText;
	TextView myFacesMoneyText;
	private LinearLayout ruleLayout;

	private View headerView;

	/**
	 * Bound to this activity. onPause removes everything queued on it, so nothing posted here runs
	 * while the screen is paused.
	 */
	Handler handler = new FacesMoneyMyRefreshHandler(this);

	FacesMoneyLogAdapter logAdapter;

	FacesMoneyMy facesMoneyInfo;

	private PushTagExecutor dataExecutor;

	/**
	 * Backing list given to logAdapter in initData. It is cleared in place and never reassigned,
	 * so the adapter keeps seeing the same instance.
	 */
	List<FacesMoneyLog> logs = new ArrayList<FacesMoneyLog>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.faces_money_my);
		context = this;
		ActivityStack.register("FacesMoneyMyActivity", this);
		dataExecutor = new PushTagExecutor(context);
		initAndActionBar();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The balance and log requests are independent, and both are sent again every time the
		// screen comes back to the front.
		loadCoinCount();
		// logAdapter is built in initData during onCreate, so it already exists here. Clearing and
		// notifying empties the visible list before refreshData requests fresh rows.
		logs.clear();
		logAdapter.notifyDataSetChanged();
		refreshData();
	}

	@Override
	public void initView() {
		super.initView();
		actionBar.setTitle("我的面币");
		// initData calls setAdapter on listView, so initView must run first or listView is still
		// null there.
		listView = refreshList.getRefreshableView();
		listView.setDividerHeight(2);
		TextView textRule = actionBar.addRightText("面币规则");
		textRule.setOnClickListener(new RuleClickListener(this));
		textRule.setTextSize(15);
		headerView = inflate(R.layout.faces_money_my_header);
		myFacesMoneyText = (TextView) headerView.findViewById(R.id.tv_myfacesmoney);
		ruleLayout = (LinearLayout) headerView.findViewById(R.id.ll_rule);
		exchangeText = (TextView) headerView.findViewById(R.id.tv_facesmoney_exchange);
		goText = (TextView) headerView.findViewById(R.id.tv_facesmoney_go);
		exchangeLogText = (TextView) headerView.findViewById(R.id.tv_facesmoney_exchange_log);
		packetText = (TextView) headerView.findViewById(R.id.tv_facesmoney_packet);
		// The header is added here, before initData sets the adapter; on older Android versions,
		// addHeaderView after setAdapter throws.
		listView.addHeaderView(headerView);
	}

	@Override
	public void initData() {
		super.initData();
		logAdapter = new FacesMoneyLogAdapter(this, logs);
		listView.setAdapter(logAdapter);
	}

	@Override
	public void refreshData() {
		super.refreshData();
		RequestParams params = new RequestParams();
		params.put("userid", UserSession.getCurrentUserId());
		// pageIndex and PAGE_SIZE come from the base class; the page sent is whatever the base
		// refreshData left in pageIndex.
		params.put("page", pageIndex);
		params.put("pageSize", PAGE_SIZE);
		// For this GET request, the parameters are encoded into the query string of the URL.
		String url = ApiUrls.buildUrlWithParams(ApiUrls.getCoinsLogPhp, params.getParams());
		httpClient.get(url, new FacesMoneyLogCallBack(this, false));
	}

	// 请求当前面币数量
	private void loadCoinCount() {
		RequestParams params = new RequestParams();
		params.put("userid", UserSession.getCurrentUserId());
		String url = ApiUrls.buildUrlWithParams(ApiUrls.getCoinsnumPhp, params.getParams());
		// The false flag is passed to the callback in the same way as in refreshData.
		httpClient.get(url, new FacesMoneyMyCallBack(this, false));
	}

	@Override
	public void setListener() {
		super.setListener();
		packetText.setOnClickListener(this);
		exchangeText.setOnClickListener(this);
		exchangeLogText.setOnClickListener(this);
		goText.setOnClickListener(this);
		ruleLayout.setOnClickListener(this);
		listView.setOnItemClickListener(new FacesMoneyMyItemClickListener(this));
		refreshList.setOnRefreshListener(new FacesMoneyMyRefreshListener(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	public void onClick(View v) {
		// The base class handles its shared views first; ids not listed below fall through to
		// default and are ignored.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_facesmoney_go:
			startActivity(FacesMoneyGoActivity.class);
			break;
		case R.id.tv_facesmoney_exchange:
			startActivity(FacesMoneyExchangeActivity.class);
			break;
		case R.id.tv_facesmoney_packet:
			startActivity(FaceMoneyPacketSelectActivity.class);
			break;
		case R.id.tv_facesmoney_exchange_log:
			startActivity(FaceCoinPayActivity.class);
			break;
		case R.id.ll_rule:
			// FacesMoneyRuleActivity reads exactly these two extras, "title" and "url", to set its
			// title and the page it loads.
			Intent intent = new Intent(context, FacesMoneyRuleActivity.class);
			intent.putExtra("title", "面币规则");
			intent.putExtra("url", "http://m.sampleapp.example/app/coinsrules.html");
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}
