/*
 * Shows online friends in a pull-to-refresh list. Pulling down repeats the first-page request, and
 * pulling up sends the ids already loaded along with the same page settings. Both requests post to
 * the same endpoint with callbacks that receive this activity. The friends list is shared with the
 * adapter, so rows come from whatever it holds when the adapter refreshes.
 */
package com.garlara.secret;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.ImageUtils;
import com.garlara.framework.util.StringUtils;
import com.garlara.secret.adapter.LineFriendAdapter;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.entity.LineFriend;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class LineFriendActivity extends IlunActivity implements PullToRefreshBase.OnRefreshListener2<ListView> {

	@ViewInject(id = R.id.refresh_view)
	PullToRefreshListView refreshView;

	private ListView listView;

	private Context context;

	LineFriendAdapter adapter;

	/**
	 * Handed to the adapter in initData; it has to be changed in place, not replaced, for the
	 * adapter to see new rows.
	 */
	List<LineFriend> friends = new ArrayList<LineFriend>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.line_friend);
		context = this;

		initAndActionBar();

		// Runs after initAndActionBar, so the first page is requested as soon as the screen is
		// created, without a pull.
		refreshData();
	}

	@Override
	public void initView() {
		super.initView();
		actionBar.setTitle("在线好友");

		listView = refreshView.getRefreshableView();
		listView.setHeaderDividersEnabled(false);
		// The divider is 2 dp converted to pixels for the device density, for example 6 px at a 3x
		// density.
		listView.setDividerHeight(ImageUtils.dpToPx(LineFriendActivity.this, 2.0F));
	}

	@Override
	public void initData() {
		super.initData();

		adapter = new LineFriendAdapter(context, friends);
		refreshView.setAdapter(adapter);
	}

	@Override
	public void setListener() {
		super.setListener();
		refreshView.setOnRefreshListener(this);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		refreshData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		loadMore();
	}

	@Override
	public void refreshData() {
		super.refreshData();
		RequestParams params = new RequestParams();
		// pageType 1 with 20 rows per request; loadMore sends the same values plus userIds.
		params.put("pageType", Integer.valueOf(1));
		params.put("pageSize", Integer.valueOf(20));
		String url = ApiUrls.buildDefaultUrl(ApiUrls.getOnlineFriends);
		fh.post(url, params.getPostParams(), new LineFriendRefreshCallBack(LineFriendActivity.this, true));
	}

	@Override
	public void loadMore() {
		super.loadMore();

		// The ids of every friend already loaded go with the request as userIds.
		String ids = getFriendIds();

		if (!TextUtils.isEmpty(ids)) {
			RequestParams params = new RequestParams();
			params.put("pageType", Integer.valueOf(1));
			params.put("pageSize", Integer.valueOf(20));
			params.put("userIds", ids);
			String url = ApiUrls.buildDefaultUrl(ApiUrls.getOnlineFriends);
			fh.post(url, params.getPostParams(), new LineFriendLoadMoreCallBack(LineFriendActivity.this, true));
		} else {
			// With nothing loaded there are no ids to send, so only the pull-up spinner is
			// stopped.
			refreshView.onRefreshComplete();
		}
	}

	// Comma-separated user ids of the friends loaded so far
	private String getFriendIds() {
		// Friends with ids 3 and 8 build "3,8," and trimLastChar drops the trailing comma to give
		// "3,8". When the isCorrect check fails the empty string is returned, and loadMore then
		// skips the request.
		String data = "";
		if (isCorrect(friends)) {
			for (LineFriend friend : friends) {
				data += friend.getUserId() + ",";
			}
			data = StringUtils.trimLastChar(data);
		}

		return data;
	}
}
