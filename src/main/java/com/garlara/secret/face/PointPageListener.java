/*
 * Does the same edge handling as DotPageListener, but for the custom-emoji pager. It recolours the
 * custom dots for page i, then moves off page 0 to page 1, or off the last dot index to the one
 * before it. The dot it lands on gets drawable d2.
 */
package com.garlara.secret.face;

import android.support.v4.view.ViewPager;

import com.garlara.secret.R;

class PointPageListener implements ViewPager.OnPageChangeListener {
    final FaceRelativeLayout2 layout;

    PointPageListener(FaceRelativeLayout2 layout) {
        this.layout = layout;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        layout.setCustomPointDefaultCorlor(i);
        // For example, with four dots, landing on 3 moves the pager to 2 and marks dot 2.
        if (i == layout.customPoints.size() - 1
                || i == 0) {
            if (i == 0) {
                layout.customPager.setCurrentItem(i + 1);
                layout.customPoints.get(1).setBackgroundResource(R.drawable.d2);
            } else {
                layout.customPager.setCurrentItem(i - 1);
                layout.customPoints.get(i - 1).setBackgroundResource(R.drawable.d2);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
