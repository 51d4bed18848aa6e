/*
 * Creates a new group conversation from the name typed in a dialog and invites a friend into it by
 * phone. When the name passes the owner's check, a conversation with cid -102 and child id 100 is
 * saved. It is then read back to get the id the save produced, and its parent and child ids are
 * rewritten from that id. Finally the friend is stored as poster in the config, the dialog closes
 * and the invitation is sent. The save, lookup and update must run in that order, because the id
 * exists only after the save.
 */
package com.garlara.secret.executor;

import android.view.View;
import android.widget.EditText;

import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.ConversationConfigDao;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.ConversationConfig;
import com.garlara.secret.entity.FriendInfo;
import com.garlara.view.CuystomAlertDialog;

class AddFriendClickListener implements View.OnClickListener {
    final ChatGroupExecutor owner;
    final EditText input;
    final FriendInfo friend;
    final CuystomAlertDialog dialog;

    AddFriendClickListener(ChatGroupExecutor owner, EditText input, FriendInfo friend, CuystomAlertDialog dialog) {
        this.owner = owner;
        this.input = input;
        this.friend = friend;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String nickname = input.getText().toString();
        // The name is checked against cid -102, the same cid the new row is stored under; a
        // rejected name leaves the dialog open and writes nothing.
        if (owner.validateGroupName(nickname, -102L)) {
            Conversation newConversation = new Conversation();
            newConversation.setCid(-102L);
            newConversation.setChildId(100L);
            newConversation.setNickname(nickname);
            newConversation.setUserNickname(nickname);
            newConversation.setUserId(UserSession.getCurrentUserId());
            newConversation.setType(102);
            owner.conversationDao.save(newConversation);

            // This lookup by cid -102, child id 100 and 0 finds the row just saved because its
            // child id is still 100 at this point.
            Conversation chatGroup = owner.conversationDao.findConversation(-102L, 100L, 0);
            long gweid = chatGroup.getId();
            chatGroup.setParentId(gweid);
            // The child id becomes the negated row id, e.g. id 57 gives parent 57 and child -57,
            // so once updated the row no longer has child id 100.
            chatGroup.setChildId(-1 * gweid);
            owner.conversationDao.updateWithCid(chatGroup, -102L);

            final ConversationConfig config = chatGroup.getConfig(owner.activity);
            // A null friend skips the config write and the invitation, but the group itself is
            // still created.
            if (friend != null) {
                config.setPostUserId(friend.getUserid());
                ConversationConfigDao.getInstance().updateFields(config,
                        new String[]{"postUserId"});
            }

            dialog.dismiss();

            if (friend != null) {
                owner.inviteByPhoneWithoutHint(friend.getMobile(), gweid);
            }
        }
    }
}
