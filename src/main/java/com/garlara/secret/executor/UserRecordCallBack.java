/*
 * Forwards the response of ChildStepExecutor.clearRecords to the caller's ResultCallback after the
 * base UCallBack handling. A null callback is skipped, and because onFailure is not overridden,
 * the base behaviour applies.
 */
package com.garlara.secret.executor;

class UserRecordCallBack extends BaseExcutor.UCallBack{
    final ChildStepExecutor executor;
    final BaseExcutor.ResultCallback callback;

    UserRecordCallBack(final ChildStepExecutor executor, final boolean showProgress, final BaseExcutor.ResultCallback resultListener) {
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
}
