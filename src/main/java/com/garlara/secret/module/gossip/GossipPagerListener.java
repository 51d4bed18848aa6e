/*
 * Keeps GossipActivity's currentPage field in step with the page the ViewPager selects.
 */
package com.garlara.secret.module.gossip;

import android.support.v4.view.ViewPager;

class GossipPagerListener extends ViewPager.SimpleOnPageChangeListener {

    final GossipActivity activity;

    GossipPagerListener(GossipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // The value is written on every selection, so the field always holds the last selected
        // page.
        activity.currentPage = position;
    }

}
