/*
 * Ties the nested layout's vertical scroll to the join button, and every scroll collapses the
 * comment fragment. Once the offset's absolute value reaches the scrolling height, showJoinButton
 * is set and bindSignButton runs. Below that height the flag is cleared and the join icon is
 * hidden.
 */
package com.garlara.secret.module.school;

import com.garlara.view.NestedScrollLayout;

class ScrollListener implements NestedScrollLayout.OnScrollListener {

    final ActionDetailActivity activity;

    ScrollListener(ActionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(int l, int t, int oldL, int oldT) {
        activity.logMessage("onScroll  " + t + ",  " + activity.nestedLayout.getScrollingHeight());
        activity.commentFragment.collapse();
        if (Math.abs(t) >= activity.nestedLayout.getScrollingHeight()) {
            activity.showJoinButton = true;
            activity.bindSignButton();
        } else {
            activity.showJoinButton = false;
            activity.hide(activity.joinIcon);
        }
    }
}
