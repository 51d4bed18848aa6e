/*
 * Shows the current user's pairs as a paged list fetched from the GET_MY_SC_PAIR endpoint. Every
 * onResume reloads page 1 through refreshData, which replaces the contents of the shared list and
 * switches between the list and an empty-state tip. Reaching the last visible row calls loadMore,
 * which appends the next page to the same list. Both requests share the inherited pageIndex
 * counter, PAGE_SIZE and fh client. The adapter holds the list object created with the field, so
 * the list is only cleared and refilled, never replaced.
 */
package com.garlara.secret;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.base.Params;
import com.garlara.secret.adapter.MyPairAdapter;
import com.garlara.secret.entity.MyPair;
import com.garlara.secret.util.ApiConstans;
import com.garlara.secret.util.Client;
import com.garlara.secret.util.HttpData;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class MyPairActivity extends IlunActivity {
	private Context context;
	private MyPairAdapter adapter;
	private List<MyPair> list = new ArrayList<MyPair>();
	@ViewInject(id = R.id.refresh_view)
	private PullToRefreshListView refresh_view;
	@ViewInject(id = R.id.tv_none_tip)
	private TextView tv_none_tip;

	private ListView lv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_my_pair);
		context = this;
		initAndActionBar();
	}

	@Override
	public void initView() {
		super.initView();
		actionBar.setTitle("我的配对");
		// The pull-to-refresh wrapper hosts the real ListView; the adapter is attached and
		// scrolling is done through this inner view.
		lv = refresh_view.getRefreshableView();

	}

	@Override
	public void initData() {
		super.initData();
		adapter = new MyPairAdapter(context, list);
		adapter.setPtype(0);
		lv.setAdapter(adapter);
	}

	@Override
	public void setListener() {
		super.setListener();
		// Only the end-of-list trigger is registered; no pull-down listener is set, so fresh data
		// comes from onResume.
		refresh_view
				.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

					@Override
					public void onLastItemVisible() {
						loadMore();
					}
				});

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on each resume means that returning to this screen shows page 1 again and
		// discards pages appended by loadMore.
		refreshData();

	}

	@Override
	public void refreshData() {
		super.refreshData();
		Params params = new Params();
		// Page numbers start at 1; resetting here makes the next loadMore ask for page 2.
		pageIndex = 1;
		params.put("userId", Client.getUserId());
		params.put("page", pageIndex);
		params.put("pageSize", PAGE_SIZE);
		String url = ApiConstans.getUrl(ApiConstans.GET_MY_SC_PAIR,
				params.getParams());
		fh.get(url, new UCallBack(true) {
			public void onSuccess(String fromGoalCard) {
				super.onSuccess(fromGoalCard);
				HttpData data = new HttpData(fromGoalCard);
				if (data.isCorrect()) {
					pageIndex = 1;
					List<MyPair> pairs = data.parseArray(MyPair.class);
					list.clear();
					list.addAll(pairs);
					adapter.notifyDataSetChanged();
					lv.smoothScrollToPosition(0);
					lv.setSelection(0);
					// An empty first page hides the list and shows the tip, and a non-empty one
					// reverses this, so the tip reflects only the latest refresh.
					if (pairs.size() == 0) {
						tv_none_tip.setVisibility(View.VISIBLE);
						refresh_view.setVisibility(View.GONE);
					} else {
						tv_none_tip.setVisibility(View.GONE);
						refresh_view.setVisibility(View.VISIBLE);
					}
				}
			}

		});

	}

	@Override
	public void loadMore() {
		super.loadMore();

		Params params = new Params();
		// The counter is advanced before the request is sent and is not changed by the callback:
		// after a refresh (page 1) the first call asks for page 2, and the next asks for page 3.
		pageIndex++;
		params.put("userId", Client.getUserId());
		params.put("page", pageIndex);
		params.put("pageSize", PAGE_SIZE);
		String url = ApiConstans.getUrl(ApiConstans.GET_MY_SC_PAIR,
				params.getParams());
		fh.get(url, new UCallBack(true) {
			public void onSuccess(String fromGoalCard) {
				super.onSuccess(fromGoalCard);
				HttpData data = new HttpData(fromGoalCard);
				if (data.isCorrect()) {
					List<MyPair> pairs = data.parseArray(MyPair.class);
					// New rows go after the existing ones; an empty page leaves the list
					// unchanged.
					list.addAll(pairs);
					adapter.notifyDataSetChanged();
				}
			}

		});
	}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

}
