/*
 * Handles a tap on an existing comment. It applies the same authority and ConversationGuard checks
 * as the new-comment prompt, then opens the comment panel with the tapped comment as its second
 * argument, anchored just below that item, and refreshes the row afterwards.
 */
package com.garlara.secret.module.school.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.garlara.secret.entity.Secret;
import com.garlara.secret.executor.ConversationGuard;

class CommentItemClickListener implements AdapterView.OnItemClickListener {
    final ToutiaoAdapter adapter;
    final Secret secret;
    final ToutiaoAdapter.ToutiaoViewHolder holder;

    CommentItemClickListener(ToutiaoAdapter adapter, Secret secret, ToutiaoAdapter.ToutiaoViewHolder holder) {
        this.adapter = adapter;
        this.secret = secret;
        this.holder = holder;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!adapter.conversation.checkAuthority()) {
            return;
        }
        if (ConversationGuard.checkConversationEntry((Activity) adapter.context, adapter.conversation) == 0) {
            return;
        }

        int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        // Bottom edge of the tapped item; for example, a top of 520 and a height of 80 gives 600.
        int anchorY = loc[1] + view.getHeight();

        if (TextUtils.isEmpty(secret.getCid())) {
            secret.setCid("" + adapter.conversation.getCid());
        }

        // position indexes getCommentList() directly, so that list must be the one the row's
        // comment adapter displays.
        adapter.commentPanel.showCommentInput(secret, secret.getCommentList().get(position),
                anchorY, new CommentItemRefreshRunnable(this));
    }
}
