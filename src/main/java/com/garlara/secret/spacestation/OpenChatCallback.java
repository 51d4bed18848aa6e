/*
 * Runs after quitSpace answers on the info screen. It removes the space's push tag and deletes the
 * local station row by sid, then deletes the conversation record. Finally it opens ChatActivity on
 * the main conversation for the same cid and closes the info screen.
 */
package com.garlara.secret.spacestation;

import android.content.Intent;

import com.garlara.secret.ChatActivity;
import com.garlara.secret.api.CacheKeys;
import com.garlara.secret.dao.SpaceStationDao;
import com.garlara.secret.executor.BaseExcutor;
import com.garlara.secret.extra.PushHelper;

class OpenChatCallback implements BaseExcutor.ResultCallback<String> {
	final DeleteSpaceClickListener clickListener;

	OpenChatCallback(DeleteSpaceClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onResult(String arg0) {
		// The tag text must match the one JoinResultCallback adds (STATION_KEY + sid + "_0"), or
		// the subscription stays.
		PushHelper.removeTag(clickListener.activity.activity, CacheKeys.STATION_KEY
				+ clickListener.activity.conversation.getSid() + "_0");
		SpaceStationDao db = new SpaceStationDao(clickListener.activity.activity);
		db.deleteBySid(clickListener.activity.conversation.getSid());
		clickListener.activity.conversationDao.deleteByKey(clickListener.activity.conversation);

		Intent intent = new Intent(clickListener.activity.activity, ChatActivity.class);
		// The field is replaced before the extra is written, so the chat opens on the main
		// conversation looked up by the old cid.
		clickListener.activity.conversation = clickListener.activity.conversationDao
				.getMainConversation(clickListener.activity.conversation.getCid());
		intent.putExtra("conversation", clickListener.activity.conversation);
		clickListener.activity.startActivity(intent);
		clickListener.activity.finish();
	}

}
