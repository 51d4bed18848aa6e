/*
 * Loads the current group notice into the publish screen's editor on an OK reply, with the cursor
 * placed at the end so typing continues after the text.
 */
package com.garlara.secret;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;

class NoticeLoadCallback extends IlunActivity.UCallBack {
    final ConversationNoticePublishActivity activity;

    NoticeLoadCallback(ConversationNoticePublishActivity activity, boolean showDialog) {
        activity.super(showDialog);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        handleSuccess((String) response);
    }

    @Override
    public void handleSuccess(String response) {
        super.handleSuccess(response);
        ApiResponse data = new ApiResponse(response);
        if (data.isCodeOk()) {
            // getInfo() is passed as the second argument to getString; a null or empty result
            // leaves the editor untouched.
            String notice = data.getString("notice", data.getInfo());
            if (notice == null || "".equals(notice)) {
                return;
            }
            activity.noticeEdit.setText(notice);
            activity.noticeEdit.setSelection(notice.length());
        }
    }
}
