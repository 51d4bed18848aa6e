package com.garlara.secret;

import com.garlara.framework.base.IlunFragmentActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.extra.PushUtils;
import com.garlara.secret.service.ConversationService;
import com.garlara.secret.util.TagConstans;

/**
 * Reply to creating a group: 200 registers its push tag, saves it and opens its chat; 6102 means a
 * group of that topic exists already and offers to join it; 9001 and 9006 mean the user was
 * reported too often. The confirm button is usable again afterwards.
 */
class GroupCreateCallBack extends IlunFragmentActivity.UCallBack {
	final GroupCreateActivity activity;

	GroupCreateCallBack(GroupCreateActivity activity, boolean showDialog) {
		activity.super(showDialog);
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object t) {
		handleSuccess((String) t);
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		activity.confirmButton.setEnabled(true);
	}

	@Override
	public void handleSuccess(String json) {
		super.handleSuccess(json);
		ApiResponse response = new ApiResponse(json);
		Conversation conversation = response.parseInfo(Conversation.class);
		if (conversation != null) {
			if (response.isCodeOk()) {
				PushUtils.setTag(activity.context, TagConstans.CONVERSATION + conversation.getCid() + "_" + conversation.getChildId());
				new ConversationService(activity.context).save(conversation);
				activity.openChat(conversation);
			} else if (response.isCode(6102)) {
				activity.showJoinDialog(conversation);
			}
		}
		if (response.isCode(9001) || response.isCode(9006)) {
			activity.showToast("您被多次举报关进小黑屋，无法发起聊天");
		}
		activity.confirmButton.setEnabled(true);
	}
}
