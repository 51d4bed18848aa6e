/*
 * Receives the reply to the friend request started from the support-user dialog and passes it to
 * AjaxCallBack's default success handling.
 */
package com.garlara.secret;

import net.tsz.afinal.http.AjaxCallBack;

class BlockResultCallback extends AjaxCallBack {
    final SupportUserDialogListener parent;

    BlockResultCallback(SupportUserDialogListener parent){
        this.parent = parent;
    }


    @Override
    public void onSuccess(Object obj) {
        handleResponse((String) obj);
    }

    public void handleResponse(String responseText) {
        super.onSuccess(responseText);
    }
}
