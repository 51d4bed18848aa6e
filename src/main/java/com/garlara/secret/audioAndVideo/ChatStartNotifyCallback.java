/*
 * Adds one step to the base logging: when the first video frame arrives from the user id the
 * manager recorded last, it opens the short chat screen.
 */
package com.garlara.secret.audioAndVideo;

import android.content.Context;

class ChatStartNotifyCallback extends NRtcManager.NRtcLoggingCallback {

    final NRtcManager manager;
    final Context context;

    ChatStartNotifyCallback(NRtcManager nRtcManager, Context context) {
        this.manager = nRtcManager;
        this.context = context;
    }

    @Override
    public void onFirstVideoFrameAvailable(long userId) {
        super.onFirstVideoFrameAvailable(userId);
        long lastUid = manager.getLastUserId();
        // getLastUserId returns 0 when no ids are recorded, so in that case only a frame from user
        // id 0 matches.
        if (userId == lastUid) {
            manager.openShortChat(context);
        }

    }
}
