/*
 * Handles the reply to a score submission, reaching the chat fragment through the grade dialog
 * listener and its ScoreCallback. On success it toasts, resets the action-bar icon and stores
 * isScore 0 on the conversation config. On failure it shows the server message.
 */
package com.garlara.secret.fragment;

import com.garlara.secret.R;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.executor.BaseExcutor;

// 用户评分
class ScoreCallBack implements BaseExcutor.ResultCallback<String> {
	final GradeDialogClickListener parent;

	ScoreCallBack(GradeDialogClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onResult(String string) {
		ApiResponse api = new ApiResponse(string);
		if (api.isCodeOk()) {
			parent.parent.fragment.showToastWithContext(parent.parent.fragment.ownerActivity, "评分成功");
			parent.parent.fragment.actionBar.getIconView().setImageResource(R.drawable.ic_score_normal);
			// The config is read again from the conversation and kept on the fragment before only
			// the isScore column is written back.
			parent.parent.fragment.conversationConfig = parent.parent.fragment.conversation.getConfig(parent.parent.fragment.ownerActivity);
			parent.parent.fragment.conversationConfig.setIsScore(0);
			parent.parent.fragment.configDao.updateFields(parent.parent.fragment.conversationConfig, new String[]{"isScore"});

		}else{
			parent.parent.fragment.showToastWithContext(parent.parent.fragment.ownerActivity, api.getCodeMsg());
		}
	}
}
