/*
 * Receives group search results as a string. It stops the list's refresh indicator on success and
 * on failure, appends the parsed conversations to the activity's list, and shows or hides the
 * empty view by the list size.
 */
package com.garlara.secret;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Conversation;

class GroupSearchCallback extends IlunActivity.UCallBack {
    final GroupSearchActivity activity;

    GroupSearchCallback(GroupSearchActivity activity, boolean showProgressDialog) {
        // activity.super binds UCallBack's inner-class constructor to this activity as its outer
        // instance and hands it the dialog flag.
        activity.super(showProgressDialog);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        // The raw result is cast to String, so a non-string result throws here; parsing happens in
        // handleSuccess.
        handleSuccess((String) o);
    }

    @Override
    public void onFailure(Throwable throwable, int errorNo, String strMsg) {
        super.onFailure(throwable, errorNo, strMsg);
        activity.refreshListView.onRefreshComplete();
    }

    @Override
    public void handleSuccess(String result) {
        super.handleSuccess(result);
        activity.refreshListView.onRefreshComplete();
        ApiResponse response = new ApiResponse(result);
        if (response.isCodeOk()) {
            // Results are appended rather than replacing the list, so an OK response with zero
            // items shows the empty view only when the list was already empty.
            activity.conversations.addAll(response.parseInfoList(Conversation.class));
            activity.conversationAdapter.notifyDataSetChanged();
            if (activity.conversations.size() > 0) {
                activity.emptyLayout.hide();
            } else {
                activity.emptyLayout.show();
            }
        }
    }
}
