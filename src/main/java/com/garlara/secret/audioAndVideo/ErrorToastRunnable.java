package com.garlara.secret.audioAndVideo;

import android.widget.Toast;

/**
 * Shows a message through the activity's chat toast and falls back to a plain short Android Toast
 * if that call throws.
 */
class ErrorToastRunnable implements Runnable {
    final ShortAVChatActivity activity;
    final String message;

    ErrorToastRunnable(ShortAVChatActivity activity, String msg) {
        this.activity = activity;
        this.message = msg;
    }

    public void run() {
        try {
            activity.showChatToast(message);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity.activity, message, Toast.LENGTH_SHORT).show();
        }
    }
}
