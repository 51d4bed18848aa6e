/*
 * Forwards a like tap on a comment row to the adapter's listener, with the row position and the
 * adapter's commentType.
 */
package com.garlara.secret.module.gossip.adapter;

import android.view.View;

/**
 * 描述：评论的赞点击事件
 */
class ItemClickListener implements View.OnClickListener {

    final GossipCommentAdapter adapter;
    final int position;

    ItemClickListener(GossipCommentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemViewClick(position, adapter.commentType);
    }
}
