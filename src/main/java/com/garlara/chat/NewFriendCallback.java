/*
 * On HTTP success, saves the KEY_NEW_FRIEND preference as true and, when the presenter's activity
 * is an IChatActivity, refreshes the friend list of its chat fragment.
 */
package com.garlara.chat;

import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.IChatActivity;

import net.tsz.afinal.http.AjaxCallBack;

class NewFriendCallback extends AjaxCallBack {
    final ChatSidePanel owner;

    NewFriendCallback(ChatSidePanel chatSidePanel) {
        this.owner = chatSidePanel;
    }

    @Override
    public void onSuccess(Object t) {
        handleSuccess((String) t);
    }

    public void handleSuccess(String t) {
        super.onSuccess(t);
        PreferenceHelper.putBoolean3(owner.hostActivity, "KEY_NEW_FRIEND", true);
        // For any other activity, only the flag is saved.
        if (owner.activity instanceof IChatActivity) {
            ((IChatActivity) owner.activity).getChatFragment().refreshFriendList();
        }
    }
}
