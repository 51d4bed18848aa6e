/*
 * Creates a new group conversation from a typed name, opened from a chat, and applies for a chat
 * with that chat's poster inside it. After the owner's name check for the conversation's cid, it
 * saves a new row and reads it back by cid, child id 100 and 0 to get the generated id. It
 * rewrites the parent and child ids from that id, stores the poster in the config and closes the
 * dialog. Then it calls the conversation executor with the new group id.
 */
package com.garlara.secret.executor;

import android.view.View;
import android.widget.EditText;

import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.ConversationConfigDao;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.ConversationConfig;
import com.garlara.view.CuystomAlertDialog;

class ChatShareClickListener implements View.OnClickListener {
    final ChatGroupExecutor owner;
    final EditText input;
    final Conversation conversation;
    final Chat chat;
    final CuystomAlertDialog dialog;

    ChatShareClickListener(ChatGroupExecutor owner, EditText input, Conversation conversation, Chat chat, CuystomAlertDialog dialog) {
        this.owner = owner;
        this.input = input;
        this.conversation = conversation;
        this.chat = chat;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String nickname = input.getText().toString();
        if (owner.validateGroupName(nickname, conversation.getCid())) {
            Conversation newConversation = new Conversation();
            newConversation.setChildId(100L);
            newConversation.setNickname(nickname);
            newConversation.setCid(conversation.getCid());
            newConversation.setUserNickname(nickname);
            newConversation.setUserId(UserSession.getCurrentUserId());
            newConversation.setType(102);
            owner.conversationDao.save(newConversation);

            // The read-back works because the saved row still has child id 100; the update below
            // then changes it.
            Conversation chatGroup = owner.conversationDao.findConversation(conversation.getCid(), 100L, 0);
            long gweid = chatGroup.getId();
            chatGroup.setParentId(gweid);
            // For example, id 12 gives parent 12 and child id -12.
            chatGroup.setChildId(-1 * gweid);
            owner.conversationDao.updateWithCid(chatGroup, conversation.getCid());

            final ConversationConfig config = chatGroup.getConfig(owner.activity);
            // The config write below runs whether or not chat is null; only the poster assignment
            // and the apply request depend on it.
            if (chat != null) {
                config.setPostUserId(chat.getPosterId());
            }
            ConversationConfigDao.getInstance().updateFields(config,
                    new String[]{"postUserId"});

            dialog.dismiss();

            if (chat != null) {
                // Passes the conversation's cid, the poster's id and anonymity flag, 0, and the
                // new group id gweid as the last argument.
                owner.conversationExecutor.applyChatWithRequest(conversation.getCid(), chat.getPosterId(), chat.getIsAnonymous(), 0, gweid);
            }
        }
    }
}
