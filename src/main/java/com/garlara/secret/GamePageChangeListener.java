/*
 * Keeps the pager off its first and last pages. On each selection it records currentPage as
 * position minus one, redraws the points, and jumps from an edge page to its inner neighbour.
 */
package com.garlara.secret;

import android.support.v4.view.ViewPager;

class GamePageChangeListener implements ViewPager.OnPageChangeListener {
    final GameBoyGirlActivity activity;

    GamePageChangeListener(GameBoyGirlActivity activity) {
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
        activity.currentPage = position - 1;
        this.activity.draw_Point(position);

        // With 5 pointImages, selecting 0 jumps to 1 and selecting 4 jumps to 3, and that
        // neighbour's point gets the d2 drawable.
        if (position == this.activity.pointImages.size() - 1 || position == 0) {

            if (position == 0) {
                this.activity.viewPager.setCurrentItem(position + 1);
                this.activity.pointImages.get(1).setBackgroundResource(R.drawable.d2);
            } else {
                this.activity.viewPager.setCurrentItem(position - 1);
                this.activity.pointImages.get(position - 1).setBackgroundResource(R.drawable.d2);
            }
        }
    }
}
