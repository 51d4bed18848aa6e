/*
 * On success, sets conversationSupport's isSupport on the audio callback's owner to the owner's
 * current mItemCount; the response body goes only to the base handler.
 */
package com.garlara.secret.adapter;

import net.tsz.afinal.http.AjaxCallBack;

class SupportCallBack extends AjaxCallBack {
    final ChatAdapter.AudioCallback callback;

    SupportCallBack(ChatAdapter.AudioCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object obj) {
        applySupport((String) obj);
    }

    public void applySupport(String content) {
        super.onSuccess(content);
        callback.outer.conversationSupport.setIsSupport(callback.outer.mItemCount);
    }
}
