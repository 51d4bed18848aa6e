/*
 * Ignores the hangup reply's content and posts code 0 to the service handler, which closes the
 * chat screen and stops the service.
 */
package com.garlara.secret.audioAndVideo;

import com.garlara.secret.executor.BaseExcutor;

class StopCallback implements BaseExcutor.ResultCallback<String> {
    final CallTimerHandler handler;

    StopCallback(CallTimerHandler callTimerHandler) {
        this.handler = callTimerHandler;
    }

    @Override
    public void onResult(String s) {
        handler.service.handler.sendEmptyMessage(0);
    }
}
