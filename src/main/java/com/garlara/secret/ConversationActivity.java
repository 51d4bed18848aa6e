/*
 * Shows the conversations returned by ConversationService.findSingle in a list, and switches to an
 * empty-state view when there are none. While the screen is resumed, it registers with ChatWatcher
 * and sets Client's chatting flags; on pause it clears them and the current conversation ids.
 * Watcher events re-read the list through refreshData, while a single incoming Chat goes through
 * refreshChat to patch previews. Tapping a row opens ConversationChildrenActivity. A long press
 * offers deletion, which a background task runs before refreshing.
 */
package com.garlara.secret;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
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
import com.garlara.secret.util.PageJump;
import com.garlara.secret.util.TagConstans;
import com.garlara.secret.view.module.GuidanceImageStub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class ConversationActivity extends IlunActivity implements
		AdapterView.OnItemClickListener,AdapterView.OnItemLongClickListener, ChatWatcher.EventHandler {
	private Context context;
	@ViewInject(id = R.id.v_create)
	private View v_create;
	@ViewInject(id = R.id.lay_groups_empty)
	private View lay_groups_empty;
	@ViewInject(id = R.id.lv_groups)
	private  ListView lv_groups;
	/**
	 * Built in initData over the same groups list, so refreshes must mutate groups in place rather
	 * than replace it, or the adapter would keep showing the old list.
	 */
	private ConversationAdapter chatGroupAdapter;
	private List<Conversation> groups = new ArrayList<Conversation>();
	private ConversationService conversationService;
	private ChatService chatService;
	private ConversationExcutor excutor;
	private GuidanceImageStub guidanceStub;
	@ViewInject(id = R.id.guidance_stub)
	private ViewStub guidance_stub;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.single_conversation);
		context = this;
		conversationService = new ConversationService(context);
		chatService = new ChatService(context);
		excutor = new ConversationExcutor(this);
		init();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with addHandler in onResume, so watcher events reach this screen only while it is
		// in the foreground.
		ChatWatcher.removeHandler(this);
		Client.isChating=false;
		Client.isConversation = false;
		// Both ids are reset to 0L so that no conversation counts as the one being viewed once
		// this screen leaves the foreground.
		Client.chatingConversationId = 0L;
		Client.chatingConversationChildId=0L;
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
		// Only stores the new intent for later getIntent calls; the list itself is reloaded by
		// onResume, which follows.
		setIntent(intent);
	}
	
	@Override
	public void onAction(MessageAction action) {
		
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
	public void onMessage(HashMap<String, List<Chat>> data) {
	}
	public void onMessage(Chat chat) {
		// Unlike the other watcher callbacks, a single chat updates the last-message preview in
		// memory through refreshChat instead of a plain reload.
		refreshChat(chat);
	}
	@Override
	public void onUpdateConversation(Conversation conversation) {
		refreshData();
	}
	
	
	/** 初始化view */
	@Override
	public void initView() {
		super.initView();
		guidanceStub = new GuidanceImageStub(context, guidance_stub);
		// The guidance image is keyed by this string, and the same key is what marks the tip as
		// already seen.
		guidanceStub.showTopCenter("TIP_SECRETCHAT_CREATE",
				R.drawable.g_secret_chat,120);
	}

	/** 初始化view的监听器 *  */
	@Override
	public void setListener() {
		lv_groups.setOnItemClickListener(this);
		lv_groups.setOnItemLongClickListener(this);
		v_create.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.v_create:
			PageJump.openContactsChat(context);
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position indexes groups directly, and the conversation is handed to the child screen
		// under the "parent" extra key.
		Conversation conversation = groups.get(position);
		if(conversation!=null){
			Intent intent = new Intent();
			intent.putExtra("parent", conversation);
			intent.setClass(context, ConversationChildrenActivity.class);
			startActivity(intent);
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View  view,
			final int position, long id) {
		// Item index 0 deletes and index 1 only dismisses; position is final, so the dialog
		// callback acts on the row that was long-pressed.
		CharSequence[] items = { "删除该聊天", "取消" };
 	    AlertDialog.Builder operationDialog =  UIControllor.buildDialog(this, null, null);
		operationDialog.setItems(items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
				case 0:
					Conversation cvn = groups.get(position);
					if(cvn!=null){
						new DeleteConversationTask().execute(cvn);
					}
					break;
				case 1:
					dialog.dismiss();
					break;
				}
			}
		}); 
		operationDialog.show();
		// Returning true consumes the long press, so onItemClick is not also fired for the same
		// touch.
		return true;
	}
	
	
	
	/**
	 * Runs deletion off the UI thread between showProgress and hideProgress, then reloads the list
	 * on the UI thread.
	 */
	class DeleteConversationTask extends AsyncTask<Conversation, Void, Void> {

		@Override
		protected void onPreExecute() {
			showProgress();
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Conversation... params) {
			Conversation conversation = params[0];
			if(conversation!=null){
				// Deletion works on the children found by the parent's cid; with no children,
				// nothing is deleted and the list is simply refreshed.
				List<Conversation> children = conversationService.findChildren(conversation.getCid());
				if(children!=null&&children.size()>0){
					for(Conversation child:children){
						//删除聊天
						chatService.deleteChat(child);
						// The tag uses the same CONVERSATION + cid + "_" + childId format that
						// GroupSecretActivity.joinChat sets, so the push subscription for exactly
						// this child is dropped.
						PushUtils.removeTag(context, TagConstans.CONVERSATION+child.getCid()+"_"+child.getChildId());
						conversationService.deleteConversation(child);
					}
				}
				
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// onPostExecute runs on the UI thread, so reading the store again here shows the state
			// after deletion.
			refreshData();
			hideProgress();
			super.onPostExecute(result);
		}

	}

	/** 初始化数据 */
	@Override
	public void initData() {
		chatGroupAdapter = new ConversationAdapter(context, groups);
		chatGroupAdapter.setMode(1);
		lv_groups.setAdapter(chatGroupAdapter);
	}

	/**
	 * 刷新聊天
	 * 
	 * @param chat
	 */
	public void refreshChat(Chat chat) {
		// For each conversation, scans its children; when one owns the chat, the parent's preview
		// text and time are overwritten. A chat of type 1 shows the fixed "[图片]" text instead of
		// its content.
		List<Conversation> conversations = conversationService.findSingle();
		if (conversations != null && chat != null && conversations.size() > 0) {
			for (Conversation conversation : conversations) {
				List<Conversation> cildren = conversationService.findChildren(conversation.getCid());
				for(Conversation child:cildren){
					if(child.isMyChat(chat)){
						if(1 == chat.getChatType()){
							conversation.setChildLastChatContent("[图片]");
						}else{
							conversation.setChildLastChatContent(chat.getContent());
						}
						conversation.setChildLastChatTime(chat.getChatTime());
					}
				}
			}
		}
		// The list is filled from the patched conversations, so the in-memory preview values are
		// what the adapter shows.
		groups.clear();
		groups.addAll(conversations);
		// An empty result hides the list and shows lay_groups_empty; the adapter is notified only
		// when there are rows to draw.
		if (groups != null && groups.size() > 0) {
			lv_groups.setVisibility(View.VISIBLE);
			lay_groups_empty.setVisibility(View.GONE);
			chatGroupAdapter.notifyDataSetChanged();
		} else {
			lv_groups.setVisibility(View.GONE);
			lay_groups_empty.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void refreshData() {
		// Reads findSingle afresh with the stored previews, without the per-chat patching that
		// refreshChat does.
		groups.clear();
		groups.addAll(conversationService.findSingle());
		if (groups != null && groups.size() > 0) {
			lv_groups.setVisibility(View.VISIBLE);
			lay_groups_empty.setVisibility(View.GONE);
			chatGroupAdapter.notifyDataSetChanged();
		} else {
			lv_groups.setVisibility(View.GONE);
			lay_groups_empty.setVisibility(View.VISIBLE);
		}
	}

}
