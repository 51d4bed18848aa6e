/*
 * Shows the messages one user posted in a group conversation, fetched from the history endpoint
 * and filtered by searchUserId and msgType 0. Intent extras supply the title name, the user id and
 * the conversation. The conversation's cid, childId and sid are sent with every request. Each
 * resume reloads page 1 with 20 items through UserMsgRefreshCallback. A pull either repeats that
 * load when the list is empty or asks for more, keyed on the first chat's time, through
 * UserMsgLoadMoreCallback.
 */
package com.garlara.secret;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.base.RequestParams;
import com.garlara.secret.adapter.PosterChatAdapter;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.Conversation;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class CRankUserMsgActivity extends IlunActivity implements PullToRefreshBase.OnRefreshListener<ListView> {

	@ViewInject(id = R.id.refresh_view)
	PullToRefreshListView refreshView;
	ListView listView;
	PosterChatAdapter adapter;
	private String userName;
	private Conversation conversation;
	private Activity activity;
	private String userId;
	List<Chat> chats = new ArrayList<Chat>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.crank_user_msg_layout);
		activity = this;

		// Extras are read before initAndActionBar, so userName and conversation are already set
		// for the title and the adapter.
		readIntentExtras();
		initAndActionBar();
	}

	private void readIntentExtras() {
		userName = getIntent().getStringExtra("name");
		userId = getIntent().getStringExtra("userId");
		// The conversation extra is required: refreshData and loadMore call its getters with no
		// null check.
		conversation = (Conversation) getIntent().getSerializableExtra("conversation");
	}

	@Override
	public void initView() {
		super.initView();
		if (!TextUtils.isEmpty(userName)) {
			// A null or empty name falls back to the generic title.
			actionBar.setTitle(userName + "的群聊发言");
		} else {
			actionBar.setTitle("对方的群聊发言");
		}
		actionBar.setLeftIcon(R.drawable.ic_close);
		// The inner ListView is kept so initData can attach the adapter to it directly.
		listView = refreshView.getRefreshableView();
	}

	@Override
	public void setListener() {
		super.setListener();
		refreshView.setOnRefreshListener(this);
	}

	@Override
	public void initData() {
		super.initData();
		adapter = new PosterChatAdapter(activity, conversation, chats, fh);
		listView.setAdapter(adapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshData();
	}

	@Override
	public void refreshData() {
		super.refreshData();
		// A refresh always restarts from page 1.
		pageIndex = 1;
		RequestParams params = new RequestParams();
		params.put("cid", conversation.getCid());
		params.put("childId", conversation.getChildId());
		params.put("sid", conversation.getSid());
		params.put("pageSize", 20);
		params.put("pageIndex", pageIndex);
		params.put("source", "android");
		params.put("searchUserId", userId);
		params.put("msgType", 0);
		final String url = ApiUrls.buildUrlWithParams(ApiUrls.getHistoryMessage, params.getParams());
		fh.get(url, new UserMsgRefreshCallback(this, false));
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// An empty list gets a full refresh; otherwise the first chat's time anchors the next
		// request.
		if (chats.size() == 0) {
			refreshData();
		} else {
			Chat firstItem = chats.get(0);
			// If the first chat or its time is null, no request is made.
			if (null != firstItem && null != firstItem.getChatTime()) {
				loadMore(firstItem.getChatTime());
			}
		}
	}

	public void loadMore(Date laterDate) {
		super.loadMore();
		RequestParams params = new RequestParams();
		params.put("cid", conversation.getCid());
		params.put("childId", conversation.getChildId());
		params.put("sid", conversation.getSid());
		params.put("pageSize", 20);
		// The page index stays at 1 here, because paging is driven by laterDate instead of page
		// numbers.
		params.put("pageIndex", 1);
		params.put("source", "android");
		params.put("searchUserId", userId);
		params.put("laterDate", laterDate);
		params.put("msgType", 0);
		final String url = ApiUrls.buildUrlWithParams(ApiUrls.getHistoryMessage, params.getParams());
		fh.get(url, new UserMsgLoadMoreCallback(this, false));
	}
}
