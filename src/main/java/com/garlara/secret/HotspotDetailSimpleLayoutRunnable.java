/*
 * Does the same pager setup as HotspotDetailLayoutRunnable but without the description expansion.
 * The tab offset is the measured header height plus the tab bar height.
 */
package com.garlara.secret;

import android.widget.FrameLayout;

class HotspotDetailSimpleLayoutRunnable implements Runnable {
    final HotspotDetailActivity activity;

    HotspotDetailSimpleLayoutRunnable(HotspotDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.headerHeight = activity.headerView.getHeight();
        // For example, a 500px header with a 48px tab bar gives a tabsOffset of 548, which becomes
        // removeView's height.
        activity.tabsOffset = activity.headerHeight
                + activity
                .getDPSize(R.dimen.profile_tab_height);
        activity.removeView
                .setLayoutParams(new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        activity.tabsOffset));

        activity.minScrollY = -activity.headerHeight;
        activity.setupPager();
        // A positive topicId opens page 1 and pauses playback; any other value opens page 0.
        if (activity.topicId > 0) {
            activity.viewPager.setCurrentItem(1);
            activity.paused = true;
        } else {
            activity.viewPager.setCurrentItem(0);
        }
    }


}
