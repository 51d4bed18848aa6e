/*
 * Shows a pull-to-refresh grid of a space's members for removal, with the space id and
 * conversation id read from the intent under "sid" and "cid". The users list backs
 * SpaceUserAdapter, which also receives the SpaceExcutor and the space id. When the list is empty
 * on resume, refreshData loads pageIndex through UserListRefreshCallback. A pull gesture loads the
 * same pageIndex through UserListAppendCallback.
 */
package com.garlara.secret.spacestation;

import android.app.Activity;
import android.os.Bundle;
import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.R;
import com.garlara.secret.entity.SpaceUser;
import com.garlara.secret.executor.SpaceExcutor;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 移除空间站成员
 */
public class SpaceRemoveActivity extends IlunActivity implements
		PullToRefreshBase.OnRefreshListener<GridView> {

	@ViewInject(id = R.id.gv_remove)
	private PullToRefreshGridView pullGrid;

	private GridView grid;
	SpaceUserAdapter adapter;
	List<SpaceUser> users;


	private SpaceExcutor spaceExecutor;
	private Activity activity;
	private long spaceId;
	private long conversationId;
	/**
	 * Starts at 1 and is reset only in onResume; this class never advances it.
	 */
	int pageIndex = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		activity = this;
		setContentView(R.layout.space_remove_layout);
		spaceExecutor = new SpaceExcutor(this);
		this.initAndActionBar();
	}

	@Override
	public void initView() {
		super.initView();

		grid = pullGrid.getRefreshableView();
		pullGrid.setOnRefreshListener(this);
		actionBar.setTitle("移除成员");
	}

	@Override
	public void initData() {
		super.initData();

		// Both ids default to 0 when the intent lacks them, and the 0 space id is then passed to
		// the adapter and to every load.
		spaceId = getIntent().getLongExtra("sid", 0L);
		conversationId = getIntent().getLongExtra("cid", 0L);
		users = new ArrayList<SpaceUser>();
		adapter = new SpaceUserAdapter(this, users, spaceExecutor, spaceId);
		grid.setAdapter(adapter);
	}

	@Override
	public void loadMore() {
		super.loadMore();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Only an empty list triggers a reload from page 1, so returning to this screen keeps
		// members that are already loaded.
		if (users.size() == 0) {
			pageIndex = 1;
			this.refreshData();
		}
	}

	@Override
	public void refreshData() {
		super.refreshData();
		spaceExecutor.loadSpaceUsers(spaceId, pageIndex,
				new UserListRefreshCallback(this));
	}

	@Override
	public void onRefresh(PullToRefreshBase<GridView> refreshView) {
		// The refresh indicator is ended at once, before the request is sent, so it does not wait
		// for the load to finish.
		refreshView.onRefreshComplete();
		spaceExecutor.loadSpaceUsers(spaceId, pageIndex,
				new UserListAppendCallback(this));
	}
}
