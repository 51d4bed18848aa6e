/*
 * Handles the reply to a match request by raising WaitingChatActivity's static hasResponse flag
 * and forwarding the raw string to the caller's StringResultCallback.
 */
package com.garlara.secret.executor;

import com.garlara.secret.audioAndVideo.WaitingChatActivity;

class MatchCallBack extends BaseExcutor.UCallBack{
    final MatchExecutor executor;
    final BaseExcutor.StringResultCallback callback;

    MatchCallBack(final MatchExecutor executor, final boolean showProgress, final BaseExcutor.StringResultCallback stringResultCallback) {
        executor.super(showProgress);
        this.executor=executor;
        this.callback=stringResultCallback;

    }

    @Override
    public void handleResponse(String t) {
        super.handleResponse(t);
        // The flag is set before the callback runs, and it is set again on failure, so the waiting
        // screen sees that a reply of either kind came back.
        WaitingChatActivity.hasResponse = true;
        if(callback!=null){
            callback.onStringResult(t);
        }
    }

    @Override
    public void onSuccess(Object o) {
        handleResponse((String)o);
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        WaitingChatActivity.hasResponse = true;
    }
}
