/*
 * Dialog handler that opens the chat for a space invite. When both sid and inviteId are nonzero it
 * looks up a locally stored conversation by sid; if one exists it starts ChatActivity with it,
 * otherwise it asks chatExecutor to bind the space and leaves the rest to
 * JoinConversationCallback.
 */
package com.garlara.secret.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.garlara.secret.ChatActivity;
import com.garlara.secret.entity.Conversation;

class ConversationOpenListener implements DialogInterface.OnClickListener {

    final ChatFragment.ActionReceiver parent;
    final long sid;
    final long inviteId;
    final String content;

    ConversationOpenListener(ChatFragment.ActionReceiver parent, long sid, long inviteId, String content) {
        this.parent = parent;
        this.sid = sid;
        this.inviteId = inviteId;
        this.content = content;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // With sid or inviteId at zero the click does nothing at all, not even dismissing the
        // dialog.
        if (sid != 0 && inviteId != 0) {
            dialog.dismiss();

            Conversation conversation = parent.fragment.conversationDao.findBySid(sid);
            if (conversation == null) {
                // No local conversation yet, so the server join runs first; the callback later
                // reads sid and content back from this listener.
                parent.fragment.chatExecutor.bindSpaceToConversation(inviteId, sid, new JoinConversationCallback(this));
            } else {
                Intent intent = new Intent(parent.fragment.getActivity(), ChatActivity.class);
                intent.putExtra("conversation", conversation);
                parent.fragment.startActivity(intent);
            }
        }
    }
}
