/*
 * Opens a private chat with the row's user. A positive cid routes through requestChatUser together
 * with that cid; otherwise requestChat gets only the user id. Both calls pass a null callback, so
 * nothing here handles the result.
 */
package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.secret.entity.MyRelationship;

class PrivateChatClickListener implements View.OnClickListener{

    final MyRelationshipAdapter adapter;
    final MyRelationship relationship;

    PrivateChatClickListener(MyRelationshipAdapter adapter, MyRelationship relationship) {
        this.adapter = adapter;
        this.relationship = relationship;
    }

    @Override
    public void onClick(View v) {
        // A cid of 0 or below takes the requestChat branch.
        if (relationship.getCid() > 0) {
            adapter.chatExecutor.requestChatUser(relationship.getUserId() + "", relationship.getCid(),
                    3, 3,
                    1, null);
        } else {
            adapter.chatExecutor.requestChat(relationship.getUserId() + "",
                    1, 1, null);
        }
    }
}
