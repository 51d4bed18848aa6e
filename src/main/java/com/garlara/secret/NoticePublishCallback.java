/*
 * Handles the publish reply: an OK code or code 9008 shows a toast and closes the screen, each
 * with its own message; other codes leave the screen open.
 */
package com.garlara.secret;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;

class NoticePublishCallback extends IlunActivity.UCallBack {
    final ConversationNoticePublishActivity activity;

    NoticePublishCallback(ConversationNoticePublishActivity activity, boolean showDialog) {
        activity.super(showDialog);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        handleSuccess((String) response);
    }

    @Override
    public void onFailure(Throwable error, int responseCode, String response) {
        // This override only delegates, so failure handling is entirely the superclass's.
        super.onFailure(error, responseCode, response);
    }

    @Override
    public void handleSuccess(String response) {
        super.handleSuccess(response);
        ApiResponse data = new ApiResponse(response);
        if (data.isCodeOk()) {
            activity.showToast("发布成功。");
            activity.finish();
        } else if (data.isCode(9008)) {
            activity.showToast("提交成功。审核通过后群成员即可查看。");
            activity.finish();
        }
    }
}
