/*
 * Lists the user's group conversations, switches to an empty-state view when there are none, and
 * lets the user open, delete or create one. The lifecycle matches the common list: onResume
 * registers with ChatWatcher, raises the Client flags and reloads through
 * ConversationService.findGroup, and onPause unregisters and clears them. An incoming chat updates
 * the preview and can record an @-mention marker, while other watcher events reload. A long press
 * offers deletion, which DeleteConversationTask runs off the main thread before reloading the
 * list.
 */
package com.garlara.secret;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.base.UIControllor;
import com.garlara.secret.adapter.ConversationAdapter;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.MessageAction;
import com.garlara.secret.executor.ConversationExcutor;
import com.garlara.secret.extra.ChatWatcher;
import com.garlara.secret.extra.PushUtils;
import com.garlara.secret.service.ChatService;
import com.garlara.secret.service.ConversationService;
import com.garlara.secret.util.Client;
import com.garlara.secret.util.TagConstans;
import com.garlara.secret.view.module.GuidanceImageStub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class GroupConversationActivity extends IlunActivity implements
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
		ChatWatcher.EventHandler {
	@ViewInject(id = R.id.lv_groups)
	private ListView lv_groups;
	@ViewInject(id = R.id.lay_groups_empty)
	private View lay_groups_empty;
	@ViewInject(id = R.id.guidance_stub)
	private ViewStub guidance_stub;
	@ViewInject(id = R.id.v_create)
	private View v_create;

	private Context context;
	private ConversationAdapter chatGroupAdapter;
	/**
	 * Shared with the adapter created in initData, so it is refilled in place rather than
	 * replaced.
	 */
	private List<Conversation> groups = new ArrayList<Conversation>();
	private ChatService chatService;
	private ConversationService conversationService;
	private GuidanceImageStub guidanceStub;
	private ConversationExcutor excutor;
	/**
	 * The conversation carried by the launching intent, read in initData and replaced in
	 * onNewIntent; alertInvent builds its invitation from it.
	 */
	private Conversation conversation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.group_conversation);
		this.context = this;
		conversationService = new ConversationService(context);
		chatService = new ChatService(context);
		excutor = new ConversationExcutor(this);
		init();
	}

	@Override
	protected void onPause() {
		super.onPause();
		ChatWatcher.removeHandler(this);
		Client.isChating = false;
		Client.isConversation = false;
		Client.chatingConversationId = 0;
		Client.chatingConversationChildId = 0;
	}

	@Override
	protected void onResume() {
		super.onResume();
		ChatWatcher.addHandler(this);
		Client.isChating = true;
		Client.isConversation = true;
		refreshData();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		// Reread here so later use of the field sees the conversation from the newest intent
		// rather than the first one.
		this.conversation = (Conversation) getIntent().getSerializableExtra(
				"conversation");
	}

	public void onMessage(Chat chat) {
		refreshChat(chat);
	}

	@Override
	public void onAction(MessageAction action) {

	}

	@Override
	public void onMessage(HashMap<String, List<Chat>> data) {

	}

	/**
	 * A newly joined conversation belongs in the list.
	 */
	@Override
	public void onJoinedConversation() {
		refreshData();
	}

	/**
	 * A revoked message changes the last-message preview, so the list is read again.
	 */
	@Override
	public void onRevokeMessage(long cid, long childId, long index) {
		refreshData();
	}

	@Override
	public void onNewMessage() {

	}

	@Override
	public void onUpdateConversation(Conversation conversation) {
		refreshData();
	}

	@Override
	public void initView() {
		super.initView();
		// Shows a first-use guide image keyed by "TIP_GROUP_CREATE" at the top centre of the stub.
		guidanceStub = new GuidanceImageStub(context, guidance_stub);
		guidanceStub.showTopCenter(
				"TIP_GROUP_CREATE",
				R.drawable.g_create_group, 120);
	}

	@Override
	public void setListener() {
		lv_groups.setOnItemClickListener(this);
		lv_groups.setOnItemLongClickListener(this);
		// Passing this routes create-button clicks to onClick below.
		v_create.setOnClickListener(this);
	}

	@Override
	public void onClick(View clickView) {
		switch (clickView.getId()) {
		case R.id.v_create:
			startActivity(GroupCreateActivity.class);
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> paramAdapterView, View arg1,
			int position, long id) {
		Conversation conversation = groups.get(position);
		if (conversation != null) {
			Intent intent = new Intent();
			intent.putExtra("conversation", conversation);
			intent.setClass(context, ChatActivity.class);
			startActivity(intent);
		}
	}

	/**
	 * Shows an invitation dialog for the intent's conversation unless that conversation's type is
	 * 101. Accepting updates it through ConversationService, subscribes to its push tag and opens
	 * ChatActivity. Refusing only closes the dialog.
	 */
	private void alertInvent() {
		if (conversation != null && 101 != conversation.getType()) {
			String title = "秘聊邀请";
			String content = "您的好友邀请您加入秘聊：" + conversation.getConversationTopic();
			AlertDialog.Builder dialog = UIControllor.buildDialog(context, title, content);
			dialog.setPositiveButton("同意", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					new ConversationService(context)
							.updateConversation(conversation);
					// The tag is built from cid, "_" and childId, the same form the delete task
					// removes.
					PushUtils.setTag(context, TagConstans.CONVERSATION
							+ conversation.getCid() + "_"
							+ conversation.getChildId());
					Intent intent = new Intent();
					intent.putExtra("conversation", conversation);
					intent.setClass(context, ChatActivity.class);
					context.startActivity(intent);
				}

			});
			dialog.setNegativeButton("拒绝", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			dialog.show();
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> paramAdapterView,
			View paramView, final int position, long arg3) {

		// Item index 0 deletes and index 1 cancels, matching the cases in the click switch below.
		final CharSequence[] items = { "删除该聊天", "取消" };
		// Read at long-press time, so a later refresh of groups cannot change which conversation
		// is deleted.
		final Conversation cvn = groups.get(position);
		String title = "聊天";
		AlertDialog.Builder operationDialog = UIControllor
				.buildDialog(this, title, null);
		operationDialog.setItems(items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				switch (id) {
				case 0:
					if (cvn != null) {
						// Deletion runs in an AsyncTask, so the push-tag, chat and conversation
						// storage work stays off the UI thread.
						new DeleteConversationTask().execute(cvn);
					}
					break;
				case 1:
					dialog.dismiss();
					break;
				default:
					break;
				}
			}
		});
		operationDialog.show();
		// Returning true consumes the long press, so a normal item click does not fire as well.
		return true;
	}

	@Override
	public void initData() {
		chatGroupAdapter = new ConversationAdapter(context, groups);
		lv_groups.setAdapter(chatGroupAdapter);
		this.conversation = (Conversation) getIntent().getSerializableExtra(
				"conversation");
	}

	/**
	 * 刷新对话信息
	 * 
	 * @param chat
	 */
	public void refreshChat(Chat chat) {
		// Works like the common list's refreshChat, with an extra @-mention check for chats posted
		// by others. The chat must carry a non-empty at-user avatar, the conversation must have no
		// pending marker (index 0), and isAtMe must match. When all three hold, the chat's index
		// is stored as the remind index. Later mentions therefore do not overwrite the first one
		// until the index is reset to 0, which the delete task does.
		List<Conversation> conversations = conversationService.findGroup();
		if (conversations != null && chat != null && conversations.size() > 0) {
			for (Conversation conversation : conversations) {
				if (conversation.isMyChat(chat)) {
					String posterId = chat.getPosterId();
					if (!TextUtils.isEmpty(posterId)
							&& !posterId.equals(Client.getUserId())) {
						if (!TextUtils.isEmpty(chat.getAtUserAvatar())
								&& conversation.getAtRemindChatIndex() == 0) {
							if (conversation.isAtMe(chat.getAtUserAvatar())) {
								conversation.setAtRemindChatIndex(chat
										.getChatIndex());
							}
						}
						conversationService.updateConversation(conversation);
					}
					conversation.setLastChatContent(chat.getContent());
					conversation.setLastChatTime(chat.getChatTime());
				}
			}
		}
		// notifyDataSetChanged is called only in the non-empty branch; in the empty branch the
		// list is hidden and the empty layout shown instead.
		groups.clear();
		groups.addAll(conversations);
		if (groups != null && groups.size() > 0) {
			lv_groups.setVisibility(View.VISIBLE);
			lay_groups_empty.setVisibility(View.GONE);
			chatGroupAdapter.notifyDataSetChanged();
		} else {
			lv_groups.setVisibility(View.GONE);
			lay_groups_empty.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 刷新Group数据
	 */
	@Override
	public void refreshData() {
		// The same show-list-or-empty-view rule as refreshChat, applied to freshly loaded groups
		// without patching any preview.
		groups.clear();
		groups.addAll(conversationService.findGroup());
		if (groups != null && groups.size() > 0) {
			lv_groups.setVisibility(View.VISIBLE);
			lay_groups_empty.setVisibility(View.GONE);
			chatGroupAdapter.notifyDataSetChanged();
		} else {
			lv_groups.setVisibility(View.GONE);
			lay_groups_empty.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * onPreExecute shows progress on the UI thread, doInBackground does the storage and tag work,
	 * and onPostExecute reloads the list and then hides the progress.
	 */
	class DeleteConversationTask extends AsyncTask<Conversation, Void, Void> {
		@Override
		protected void onPreExecute() {
			showProgress();
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Conversation... conversations) {
			// Only the first argument is read; the long-press handler always passes a single
			// conversation.
			Conversation conversation = conversations[0];
			if (conversation != null) {
				// The tag uses the same CONVERSATION + cid + "_" + childId form used when
				// subscribing, so the matching subscription is removed.
				PushUtils.removeTag(context, TagConstans.CONVERSATION
						+ conversation.getCid() + "_"
						+ conversation.getChildId());
				chatService.deleteChat(conversation);
				// When findChildrenCount reports more than zero, the record is kept but marked
				// exited (isExit 1) and its mention marker is cleared. Otherwise the conversation
				// is deleted outright. Its chats are removed in both cases.
				if (conversationService.findChildrenCount(conversation) > 0) {
					conversation.setIsExit(1);
					conversation.setAtRemindChatIndex(0);
					conversationService.modify(conversation);
				} else {
					conversationService.deleteConversation(conversation);
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Runs on the UI thread after the background work, so the list already reflects the
			// deletion when the progress indicator disappears.
			refreshData();
			hideProgress();
			super.onPostExecute(result);
		}
	}
}
