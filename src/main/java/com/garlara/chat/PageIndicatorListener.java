/*
 * Keeps a row of indicator dots in step with a ViewPager. On each page selection, the dot whose
 * index matches the page gets drawable p1 and every other child gets p2. Scroll callbacks do
 * nothing.
 */
package com.garlara.chat;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garlara.secret.R;

class PageIndicatorListener implements ViewPager.OnPageChangeListener {
    final ChatSidePanel owner;
    final LinearLayout indicatorLayout;

    PageIndicatorListener(ChatSidePanel chatSidePanel, LinearLayout layout) {
        this.owner = chatSidePanel;
        this.indicatorLayout = layout;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {

        // Every child must be an ImageView for the cast to succeed; e.g. selecting page 2 of 4
        // sets children 0, 1 and 3 to p2 and child 2 to p1.
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            if (i == position) {
                ((ImageView) indicatorLayout.getChildAt(i))
                        .setImageResource(R.drawable.p1);
            } else {
                ((ImageView) indicatorLayout.getChildAt(i))
                        .setImageResource(R.drawable.p2);
            }

        }
    }
}
