/*
 * Handles the server reply when a group chat is opened from an invite, showing progress on start
 * and hiding it on failure or success. An OK reply is parsed into a Conversation stamped with the
 * current time, category 100 and the parent id given at construction. The chat key is registered
 * as a push tag, then the local database is searched for a conversation with the same cid, child
 * id and sid. A new one is saved, and a non-null postUserId goes into its config. An existing one
 * is updated only when its stored parent id is negative. Either way the group chat screen opens.
 */
package com.garlara.secret;

import com.garlara.framework.base.IlunFragmentActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.CacheKeys;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.dao.ConversationConfigDao;
import com.garlara.secret.dao.ConversationDao;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.ConversationConfig;
import com.garlara.secret.extra.PushHelper;

import java.util.Date;

class InviteChatCallBack extends IlunFragmentActivity.UCallBack {
	final InviteChatFriendActivity activity;

	/**
	 * Parent id applied to the fresh conversation, and also written to a stored one whose parent
	 * id is negative.
	 */
	final long parentId;
	/**
	 * Optional; when null, the config's postUserId is left unchanged.
	 */
	final String postUserId;

	InviteChatCallBack(final InviteChatFriendActivity activity, boolean showDialog, long parentId, String postUserId) {
		activity.super(showDialog);
		this.activity = activity;
		this.parentId = parentId;
		this.postUserId = postUserId;
	}
	
	@Override
	public void onSuccess(Object result) {
		handleSuccess((String)result);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		activity.showProgress();
	}
	
	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		activity.hideProgress();
	}
	
	@Override
	public void handleSuccess(String json) {
		super.handleSuccess(json);
		activity.hideProgress();
		ApiResponse response = new ApiResponse(json);
		if(response.isCodeOk()) {
			final Conversation conversation = response.parseInfo(Conversation.class);
			if(conversation != null) {
				conversation.setLastChatTime(new Date());
				conversation.setCategory(100);
				conversation.setParentId(parentId);
				// The tag is the conversation key prefix followed by cid, an underscore and child
				// id, so cid 5 and child id 9 give the prefix plus "5_9".
				final String key = CacheKeys.CONVERSATION_KEY + conversation.getCid() + "_" + conversation.getChildId();
				PushHelper.addTag(activity.context, key);
				final ConversationDao conversationDao = new ConversationDao(activity.context);
				Conversation localConversation = conversationDao.getConversationByKey(conversation.getCid(), conversation.getChildId(), conversation.getSid());
				if(localConversation == null) {
					conversationDao.saveConversation(conversation);
			    	final ConversationConfig config = conversation.getConfig(activity.context);
			    	if(postUserId != null) {
			    		config.setPostUserId(postUserId);
			   		 	final ConversationConfigDao configDao = new ConversationConfigDao(activity.context);
			   		 	configDao.updateFields(config, new String[]{"postUserId"});
			    	}
					Navigator.openChatInGroup(activity.context, conversation, 0, 1);
				} else {
					if(localConversation.getParentId() < 0) {
						localConversation.setParentId(parentId);
						conversationDao.updateFieldsByKeys(localConversation,new String[]{"parentId"});
				    	ConversationConfig config = localConversation.getConfig(activity.context);
				    	if(postUserId != null) {
				    		config.setPostUserId(postUserId);
				   		 	ConversationConfigDao configDao = new ConversationConfigDao(activity.context);
				   		 	configDao.updateFields(config, new String[]{"postUserId"});
				    	}
					}
					Navigator.openChatInGroup(activity.context, localConversation, 0, 1);
				}
			}
		}
	}
}
