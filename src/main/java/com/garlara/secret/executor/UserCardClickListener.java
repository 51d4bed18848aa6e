/*
 * Creates a group conversation from a typed name and invites the owner of a user card into it by
 * phone. After the name check for cid -102, it saves a row with child id 100 and reads it back to
 * get its id. It rewrites the parent and child ids from that id and records the card's user as
 * poster in the config. Then it closes the dialog and sends the invitation to the card's mobile
 * number.
 */
package com.garlara.secret.executor;

import android.view.View;
import android.widget.EditText;

import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.ConversationConfigDao;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.ConversationConfig;
import com.garlara.secret.entity.UserCard;
import com.garlara.view.CuystomAlertDialog;

class UserCardClickListener implements View.OnClickListener {
    final ChatGroupExecutor owner;
    final EditText input;
    final UserCard card;
    final CuystomAlertDialog dialog;

    UserCardClickListener(ChatGroupExecutor owner, EditText input, UserCard card, CuystomAlertDialog dialog) {
        this.owner = owner;
        this.input = input;
        this.card = card;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String nickname = input.getText().toString();
        // The name is validated against cid -102, the cid used for the save and update below.
        if (owner.validateGroupName(nickname, -102L)) {
            Conversation newConversation = new Conversation();
            newConversation.setCid(-102L);
            newConversation.setChildId(100L);
            newConversation.setNickname(nickname);
            newConversation.setUserNickname(nickname);
            newConversation.setUserId(UserSession.getCurrentUserId());
            newConversation.setType(102);
            owner.conversationDao.save(newConversation);

            // The row just saved is found by its child id 100, which the update below replaces.
            Conversation chatGroup = owner.conversationDao.findConversation(-102L, 100L, 0);
            long gweid = chatGroup.getId();
            // For example, id 21 gives parent 21 and child id -21.
            chatGroup.setParentId(gweid);
            chatGroup.setChildId(-1 * gweid);
            owner.conversationDao.updateWithCid(chatGroup, -102L);

            final ConversationConfig config = chatGroup.getConfig(owner.activity);
            config.setPostUserId(card.getUserId());
            ConversationConfigDao.getInstance().updateFields(config,
                    new String[]{"postUserId"});

            dialog.dismiss();

            if (card != null) {
                // The invitation carries the card's mobile number and the new group id gweid.
                owner.inviteByPhoneWithoutHint(card.getMobile(), gweid);
            }
        }
    }
}
