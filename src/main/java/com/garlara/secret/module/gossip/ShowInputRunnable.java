/*
 * Shows the soft keyboard for the detail screen's comment input when run, through the activity's
 * InputMethodManager with flags 0.
 */
package com.garlara.secret.module.gossip;

class ShowInputRunnable
    implements Runnable
{
    final GossipDetailActivity activity;

    ShowInputRunnable(GossipDetailActivity gossipdetailactivity)
    {
        activity = gossipdetailactivity;
    }

    @Override
    public void run()
    {
        activity.inputMethodManager.showSoftInput(activity.commentInput, 0);
    }
}
