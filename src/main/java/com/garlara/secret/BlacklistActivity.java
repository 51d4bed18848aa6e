/*
 * Shows the current user's blacklist in a pull-to-refresh list that first fills from a local JSON
 * cache and then from the server. On each resume, loadCachedBlacklist reads the cache file and
 * replaces the shared friends list. refreshData then requests the blacklist URL and hands the
 * result to BlacklistCallback. updateFriends names type-1 entries from device contacts before
 * replacing the list. The adapter wraps that same friends list, so it must already exist, built in
 * initData, before onResume runs. Tapping a row asks for confirmation and passes the row to
 * BlacklistRemoveListener.
 */
package com.garlara.secret;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garlara.framework.base.DialogUtils;
import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.base.RequestParams;
import com.garlara.secret.adapter.FriendAdapter;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.ContactLoader;
import com.garlara.secret.api.MediaFileUtils;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Contact;
import com.garlara.secret.entity.Friend;
import com.garlara.secret.executor.RelationshipExecutor;
import com.garlara.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class BlacklistActivity extends IlunActivity implements AdapterView.OnItemClickListener,
		PullToRefreshBase.OnRefreshListener<ListView> {

	private Context context;

	@ViewInject(id = R.id.refresh_view)
	PullToRefreshListView refreshView;
	@ViewInject(id = R.id.empty)
	EmptyLayout emptyLayout;

	FriendAdapter adapter;

	RelationshipExecutor executor;
	private ContactLoader contactHelper;
	List<Friend> friends = new ArrayList<Friend>();
	/**
	 * The cache name includes the user id, so each account reads its own cache; it is fixed when
	 * the activity object is constructed.
	 */
	final String blacklistFileName = "BLACK_LIST_FILENAME" + UserSession.getCurrentUserId();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.blacklist);
		context = this;
		initAndActionBar();
		executor = new RelationshipExecutor(context);
		contactHelper = new ContactLoader(context);
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadCachedBlacklist();
		refreshData();
	}

	private void loadCachedBlacklist() {
		// 加载缓存文件
		String json = MediaFileUtils.readJsonFile(MediaFileUtils.md5(blacklistFileName));
		if (!TextUtils.isEmpty(json)) {
			final ApiResponse response = new ApiResponse(json);
			if (response.isCodeOk()) {
				// Cached data is treated as the first page, and the page count comes from the
				// cached response.
				pageIndex = 1;
				totalPage = response.getTotalPages();
				// The list is cleared and refilled in place rather than reassigned, because the
				// adapter holds this same list object.
				friends.clear();
				friends.addAll(response.parseInfoList(Friend.class));
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void initView() {
		super.initView();
		actionBar.setTitle("黑名单");
		refreshView.getRefreshableView().setDividerHeight(1);
		emptyLayout.setDataView(refreshView);
	}

	@Override
	public void initData() {
		super.initData();
		adapter = new FriendAdapter(context, friends);
		refreshView.setAdapter(adapter);
	}

	@Override
	public void setListener() {
		super.setListener();
		refreshView.setOnItemClickListener(this);
	}

	@Override
	public void refreshData() {
		super.refreshData();
		RequestParams params = new RequestParams();
		params.put("userId", UserSession.getCurrentUserId());
		final String url = ApiUrls.buildUrlWithParams(ApiUrls.blacklistPhp, params.getParams());
		// firstLoad is true only when neither the cache nor an earlier load left any rows, and the
		// callback is told so.
		boolean firstLoad = friends.size() <= 0;
		fh.get(url, new BlacklistCallback(this, firstLoad));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		final AlertDialog.Builder builder = DialogUtils.buildMessageDialog(context, null, "移出黑名单后会收到Ta发来的消息。");
		// The clicked position is shifted down by one before it is handed over, so list position 1
		// refers to friends index 0.
		builder.setPositiveButton(R.string.confirm, new BlacklistRemoveListener(this, position - 1));
		builder.setNegativeButton(R.string.cancel, new EmptyDialogListener(this));
		builder.show();
	}

	final void updateFriends(List<Friend> friendList) {
		List<Contact> contactList = contactHelper.loadContacts();
		// Contact names are applied only when both the new list and the device contact list are
		// non-empty; otherwise entries keep their server values.
		if (null != friendList && friendList.size() > 0 && null != contactList && contactList.size() > 0) {
			for (Friend friend : friendList) {
				// Only friends of type 1 get their conversation topic replaced by the contact name
				// matched on their mobile number.
				if (1 == friend.getType()) {
					friend.setConversationTopic(contactHelper.findNameByNumber(contactList, friend.getMobile()));
				}
			}
		}
		friends.clear();
		// friendList must not be null here, because addAll throws on null.
		friends.addAll(friendList);
		hideProgress();
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		refreshData();
	}
}
