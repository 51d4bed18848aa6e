/*
 * Shows the system backgrounds of one category (the 'sbcid' extra) in a pull-to-refresh grid whose
 * adapter also receives the category id and the conversation. It registers itself in ActivityStack
 * under its class name so BackgroudExchangeActivity can close it after a background is applied.
 * The list loads on a resume while it is empty, and a pull in either direction reloads the whole
 * category.
 */
package com.garlara.secret;

import android.app.Activity;
import android.os.Bundle;
import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.base.IlunJsonHttpResponseHandler;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.ActivityStack;
import com.garlara.secret.adapter.BackgroudSelectAdapter;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.dao.BackgroundDao;
import com.garlara.secret.entity.Backgroud;
import com.garlara.secret.entity.Conversation;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class BackgroudSelectActivity extends IlunActivity implements
		PullToRefreshBase.OnRefreshListener2<GridView> {
	/**
	 * BackgroudExchangeActivity hashes this key with md5 to name the cached background JSON file
	 * it reads.
	 */
	public static final String BACKGROUD_CATEGORT = "BACKGROUD_CATEGORT";
	private Activity activity;
	private long sbcId;
	private PullToRefreshGridView refreshGridView;
	private GridView gridView;
	BackgroudSelectAdapter adapter;
	List<Backgroud> backgroudList;
	private BackgroundDao backgroudDao;
	private Conversation conversation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.backgroud_select_layout);
		activity = this;
		ActivityStack.register("BackgroudSelectActivity", this);
		backgroudDao = new BackgroundDao(activity);
		initAndActionBar();
	}

	@Override
	public void initView() {
		super.initView();
		refreshGridView = (PullToRefreshGridView) findViewById(R.id.gv_backgroud);
		gridView = refreshGridView.getRefreshableView();
		String name = getIntent().getStringExtra("categoryName");
		if (name != null) {
			actionBar.setTitle(name);
		}
	}

	@Override
	public void initData() {
		super.initData();
		conversation = (Conversation) getIntent().getSerializableExtra(
				"conversation");
		sbcId = getIntent().getLongExtra("sbcid", 0);
		// Created once and shared with the adapter; onResume reads its size, so it must exist
		// before the first resume.
		backgroudList = new ArrayList<Backgroud>();
		adapter = new BackgroudSelectAdapter(activity, backgroudList, sbcId,
				conversation);
		gridView.setAdapter(adapter);
	}

	@Override
	public void setListener() {
		super.setListener();
		refreshGridView.setOnRefreshListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Loading only while the list is empty keeps the grid from refetching each time this
		// screen resumes.
		if (backgroudList.size() == 0) {
			refreshData();
		}
	}

	@Override
	public void refreshData() {
		super.refreshData();
		RequestParams params = new RequestParams();
		params.put("sbcid", sbcId);
		params.put("source", "android");
		String url = ApiUrls.buildUrlWithParams(ApiUrls.getSystemBackground,
				params.getParams());
		fh.get(url, new IlunJsonHttpResponseHandler(true) {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				checkToLogin(response);
				refreshGridView.onRefreshComplete();
				
				ApiResponse parser = new ApiResponse(activity, response);
				if(parser==null||parser.isCorrect(ApiUrls.getSystemBackground, true)==false){
					return;
				}
				List<Backgroud> result = parser.parseInfoList(Backgroud.class);
				// Clearing and refilling the same list, rather than assigning a new one, keeps the
				// adapter pointing at the data it displays.
				backgroudList.clear();
				backgroudList.addAll(result);
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				refreshGridView.onRefreshComplete();
			}
		});
	}

	/**
	 * Both pull directions end the pull at once and refetch the full category; there is no paging
	 * here.
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		refreshGridView.onRefreshComplete();
		refreshData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
		refreshGridView.onRefreshComplete();
		refreshData();
	}

}
