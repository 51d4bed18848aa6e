package com.garlara.secret.audioAndVideo;

import android.app.Activity;

/**
 * Keeps the running call's own video in step with the app: a screen of the app coming to the
 * front shows it again, the app leaving for the background mutes it.
 */
public final class AudioVideoHelper {

    private AudioVideoHelper() {
    }

    public static void setActivity(Activity activity) {
        NRtcManager.unmuteVideo(activity);
    }

    public static void clearActivity(Activity activity) {
        NRtcManager.muteVideo(activity);
    }
}
