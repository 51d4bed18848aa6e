/*
 * Keeps the pager on its inner pages by treating the first and last pages as edges. Selecting an
 * edge page moves the pager back to the neighbouring inner page and marks that page's dot.
 */
package com.garlara.module.game.Guess;

import android.support.v4.view.ViewPager;

import com.garlara.secret.R;

class PagerChangeListener implements ViewPager.OnPageChangeListener {

    final GameGuessPrivateActivity activity;

    PagerChangeListener(final GameGuessPrivateActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(final int state) {
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(final int index) {
        // currentPage counts inner pages from zero, hence index minus one; page 1 gives 0.
        activity.currentPage = index - 1;
        activity.draw_Point(index);
        // Example with five dots: selecting 0 jumps to 1 and marks dot 1, and selecting 4 jumps to
        // 3 and marks dot 3.
        if (index == activity.pointViews.size() - 1 || index == 0) {
            if (index == 0) {
                activity.viewPager.setCurrentItem(index + 1);
                activity.pointViews.get(1).setBackgroundResource(R.drawable.d2);
            } else {
                activity.viewPager.setCurrentItem(index - 1);
                activity.pointViews.get(index - 1).setBackgroundResource(R.drawable.d2);
            }
        }
    }
}
