/*
 * Request callback for the scene list: after the base class handles the response, the raw string
 * goes unparsed to the optional result callback.
 */
package com.garlara.secret.audioAndVideo;

import com.garlara.secret.executor.BaseExcutor;

class SceneListFetchCallback extends BaseExcutor.UCallBack{

    final BaseExcutor.ResultCallback callback;
    final AVchatExecutor activity;

    SceneListFetchCallback(AVchatExecutor activity, boolean showLoadingDialog, BaseExcutor.ResultCallback callback) {
        activity.super(showLoadingDialog);
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        // Casts the result to String, so a non-string result throws ClassCastException.
        handleResponse((String) result);
    }

    @Override
    public void handleResponse(String content) {
        super.handleResponse(content);

        if(callback != null){
            callback.onResult(content);
        }

    }
}
