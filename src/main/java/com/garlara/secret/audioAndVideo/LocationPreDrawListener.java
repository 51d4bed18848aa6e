package com.garlara.secret.audioAndVideo;

import android.view.ViewTreeObserver;

/**
 * Records the local video container's on-screen position and measured size once, just before its
 * first draw, and then starts the preview.
 */
class LocationPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    final ShortAVChatActivity activity;

    LocationPreDrawListener(ShortAVChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreDraw() {
        int[] location = new int[2];
        activity.localContainer.getLocationOnScreen(location);
        activity.windowX = location[0];
        activity.windowY = location[1];
        activity.windowWidth = activity.localContainer.getMeasuredWidth();
        activity.windowHeight = activity.localContainer.getMeasuredHeight();
        // The listener removes itself, so the window values are captured once and the preview is
        // started once.
        activity.localContainer.getViewTreeObserver().removeOnPreDrawListener(this);
        activity.logMessage("onPreDraw");
        activity.startPreview();
        // Returning false cancels this drawing pass, so the container is not drawn before the
        // preview starts.
        return false;
    }
}
