/*
 * Click handler for a comment's avatar that opens the commenter's profile through Navigator, using
 * the owning adapter's context, but only when the log's mask flag is 0.
 */
package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.secret.entity.TopicLog;
import com.garlara.secret.api.Navigator;

class CommentAvatarClickListener implements View.OnClickListener {

    final TopicLogCommentAdapter owner;
    final TopicLog log;

    CommentAvatarClickListener(TopicLogCommentAdapter owner, TopicLog log) {
        this.owner = owner;
        this.log = log;
    }

    @Override
    public void onClick(View view) {
        // Any nonzero mask value makes the click do nothing.
        if (log.getHasMask()==0){
            Navigator.openUserProfileSeek(owner.context, log.getUserID());
        }
    }
}
