/*
 * Handles the reply to the side panel's call-start request. On an OK response it stores the token
 * and reads the duration string. If the token is non-empty, it opens the chat through the panel's
 * call helper with the conversation's details and the start and duration types given at
 * construction. A response that is not OK shows its code message, and failures get only the base
 * handling.
 */
package com.garlara.chat;

import android.text.TextUtils;

import com.garlara.secret.api.ApiResponse;

import net.tsz.afinal.http.AjaxCallBack;

class StartCallCallback extends AjaxCallBack {
    final int startType;
    final int durationType;

    final ChatSidePanel owner;

    StartCallCallback(ChatSidePanel owner, int startType, int durationType) {
        this.owner = owner;
        this.startType = startType;
        this.durationType = durationType;
    }

    @Override
    public void onSuccess(Object o) {
        handleStartResponse((String) o);
    }

    public void handleStartResponse(String t) {
        super.onSuccess(t);
        ApiResponse response = new ApiResponse(t);
        if (response.isCodeOk()) {
            owner.token = response.getString("token",response.getInfo());
            String time = response.getString("duration", response.getInfo());
            // An OK response with an empty or missing token opens nothing and shows no message.
            if (!TextUtils.isEmpty(owner.token)) {
                owner.avCallHelper.openChat(owner.conversation.getCid(),owner.conversation.getChildId(),startType, owner.conversation.getTag(),owner.conversation.getUserNickname(),
                        owner.conversation.getIcon(),owner.token,time,durationType,owner.conversation.getPostUserId());
            }
        } else {
            owner.showMessage(response.getCodeMsg());
        }
    }

    @Override
    public void onFailure(Throwable t, int strMsg, String msg) {
        super.onFailure(t, strMsg, msg);
    }
}
