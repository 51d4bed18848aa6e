/*
 * Handles the response to a full reload of JoinedConversationsActivity's conversation list,
 * replacing its rows and its total page count. Success and failure both stop the pull-to-refresh
 * animation on the activity's refreshView.
 */
package com.garlara.secret.seek;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Conversation;

class ConversationListCallBack extends IlunActivity.UCallBack {
    final JoinedConversationsActivity activity;

    ConversationListCallBack(JoinedConversationsActivity activity, boolean showDialog) {
        // UCallBack is an inner class of IlunActivity, so its constructor is called on the
        // enclosing activity instance.
        activity.super(showDialog);
        this.activity = activity;
    }

    @Override
    public void onSuccess(final Object content) {
        // The response body arrives as an Object and is cast to String before parsing.
        handleSuccess((String) content);
    }

    @Override
    public void onFailure(final Throwable error, final int statusCode, final String content) {
        super.onFailure(error, statusCode, content);
        activity.refreshView.onRefreshComplete();
    }

    @Override
    public void handleSuccess(final String content) {
        activity.refreshView.onRefreshComplete();
        super.handleSuccess(content);
        final ApiResponse res = new ApiResponse(content);
        // A non-OK code leaves the list untouched. Clearing before addAll makes a reload replace
        // the rows instead of duplicating them.
        if (res.isCodeOk()) {
            activity.totalPage = res.getTotalPages();
            activity.conversations.clear();
            activity.conversations.addAll(res.parseInfoList(Conversation.class));
            activity.adapter.notifyDataSetChanged();
        }
    }
}
