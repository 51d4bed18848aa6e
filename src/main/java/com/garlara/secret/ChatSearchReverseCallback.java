/*
 * Result handler for ChatSearchActivity that replaces the chat list with the page in reverse
 * order. It then sets direction to DIRECTION_NEWER, so the next ChatSearchCallback response
 * replaces the list rather than appending. Failures and responses both end the pull-to-refresh.
 */
package com.garlara.secret;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Chat;

import java.util.Collections;
import java.util.List;

class ChatSearchReverseCallback extends IlunActivity.UCallBack {
    final ChatSearchActivity activity;

    ChatSearchReverseCallback(ChatSearchActivity activity, boolean isShowProgressDialog) {
        activity.super(isShowProgressDialog);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object message) {
        handleSuccess((String) message);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        activity.refreshView.onRefreshComplete();
    }

    @Override
    public void handleSuccess(String message) {
        super.handleSuccess(message);
        activity.refreshView.onRefreshComplete();
        ApiResponse response = new ApiResponse(message);
        if (response.isCodeOk()) {
            List<Chat> list = response.parseInfoList(Chat.class);
            // A null or empty page keeps the existing chats and direction.
            if (list != null && list.size() > 0) {
                activity.chats.clear();
                // The parsed list is reversed in place before it is added, so a page [a, b, c] is
                // shown as c, b, a.
                Collections.reverse(list);
                activity.chats.addAll(list);
                activity.adapter.notifyDataSetChanged();
                activity.direction = activity.DIRECTION_NEWER;
            }
        }
    }
}
