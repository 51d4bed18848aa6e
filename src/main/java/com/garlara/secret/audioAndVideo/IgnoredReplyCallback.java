/*
 * A result callback that keeps an AudioChatActivity reference and does nothing with the server
 * reply it receives.
 */
package com.garlara.secret.audioAndVideo;

import com.garlara.secret.executor.BaseExcutor;

class IgnoredReplyCallback implements BaseExcutor.ResultCallback<String> {
    final AudioChatActivity activity;

    IgnoredReplyCallback(AudioChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String s) {
    }
}
