/*
 * Applies a successful rename everywhere it is shown or stored: the title view, the in-memory
 * conversation, its saved conversationTopic column, and the scName of the station row found by
 * sid.
 */
package com.garlara.secret.spacestation;

import com.garlara.secret.entity.SpaceStation;
import com.garlara.secret.executor.BaseExcutor;

class TopicUpdateCallback implements BaseExcutor.ResultCallback<String> {
	final TopicConfirmClickListener activity;
	final String updateTopic;
	TopicUpdateCallback(TopicConfirmClickListener activity, String updateTopic) {
		super();
		this.activity = activity;
		this.updateTopic = updateTopic;
	}

	@Override
	public void onResult(String arg0) {
		activity.activity.nameView.setText(updateTopic);
		activity.activity.conversation.setConversationTopic(updateTopic);
		activity.activity.chatManager.updateFields(activity.activity.conversation, new String[]{"conversationTopic"});
		// The station row is read again by sid so only its scName column is written back.
		SpaceStation station = activity.activity.dbManager.findBySid(activity.activity.conversation.getSid());
		station.setScName(updateTopic);
		activity.activity.dbManager.updateByKey(station, "sid", new String[]{"scName"});
	}
	
}
