/*
 * Loads chat search results into ChatSearchActivity, using the activity's direction field to
 * decide how a page merges. Under DIRECTION_NEWER the page replaces the list and the view scrolls
 * to the top; otherwise the page is appended. After any non-empty page the direction becomes
 * DIRECTION_OLDER, so later pages append. Failures and responses both end the pull-to-refresh.
 */
package com.garlara.secret;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Chat;

import java.util.List;

class ChatSearchCallback extends IlunActivity.UCallBack {
    final ChatSearchActivity activity;

    ChatSearchCallback(ChatSearchActivity activity, boolean isShowProgressDialog) {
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
            if (list != null && list.size() > 0) {
                // For example, after ChatSearchReverseCallback sets DIRECTION_NEWER, the next page
                // handled here replaces the chats and the one after that is appended.
                if (activity.direction == activity.DIRECTION_NEWER) {
                    activity.chats.clear();
                    activity.chats.addAll(list);
                    activity.adapter.notifyDataSetChanged();
                    activity.direction = activity.DIRECTION_OLDER;
                    activity.scrollToTop();
                } else {
                    activity.chats.addAll(list);
                    activity.adapter.notifyDataSetChanged();
                }
                // A null or empty page leaves direction unchanged.
                activity.direction = activity.DIRECTION_OLDER;
            }
        } else {
            activity.refreshView.onRefreshComplete();
        }
    }
}
