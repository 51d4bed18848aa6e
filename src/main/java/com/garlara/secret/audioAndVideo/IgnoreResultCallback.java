/*
 * Result callback whose onResult does nothing, letting a request complete with its response string
 * discarded.
 */
package com.garlara.secret.audioAndVideo;

import com.garlara.secret.executor.BaseExcutor;

class IgnoreResultCallback implements BaseExcutor.ResultCallback<String>{

    final AVchatActivity activity;

    IgnoreResultCallback(AVchatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String json) {

    }
}
