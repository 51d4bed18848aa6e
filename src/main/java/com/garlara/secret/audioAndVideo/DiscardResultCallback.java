/*
 * Result callback whose onResult does nothing, so the request's response string is dropped.
 */
package com.garlara.secret.audioAndVideo;

import com.garlara.secret.executor.BaseExcutor;

class DiscardResultCallback implements BaseExcutor.ResultCallback<String>{

    final AVchatActivity activity;

    DiscardResultCallback(AVchatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String json) {

    }
}
