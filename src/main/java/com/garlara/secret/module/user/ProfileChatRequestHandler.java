/*
 * Handles a chat-request lookup for the profile screen. When the response lists at least one
 * request, only the first one is handed to shareCardHelper, together with the users parsed by
 * parseInfo2List; an empty list does nothing.
 */
package com.garlara.secret.module.user;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.DisconnectUser;
import com.garlara.secret.entity.ShortChatRequest;
import com.garlara.secret.util.HttpCallback;

import java.util.List;

class ProfileChatRequestHandler extends HttpCallback {
    final UserProfileActivity activity;

    ProfileChatRequestHandler(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccessResult(ApiResponse response, String data) {
        super.onSuccessResult(response, data);
        List requests = response.parseInfoList(ShortChatRequest.class);
        if (requests.size() > 0) {
            List disconnectUsers = response.parseInfo2List(DisconnectUser.class);
            this.activity.shareCardHelper.onRequestReceived((ShortChatRequest) requests.get(0), disconnectUsers);
        }
    }
}
