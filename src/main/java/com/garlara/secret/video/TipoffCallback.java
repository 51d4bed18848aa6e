package com.garlara.secret.video;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Secret;
import com.garlara.secret.executor.BaseExcutor;

/**
 * The secret the video belongs to is looked up first; a found secret opens the report choices.
 */
class TipoffCallback implements BaseExcutor.StringResultCallback {
    final VideoPlayFitActivity.MenuClickListener listener;

    TipoffCallback(VideoPlayFitActivity.MenuClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStringResult(String s) {
        VideoPlayFitActivity activity = listener.activity;
        ApiResponse response = new ApiResponse(s);
        Secret secret = response.isCodeOk() ? (Secret) response.parseFirst(Secret.class) : null;
        if (secret != null) {
            activity.reportHelper.report(secret, "" + activity.conversation.getCid());
        } else {
            activity.showToast(response.getCodeMsg());
        }
    }
}
