/*
 * Handles a tap on a comment author's avatar: it opens that user's profile, or only shows a toast
 * when the author is masked.
 */
package com.garlara.secret.module.gossip.adapter;

import android.view.View;

import com.garlara.secret.api.Navigator;
import com.garlara.secret.entity.GossipComment;

class CommentUserClickListener implements View.OnClickListener {

    final GossipCommentAdapter adapter;
    final GossipComment comment;

    CommentUserClickListener(GossipCommentAdapter adapter, GossipComment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        // A user id of zero or less ignores the tap entirely.
        if (comment.getUserId() > 0) {
            if (comment.getHasMask() == 0) {
                Navigator.openUserProfile(adapter.context, comment.getUserId() + "");
            } else {
                adapter.toast("Ta戴上了面具，无法查看更多信息");
            }
        }
    }
}
