/*
 * Handles the server reply to a request to start a chat from the contacts screen. Progress shows
 * in onStart and hides on both failure and success. On an OK code the returned conversation gets
 * the current time, its key is registered as a push tag, it is saved locally, the chat opens and
 * the contacts screen closes; some error codes show an invite dialog or a toast instead.
 */
package com.garlara.secret;

import android.content.Context;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.CacheKeys;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.dao.ConversationDao;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.extra.PushHelper;

import java.util.Date;

class ChatStartCallback extends IlunActivity.UCallBack {
    final ContactsActivity activity;

    ChatStartCallback(ContactsActivity activity, boolean showDialog) {
        // UCallBack is an inner class of IlunActivity, so this qualified super call binds the
        // activity as its enclosing instance.
        activity.super(showDialog);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        // The response must be a String; any other type would throw ClassCastException here.
        handleSuccess((String) response);
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.showProgress();
    }

    @Override
    public void onFailure(Throwable error, int responseCode, String response) {
        super.onFailure(error, responseCode, response);
        activity.hideProgress();
    }

    @Override
    public void handleSuccess(String response) {
        super.handleSuccess(response);
        activity.hideProgress();
        ApiResponse info = new ApiResponse(response);
        if (info.isCodeOk()) {
            Conversation conversation = info.parseInfo(Conversation.class);
            // A null parse leaves the contacts screen open with nothing shown.
            if (conversation != null) {
                conversation.setLastChatTime(new Date());
                // The tag is CONVERSATION_KEY followed by cid, an underscore and childId, e.g. cid
                // 12 and childId 3 append "12_3".
                StringBuilder keyBuilder = new StringBuilder(CacheKeys.CONVERSATION_KEY);
                keyBuilder.append(conversation.getCid())
                        .append("_")
                        .append(conversation.getChildId());
                PushHelper.addTag(activity.context, keyBuilder.toString());
                ConversationDao conversationDao = new ConversationDao(activity.context);
                conversationDao.saveConversation(conversation);
                Navigator.openChatWithMask((Context) activity.context, conversation, 1);
                activity.finish();
            }
        } else {
            // Codes other than 3102, 9006 and 9001 get no further handling here.
            if (3102 == info.getCode()) {
                activity.showInviteDialog(R.string.user_not_exist);
            } else if (9006 == info.getCode() || 9001 == info.getCode()) {
                activity.showToast("您被多次举报关进小黑屋，无法发起聊天");
            }
        }
    }
}
