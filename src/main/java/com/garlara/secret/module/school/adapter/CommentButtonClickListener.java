/*
 * Handles a tap on a row's new-comment prompt. The click stops if the conversation's authority
 * check fails or ConversationGuard returns 0. Otherwise it gives the secret the conversation's cid
 * when its own is empty, computes a screen Y anchor, and opens the comment panel with a runnable
 * that redraws the row's count.
 */
package com.garlara.secret.module.school.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.garlara.secret.entity.Secret;
import com.garlara.secret.executor.ConversationGuard;

class CommentButtonClickListener implements View.OnClickListener {
    final ToutiaoAdapter adapter;
    final Secret secret;
    final ToutiaoAdapter.ToutiaoViewHolder holder;

    CommentButtonClickListener(ToutiaoAdapter adapter, Secret secret, ToutiaoAdapter.ToutiaoViewHolder holder) {
        this.adapter = adapter;
        this.secret = secret;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (!adapter.conversation.checkAuthority()) {
            return;
        }

        if (ConversationGuard.checkConversationEntry((Activity) adapter.context, adapter.conversation) == 0) {
            return;
        }

        int anchorY;
        int[] loc = new int[2];
        // With no comments the panel anchors at the top of the comment area, otherwise at the
        // list's bottom edge; for example, a list top of 400 plus a height of 300 gives 700.
        if (secret.getCommentNum() == 0) {
            holder.bottomCommentsLayout.getLocationOnScreen(loc);
            anchorY = loc[1];
        } else {
            holder.commentList.getLocationOnScreen(loc);
            anchorY = loc[1] + holder.commentList.getHeight();
        }

        if (TextUtils.isEmpty(secret.getCid())) {
            secret.setCid("" + adapter.conversation.getCid());
        }

        adapter.commentPanel.showCommentInput(secret, null, anchorY, new CommentButtonRefreshRunnable(this));
    }
}
