/*
 * Uses the token response to set up and join the RTC channel for the activity.
 */
package com.garlara.secret.audioAndVideo;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.util.HttpCallback;

class ShortAVChatTokenCallback extends HttpCallback {

    final ShortAVChatActivity activity;

    ShortAVChatTokenCallback(ShortAVChatActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onDataReceived(String data) {
        super.onDataReceived(data);
        ApiResponse response = new ApiResponse(data);
        // The token is read with the "token" key, and the response info is passed along as the
        // second argument.
        String token = response.getString("token", response.getInfo());
        activity.logMessage("token = " + token);
        // The order matters: the manager is initialised first, then ChannelCallback is registered,
        // so that channel events from the join are observed.
        activity.callManager.initDefault(activity.activity);
        activity.callManager.addCallback(new ChannelCallback(this));
        // The channel name is a fixed literal, and the activity's selfId is used as the user id.
        activity.callManager.joinChannel(token, "testTag_CONVERSATION_-102_5934", activity.selfId);
    }
}
