/*
 * Lists the chats of one conversation written by a single poster, fetched from the server in pages
 * of 20. The direction field decides what the top and bottom buttons and the pull gestures do.
 * With the default DIRECTION_NEWER, the top button requests header chats, the bottom button only
 * scrolls, pull-down loads history and pull-up just ends the refresh. Each request builds its URL
 * from the conversation's cid and childId plus posterId and hands the reply to its own callback
 * class. chats is the list the adapter shows, and prependChats adds fetched items to its front.
 */
package com.garlara.secret;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.base.RequestParams;
import com.garlara.secret.adapter.PosterChatAdapter;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.dao.ConversationConfigDao;
import com.garlara.secret.dao.ConversationDao;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.ConversationConfig;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

@SuppressLint("SimpleDateFormat")
public class ChatSearchActivity extends IlunActivity implements
		PullToRefreshBase.OnRefreshListener2<ListView> {
	@ViewInject(id = R.id.refresh_view)
	PullToRefreshListView refreshView;
	@ViewInject(id = R.id.iv_run_top)
	private View topButton;
	@ViewInject(id = R.id.iv_run_bottom)
	private View bottomButton;

	private ListView listView;

	PosterChatAdapter adapter;
	private String posterId;
	private Conversation conversation;
	private ConversationConfig conversationConfig;
	private ConversationDao chatStore;
	private ConversationConfigDao conversationStore;

	List<Chat> chats = new ArrayList<Chat>();

	private Activity activity;

	final int DIRECTION_OLDER = 1, DIRECTION_NEWER = 2;
	int direction = DIRECTION_NEWER;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_search);
		activity = this;
		initAndActionBar();
		refreshData();
	}

	@Override
	public void setListener() {
		super.setListener();

		refreshView.setOnRefreshListener(this);
		bottomButton.setOnClickListener(this);
		topButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
		case R.id.iv_run_top:

			// In the other direction the roles swap: the top button only scrolls, and the bottom
			// button reloads recent chats.
			if (direction == DIRECTION_NEWER) {
				loadHeaderChats();

			} else {
				scrollToTop();
			}

			break;

		case R.id.iv_run_bottom:

			if (direction == DIRECTION_OLDER) {
				loadRecentChats();
			} else {
				scrollToBottom();
			}

			break;

		default:
			break;
		}
	}

	final void scrollToTop() {
		scrollToPosition(0);
	}

	final void scrollToBottom() {

		// Does nothing on an empty list, where the last index would be -1.
		if (chats != null && chats.size() > 0) {

			scrollToPosition(chats.size() - 1);
		}
	}

	/**
	 * smoothScrollToPosition starts an animated scroll, and setSelection then jumps straight to
	 * the row.
	 */
	private void scrollToPosition(int indx) {
		listView.smoothScrollToPosition(indx);
		listView.setSelection(indx);
	}

	@Override
	public void initView() {
		super.initView();

		actionBar.setTitle("看群主发言");
		listView = refreshView.getRefreshableView();
	}

	@Override
	public void initData() {
		super.initData();
		// dao
		chatStore = new ConversationDao(activity);
		conversationStore = new ConversationConfigDao(activity);

		// parameters
		posterId = getIntent().getStringExtra("posterId");
		conversation = (Conversation) getIntent().getSerializableExtra(
				"conversation");

		if (conversation != null) {
			// refreshData reads conversationConfig and the loaders read conversation, so the
			// intent must carry a conversation.
			conversationConfig = conversationStore.getOrCreate(conversation);
		}

		adapter = new PosterChatAdapter(activity, conversation, chats, fh);
		refreshView.setAdapter(adapter);
	}

	@Override
	public void refreshData() {
		super.refreshData();

		// scan hoster all messge first
		if (conversationConfig.getIsFirstScanHosterChats() == 1) {
			loadRecentChats();

			conversationConfig.setIsFirstScanHosterChats(0);
			conversationStore
					.updateField(conversationConfig,
							"isFirstScanHosterChats",
							conversationConfig.getIsFirstScanHosterChats());
		} else {
			loadRecentChats();
		}
	}

	private void loadHeaderChats() {
		super.loadNetworkConnected();
		RequestParams parameters = new RequestParams();
		parameters.put("cid", conversation.getCid());
		parameters.put("childId", conversation.getChildId());
		parameters.put("posterId", posterId);
		parameters.put("size", 20);

		// beginDate is added only when paging older with chats loaded, and it takes the last
		// chat's time; otherwise the server gets no start point.
		if (direction == DIRECTION_OLDER && isOk(chats)) {
			parameters.put("beginDate", formatDate(chats.get(chats.size() - 1).getChatTime()));
		}

		String url = ApiUrls.buildUrlWithParams(ApiUrls.getHeaderChatsPhp,
				parameters.getParams());
		fh.get(url, new ChatSearchCallback(this, false));
	}

	private void loadRecentChats() {
		RequestParams parameters = new RequestParams();
		parameters.put("cid", conversation.getCid());
		parameters.put("childId", conversation.getChildId());
		parameters.put("size", 20);
		parameters.put("posterId", posterId);

		String url = ApiUrls.buildUrlWithParams(ApiUrls.getRecentChatsPhp,
				parameters.getParams());
		fh.get(url, new ChatSearchReverseCallback(this, false));
	}

	private void loadHistoryChats() {
		super.loadNetworkConnected();
		Date date = new Date();

		// In the newer direction with chats loaded, the start date is the first chat's time;
		// otherwise the current time is used.
		if (DIRECTION_NEWER == direction && chats.size() > 0) {
			date = chats.get(0).getChatTime();
		}

		RequestParams parameters = new RequestParams();
		parameters.put("cid", conversation.getCid());
		parameters.put("childId", conversation.getChildId());
		parameters.put("posterId", posterId);
		parameters.put("size", 20);
		parameters.put("startDate", formatDate(date));

		String url = ApiUrls.buildUrlWithParams(ApiUrls.getHistoryChatsPhp,
				parameters.getParams());
		fh.get(url, new ChatSearchHistoryCallback(this, false));
	}

	/**
	 * Each item is inserted at index 0, so incoming order is reversed: existing [x] plus [a, b, c]
	 * gives [c, b, a, x]. The scroll target is looked up from element 0's own chatIndex, so it
	 * resolves to 0 and the list goes to the top.
	 */
	void prependChats(final List<Chat> jsonChats) {

		if (jsonChats != null && jsonChats.size() > 0) {

			for (int indx = 0; indx < jsonChats.size(); indx++) {

				if (chats == null) {
					chats = new ArrayList<Chat>();
				}

				Chat newChat = jsonChats.get(indx);
				chats.add(0, newChat);
			}

			pageIndex++;
			adapter.notifyDataSetChanged();
			int position = 0;

			if (chats != null && chats.size() > 0) {
				position = indexOfChat(chats.get(0).getChatIndex());
			}

			scrollToPosition(position);
		}

	}

	/**
	 * Linear scan for the first chat with this chatIndex. Returns -1 when none matches or the list
	 * is empty.
	 */
	private int indexOfChat(long chatIndex) {

		if (chats != null && chats.size() > 0) {

			for (int indx = 0; indx < chats.size(); indx++) {

				if (chatIndex == chats.get(indx).getChatIndex()) {
					return indx;
				}
			}
		}

		return -1;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

		// onRefreshComplete is called when nothing is loaded, so the pull indicator does not stay
		// on screen.
		if (direction == DIRECTION_NEWER) {
			loadHistoryChats();
		} else {
			this.refreshView.onRefreshComplete();
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (direction == DIRECTION_OLDER) {
			loadHeaderChats();
		} else {
			this.refreshView.onRefreshComplete();
		}
	}

	/**
	 * Characters that are not pattern letters are copied literally, so the %20 (an encoded space)
	 * lands between date and time and the result can go straight into the URL. A null date gives
	 * an empty string.
	 */
	private String formatDate(Date date) {
		String formatDate = "";

		if (date != null) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd%20HH:mm:ss");
			formatDate = sdf.format(date);
		}

		return formatDate;
	}
}
