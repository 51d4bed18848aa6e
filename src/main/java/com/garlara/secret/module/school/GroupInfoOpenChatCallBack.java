/*
 * Opens SchoolToutiaoActivity once the group conversation is delivered, handing it over as the
 * "conversation" extra.
 */
package com.garlara.secret.module.school;

import com.garlara.secret.entity.Conversation;

import net.tsz.afinal.http.AjaxCallBack;

class GroupInfoOpenChatCallBack extends AjaxCallBack<Conversation> {
    final SchoolGroupInfoActivity activity;

    GroupInfoOpenChatCallBack(SchoolGroupInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Conversation conversation) {
        super.onSuccess(conversation);
        activity.startActivity(SchoolToutiaoActivity.class, "conversation", conversation);
    }
}
