/*
 * Ends the host-enter chain: whatever the quit reply contains, it finishes the activity registered
 * under gamePrepareTag and then the dice game.
 */
package com.garlara.secret;

import com.garlara.framework.util.ActivityStack;

class HostEnterResultCallback implements com.garlara.secret.executor.BaseExcutor.ResultCallback<String> {
    final HostEnterCallback callback;

    HostEnterResultCallback(HostEnterCallback hostEnterCallback) {
        callback = hostEnterCallback;
    }

    @Override
    public void onResult(final String result) {
        ActivityStack.finishByName(callback.activity.gamePrepareTag);
        callback.activity.finish();
    }
}
