/*
 * Passes the finish-step response string to the caller's ResultCallback once the base UCallBack
 * has processed it. A null callback is skipped, and failures go only to the base handler.
 */
package com.garlara.secret.executor;

class FinishStepCallBack extends BaseExcutor.UCallBack{
    final ChildStepExecutor executor;
    final BaseExcutor.ResultCallback callback;

    FinishStepCallBack(ChildStepExecutor executor, boolean showProgress, BaseExcutor.ResultCallback chain) {
        executor.super(showProgress);
        this.executor=executor;
        this.callback=chain;
    }

    @Override
    public void handleResponse(String t) {
        super.handleResponse(t);
        if(callback!=null){
            callback.onResult(t);
        }
    }

    @Override
    public void onSuccess(Object o) {
        // The cast assumes the HTTP layer delivers the body as a String.
        handleResponse((String)o);
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
    }
}
