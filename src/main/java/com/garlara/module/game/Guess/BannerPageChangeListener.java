/*
 * Keeps the banner pager and its dot indicators in step. On each page selection it records the
 * index, redraws the dots, and when the first or last page is reached it moves the pager one page
 * inward and highlights that page's dot.
 */
package com.garlara.module.game.Guess;

import android.support.v4.view.ViewPager;

import com.garlara.secret.R;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
	final GameGuessActivity activity;

	BannerPageChangeListener(GameGuessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int position, float arg1,
			int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
        // The leading extra page shifts every index by one, so selecting position 3 stores
        // currentPage 2.
        activity.currentPage = position - 1;
        activity.draw_Point(position);
        // first and last pages are wrap-around placeholders; jump back inside
        if (position == activity.pointViews.size() - 1 || position == 0) {
            if (position == 0) {
                activity.contentPager.setCurrentItem(position + 1);
                activity.pointViews.get(1).setBackgroundResource(R.drawable.d2);
            } else {
                activity.contentPager.setCurrentItem(position - 1);
                activity.pointViews.get(position - 1)
                        .setBackgroundResource(R.drawable.d2);
            }

        }
	}
}
