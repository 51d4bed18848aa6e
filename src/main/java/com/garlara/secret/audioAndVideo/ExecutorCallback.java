/*
 * Bridges an AVchatExecutor request to a ResultCallback: each successful response string is passed
 * to the callback after the superclass handling.
 */
package com.garlara.secret.audioAndVideo;

import android.graphics.drawable.AnimationDrawable;

import com.garlara.secret.executor.BaseExcutor;

class ExecutorCallback extends BaseExcutor.UCallBack {

    final AVchatExecutor owner;
    final BaseExcutor.ResultCallback callback;

    ExecutorCallback(AVchatExecutor executor, boolean showDialog, BaseExcutor.ResultCallback resultCallback) {
        // The qualified super call is needed because UCallBack is an inner class of the executor,
        // so each instance is bound to that executor.
        executor.super(showDialog);
        owner = executor;
        callback = resultCallback;
    }

    @Override
    public void onSuccess(Object response) {
        handleResponse((String) response);
    }

    @Override
    public void handleResponse(String responseString) {
        super.handleResponse(responseString);
        // With a null callback, the response is only handled by the superclass.
        if (callback != null) {
            callback.onResult(responseString);

            new AnimationDrawable();
        }
    }
}
