package com.garlara.secret.fragment;

import android.content.DialogInterface;

import com.garlara.secret.api.ApiResponse;

/**
 * Answer to a nickname change: on success the new name is stored with the conversation and the
 * input dialog closes; otherwise the server's message is shown and the dialog stays open.
 */
class UpdateNicknameCallback extends com.garlara.framework.base.IlunFragment.UCallBack {
    private final ChatFragment fragment;
    private final String nickname;
    private final DialogInterface dialog;

    UpdateNicknameCallback(ChatFragment fragment, boolean showLoading, String nickname, DialogInterface dialog) {
        fragment.super(showLoading);
        this.fragment = fragment;
        this.nickname = nickname;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object o) {
        handleSuccess((String) o);
    }

    @Override
    public void handleSuccess(String result) {
        super.handleSuccess(result);
        ApiResponse response = new ApiResponse(result);
        if (response.isCodeOk()) {
            fragment.saveNickname(nickname);
            if (dialog != null) {
                dialog.dismiss();
            }
            fragment.showToastWithContext(fragment.activity, "修改成功");
        } else {
            fragment.showToastWithContext(fragment.activity, response.getCodeMsg());
        }
    }
}
