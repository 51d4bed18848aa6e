/*
 * Handles the reply to a contacts lookup, showing progress on start and hiding it on failure or
 * success. An OK code with an empty info2 returns to the chat, while a non-empty info2 goes to the
 * not-exist dialog. Code 3102 shows the invite dialog with the group message.
 */
package com.garlara.secret;

import android.text.TextUtils;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;

class ContactLookupCallback extends IlunActivity.UCallBack {
    final ContactsActivity activity;

    ContactLookupCallback(ContactsActivity activity, boolean showDialog) {
        // The qualified super call makes the activity the enclosing instance of the inner
        // UCallBack.
        activity.super(showDialog);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        handleSuccess((String) response);
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.showProgress();
    }

    @Override
    public void onFailure(Throwable error, int responseCode, String response) {
        super.onFailure(error, responseCode, response);
        activity.hideProgress();
    }

    @Override
    public void handleSuccess(String response) {
        super.handleSuccess(response);
        activity.hideProgress();
        ApiResponse data = new ApiResponse(response);
        if (data.isCodeOk()) {
            // TextUtils.isEmpty treats null and "" alike, so either one returns to the chat.
            if (TextUtils.isEmpty(data.getInfo2())) {
                activity.returnToChat();
            } else {
                activity.showNotExistDialog(data.getInfo2());
            }
        } else {
            if (3102 == data.getCode()) {
                activity.showInviteDialog(R.string.group_user_not_exist);
            }
        }
    }
}
