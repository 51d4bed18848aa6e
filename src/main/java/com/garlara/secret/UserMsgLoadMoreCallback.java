/*
 * Loads another page of messages for CRankUserMsgActivity; success and failure both end the
 * pull-to-refresh. When the activity's isCorrect accepts the parsed list, the page index advances.
 * The list then goes through CollectionUtils.reverse and is inserted at index 0 of the chats,
 * ahead of the messages already shown.
 */
package com.garlara.secret;

import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.util.CollectionUtils;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Chat;

import java.util.List;

class UserMsgLoadMoreCallback extends IlunActivity.UCallBack {
    final CRankUserMsgActivity activity;

    UserMsgLoadMoreCallback(CRankUserMsgActivity activity, boolean isShowProgressDialog) {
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
                // pageIndex moves only for an accepted list, so a rejected list or a non-OK code
                // leaves it as it was.
                activity.pageIndex++;
                CollectionUtils.reverse(list);
                CollectionUtils.addAllAt(activity.chats, 0, list);
                activity.adapter.notifyDataSetChanged();
            }
        }
    }
}
