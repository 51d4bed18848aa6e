/*
 * Callback for the comment like request: it casts the response to String and passes it to the base
 * class's onSuccess, with no handling of its own.
 */
package com.garlara.secret.adapter;

import net.tsz.afinal.http.AjaxCallBack;

class CommentSupportCallback extends AjaxCallBack {
    final CommentAdapter adapter;

    CommentSupportCallback(CommentAdapter commentAdapter) {
        super();
        this.adapter = commentAdapter;
    }

    @Override
    public void onSuccess(Object objectResponse) {
        this.handleResponse((String) objectResponse);
    }

    public void handleResponse(String strResponse) {
        super.onSuccess(strResponse);
    }
}
