/*
 * Share entry handler that shares into the conversation when there is a usable one. Otherwise it
 * reports a quit for the current round, and ShareResultCallback closes the screens.
 */
package com.garlara.secret;

import android.view.View;
import android.widget.LinearLayout;

import com.garlara.secret.api.UserSession;

class ShareClickListener implements android.view.View.OnClickListener {
    final GameDiceActivity activity;
    final LinearLayout shareEntry;

    ShareClickListener(GameDiceActivity gameDiceActivity, LinearLayout linearLayout) {
        activity = gameDiceActivity;
        shareEntry = linearLayout;
    }

    @Override
    public void onClick(View view) {
        // A null conversation, or one whose cid is -200, takes the quit path instead.
        if (activity.conversation != null && -200L != activity.conversation.getCid()) {
            activity.shareGoldHost(activity.conversation, shareEntry);
        } else {
            activity.gameExecutor.quitGame(activity.homeId, UserSession.getCurrentUserId(), activity.roundsNum, 0, new ShareResultCallback(this));
        }
    }
}
