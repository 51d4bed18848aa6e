package com.garlara.secret;

import android.support.v4.view.ViewPager;

/**
 * The looping poster pager: the dot of the shown image (position modulo the image count) lights up.
 */
class GuidancePageChangeListener implements ViewPager.OnPageChangeListener {
	final GuidanceActivity activity;

	GuidancePageChangeListener(GuidanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		activity.currentPoint = position;
		if (activity.imageCount == 0) {
			return;
		}
		int shown = position % activity.imageCount;
		for (int i = 0; i < activity.pointViews.size(); i++) {
			activity.pointViews.get(i).setBackgroundResource(
					i == shown ? R.drawable.guidance_points_on : R.drawable.guidance_points_off);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
