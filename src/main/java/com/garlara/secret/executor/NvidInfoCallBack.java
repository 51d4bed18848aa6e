/*
 * Hands the nvid request's response to the caller's StringResultCallback. As a plain AjaxCallBack
 * it takes no progress flag. handleResponse first runs AjaxCallBack.onSuccess with the string,
 * then notifies a non-null callback; failures reach only the base class.
 */
package com.garlara.secret.executor;

import net.tsz.afinal.http.AjaxCallBack;

class NvidInfoCallBack extends AjaxCallBack{
    final BaseExcutor.StringResultCallback callback;
    final MatchExecutor executor;

    NvidInfoCallBack(final MatchExecutor executor, final BaseExcutor.StringResultCallback callback) {
        this.executor=executor;
        this.callback=callback;
    }

    public void handleResponse(String t) {
        super.onSuccess(t);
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
