package com.garlara.secret.fragment;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Conversation;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * The group detail of the open group chat: its name is kept for mentions ("@" the group).
 */
class GroupDetailCallback extends AjaxCallBack {
    final ChatFragment fragment;

    GroupDetailCallback(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object t) {
        super.onSuccess(t);
        ApiResponse response = new ApiResponse((String) t);
        if (response.isCodeOk()) {
            Conversation detail = response.parseInfo(Conversation.class);
            if (detail != null) {
                fragment.setGroupName(detail.getConversationTopic());
            }
        }
    }
}
