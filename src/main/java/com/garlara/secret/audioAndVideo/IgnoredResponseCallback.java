/*
 * Holds an AudioChatActivity reference and takes the request's reply string without acting on it,
 * leaving the activity unchanged.
 */
package com.garlara.secret.audioAndVideo;

import com.garlara.secret.executor.BaseExcutor;

class IgnoredResponseCallback implements BaseExcutor.ResultCallback<String> {
    final AudioChatActivity activity;

    IgnoredResponseCallback(AudioChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String s) {
    }
}
