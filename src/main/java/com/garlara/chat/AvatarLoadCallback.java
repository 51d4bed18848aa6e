/*
 * HTTP callback that runs the base success handling. When type is 0, it also updates the chat list
 * avatar for targetName to the owner conversation's current avatar, reached through the
 * ChatActivity's chat fragment.
 */
package com.garlara.chat;

import com.garlara.secret.ChatActivity;

import net.tsz.afinal.http.AjaxCallBack;

class AvatarLoadCallback extends AjaxCallBack {
    final int type;
    final String targetName;
    final ChatSidePanel owner;

    AvatarLoadCallback(ChatSidePanel chatSidePanel, int type, String targetName) {
        this.owner = chatSidePanel;
        this.type = type;
        this.targetName = targetName;
    }

    @Override
    public void onSuccess(Object t) {
        handleSuccess((String) t);
    }

    public void handleSuccess(String t) {
        super.onSuccess(t);
        // Any other type value only gets the base success handling.
        if (type == 0) {
            ((ChatActivity) owner.hostActivity).getChatFragment().chatAdapter.updateAvatar(targetName, owner.conversation.getAvatar());
        }
    }
}
