/*
 * Keeps the face-picker page indicator in step with the pager and blocks the edge pages. Selecting
 * the first or last position jumps back one page inward.
 */
package com.garlara.secret;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final GameGusessActivity activity;

    PageChangeListener(GameGusessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Position 1 is recorded as face page 0, so page numbers start one below pager positions.
        activity.currentFacePage = position - 1;
        activity.draw_Point(position);
        // Example: with five point views, positions 0 and 4 are edges; selecting 0 jumps to 1 and
        // selecting 4 jumps to 3, and that page's indicator gets the d2 drawable.
        if(position == activity.pointViews.size() - 1 || position == 0) {
            if(position == 0) {
                // setCurrentItem fires onPageSelected again with the inner position, which updates
                // currentFacePage and the points a second time.
                activity.facePager.setCurrentItem(position + 1);
                ((ImageView)activity.pointViews.get(1)).setBackgroundResource(R.drawable.d2);
            } else {
                activity.facePager.setCurrentItem(position - 1);
                ((ImageView)activity.pointViews.get(position - 1)).setBackgroundResource(R.drawable.d2);
            }
        }

    }
}
