/*
 * Creates a group conversation from a typed name with no invitation. It saves a row in the given
 * conversation's cid with child id 100, then re-reads it to learn the generated id. It rewrites
 * the parent and child ids from that id, closes the dialog and hands the id to NameCallback as
 * text.
 */
package com.garlara.secret.executor;

import android.view.View;
import android.widget.EditText;

import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Conversation;
import com.garlara.view.CuystomAlertDialog;

class CreateChatClickListener implements View.OnClickListener {
    final ChatGroupExecutor owner;
    final EditText input;
    final Conversation conversation;
    final CuystomAlertDialog dialog;
    final ChatGroupExecutor.NameCallback callback;

    CreateChatClickListener(ChatGroupExecutor owner, EditText input, Conversation conversation, CuystomAlertDialog dialog, ChatGroupExecutor.NameCallback callback) {
        this.owner = owner;
        this.input = input;
        this.conversation = conversation;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        String nickname = input.getText().toString();
        // A name rejected by the owner's check leaves the dialog open, and nothing is saved or
        // reported.
        if (owner.validateGroupName(nickname, conversation.getCid())) {
            Conversation newConversation = new Conversation();
            newConversation.setChildId(100L);
            newConversation.setNickname(nickname);
            newConversation.setCid(conversation.getCid());
            newConversation.setUserNickname(nickname);
            newConversation.setUserId(UserSession.getCurrentUserId());
            newConversation.setType(102);
            owner.conversationDao.save(newConversation);

            // This finds the row just saved only while its child id is still 100, so it must come
            // before the update.
            Conversation chatGroup = owner.conversationDao.findConversation(
                    conversation.getCid(), 100L, 0);
            long gweid = chatGroup.getId();
            chatGroup.setParentId(gweid);
            chatGroup.setChildId(-1 * gweid);
            owner.conversationDao.updateWithCid(chatGroup, conversation.getCid());

            dialog.dismiss();

            // The id is passed as its decimal text, e.g. 34 becomes "34"; callback must not be
            // null.
            callback.onName("" + gweid);
        }
    }
}
