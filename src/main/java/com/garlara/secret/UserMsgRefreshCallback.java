/*
 * Refreshes CRankUserMsgActivity's messages; success and failure both end the pull-to-refresh.
 * When isCorrect accepts the list, it goes through CollectionUtils.reverse and replaces the chats,
 * and the list view scrolls smoothly to the last row. Unlike the load-more callback, this one
 * leaves pageIndex unchanged.
 */
package com.garlara.secret;

import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.util.CollectionUtils;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Chat;

import java.util.List;

class UserMsgRefreshCallback extends IlunActivity.UCallBack {
    final CRankUserMsgActivity activity;

    UserMsgRefreshCallback(CRankUserMsgActivity activity, boolean isShowProgressDialog) {
        activity.super(isShowProgressDialog);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object message) {
        handleSuccess((String) message);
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
            if (activity.isCorrect(list)) {
                CollectionUtils.reverse(list);
                activity.chats.clear();
                activity.chats.addAll(list);
                activity.adapter.notifyDataSetChanged();
                // The target index is computed after addAll, so it points at the last row of the
                // new data.
                activity.listView.smoothScrollToPosition(activity.chats.size() - 1);
            }
        }
    }
}
