/*
 * Reads the list of disconnected users from an OK reply. It ends the current match with
 * endCurrentMatch(0) only when a matched user exists, that user's nvid is in the list, and the
 * activity is not already waiting for a match.
 */
package com.garlara.secret.audioAndVideo;

import android.util.Log;

import com.garlara.secret.entity.DisconnectUser;
import com.garlara.secret.executor.BaseExcutor;
import com.garlara.secret.api.ApiResponse;

import java.util.List;

class DisconnectUserCallback implements BaseExcutor.StringResultCallback {
    final WaitingChatActivity activity;

    DisconnectUserCallback(WaitingChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStringResult(String data) {
        ApiResponse relt = new ApiResponse(data);
        if (relt.isCodeOk()) {
            List<DisconnectUser> mList = relt.parseInfo2List(DisconnectUser.class);
            boolean isDisconnected = false;
            // A null or empty list leaves isDisconnected false, so nothing ends. The loop visits
            // and logs every entry; it does not stop at the first hit, and a later hit only sets
            // the flag again.
            if (mList != null && mList.size() > 0) {
                for (int i = 0; i < mList.size(); i++) {
                    DisconnectUser disconnectUser = mList.get(i);
                    long currentNvid = disconnectUser.getNvid();
                    Log.d(activity.tag, "getUserRequest - disconnectUser.getNvid() - " + currentNvid);
                    if (activity.matchedNvid == currentNvid) {
                        isDisconnected = true;
                    }
                }
            }

            if (activity.matchedUser != null && (isDisconnected) && activity.currentStatus != activity.STATUS_WAITING_MATCH) {
                activity.endCurrentMatch(0);
            }
        }
    }
}
