/*
 * Forwards the raw response of the child info request to the caller's ResultCallback after the
 * base UCallBack has handled it; a null callback just drops the result.
 */
package com.garlara.secret.executor;

class ChildStepInfoCallBack extends BaseExcutor.UCallBack{
    final BaseExcutor.ResultCallback callback;
    final ChildStepExecutor executor;

    ChildStepInfoCallBack(final ChildStepExecutor executor, final boolean showProgress, final BaseExcutor.ResultCallback chain) {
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
        handleResponse((String)o);
    }
}
