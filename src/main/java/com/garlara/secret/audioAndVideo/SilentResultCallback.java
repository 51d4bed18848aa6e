/*
 * Result callback whose empty onResult accepts a response string and does nothing with it.
 */
package com.garlara.secret.audioAndVideo;

import com.garlara.secret.executor.BaseExcutor;

class SilentResultCallback implements BaseExcutor.ResultCallback<String>{

    final AVchatActivity activity;

    SilentResultCallback(AVchatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String json) {

    }
}
