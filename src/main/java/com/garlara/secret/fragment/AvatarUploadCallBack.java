/*
 * Casts the upload result to a String and runs the base success handling. It then asks appState to
 * show pairing with the owner's content and the conversation's stored avatar.
 */
package com.garlara.secret.fragment;

import net.tsz.afinal.http.AjaxCallBack;

class AvatarUploadCallBack extends AjaxCallBack {
    final ConfirmSendListener owner;

    AvatarUploadCallBack(ConfirmSendListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object o) {
        String avatar = (String) o;
        updateAvatar(avatar);
    }

    public void updateAvatar(String o) {
        super.onSuccess(o);
        owner.fragment.appState.showPairing(owner.content, owner.fragment.conversation.getAvatar());
    }
}
