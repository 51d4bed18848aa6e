/*
 * Callback for a support request made from the chat operation menu.
 */
package com.garlara.secret.adapter;

import net.tsz.afinal.http.AjaxCallBack;

class SupportStatusCallback extends AjaxCallBack {
    final PosterChatAdapter.OperationMenuListener owner;

    SupportStatusCallback(PosterChatAdapter.OperationMenuListener operationMenuListener2) {
        super();
        this.owner = operationMenuListener2;
    }

    @Override
    public void onSuccess(Object objectResponse) {
        this.handleResponse((String)objectResponse);
    }

    public void handleResponse(String strResponse) {
        super.onSuccess(strResponse);
        // After a successful response, the adapter's pending supportStatus is copied into its
        // support object, so that state changes only once the server has answered.
        this.owner.chatAdapter.support.setIsSupport(this.owner.chatAdapter.supportStatus);
    }
}
