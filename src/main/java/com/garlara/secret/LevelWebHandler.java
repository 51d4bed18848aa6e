/*
 * Every message posted here, whatever its what value, makes the activity run checkPairsAndShare.
 */
package com.garlara.secret;

import android.os.Handler;
import android.os.Message;

class LevelWebHandler extends Handler {
    final LevelWebActivity activity;

    LevelWebHandler(LevelWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.checkPairsAndShare();
    }
}
