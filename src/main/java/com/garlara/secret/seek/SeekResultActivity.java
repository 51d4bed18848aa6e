/*
 * Shows a grid of users matching search criteria passed in as the "params" intent extra. The same
 * RequestParams object is reused for every request: only page and pageSize are rewritten, then the
 * whole set becomes a GET query. refreshData asks for the current pageIndex with
 * SeekResultLoadCallback. Pulling up calls loadMore, which asks for pageIndex + 1 with
 * SeekResultCallBack, and that callback advances pageIndex once rows arrive.
 */
package com.garlara.secret.seek;

import android.content.Context;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.base.RequestParams;
import com.garlara.secret.R;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.entity.SeekUser;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class SeekResultActivity extends IlunActivity implements PullToRefreshBase.OnRefreshListener2<GridView> {

	@ViewInject(id = R.id.gv_users)
	PullToRefreshGridView usersGrid;

	@ViewInject(id = R.id.tv_data)
	TextView emptyText;

	SeekUserAdapter adapter;

	List<SeekUser> users = new ArrayList<SeekUser>();

	private RequestParams searchParams;

	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.seek_search_result);
		initAndActionBar();
		refreshData();
	}

	@Override
	public void initView() {
		super.initView();
		actionBar.setTitle("寻觅结果");
		// searchParams must be set before refreshData runs in onCreate, since each request writes
		// into it.
		searchParams = (RequestParams) getIntent().getSerializableExtra("params");
	}

	@Override
	public void initData() {
		super.initData();
		PAGE_SIZE = 30;
		adapter = new SeekUserAdapter(this, users, 2);
		usersGrid.setAdapter(adapter);
	}

	@Override
	public void setListener() {
		super.setListener();
		usersGrid.setOnRefreshListener(this);
	}

	/**
	 * Pull-down does nothing on this screen, so only pulling up loads data.
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
		loadMore();
	}

	@Override
	public void refreshData() {
		super.refreshData();
		searchParams.put("page", pageIndex);
		searchParams.put("pageSize", PAGE_SIZE);

		String url = ApiUrls.buildUrlWithParams(
				ApiUrls.searchUserProfilePhp, searchParams.getParams());
		fh.get(url, new SeekResultLoadCallback(SeekResultActivity.this, true));
	}

	@Override
	public void loadMore() {
		super.loadMore();
		// Example: with pageIndex at 1, the request asks for page 2, while pageIndex stays at 1
		// until a non-empty reply is appended.
		searchParams.put("page", pageIndex + 1);
		searchParams.put("pageSize", PAGE_SIZE);

		String url = ApiUrls.buildUrlWithParams(
				ApiUrls.searchUserProfilePhp, searchParams.getParams());
		fh.get(url, new SeekResultCallBack(SeekResultActivity.this, true));
	}

}
