/*
 * Callback for a request made from the chat operation menu; it casts the response to String and
 * passes it to the base class's onSuccess, with no further handling.
 */
package com.garlara.secret.adapter;

import net.tsz.afinal.http.AjaxCallBack;

class ResponseCallback extends AjaxCallBack {
    final PosterChatAdapter.OperationMenuListener owner;

    ResponseCallback(PosterChatAdapter.OperationMenuListener operationMenuListener2) {
        super();
        this.owner = operationMenuListener2;
    }

    @Override
    public void onSuccess(Object objectResponse) {
        this.handleResponse((String) objectResponse);
    }

    public void handleResponse(String strResponse) {
        super.onSuccess(strResponse);
    }
}
