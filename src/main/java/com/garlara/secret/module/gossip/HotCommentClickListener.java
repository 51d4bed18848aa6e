/*
 * Turns a tap on a row of the hot-comments list into the operation dialog for that comment,
 * converting the list view position into an index into the comment data.
 */
package com.garlara.secret.module.gossip;

import android.view.View;
import android.widget.AdapterView;

class HotCommentClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final GossipHotCommentsActivity activity;

    HotCommentClickListener(GossipHotCommentsActivity gossiphotcommentsactivity)
    {
        activity = gossiphotcommentsactivity;
    }

    /**
     * E.g. tapping the first comment row gives position 1, which becomes index 0.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // the list view's header takes position 0
        activity.showOperationDialog(i - 1);
    }
}
