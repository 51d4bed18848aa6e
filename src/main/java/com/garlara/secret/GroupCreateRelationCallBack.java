package com.garlara.secret;

import android.content.Intent;

import com.garlara.framework.base.IlunFragmentActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Conversation;

import java.util.List;

/**
 * Groups related to the new topic: when there are some they are shown first
 * (RelationConversationsActivity, whose create button returns RESULT_OK to go on creating);
 * otherwise the group is created at once.
 */
class GroupCreateRelationCallBack extends IlunFragmentActivity.UCallBack {
	final GroupCreateActivity activity;

	GroupCreateRelationCallBack(GroupCreateActivity activity, boolean showDialog) {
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
		activity.confirmButton.setEnabled(true);
		ApiResponse response = new ApiResponse(json);
		List<Conversation> related = response.isCodeOk() ? response.parseInfoList(Conversation.class) : null;
		if (related != null && related.size() > 0) {
			Intent intent = new Intent(activity.context, RelationConversationsActivity.class);
			intent.putExtra("name", activity.topic);
			intent.putExtra("source", "create");
			activity.startActivityForResult(intent, GroupCreateActivity.RELATION_RECOMMEND);
		} else {
			activity.submit();
		}
	}
}
