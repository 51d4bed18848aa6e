package com.garlara.secret.seek;

import android.support.v4.view.ViewPager;

/**
 * Routes page selection to the activity: the first page calls switchToUserTab, and every other
 * page calls switchToKeywordTab.
 */
class SeekPageChangeListener implements ViewPager.OnPageChangeListener {
    final SeekSearchActivity activity;

    SeekPageChangeListener(SeekSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(final int i, final float v, final int i1) {
    }

    @Override
    public void onPageSelected(final int i) {
        // Only index 0 is treated differently; any other page index goes to the else branch.
        if (i == 0) {
            activity.switchToUserTab();
        } else {
            activity.switchToKeywordTab();
        }
    }

    @Override
    public void onPageScrollStateChanged(final int i) {
    }
}
