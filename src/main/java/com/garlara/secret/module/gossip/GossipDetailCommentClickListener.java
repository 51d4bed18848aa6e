/*
 * Routes taps on a comment row of the gossip detail screen to the activity's comment menu, tagged
 * as section 1.
 */
package com.garlara.secret.module.gossip;

import android.view.View;
import android.widget.AdapterView;

class GossipDetailCommentClickListener implements AdapterView.OnItemClickListener {

    final GossipDetailActivity activity;

    GossipDetailCommentClickListener(GossipDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The list position is shifted down by 2 before it reaches showCommentMenu, so row 2
        // becomes comment index 0 and row 5 becomes index 3.
        activity.showCommentMenu(1, position - 2);
    }

}
