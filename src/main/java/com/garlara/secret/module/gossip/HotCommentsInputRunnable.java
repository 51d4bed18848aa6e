/*
 * Opens the soft keyboard for the hot-comments text field when run, through the activity's shared
 * InputMethodManager.
 */
package com.garlara.secret.module.gossip;

class HotCommentsInputRunnable
    implements Runnable
{
    final GossipHotCommentsActivity activity;

    HotCommentsInputRunnable(GossipHotCommentsActivity gossiphotcommentsactivity)
    {
        activity = gossiphotcommentsactivity;
    }

    @Override
    public void run()
    {
        // Flags 0 asks for the keyboard without the implicit or forced variants.
        activity.inputMethodManager.showSoftInput(activity.contentEditText, 0);
    }
}
