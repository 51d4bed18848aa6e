/*
 * Pager listener for the recommend screen that hides the more button on the first page and shows
 * it on every other page. The scroll callbacks do nothing.
 */
package com.garlara.secret;

import android.support.v4.view.ViewPager;

class RecommendPageListener implements ViewPager.OnPageChangeListener {
    final RecommendActivity activity;

    RecommendPageListener(RecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Example: selecting page 0 hides the button, and selecting page 2 shows it.
        if (position == 0) {
            this.activity.hide(this.activity.moreButton);
        } else {
            this.activity.show(this.activity.moreButton);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
