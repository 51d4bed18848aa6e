/*
 * Shows the user's common conversations in a list and keeps that list current while the screen is
 * in the foreground. onResume registers the activity with ChatWatcher, raises the Client chatting
 * flags and reloads from ConversationService; onPause undoes all three and zeroes the chatting
 * ids. Watcher callbacks for joins, revokes and conversation updates reload the list from storage.
 * A single incoming chat also patches the matching rows' last-message preview before the list is
 * rebuilt. Tapping a row opens ChatActivity with that conversation in the "conversation" extra.
 */
package com.garlara.secret;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.adapter.ConversationAdapter;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.MessageAction;
import com.garlara.secret.extra.ChatWatcher;
import com.garlara.secret.service.ConversationService;
import com.garlara.secret.util.Client;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class ConversationListActivity extends IlunActivity implements
		AdapterView.OnItemClickListener, ChatWatcher.EventHandler {
	@ViewInject(id = R.id.lv_groups)
	private ListView lv_groups;
	private Context context;
	private ConversationAdapter chatGroupAdapter;
	/**
	 * The adapter is built over this same list instance, so the list is only cleared and refilled,
	 * never reassigned, and notifyDataSetChanged makes the view pick up the new contents.
	 */
	private List<Conversation> groups = new ArrayList<Conversation>();
	private ConversationService conversationService;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.child_conversation);
		this.context = this;
		this.conversationService = new ConversationService(context);
		initAndActionBar();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Unregistering here pairs with addHandler in onResume, so watcher callbacks reach this
		// screen only while it is visible.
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
		// Storing the new intent keeps getIntent() returning the latest one when the running
		// activity is reused.
		setIntent(intent);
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
	}

	@Override
	public void setListener() {
		lv_groups.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> paramAdapterView, View arg1,
			int position, long id) {
		// The position indexes groups directly, which lines up with the rows because the adapter
		// shows this same list.
		Conversation conversation = groups.get(position);
		if (conversation != null) {
			Intent intent = new Intent();
			intent.putExtra("conversation", conversation);
			intent.setClass(context, ChatActivity.class);
			startActivity(intent);
		}
	}

	@Override
	public void initData() {
		chatGroupAdapter = new ConversationAdapter(context, groups);
		lv_groups.setAdapter(chatGroupAdapter);
	}

	/**
	 * 刷新对话信息
	 * 
	 * @param chat
	 */
	public void refreshChat(Chat chat) {
		// Reloads every common conversation, then finds each one the chat belongs to (isMyChat).
		// Only a chat whose poster id is non-empty and differs from the current user causes
		// updateConversation to be called, so the user's own messages only change the preview. The
		// preview content and time are then set on the in-memory objects that get displayed.
		List<Conversation> conversations = conversationService.findAllCommon();
		if (conversations != null && chat != null && conversations.size() > 0) {
			for (Conversation conversation : conversations) {
				if (conversation.isMyChat(chat)) {
					String posterId = chat.getPosterId();
					if (!TextUtils.isEmpty(posterId)
							&& !posterId.equals(Client.getUserId())) {
						conversationService.updateConversation(conversation);
					}
					conversation.setLastChatContent(chat.getContent());
					conversation.setLastChatTime(chat.getChatTime());
				}
			}
		}
		groups.clear();
		groups.addAll(conversations);
		chatGroupAdapter.notifyDataSetChanged();
	}

	/**
	 * 刷新Group数据
	 */
	@Override
	public void refreshData() {
		// Unlike refreshChat, this shows stored data as is, without patching any preview.
		groups.clear();
		groups.addAll(conversationService.findAllCommon());
		chatGroupAdapter.notifyDataSetChanged();
	}
}
