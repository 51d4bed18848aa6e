/*
 * Routes taps on a row of the gossip detail list to the activity's comment menu as section 0.
 */
package com.garlara.secret.module.gossip;

import android.view.View;
import android.widget.AdapterView;

class GossipDetailListClickListener implements AdapterView.OnItemClickListener {

    final GossipDetailActivity activity;

    GossipDetailListClickListener(GossipDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Unlike the comment-row listener, the position is passed through unchanged.
        activity.showCommentMenu(0, position);
    }

}
