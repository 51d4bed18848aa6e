/*
 * Loads the blacklist for BlacklistActivity; success and failure both end the pull-to-refresh
 * animation. An OK response is cached to a JSON file named by the md5 of the activity's
 * blacklistFileName. It is then parsed into Friend items that either fill the list or, when there
 * are none, show the empty layout.
 */
package com.garlara.secret;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.MediaFileUtils;
import com.garlara.secret.entity.Friend;

import java.util.List;

class BlacklistCallback extends IlunActivity.UCallBack {
    final BlacklistActivity activity;

    BlacklistCallback(BlacklistActivity activity, boolean isShowProgressDialog) {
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
        // Refresh completes before the code check, so the spinner stops even for a non-OK
        // response; such a response leaves the list and empty layout as they were.
        activity.refreshView.onRefreshComplete();
        ApiResponse response = new ApiResponse(message);
        if (response.isCodeOk()) {
            MediaFileUtils.writeJsonFile(message, MediaFileUtils.md5(activity.blacklistFileName));
            List<Friend> list = response.parseInfoList(Friend.class);
            if (list != null && list.size() > 0) {
                activity.emptyLayout.hide();
                activity.updateFriends(list);
            } else {
                activity.emptyLayout.show();
            }
        }
    }
}
