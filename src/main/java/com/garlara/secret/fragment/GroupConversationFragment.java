/*
 * Lists group and system conversations from local storage. A cached copy is shown as soon as the
 * view is created, and the list is reloaded in the background on resume, on new messages and on
 * conversation updates. While resumed, the fragment is registered with ChatWatcher and sets the
 * Client chat flags, and onPause undoes both. A tap opens either the system message category or a
 * ChatActivity, and a long press offers deletion, which runs in the background and then reloads
 * the list. On destroy the current list is written to the group cache that loadCache reads the
 * next time.
 */
package com.garlara.secret.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garlara.framework.base.IlunFragment;
import com.garlara.framework.base.UIControllor;
import com.garlara.framework.util.CUtils;
import com.garlara.framework.util.Tookit;
import com.garlara.secret.ChatActivity;
import com.garlara.secret.GroupCreateActivity;
import com.garlara.secret.R;
import com.garlara.secret.adapter.ConversationAdapter;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.MessageAction;
import com.garlara.secret.executor.ConversationExcutor;
import com.garlara.secret.executor.ConversationMessageExcutor;
import com.garlara.secret.extra.ChatWatcher;
import com.garlara.secret.extra.PushUtils;
import com.garlara.secret.service.ChatService;
import com.garlara.secret.service.ConversationService;
import com.garlara.secret.util.Client;
import com.garlara.secret.util.PageJump;
import com.garlara.secret.util.TagConstans;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

