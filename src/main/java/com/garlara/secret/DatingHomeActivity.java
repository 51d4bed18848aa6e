/*
 * Shows the current user's recommended dating users in a pull-to-refresh grid, first from a
 * locally cached response and then from the recommendation request. onResume drives loading:
 * loadCachedUsers fills users from the cache and resets paging, then refreshData requests page
 * pageIndex. Pulling up advances pageIndex while pages remain. Tapping a locked user shows an
 * invite dialog, while other users open UserProfileActivity with request code 1, and
 * onActivityResult copies isSupported and friendsnum from the returned user onto the matching list
 * item.
 */
package com.garlara.secret;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.garlara.framework.base.DialogUtils;
import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.base.RequestParams;
import com.garlara.secret.adapter.DatingUserAdapter;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.MediaFileUtils;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.DatingUserLockDao;
import com.garlara.secret.entity.DatingUser;
import com.garlara.secret.extra.ShareManager;
import com.garlara.secret.module.user.UserProfileActivity;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class DatingHomeActivity extends IlunActivity implements AdapterView.OnItemClickListener,
		PullToRefreshBase.OnRefreshListener2<GridView> {
	private Context context;
	@ViewInject(id = R.id.gv_users)
	PullToRefreshGridView userGrid;
	DatingUserAdapter userAdapter;
	DatingUserLockDao localStore;
	@ViewInject(id = R.id.rl_dating_search)
	private RelativeLayout searchLayout;
	ShareManager userHelper;
	/**
	 * Shared by reference with userAdapter, so it is changed in place and followed by
	 * notifyDataSetChanged to redraw the grid.
	 */
	List<DatingUser> users = new ArrayList<DatingUser>();
	/**
	 * Evaluated once when the activity object is constructed, so the cache name is tied to the
	 * user id current at that moment.
	 */
	final String cacheFileName = "DATING_HOME_FILENAME"
			+ UserSession.getCurrentUserId();
	/**
	 * Set to false just before a profile is opened, so the next onResume neither replaces the list
	 * from cache nor refetches it; onResume then sets it back to true, so only that one resume is
	 * skipped.
	 */
	public boolean isRefresh = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNoTitle();
		setContentView(R.layout.dating_home);
		context = this;
		localStore = new DatingUserLockDao(context);
		userHelper = new ShareManager(this);

		init();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (isRefresh) {
			loadCachedUsers();
			refreshData();
		}
		isRefresh = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/** 读取本地缓存的推荐用户列表 */
	private void loadCachedUsers() {
		// The cache path comes from MediaFileUtils.md5 of cacheFileName. A missing or empty file,
		// or a response whose code is not OK, leaves the current list and paging untouched.
		String cachePath = MediaFileUtils.md5(cacheFileName);
		String json = MediaFileUtils.readJsonFile(cachePath);
		if (!TextUtils.isEmpty(json)) {
			ApiResponse response = new ApiResponse(json);
			if (response.isCodeOk()) {
				// Cached data counts as page one, so the refreshData that follows in onResume asks
				// for page one again.
				pageIndex = 1;
				totalPage = response.getTotalPages();
				users.clear();
				users.addAll(response.parseInfoList(DatingUser.class));
				userAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void initData() {
		userAdapter = new DatingUserAdapter(context, users);
		userGrid.setAdapter(userAdapter);
	}

	@Override
	public void setListener() {
		userGrid.setOnItemClickListener(this);
		userGrid.setOnRefreshListener(this);
		searchLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.rl_dating_search:
			startActivity(DatingUserScreeningActivity.class);
			break;

		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		DatingUser user = users.get(position);
		// A value of 1 marks a locked user: the profile is not opened, and the dialog's buttons
		// are handled by the two listener classes given this activity.
		if (user.getIsLocked() == 1) {
			AlertDialog.Builder alert = DialogUtils
					.createAlertDialog(
							context,
							null,
							"今天的推荐名额已用完。成功邀请5位朋友加入【两面】即可获得无限查看特权！");
			alert.setPositiveButton("立即邀请", new DatingClearClickListener(this));
			alert.setNegativeButton("取消", new DatingDismissClickListener(this));
			alert.show();
		} else {
			isRefresh = false;
			Intent intent = new Intent();
			intent.putExtra("datingUser", (DatingUser) user);
			intent.setClass(context, UserProfileActivity.class);
			startActivityForResult(intent, 1);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			if (data != null) {
				DatingUser user = (DatingUser) data
						.getSerializableExtra("datingUser");
				// The returned user is matched through equals in contains and indexOf. Only
				// isSupported and friendsnum are copied onto the instance the adapter holds; its
				// other fields keep their list values.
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

		RequestParams params = new RequestParams();
		params.put("userId", UserSession.getCurrentUserId());
		params.put("longitude", UserSession.longitude);
		params.put("latitude", UserSession.latitude);
		params.put("loginUserSex", UserSession.currentUser.getSex());
		params.put("page", pageIndex);
		params.put("pageSize", 9);
		String url = ApiUrls.buildUrlWithParams(ApiUrls.getSysRecommendUserListPhp,
				params.getParams());
		// The loading indicator is asked for only when the grid is empty, for example on first
		// launch with no cache; while cached users are shown, the request runs without it.
		boolean showLoading = users.size() > 0 ? false : true;
		fh.get(url, new DatingHomeLoadCallBack(this, showLoading));
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
		// Example: with totalPage 3 and pageIndex 1, a pull-up requests page 2. At pageIndex 3 it
		// shows the toast and ends the pull indicator here, because no request is made.
		if (totalPage > pageIndex) {
			pageIndex++;
			refreshData();
		} else {
			showToast("没有更多相关信息了！");
			userGrid.onRefreshComplete();
		}
	}

}
