/*
 * Forwards the user info response to the caller's StringResultCallback. It extends AjaxCallBack
 * directly rather than UCallBack, so it has no progress flag or shared base handling.
 * handleResponse calls AjaxCallBack.onSuccess first, then the callback if it is non-null.
 */
package com.garlara.secret.executor;

import net.tsz.afinal.http.AjaxCallBack;

class MatchUserInfoCallBack extends AjaxCallBack{
    final BaseExcutor.StringResultCallback callback;
    final MatchExecutor executor;

    MatchUserInfoCallBack(final MatchExecutor executor, final BaseExcutor.StringResultCallback callback) {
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
