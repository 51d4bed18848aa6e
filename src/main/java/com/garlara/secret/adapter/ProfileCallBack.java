/*
 * Receives the response to a friend request sent from the conversation menu. On success it casts
 * the result to String and passes it to AjaxCallBack's own onSuccess.
 */
package com.garlara.secret.adapter;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * 发送好友请求回调
 */
class ProfileCallBack extends AjaxCallBack {
    final ConversationGroupAdapter.ConversationMenuListener menu;
    ProfileCallBack(ConversationGroupAdapter.ConversationMenuListener menu) {
        this.menu = menu;
    }
    @Override
    public void onSuccess(Object o) {
        handleSuccess((String) o);
    }
    public void handleSuccess(String s) {
        super.onSuccess(s);
    }
}
