/*
 * Takes the cid of the delivered conversation and asks a new ConversationExecutor, built on the
 * activity's context, to open the conversation with that id. The conversation must be non-null
 * because its cid is read directly.
 */
package com.garlara.secret.module.school;

import com.garlara.secret.entity.Conversation;
import com.garlara.secret.executor.ConversationExecutor;

import net.tsz.afinal.http.AjaxCallBack;

class GroupInfoQuitCallBack extends AjaxCallBack<Conversation> {
    final SchoolGroupInfoActivity activity;

    GroupInfoQuitCallBack(SchoolGroupInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Conversation conversation) {
        super.onSuccess(conversation);
        new ConversationExecutor(activity.activity).openConversationByCid(conversation.getCid());
    }
}
