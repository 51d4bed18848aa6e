/*
 * Keeps the listener that sent a follow request and passes each success result, cast to String, to
 * the inherited AjaxCallBack handler.
 */
package com.garlara.secret.chat;

import net.tsz.afinal.http.AjaxCallBack;

class FollowRequestCallback extends AjaxCallBack {

    final ChatMenuHelper.MenuItemClickListener owner;

    FollowRequestCallback(ChatMenuHelper.MenuItemClickListener listener) {
        super();
        owner = listener;
    }

    @Override
    public void onSuccess(Object obj)
    {
        // A result that is not a String makes this cast throw ClassCastException.
        handleSuccess((String)obj);
    }

    public void handleSuccess(String s)
    {
        super.onSuccess(s);
    }
}
