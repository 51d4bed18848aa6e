/*
 * Passes the upload response from ChildStepExecutor.uploadStep to the caller's ResultCallback
 * after the base UCallBack processing. The callback is optional, and on failure only the base
 * class reacts.
 */
package com.garlara.secret.executor;

class UploadStepCallBack extends BaseExcutor.UCallBack{
    final ChildStepExecutor executor;
    final BaseExcutor.ResultCallback callback;

    UploadStepCallBack(final ChildStepExecutor executor, final boolean showProgress, final BaseExcutor.ResultCallback chain) {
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
        // The body is cast to String, so the HTTP layer must deliver text.
        handleResponse((String)o);
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
    }
}
