/*
 * Handles the reply to AvatarExecutor.requestAvatarWithListener. onStart raises the shared loading
 * flag. A successful reply with an avatar payload goes to updateAvatar, which leaves the flag for
 * onAvatarLoaded to clear. Every other outcome clears the flag here: codes 3003, 3004 and 3005 are
 * also sent to the speak-permission check, and a network failure shows a toast.
 */
package com.garlara.secret.executor;

import com.garlara.secret.R;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.ConversationAvatar;
import com.garlara.view.toast.IlunToast;

class AvatarRefreshCallBack extends BaseExcutor.UCallBack {
    final AvatarExecutor executor;

    AvatarRefreshCallBack(AvatarExecutor owner, boolean showProgress) {
        // UCallBack is an inner class of BaseExcutor, so the owner supplies the enclosing
        // instance; showProgress is passed to it unchanged.
        owner.super(showProgress);
        executor=owner;
    }

    @Override
    public void onSuccess(Object object) {
        handleResponse((String) object);
    }

    @Override
    public void onStart() {
        super.onStart();
        AvatarExecutor.loading = true;
    }

    @Override
    public void handleResponse(String resultStr) {
        super.handleResponse(resultStr);
        ApiResponse rs = new ApiResponse(resultStr);
        if (rs.isCodeOk()) {
            ConversationAvatar avatar = rs
                    .parseInfo(ConversationAvatar.class);
            // A successful code with no parsable payload clears the flag, so later requests are
            // not blocked.
            if (avatar != null) {
                executor.updateAvatar(avatar);
            } else {
                AvatarExecutor.loading = false;
            }
        } else {
            AvatarExecutor.loading = false;
            // Only these three codes reach the permission check; any other error code just clears
            // the flag.
            if (rs.isCode(3003)
                    || rs.isCode(3004)
                    || rs.isCode(3005)) {
                executor.getAvatarHelper().checkSpeakPermission(
                        executor.message, false, rs.getCode());
            }
        }
    }

    @Override
    public void onFailure(Throwable error, int errorNo, String errorMsg) {
        super.onFailure(error, errorNo, errorMsg);
        AvatarExecutor.loading = false;
        IlunToast.show(executor.context, R.string.chat_network_error);
    }
}
