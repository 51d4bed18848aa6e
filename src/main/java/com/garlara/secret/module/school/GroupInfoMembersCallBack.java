/*
 * Opens SchChatMembersActivity once the group conversation is delivered. It passes that
 * conversation as the "conversation" extra and an "index" extra of 1.
 */
package com.garlara.secret.module.school;

import com.garlara.secret.entity.Conversation;

import net.tsz.afinal.http.AjaxCallBack;

class GroupInfoMembersCallBack extends AjaxCallBack<Conversation> {
    final SchoolGroupInfoActivity activity;

    GroupInfoMembersCallBack(SchoolGroupInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Conversation conversation) {
        super.onSuccess(conversation);
        activity.startActivityWithExtras(SchChatMembersActivity.class, "conversation", conversation, "index", 1);
    }
}
