/*
 * Result callback that ignores the response and sends handler message 0, which finishes the call
 * activity on the handler's thread.
 */
package com.garlara.secret.audioAndVideo;

import com.garlara.secret.executor.BaseExcutor;

class FinishOnResultCallback implements BaseExcutor.ResultCallback<String>{

    final AVchatActivity activity;

    FinishOnResultCallback(AVchatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String json) {
        activity.handler.sendEmptyMessage(0);
    }
}
