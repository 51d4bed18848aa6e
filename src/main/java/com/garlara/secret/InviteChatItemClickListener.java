/*
 * Handles a choice in the invite options dialog. It closes the dialog, reads the chosen
 * Conversation and acts on its child id. For the SMS and friend cases the target is the first
 * entry in the activity's friends list.
 */
package com.garlara.secret;

import android.view.View;
import android.widget.AdapterView;

import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.FriendInfo;
import com.garlara.view.CustomSelectDialog;

import java.util.List;

class InviteChatItemClickListener implements AdapterView.OnItemClickListener {
    final InviteChatFriendActivity activity;
    final CustomSelectDialog dialog;
    final List conversations;

    InviteChatItemClickListener(InviteChatFriendActivity activity, CustomSelectDialog dialog, List conversations) {
        this.activity = activity;
        this.dialog = dialog;
        this.conversations = conversations;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        dialog.dismiss();
        Conversation conversation = (Conversation) conversations
                .get(position);
        // friends is read before the branch, so it needs at least one entry even when the child id
        // is 1.
        FriendInfo fi = activity.friends.get(0);
        // Child id 1 calls sendInvites. Any negative id sends an SMS to the first friend's mobile
        // with the parent id. Id 2 goes through conversationQuery, and any other value only closes
        // the dialog.
        if (conversation.getChildId() == 1) {
            activity.sendInvites();
        } else if (conversation.getChildId() < 0) {
            activity.sendInviteSms(
                    fi.getMobile(),
                    conversation.getParentId(),
                    fi.getUserid());
        } else if (conversation.getChildId() == 2) {
            activity.conversationQuery.inviteFriend(fi);
        }
    }
}
