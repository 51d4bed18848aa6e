/*
 * Replaces the front activity's online friend list with the parsed reply. It shows the online
 * users view and refreshes its adapter when friends exist, or hides the view when there are none.
 * A code 700 reply triggers a login that reloads the list; other replies change nothing.
 */
package com.garlara.secret;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.LineFriend;
import com.garlara.secret.executor.LuckyPacketApi;

import java.util.List;

class OnlineFriendsCallback extends IlunActivity.UCallBack {
    final FrontActivity activity;

    OnlineFriendsCallback(FrontActivity activity, boolean showDialog) {
        activity.super(showDialog);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        this.handleSuccess((String) o);
    }

    @Override
    public void handleSuccess(String result) {
        super.handleSuccess(result);
        ApiResponse response = new ApiResponse(result);
        if (response.isCodeOk()) {
            List<LineFriend> friendsList = response.parseInfoList(LineFriend.class);
            // Cleared first so that a reload replaces the list rather than growing it.
            this.activity.onlineFriends.clear();
            this.activity.onlineFriends.addAll(friendsList);
            if (this.activity.onlineFriends.size() > 0) {
                this.activity.show(this.activity.onlineUsersView);
                this.activity.onlineAdapter.notifyDataSetChanged();
            } else {
                this.activity.hide(this.activity.onlineUsersView);
            }
            // Runs only for OK replies, after the view is shown or hidden.
            this.activity.updateEmptyState();
        } else if (response.isCode700()) {
            (new LuckyPacketApi(this.activity.hostActivity)).login(new OnlineFriendsLoginCallback(this));
        }

    }
}
