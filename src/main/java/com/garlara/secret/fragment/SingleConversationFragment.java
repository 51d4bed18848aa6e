/*
 * Lists the conversations stored locally, in the order ConversationDao.getSortedConversations
 * returns, under a header row about private chat requests. On resume it registers with
 * MessageDispatcher, sets the UserSession screen flags, reloads the list with
 * LoadConversationsTask and rebuilds the header. onPause undoes the registration and the flags.
 * New messages and conversation updates trigger the same reload. A tap opens the request list for
 * the header row or ChatActivity for a conversation. A long press offers pin, delete or cancel.
 * ConversationUpdateTask removes a conversation in the background, then reloads and refreshes red
 * points in other activities.
 */
package com.garlara.secret.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.garlara.framework.base.DialogUtils;
import com.garlara.framework.base.IlunFragment;
import com.garlara.framework.util.ActivityStack;
import com.garlara.framework.util.DateUtils;
import com.garlara.secret.ApplyChatRequestActivity;
import com.garlara.secret.ChatActivity;
import com.garlara.secret.ConversationsActivity;
import com.garlara.secret.HomeActivity;
import com.garlara.secret.R;
import com.garlara.secret.adapter.ConversationListAdapter;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.avatar.GuidanceStubHelper;
import com.garlara.secret.dao.ChatDao;
import com.garlara.secret.dao.ConversationDao;
import com.garlara.secret.dao.PrvChatApplyRequestDao;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.ChatMessage;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.MessageAction;
import com.garlara.secret.entity.PrvChatApplyRequest;
import com.garlara.secret.executor.ConversationExecutor;
import com.garlara.secret.extra.MessageDispatcher;
import com.garlara.view.CuystomAlertDialog;
import com.garlara.view.EmptyLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

