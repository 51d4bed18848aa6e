/*
 * Handles the response for one more page of joined conversations, appending the parsed items to
 * the activity's list and advancing its pageIndex. Unlike the full-list callback it never clears,
 * so rows already shown are kept.
 */
package com.garlara.secret.seek;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Conversation;

class ConversationPageCallBack extends IlunActivity.UCallBack {
    final JoinedConversationsActivity activity;

    ConversationPageCallBack(JoinedConversationsActivity activity, boolean showDialog) {
        activity.super(showDialog);
        this.activity = activity;
    }

    @Override
    public void onSuccess(final Object content) {
        handleSuccess((String) content);
    }

    @Override
    public void onFailure(final Throwable error, final int statusCode, final String content) {
        super.onFailure(error, statusCode, content);
        activity.refreshView.onRefreshComplete();
    }

    @Override
    public void handleSuccess(final String content) {
        super.handleSuccess(content);
        activity.refreshView.onRefreshComplete();
        final ApiResponse res = new ApiResponse(content);
        // pageIndex advances only on an OK code, so a rejected page leaves it unchanged.
        if (res.isCodeOk()) {
            ++activity.pageIndex;
            activity.conversations.addAll(res.parseInfoList(Conversation.class));
            activity.adapter.notifyDataSetChanged();
        }
    }
}
