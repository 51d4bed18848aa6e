/*
 * A result callback that discards the reply; AudioChatHandler uses it for a hangup request whose
 * answer is not needed.
 */
package com.garlara.secret.audioAndVideo;

import com.garlara.secret.executor.BaseExcutor;

class EmptyCallback implements BaseExcutor.ResultCallback<String> {
    final AudioChatHandler handler;

    EmptyCallback(AudioChatHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onResult(String s) {
    }
}
