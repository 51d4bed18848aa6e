/*
 * Ignores the reply's content and posts handler message 0 at once whenever any result arrives,
 * success or failure.
 */
package com.garlara.secret.audioAndVideo;

import com.garlara.secret.executor.BaseExcutor;

class ResponseDoneCallback implements BaseExcutor.ResultCallback<String> {
    final AudioChatActivity activity;

    ResponseDoneCallback(AudioChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String s) {
        activity.handler.sendEmptyMessage(0);
    }
}
