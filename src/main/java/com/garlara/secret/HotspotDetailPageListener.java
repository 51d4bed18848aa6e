/*
 * When a page is selected, lines up that tab's scroll with the header's current position. Choosing
 * page 1 also marks playback paused.
 */
package com.garlara.secret;

import android.support.v4.util.SparseArrayCompat;
import android.support.v4.view.ViewPager;

import com.kmshack.newsstand.ScrollTabHolder;
import com.nineoldandroids.view.ViewHelper;

class HotspotDetailPageListener implements ViewPager.OnPageChangeListener {
    final HotspotDetailActivity activity;

    HotspotDetailPageListener(HotspotDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        SparseArrayCompat<ScrollTabHolder> registeredFragments = activity.pagerAdapter
                .getFragmentCache();
        if (registeredFragments != null) {
            // The page position is used directly as the index into the fragment cache.
            ScrollTabHolder f = registeredFragments.valueAt(position);
            if (f != null) {
                // The offset passed is removeView's height plus its current vertical translation.
                // For example, a 600px height translated by -200 gives 400.
                f.adjustScroll(activity.removeView
                        .getHeight()
                        + (int) ViewHelper.getTranslationY(activity.removeView));
            }
        }
        if (position == 1) {
            activity.paused = true;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
