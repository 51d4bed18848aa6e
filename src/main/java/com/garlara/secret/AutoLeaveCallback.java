/*
 * Result callback for the automatic quit request; its onResult ignores the server's reply.
 */
package com.garlara.secret;

class AutoLeaveCallback implements com.garlara.secret.executor.BaseExcutor.ResultCallback<String> {
    final AutoLeaveTask task;

    AutoLeaveCallback(AutoLeaveTask autoLeaveTask) {
        task = autoLeaveTask;
    }

    @Override
    public void onResult(final String result) {
    }
}
