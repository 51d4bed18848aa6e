/*
 * A no-op result callback: the reply string is accepted and dropped, and the stored activity is
 * never touched.
 */
package com.garlara.secret.audioAndVideo;

import com.garlara.secret.executor.BaseExcutor;

class IgnoredResultCallback implements BaseExcutor.ResultCallback<String> {
    final AudioChatActivity activity;

    IgnoredResultCallback(AudioChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String s) {
    }
}
