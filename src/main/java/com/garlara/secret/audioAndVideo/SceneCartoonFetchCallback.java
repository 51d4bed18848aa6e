/*
 * Request callback that runs the base response handling, then forwards the raw response string,
 * unparsed, to an optional result callback.
 */
package com.garlara.secret.audioAndVideo;

import com.garlara.secret.executor.BaseExcutor;

class SceneCartoonFetchCallback extends BaseExcutor.UCallBack{

    final BaseExcutor.ResultCallback callback;
    final AVchatExecutor activity;

    SceneCartoonFetchCallback(AVchatExecutor activity, boolean showLoadingDialog, BaseExcutor.ResultCallback callback) {
        activity.super(showLoadingDialog);
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        handleResponse((String) result);
    }

    @Override
    public void handleResponse(String content) {
        super.handleResponse(content);

        // A null callback is allowed; the response is then handled only by the base class.
        if(callback != null){
            callback.onResult(content);
        }

    }
}
