package com.garlara.secret.spacestation;

import android.content.Intent;

import com.garlara.secret.ChatActivity;
import com.garlara.secret.api.CacheKeys;
import com.garlara.secret.executor.BaseExcutor;
import com.garlara.secret.extra.PushHelper;

class ChatOpenCallback implements BaseExcutor.ResultCallback<String> {
	final QuitSpaceClickListener activity;
	ChatOpenCallback(QuitSpaceClickListener activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onResult(String arg0) {
		
		// The push tag is built as the station key, then the sid, then "_0"; it must match the tag
		// the app registered, or the device keeps receiving pushes for this station.
		PushHelper.removeTag(activity.activity.activity, CacheKeys.STATION_KEY+activity.activity.conversation.getSid()+"_0");
		activity.activity.dbManager.deleteBySid( activity.activity.conversation.getSid());
		activity.activity.chatManager.deleteByKey(activity.activity.conversation);
		Intent intent = new Intent(activity.activity.activity,ChatActivity.class);
		// The group's main conversation is loaded by cid after the station's row is deleted, so
		// ChatActivity opens the group chat, not the quit station.
		activity.activity.conversation = activity.activity.chatManager.findByCid(activity.activity.conversation.getCid());
		intent.putExtra("conversation", activity.activity.conversation);
		activity.activity.startActivity(intent);
		// Finishing after the start leaves only the chat screen on the back stack.
		activity.activity.finish();
	}

}
