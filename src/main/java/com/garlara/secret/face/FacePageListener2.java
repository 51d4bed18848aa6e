/*
 * Tracks the face pager's page. It records the selected emoji group as the page index minus one
 * and refreshes the face dots. It also moves the pager off its first and last pages onto their
 * neighbours, marking that neighbour's dot with d2.
 */
package com.garlara.secret.face;

import android.support.v4.view.ViewPager;

import com.garlara.secret.R;

class FacePageListener2 implements ViewPager.OnPageChangeListener {
    final FaceRelativeLayout2 layout;

    FacePageListener2(FaceRelativeLayout2 layout) {
        this.layout = layout;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Page 1 maps to group 0; page 0 stores -1 here before the pager is moved to page 1.
        layout.selectedGroup = i - 1;
        layout.updateFacePoints(i);
        if (i == layout.facePoints.size() - 1
                || i == 0) {
            if (i == 0) {
                layout.facePager.setCurrentItem(i + 1);
                layout.facePoints.get(1).setBackgroundResource(R.drawable.d2);
            } else {
                layout.facePager.setCurrentItem(i - 1);
                layout.facePoints.get(i - 1).setBackgroundResource(R.drawable.d2);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
