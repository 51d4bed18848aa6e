/*
 * Handles the reply to posting a diary comment. On success the text is recorded with the duplicate
 * checker and the owner's onCommentPosted gets the parsed response; otherwise the server's message
 * is shown as a toast.
 */
package com.garlara.secret.fragment;

import com.garlara.framework.base.IlunFragment;
import com.garlara.secret.api.ApiResponse;

class DiaryCommentReplyCallback extends IlunFragment.UCallBack {

    final DiaryCommentFragment owner;

    DiaryCommentReplyCallback(DiaryCommentFragment ownerFragment, boolean showLoading) {
        ownerFragment.super(showLoading);
        owner = ownerFragment;
    }

    @Override
    public void onSuccess(Object result) {
        handleSuccess((String) result);
    }

    @Override
    public void handleSuccess(String rawResponse) {
        super.handleSuccess(rawResponse);
        ApiResponse apiResponse = new ApiResponse(rawResponse);
        if (apiResponse.isCodeOk()) {
            // Recorded before onCommentPosted with the constant 1, the posted text and the diary
            // id as a String, e.g. diaryId 42 becomes "42".
            owner.duplicateChecker.recordComment(1, owner.commentText, owner.diaryId + "");
            owner.onCommentPosted(apiResponse);
        } else {
            owner.showToastWithContext(owner.detailActivity, apiResponse.getCodeMsg());
        }
    }
}
