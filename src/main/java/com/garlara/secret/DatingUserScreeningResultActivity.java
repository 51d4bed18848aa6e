/*
 * Shows the users that match the search filters passed in as the "params" extra, in a
 * pull-to-refresh grid. initData reads searchParams, and onResume loads page one while firstLoad
 * holds. Pulling up writes the next page number into searchParams before loadMore repeats the same
 * search. Tapping a user opens UserProfileActivity with request code 1, unless the user is locked
 * and localStore.hasLockToday returns false. onActivityResult copies isSupported and friendsnum
 * from the returned user onto the matching item.
 */
package com.garlara.secret;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.garlara.framework.base.DialogUtils;
import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.base.RequestParams;
import com.garlara.secret.adapter.DatingUserAdapter;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.dao.DatingUserLockDao;
import com.garlara.secret.entity.DatingUser;
import com.garlara.secret.module.user.UserProfileActivity;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class DatingUserScreeningResultActivity extends IlunActivity implements
		AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<GridView> {
	private Context context;
	@ViewInject(id = R.id.refresh_view)
	PullToRefreshGridView refreshView;
	private GridView gridView;
	DatingUserAdapter userAdapter;
	private DatingUserLockDao localStore;

	private RequestParams searchParams;
	List<DatingUser> users = new ArrayList<DatingUser>();
	/**
	 * Set to false on the first item tap and never set back in this code, so later resumes, such
	 * as returning from a profile, do not reload page one.
	 */
	private boolean firstLoad = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dating_user_screening_result);
		context = this;
		localStore = new DatingUserLockDao(context);
		initAndActionBar();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paging is reset before the request because searchParams is the same object that
		// onPullUpToRefresh advances.
		if (searchParams != null && firstLoad) {
			pageIndex = 1;
			searchParams.put("page", pageIndex);
			refreshData();
		}
	}

	@Override
	public void initView() {
		// The adapter and the item-click listener go on this inner GridView, while the refresh
		// listener goes on the wrapper.
		gridView = refreshView.getRefreshableView();
	}

	@Override
	public void initData() {
		searchParams = (RequestParams) getIntent().getSerializableExtra(
				"params");
		userAdapter = new DatingUserAdapter(context, users);
		gridView.setAdapter(userAdapter);
	}

	@Override
	public void setListener() {
		gridView.setOnItemClickListener(this);
		refreshView.setOnRefreshListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		firstLoad = false;
		DatingUser user = users.get(position);
		// A locked user opens only when hasLockToday is true for that id; otherwise the quota
		// dialog is shown and no profile opens.
		if (user.getIsLocked() == 1) {
			if (localStore.hasLockToday(user.getUserId())) {
				openProfile(user);
			} else {
				DialogUtils.showAlertDialog(context, null,
						"今天的推荐名额已用完。成功邀请5位朋友加入【两面】即可获得无限查看特权！");
			}
		} else {
			openProfile(user);
		}
	}

	private void openProfile(DatingUser user) {
		Intent intent = new Intent();
		intent.putExtra("datingUser", (DatingUser) user);
		intent.setClass(context, UserProfileActivity.class);
		startActivityForResult(intent, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			if (data != null) {
				DatingUser user = (DatingUser) data
						.getSerializableExtra("datingUser");
				// Matched through equals in contains and indexOf; only isSupported and friendsnum
				// are copied onto the list's instance.
				if (users.contains(user)) {
					int position = users.indexOf(user);
					DatingUser copy = users.get(position);
					copy.setIsSupported(user.getIsSupported());
					copy.setFriendsnum(user.getFriendsnum());
					userAdapter.notifyDataSetChanged();
				}
			}
		}
	}

	/**
	 * 刷新数据
	 */
	@Override
	public void refreshData() {
		super.refreshData();
		String url = ApiUrls.buildUrlWithParams(
				ApiUrls.getDatingUserSearchResultPhp, searchParams.getParams());
		// refreshData and loadMore build the same URL and differ only in the callback class, so
		// the page sent is whatever searchParams holds at that moment.
		fh.get(url, new ScreeningResultRefreshCallBack(this, true));
	}

	/**
	 * 加载更多
	 */
	@Override
	public void loadMore() {
		super.loadMore();
		String url = ApiUrls.buildUrlWithParams(
				ApiUrls.getDatingUserSearchResultPhp, searchParams.getParams());
		fh.get(url, new ScreeningResultLoadMoreCallBack(this, true));
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
		if (searchParams != null) {
			// Example: pageIndex 2 of totalPage 4 sends page 3. On the last page the toast is
			// shown and the pull indicator is ended here, because no request is made.
			if (pageIndex < totalPage) {
				pageIndex++;
				searchParams.put("page", pageIndex);
				loadMore();
			} else {
				showToast("没有更多相关信息了！");
				this.refreshView.onRefreshComplete();
			}
		}
	}

}
