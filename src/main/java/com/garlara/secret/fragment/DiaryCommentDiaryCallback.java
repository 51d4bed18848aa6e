/*
 * Receives a diary detail response, parses its info into a Diary and passes that to the owner's
 * copyAvatars. onSuccess casts the body to a String and routes it through handleSuccess, while
 * onFailure adds nothing to the base class behaviour.
 */
package com.garlara.secret.fragment;

import com.garlara.framework.base.IlunFragment;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Diary;

class DiaryCommentDiaryCallback extends IlunFragment.UCallBack {

    final DiaryCommentFragment owner;

    DiaryCommentDiaryCallback(DiaryCommentFragment ownerFragment, boolean showLoading) {
        ownerFragment.super(showLoading);
        owner = ownerFragment;
    }

    @Override
    public void onSuccess(Object result) {
        handleSuccess((String) result);
    }

    @Override
    public void onFailure(Throwable error, int code, String msg) {
        super.onFailure(error, code, msg);
    }

    @Override
    public void handleSuccess(String rawResponse) {
        super.handleSuccess(rawResponse);
        ApiResponse response = new ApiResponse(rawResponse);
        Diary diary = response.parseInfo(Diary.class);
        owner.copyAvatars(diary);
    }
}
