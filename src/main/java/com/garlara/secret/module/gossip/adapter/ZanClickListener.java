/*
 * Forwards a tap on a comment's like icon or count to the adapter's listener, with the row
 * position and commentType.
 */
package com.garlara.secret.module.gossip.adapter;

import android.view.View;

class ZanClickListener implements View.OnClickListener {

    final ZanCommentAdapter adapter;
    final int position;

    ZanClickListener(ZanCommentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemViewClick(position, adapter.commentType);
    }
}
