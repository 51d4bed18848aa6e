/*
 * On an OK response it writes the raw JSON to a file named by the MD5 of a fixed string, then
 * appends the parsed conversations to the activity's list and refreshes the adapter. Unlike the
 * load callback, it neither clears the list nor touches paging or the empty layout.
 */
package com.garlara.secret;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.MediaFileUtils;
import com.garlara.secret.entity.Conversation;

import java.util.List;

class ConversationRefreshCallBack extends IlunActivity.UCallBack {
	final MyConversationsActivity activity;

	ConversationRefreshCallBack(MyConversationsActivity activity, boolean showDialog) {
		activity.super(showDialog);
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(Object result) {
		handleSuccess((String)result);
	}
	
	@Override
	public void onFailure(Throwable t, int strMsg, String errorMsg) {
		super.onFailure(t, strMsg, errorMsg);
		activity.conversationList.onRefreshComplete();
	}
	
	@Override
	public void handleSuccess(String response) {
		activity.conversationList.onRefreshComplete();
		super.handleSuccess(response);
		final ApiResponse apiResponse = new ApiResponse(response);
		
		if(apiResponse.isCodeOk()) {
			// The fixed input gives the same file name on every call.
			final String unqueId = MediaFileUtils.md5("CONVERSATION_GROUP_FILENAME");
			MediaFileUtils.writeJsonFile(response, unqueId);
			final List<Conversation> list = apiResponse.parseInfoList(Conversation.class);
			activity.conversations.addAll(list);
			activity.adapter.notifyDataSetChanged();
		}
	}
}
