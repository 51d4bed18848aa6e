/*
 * Recolours the ilun pager's dots for the selected page, then moves the pager off its first and
 * last pages. Index 0 moves to page 1, and the last dot index moves back one page; that
 * neighbour's dot gets drawable d2.
 */
package com.garlara.secret.face;

import android.support.v4.view.ViewPager;

import com.garlara.secret.R;

class DotPageListener implements ViewPager.OnPageChangeListener {
    final FaceRelativeLayout2 layout;

    DotPageListener(FaceRelativeLayout2 layout) {
        this.layout = layout;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        layout.setIlunPointDefaultCorlor(i);
        // With five dots, selecting page 4 moves the pager to 3 and marks dot 3; selecting 0 moves
        // it to 1 and marks dot 1.
        if (i == layout.ilunPoints.size() - 1
                || i == 0) {
            if (i == 0) {
                layout.ilunPager.setCurrentItem(i + 1);
                layout.ilunPoints.get(1).setBackgroundResource(R.drawable.d2);
            } else {
                layout.ilunPager.setCurrentItem(i - 1);
                layout.ilunPoints.get(i - 1).setBackgroundResource(R.drawable.d2);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
