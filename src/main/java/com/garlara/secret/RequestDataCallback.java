/*
 * Schedules finalRunnable three seconds after the records request returns, whatever the response
 * holds.
 */
package com.garlara.secret;

import com.garlara.secret.executor.BaseExcutor;

class RequestDataCallback implements BaseExcutor.ResultCallback<String> {
    final RequestDataTask parent;

    RequestDataCallback(RequestDataTask parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(String result) {
        this.parent.activity.finalHandler.postDelayed(this.parent.activity.finalRunnable, 3000L);
    }
}
