/*
 * Delivers the response from MatchExecutor.fetchUserData to the caller's StringResultCallback
 * after the base UCallBack handling, and skips a null callback. A failure goes only to the base
 * onFailure, so the caller gets no call.
 */
package com.garlara.secret.executor;

class NeedDataCallBack extends BaseExcutor.UCallBack{
    final BaseExcutor.StringResultCallback callback;
    final MatchExecutor executor;

    NeedDataCallBack(final MatchExecutor executor, final boolean showProgress, final BaseExcutor.StringResultCallback stringResultCallback) {
        executor.super(showProgress);
        this.executor=executor;
        this.callback=stringResultCallback;
    }

    @Override
    public void handleResponse(String t) {
        super.handleResponse(t);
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
    }
}