public class GroupConversationFragment extends IlunFragment
		implements AdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener, ChatWatcher.EventHandler {

	private View viewRoot;

	private Context context;
	@ViewInject(id = R.id.guidance_stub)
	private ViewStub guidance_stub;
	@ViewInject(id = R.id.lv_groups)
	private ListView lv_groups;

	/**
	 * The adapter shares this list, so it is refilled in place and followed by
	 * notifyDataSetChanged.
	 */
	private List<Conversation> groups = new ArrayList<Conversation>();

	private ConversationAdapter chatGroupAdapter;
	private ConversationService conversationService;
	private ChatService chatService;
	private ConversationMessageExcutor conversationMessageExcutor;
	private ConversationExcutor conversationExcutor;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		viewRoot = inflater.inflate(R.layout.group_conversation, container,
				false);
		context = getActivity();

		// This binds guidance_stub and lv_groups from their @ViewInject ids, so it has to run
		// before anything uses lv_groups.
		FinalActivity.initInjectedView(this, viewRoot);
		conversationService = new ConversationService(context);
		chatService = new ChatService(context);
		conversationMessageExcutor = new ConversationMessageExcutor(
				getActivity());
		conversationExcutor = new ConversationExcutor(getActivity());
		init();
		// loadCache calls notifyDataSetChanged on chatGroupAdapter, which initData creates, so it
		// has to run after the adapter exists.
		loadCache();// 从缓存中取出消息
		return viewRoot;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Unregistering here together with the reset flags and ids means chat events and chatting
		// state apply only while this screen is in front.
		ChatWatcher.removeHandler(this);
		Client.isChating = false;
		Client.isConversation = false;
		Client.chatingConversationId = 0;
		Client.chatingConversationChildId = 0;
	}

	@Override
	public void onResume() {
		super.onResume();
		ChatWatcher.addHandler(this);
		// These flags are true only between onResume and onPause.
		Client.isChating = true;
		Client.isConversation = true;
		refreshData();
	}

	private void loadCache() {
		List<Conversation> cacheGroups = conversationExcutor.loadGroupCache();
		if (cacheGroups != null && cacheGroups.size() > 0) {
			groups.clear();
			CUtils.addAll(groups, cacheGroups);
			chatGroupAdapter.notifyDataSetChanged();
		}
	}

	public void onMessage(final Chat chat) {

	}

	@Override
	public void onMessage(HashMap<String, List<Chat>> data) {

	}

	@Override
	public void onNewMessage() {
		// A new message reloads the whole list in the background rather than patching a single
		// row.
		new RefreshTask().execute();
	}

	@Override
	public void onJoinedConversation() {

	}

	@Override
	public void onUpdateConversation(Conversation conversation) {
		refreshData();
	}

	@Override
	public void onAction(MessageAction action) {

	}

	@Override
	public void onRevokeMessage(long cid, long childId, long chatIndex) {

	}

	@Override
	public void initView() {
		super.initView();
	}

	@Override
	public void setListener() {
		lv_groups.setOnItemClickListener(GroupConversationFragment.this);
		lv_groups.setOnItemLongClickListener(GroupConversationFragment.this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.v_create:
			openActivity(GroupCreateActivity.class);
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The list has no header rows here, so the click position is used directly as the index
		// into groups.
		Conversation conversation = groups.get(position);
		if (conversation != null) {
			if (conversation.isSystem()) {
				PageJump.openSMChatCate(context);
				if (conversation.isSystem()) {
					Tookit.event(context, "Con_Sys_Click");
				}
			} else {
				Intent intent = new Intent();
				intent.putExtra("conversation", conversation);
				intent.setClass(context, ChatActivity.class);
				startActivity(intent);
			}
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			final int position, long id) {
		// The item is taken at the long press, so a refresh while the dialog is open cannot change
		// which conversation is deleted.
		final Conversation cvn = groups.get(position);
		// Item 0 deletes and item 1 cancels, matching the switch below.
		CharSequence[] items = new String[] { "删除该聊天", "取消" };
		AlertDialog.Builder operationDialog = UIControllor.buildDialog(
				getActivity(), null, null);
		operationDialog.setItems(items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
				case 0:
					if (cvn != null) {
						new DeleteConversationTask().execute(cvn);
						// updateUserAction is called with 0 only when the conversation is not a
						// manager one; it is called right away while the deletion task is still
						// running.
						if (!cvn.isManager()) {
							conversationMessageExcutor.updateUserAction(cvn, 0);
						}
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
		return true;
	}

	@Override
	public void initData() {
		chatGroupAdapter = new ConversationAdapter(context, groups);
		lv_groups.setAdapter(chatGroupAdapter);
	}

	@Override
	public void refreshData() {
		new RefreshDataTask().execute();
	}

	class RefreshTask extends AsyncTask<Void, Void, List<Conversation>> {

		@Override
		protected List<Conversation> doInBackground(Void... params) {
			return conversationService.findGroupAndSystem();
		}

		@Override
		protected void onPostExecute(List<Conversation> result) {
			super.onPostExecute(result);
			// A null or empty result leaves the current list unchanged.
			if (result != null && result.size() > 0) {
				groups.clear();
				groups.addAll(result);
				chatGroupAdapter.notifyDataSetChanged();
			}
		}

	}

	class RefreshDataTask extends AsyncTask<Void, Void, List<Conversation>> {

		@Override
		protected List<Conversation> doInBackground(Void... params) {
			return conversationService.findGroupAndSystem();
		}

		@Override
		protected void onPostExecute(List<Conversation> result) {
			super.onPostExecute(result);
			if (result != null && result.size() > 0) {
				groups.clear();
				groups.addAll(result);
				chatGroupAdapter.notifyDataSetChanged();
			}
		}

	}

	class DeleteConversationTask extends AsyncTask<Conversation, Void, Void> {

		@Override
		protected void onPreExecute() {
			showProgress();
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Conversation... params) {
			// Only the first conversation passed in is handled.
			Conversation conversation = params[0];
			if (conversation != null) {
				// 移除该会话的 tag
				PushUtils.removeTag(context, TagConstans.CONVERSATION
						+ conversation.getCid() + "_"
						+ conversation.getChildId());
				chatService.deleteChat(conversation);
				// The conversation is not removed from storage; it is marked as exited, its
				// at-remind index is reset to 0, and it is saved back.
				conversation.setIsExit(1);
				conversation.setAtRemindChatIndex(0);
				conversationService.modify(conversation);
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// The list is reloaded after the record has been saved, so the change shows in the
			// reloaded data.
			refreshData();
			hideProgress();
			super.onPostExecute(result);
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The cache is written here, on destroy, so loadCache shows this list first the next time
		// the view is created.
		conversationExcutor.saveGroupCache(groups);
	}
}
