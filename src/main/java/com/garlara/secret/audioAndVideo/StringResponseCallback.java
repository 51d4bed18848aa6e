package com.garlara.secret.audioAndVideo;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * Casts each successful reply to a string and hands it to the base AjaxCallBack; the activity
 * field is not used.
 */
class StringResponseCallback extends AjaxCallBack {
    final WaitingChatActivity activity;

    StringResponseCallback(WaitingChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        onStringResponse((String) o);
    }

    public void onStringResponse(String msg) {
        super.onSuccess(msg);
    }
}
