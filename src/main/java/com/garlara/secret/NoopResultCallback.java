/*
 * Result callback for boy-girl game requests whose reply is ignored; onResult is empty.
 */
package com.garlara.secret;

class NoopResultCallback implements com.garlara.secret.executor.BaseExcutor.ResultCallback<String> {
    final GameBoyGirlActivity activity;

    NoopResultCallback(GameBoyGirlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(final String result) {
    }
}
