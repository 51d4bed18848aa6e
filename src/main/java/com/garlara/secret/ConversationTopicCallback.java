/*
 * Submits a conversation topic change for ChangeConversationTopicActivity. On an OK code the topic
 * captured at construction is stored on the conversation and saved through the helper, then a
 * toast shows and the screen finishes. Codes 9008 and 6102 each show their own toast, and any
 * other code does nothing.
 */
package com.garlara.secret;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.view.toast.IlunToast;

class ConversationTopicCallback extends IlunActivity.UCallBack {
    final ChangeConversationTopicActivity activity;
    final String topic;

    ConversationTopicCallback(ChangeConversationTopicActivity activity, boolean isShowProgressDialog, String topic) {
        activity.super(isShowProgressDialog);
        this.activity = activity;
        this.topic = topic;
    }

    @Override
    public void onSuccess(Object message) {
        handleSuccess((String) message);
    }

    @Override
    public void handleSuccess(String message) {
        super.handleSuccess(message);
        ApiResponse response = new ApiResponse(message);
        if (response.isCodeOk()) {
            // The topic saved here is the one passed to the constructor, not a fresh read of the
            // input field.
            activity.conversation.setConversationTopic(topic);
            activity.conversationHelper.updateConversation(activity.conversation);
            activity.showToast("提交成功。审核通过后即可显示修改名称。");
            activity.finish();
        } else if (response.getCode() == 9008) {
            new IlunToast(activity.getApplicationContext()).show(R.string.conversation_no_update);
        } else if (response.getCode() == 6102) {
            IlunToast.show(activity.getApplicationContext(), "话题已存在");
        }
    }
}
