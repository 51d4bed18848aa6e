/*
 * Schedules pointUpdater three seconds after each records load returns, whatever the result, so
 * the next update starts only after the reply arrives.
 */
package com.garlara.secret;

class ListLoadCallback implements com.garlara.secret.executor.BaseExcutor.ResultCallback<String> {
    final ListLoadTask task;

    ListLoadCallback(ListLoadTask listLoadTask) {
        task = listLoadTask;
    }

    @Override
    public void onResult(final String result) {
        task.activity.handler.postDelayed(task.activity.pointUpdater, 3000L);
    }
}
