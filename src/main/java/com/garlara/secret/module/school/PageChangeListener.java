/*
 * Reacts to page changes in the detail screen's pager. The composer is shown only on pages after
 * the first and only for non-guests, and the comment fragment collapses on every change. Nothing
 * happens until an action has been loaded.
 */
package com.garlara.secret.module.school;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {

    final ActionDetailActivity activity;

    PageChangeListener(ActionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Ignore
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Ignore
    }

    @Override
    public void onPageSelected(int position) {
        if (activity.action != null) {
            if (position == 0 || activity.action.isGuest()) {
                activity.hide(activity.composerLayout);
            } else {
                activity.show(activity.composerLayout);
            }
            activity.commentFragment.collapse();
        }
    }
}
