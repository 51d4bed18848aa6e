/*
 * Loads the emoji pack through the FaceManager singleton on whichever thread runs it, using the
 * application context for both calls.
 */
package com.garlara.framework.base;

import com.garlara.secret.face.FaceManager;

class AppWarmupRunnable implements Runnable {
    final BaseApplication application;

    AppWarmupRunnable(BaseApplication application) {
        this.application = application;
    }

    public void run() {
        FaceManager.getInstance(application.getApplicationContext()).loadEmojiPack(application.getApplicationContext());
    }
}
