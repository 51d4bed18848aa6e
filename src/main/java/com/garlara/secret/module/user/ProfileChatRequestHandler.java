package com.garlara.secret.module.user;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.DisconnectUser;
import com.garlara.secret.entity.ShortChatRequest;
import com.garlara.secret.util.HttpCallback;

import java.util.List;

class ProfileChatRequestHandler extends HttpCallback {
    final UserProfileActivity activity;

    ProfileChatRequestHandler(UserProfileActivity paramUserProfileActivity) {
        this.activity = paramUserProfileActivity;
    }

    @Override
    public void onSuccessResult(ApiResponse paramApiResponse, String paramString) {
        super.onSuccessResult(paramApiResponse, paramString);
        List localList1 = paramApiResponse.parseInfoList(ShortChatRequest.class);
        // Only the first chat request is shown; an empty list shows nothing.
        if (localList1.size() > 0) {
            // The disconnected-user list is read only when a request exists.
            List localList2 = paramApiResponse.parseInfo2List(DisconnectUser.class);
            this.activity.shareCardHelper.onRequestReceived((ShortChatRequest) localList1.get(0), localList2);
        }
    }
}