@SuppressLint("ValidFragment")
public class SingleConversationFragment extends IlunFragment implements
		AbsListView.OnScrollListener, AdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener,
		MessageDispatcher.MessageListener {
	private Context context;
	private ConversationExecutor conversationExecutor;
	private View rootView;
	@ViewInject(id = R.id.lv_groups)
	private ListView listView;
	@ViewInject(id = R.id.empey)
	private EmptyLayout emptyLayout;
	@ViewInject(id = R.id.guidance_stub)
	private ViewStub guidanceStub;
	private GuidanceStubHelper guidanceHelper;
	/**
	 * Backs conversationAdapter. LoadConversationsTask refills this same list in place instead of
	 * replacing it, so the adapter keeps showing it.
	 */
	private List<Conversation> conversations = new ArrayList<Conversation>();
	private int scrollOffset;
	private ConversationListAdapter conversationAdapter;
	ConversationDao conversationRepository;
	private ChatDao localDatabase;
	private View headerView;
	private TextView topicView;
	// 头部最新私聊请求
	private TextView timeView;
	private TextView contentView;
	private PrvChatApplyRequestDao applyRequestStore;
	/**
	 * Stays true unless the current user's sex is 0. It decides whether the header is labelled and
	 * filled for sent or for received private chat requests.
	 */
	private boolean showSentRequests = true;
	private TextView redPointView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		rootView = inflater.inflate(R.layout.single_conversation, container,
				false);
		context = getActivity();
		conversationExecutor = new ConversationExecutor(context);
		FinalActivity.initInjectedView(this, rootView);
		conversationRepository = new ConversationDao(context);
		localDatabase = new ChatDao(context);
		applyRequestStore = new PrvChatApplyRequestDao(context);
		initAll();
		return rootView;
	}

	@Override
	public void onPause() {
		super.onPause();
		// The listener is removed while paused, so onNewMessage and onUpdateConversation do not
		// reload the list then; onResume adds it back.
		MessageDispatcher.removeListener(this);
		UserSession.isInChatScreen = false;
		UserSession.isInConversationList = false;
		UserSession.currentChatCid = 0;
		UserSession.currentChatChildId = 0;
	}

	@Override
	public void onResume() {
		super.onResume();
		MessageDispatcher.addListener(this);
		UserSession.isInChatScreen = true;
		UserSession.isInConversationList = true;
		// Reloads from the database every time the screen returns, then refreshes the header.
		toastNetworkErrorIfAdded();
		updateHeader();
	}

	private void updateHeader() {
		// In the sent-requests case, the header time and content are left as they are; only the
		// received case reads the latest stored request.
		if (showSentRequests) {
			hideView(redPointView);
		} else {
			// 有最新请求时显示红点、时间和内容，否则清空
			PrvChatApplyRequest latest = applyRequestStore.findLatest();
			if (latest != null) {
				showView(redPointView);
				String time = DateUtils.formatMonthDayTime(latest.getTime());
				timeView.setText(time);
				contentView.setText(latest.getContent());
			} else {
				hideView(redPointView);
				contentView.setText("");
				timeView.setText("");
			}
		}
		// This runs after either branch and decides the red point's final state: shown with the
		// unread count when above 0, hidden otherwise. Example: a latest request exists but 0 are
		// unread, so time and content are filled and the red point ends up hidden.
		int unreadCount = applyRequestStore.countUnread();
		if (unreadCount > 0) {
			redPointView.setText(unreadCount + "");
			showView(redPointView);
		} else {
			hideView(redPointView);
		}
	}

	@Override
	public void setListener2() {
		super.setListener2();
		guidanceHelper = new GuidanceStubHelper(context, guidanceStub);
		emptyLayout.setDataView(listView);
		emptyLayout.showButton("推荐Ta", new SingleConversationClickListener(this));
		headerView = inflateLayout(R.layout.single_conversation_header);
		redPointView = (TextView) headerView.findViewById(R.id.tv_redpoint);
		topicView = (TextView) headerView.findViewById(R.id.tv_topic);
		timeView = (TextView) headerView.findViewById(R.id.tv_time);
		contentView = (TextView) headerView.findViewById(R.id.tv_content);

		// With no current user, showSentRequests keeps its default of true.
		if (UserSession.hasCurrentUser() && UserSession.currentUser.getSex() == 0) {
			showSentRequests = false;
		}

		if (!showSentRequests) {
			topicView.setText("收到的私聊请求");
		} else {
			topicView.setText("发送的私聊请求");
		}

		// The header becomes list position 0, which is why the click handlers subtract 1 from a
		// position to index conversations.
		listView.addHeaderView(headerView);
	}

	@Override
	public void getData() {
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);
		listView.setOnScrollListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.v_create:
			Navigator.openInviteChatFriendDefault(context);
			break;

		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position 0 is the header row and opens the private chat request screen.
		if (position == 0) {
			Navigator.openActivity(context, ApplyChatRequestActivity.class);
		} else {
			Conversation conversation = conversations.get(position - 1);
			if (conversation != null) {
				// A conversation with parentId above 0 first refreshes selfChatNum from the local
				// count of its child's new messages. A count of 0 shows a notice dialog instead of
				// opening the chat.
				if (conversation.getParentId() > 0) {
					refreshSelfChatNum(conversation);
					if (conversation.getSelfChatNum() == 0) {
						showEmptyGroupDialog();
					} else {
						Intent intent = new Intent();
						intent.putExtra("conversation", conversation);
						intent.setClass(context, ChatActivity.class);
						// parentId is above 0 in this branch, so the extra isInGroup=1 is always
						// added here.
						if (conversation.getParentId() > 0)
							intent.putExtra("isInGroup", 1);
						startActivity(intent);
					}
				} else {
					Intent intent = new Intent();
					intent.putExtra("conversation", conversation);
					intent.setClass(context, ChatActivity.class);
					// parentId is 0 or less in this branch, so no isInGroup extra is added.
					if (conversation.getParentId() > 0)
						intent.putExtra("isInGroup", 1);
					startActivity(intent);
				}
			}

		}
	}

	private void showEmptyGroupDialog() {
		CuystomAlertDialog.Builder ibuilder = new CuystomAlertDialog.Builder(
				context);
		ibuilder.setInnerTitle("提示");
		ibuilder.setContent("私聊小组没有一个人，加入新的成员后即可进入。如需删除，长按操作即可");
		ibuilder.setNegativeButton(null, "我知道了");
		CuystomAlertDialog dialog = ibuilder.create();
		// The positive button is hidden after create(), leaving only the single acknowledge button
		// on the dialog.
		ibuilder.getPositiveButton().setVisibility(View.GONE);
		dialog.show();
	}

	private void refreshSelfChatNum(Conversation conversation) {
		int selfChatNum = conversationRepository.countChildNewMessages(
				conversation.getCid(), conversation.getParentId());
		conversation.setSelfChatNum(selfChatNum);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// A long press on the header does nothing but still returns true, so the press is
		// consumed.
		if (position == 0) {

		} else {
			final Conversation conversation = conversations.get(position - 1);
			// An od value of 1 makes the first item read as unpin, any other value as pin. The
			// chosen index goes to ConversationOptionClickListener together with this
			// conversation.
			int topFlag = conversation.getOd();
			CharSequence[] items = {
					topFlag == 1 ? "取消置顶" : "置顶",
					"删除该聊天", "取消" };
			AlertDialog.Builder builder = DialogUtils.createDialogBuilder(
					context, null, null);
			builder.setItems(items, new ConversationOptionClickListener(this,
					conversation));
			builder.show();
		}
		return true;
	}

	@Override
	public void initParams() {
		conversationAdapter = new ConversationListAdapter(context, conversations);
		listView.setAdapter(conversationAdapter);
	}

	@Override
	public void toastNetworkErrorIfAdded() {
		// Each call starts a fresh database read off the main thread; the result is applied on the
		// main thread.
		new LoadConversationsTask().execute();
	}

	@Override
	public void adjustScroll(int offset) {
		// Scrolls so the first conversation sits offset pixels from the top. With offset 0 this
		// only happens while the header is the first visible row; otherwise the position is left
		// alone.
		if (offset != 0 || listView.getFirstVisiblePosition() < 1) {
			listView.setSelectionFromTop(1, offset);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Forwards every scroll event, adding scrollOffset, to the callback inherited from
		// IlunFragment when one is set.
		if (callback != null)
			callback.onScroll(view, firstVisibleItem, visibleItemCount,
					totalItemCount, scrollOffset);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onAction(MessageAction action) {

	}

	public void onChatReceived(Chat chat) {

	}

	@Override
	public void onNewMessage() {
		logInfo("onNewMessage");
		// Any new message triggers a full reload from the database.
		this.toastNetworkErrorIfAdded();
	}

	@Override
	public void onMessage(HashMap<String, List<Chat>> hashMap) {

	}

	@Override
	public void onUpdateConversation(Conversation conversation) {
		this.toastNetworkErrorIfAdded();
	}

	@Override
	public void onJoinedConversation() {

	}

	@Override
	public void onRevokeMessage(long cid, long parentId, long sid) {

	}

	@Override
	public void handleMessage(ChatMessage message) {

	}

	class LoadConversationsTask extends
			AsyncTask<Void, Void, List<Conversation>> {

		protected List<Conversation> queryConversations(Void... params) {
			return conversationRepository.getSortedConversations();
		}

		protected void applyConversations(List<Conversation> conversations) {
			super.onPostExecute(conversations);
			// A null result leaves the shown list unchanged. Otherwise it is cleared and refilled
			// before the adapter is notified, all on the main thread.
			if (conversations != null) {
				SingleConversationFragment.this.conversations.clear();
				SingleConversationFragment.this.conversations
						.addAll(conversations);
				conversationAdapter.notifyDataSetChanged();
			}
			if (SingleConversationFragment.this.conversations == null
					|| SingleConversationFragment.this.conversations.size() <= 0) {
			} else {
			}
		}

		@Override
		protected List<Conversation> doInBackground(Void... params) {
			return queryConversations(params);
		}

		@Override
		protected void onPostExecute(List<Conversation> result) {
			applyConversations(result);
		}

	}

	// 删除会话后刷新列表和各页面的红点
	class ConversationUpdateTask extends AsyncTask<Conversation, Void, Void> {

		/**
		 * Runs on the main thread after the removal. It reloads the list and hides the progress
		 * shown in onPreExecute. It then asks HomeActivity and ConversationsActivity to refresh
		 * their red points, but only if ActivityStack still holds them under those names.
		 */
		protected void refreshActivities(Void result) {
			toastNetworkErrorIfAdded();
			hideProgress();

			Activity activity = ActivityStack.get("HomeActivity");
			if (activity != null) {
				((HomeActivity) activity).refreshRedpoint();
			}
			
			activity = ActivityStack.get("ConversationsActivity");
			if (activity != null) {
				((ConversationsActivity) activity).refreshRedpoint();
			}
			super.onPostExecute(result);
		}

		protected Void updateConversation(Conversation... conversations) {
			// Only the first conversation passed in is handled. A null one skips the removal, but
			// the list is still reloaded afterwards.
			Conversation conversation = conversations[0];
			if (conversation != null) {
				conversationExecutor.removeConversation(conversation);
			}
			return null;
		}

		@Override
		protected Void doInBackground(Conversation... params) {
			return updateConversation(params);
		}

		@Override
		protected void onPostExecute(Void result) {
			refreshActivities(result);
		}

		@Override
		protected void onPreExecute() {
			showProgress();
			super.onPreExecute();
		}

	}

}
