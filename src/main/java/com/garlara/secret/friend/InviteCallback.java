/*
 * Receives the Conversation returned for a chat invitation started from a contact avatar; it keeps
 * the invoking listener and takes no action on the result.
 */
package com.garlara.secret.friend;

import com.garlara.secret.entity.Conversation;
import com.garlara.secret.executor.BaseExcutor;

class InviteCallback implements BaseExcutor.ResultCallback<Conversation> {

    final FriendContactAdapter.InviteClickListener clickListener;

    InviteCallback(FriendContactAdapter.InviteClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResult(Conversation resultBean) {
    }
}
