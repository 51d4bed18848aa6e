/*
 * Handles the reply to AvatarExecutor.requestAvatar. It raises the shared loading flag in onStart
 * and sends a parsed avatar payload to updateAvatar. The error codes branch differently. 8345 asks
 * the executor's MessageSender for a sponsor, 8346 shows the server's error message, and 3003 to
 * 3005 go to the speak-permission check. Any other code resends the pending message. Every branch
 * except a successful payload clears the flag here, and a network failure also shows a toast.
 */
package com.garlara.secret.executor;

import com.garlara.secret.R;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.ConversationAvatar;
import com.garlara.view.toast.IlunToast;

class AvatarRequestCallBack extends BaseExcutor.UCallBack {
    final AvatarExecutor executor;

    AvatarRequestCallBack(AvatarExecutor owner, boolean showProgress) {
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
        // On success the flag stays set until onAvatarLoaded runs, either at once for one avatar
        // or after a popup selection.
        if (rs.isCodeOk()) {
            ConversationAvatar avatar = rs
                    .parseInfo(ConversationAvatar.class);
            if (avatar != null) {
                executor.updateAvatar(avatar);
            } else {
                AvatarExecutor.loading = false;
            }
        } else if (rs.isCode(8345)) {
            // Code 8345 hands the conversation to messageSender.requestSponsor before the flag is
            // cleared.
            executor.messageSender.requestSponsor(executor.conversation);
            AvatarExecutor.loading = false;
        } else if (rs.isCode(8346)) {
            // Code 8346 shows the server's own error message in the executor's context.
            rs.showErrorMessage(executor.context);
            AvatarExecutor.loading = false;
        } else {
            AvatarExecutor.loading = false;
            // Without a pending message, as with the listener constructor, the remaining error
            // codes only clear the flag.
            if (executor.message != null) {
                if (rs.isCode(3003)
                        || rs.isCode(3004)
                        || rs.isCode(3005)) {
                    executor.getAvatarHelper().checkSpeakPermission(
                            executor.message, false, rs.getCode());
                } else {
                    // Any other error code sends the message with its avatar unchanged, so it is
                    // not lost.
                    executor.refreshChat();
                }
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
