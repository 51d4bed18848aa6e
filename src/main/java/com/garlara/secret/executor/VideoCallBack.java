/*
 * Relays the reply from MatchExecutor.requestVideoChat to the caller's ResultCallback after the
 * base UCallBack has handled the string. A null callback is skipped, and failures reach only the
 * base onFailure.
 */
package com.garlara.secret.executor;

class VideoCallBack extends BaseExcutor.UCallBack{
    final BaseExcutor.ResultCallback callback;
    final MatchExecutor executor;

    VideoCallBack(final MatchExecutor executor, final boolean showProgress, final BaseExcutor.ResultCallback resultCallback) {
        executor.super(showProgress);
        this.executor=executor;
        this.callback=resultCallback;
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
