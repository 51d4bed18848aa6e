/*
 * Creates a group conversation from a typed name for a seek entry and applies for a chat with the
 * seek's user inside it. After the owner's name check for the seek's cid, it saves a row with
 * child id 100 and reads it back to get its id. It sets the parent to that id and the child to its
 * negation, and writes the user's id as poster into the config. Then it closes the dialog and
 * calls the conversation executor with the new group id.
 */
package com.garlara.secret.executor;

import android.view.View;
import android.widget.EditText;

import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.ConversationConfigDao;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.ConversationConfig;
import com.garlara.secret.entity.Seek;
import com.garlara.secret.entity.SeekUser;
import com.garlara.view.CuystomAlertDialog;

class SeekClickListener implements View.OnClickListener {
    final ChatGroupExecutor owner;
    final EditText input;
    final Seek seek;
    final SeekUser user;
    final CuystomAlertDialog dialog;

    SeekClickListener(ChatGroupExecutor owner, EditText input, Seek seek, SeekUser user, CuystomAlertDialog dialog) {
        this.owner = owner;
        this.input = input;
        this.seek = seek;
        this.user = user;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String nickname = input.getText().toString();
        // A rejected name leaves the dialog open with nothing saved.
        if (owner.validateGroupName(nickname, seek.getCid())) {
            Conversation newConversation = new Conversation();
            newConversation.setCid(seek.getCid());
            newConversation.setChildId(100L);
            newConversation.setNickname(nickname);
            newConversation.setUserNickname(nickname);
            newConversation.setUserId(UserSession.getCurrentUserId());
            newConversation.setType(102);
            owner.conversationDao.save(newConversation);

            // The row just saved is found because its child id is still 100; the update below must
            // come after this read.
            Conversation chatGroup = owner.conversationDao.findConversation(seek.getCid(), 100L, 0);
            long gweid = chatGroup.getId();
            chatGroup.setParentId(gweid);
            // For example, id 40 gives parent 40 and child id -40.
            chatGroup.setChildId(-1 * gweid);
            owner.conversationDao.updateWithCid(chatGroup, seek.getCid());

            final ConversationConfig config = chatGroup.getConfig(owner.activity);
            config.setPostUserId(user.getUserid());
            ConversationConfigDao.getInstance().updateFields(config,
                    new String[]{"postUserId"});

            dialog.dismiss();

            if (user != null) {
                // Passes the seek's cid, the user's id and anonymity flag, 0, and gweid as the new
                // group id.
                owner.conversationExecutor.applyChatWithRequest(seek.getCid(), user.getUserid(), user.getIsAnonymous(), 0, gweid);
            }
        }
    }
}
