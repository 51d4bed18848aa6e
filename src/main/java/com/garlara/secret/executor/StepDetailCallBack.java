/*
 * Returns the response from ChildStepExecutor.fetchStepDetail to the caller's ResultCallback once
 * the base UCallBack handling is done. A null callback drops it, and failures reach only the base
 * onFailure.
 */
package com.garlara.secret.executor;

class StepDetailCallBack extends BaseExcutor.UCallBack{
    final ChildStepExecutor executor;
    final BaseExcutor.ResultCallback callback;

    StepDetailCallBack(final ChildStepExecutor executor, final boolean showProgress, final BaseExcutor.ResultCallback resultListener) {
        // Binds the executor as the enclosing instance of the inner UCallBack.
        executor.super(showProgress);
        this.executor=executor;
        this.callback=resultListener;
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
        handleResponse((String)o);
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
    }
}
