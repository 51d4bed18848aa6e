/*
 * Tracks the built-in face pager: it records the selected group for the click handler, repaints
 * the dots and bounces the pager off its blank edge pages.
 */
package com.garlara.secret.face;

import android.support.v4.view.ViewPager;

import com.garlara.secret.R;

/**
 * 分页切换设置
 */
	class FacePageListener implements ViewPager.OnPageChangeListener {
		final FaceRelativeLayout2 layout;
		
		FacePageListener(FaceRelativeLayout2 layout)
		{
			this.layout = layout;
		}

		@Override
		public void onPageScrollStateChanged(int position) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			// 切换到第一页时自动滑动到下一页
			// 切换到最后页时自动滑动到倒数第二页
			layout.selectedGroup = position - 1;
			layout.updateFacePoints(position);

			if (position == layout.facePoints.size() - 1 || position == 0) {
				if (position == 0) {
					// position==0表示滑动到第一页
					layout.facePager.setCurrentItem(position + 1);
					layout.facePoints.get(1).setBackgroundResource(R.drawable.d2);
				} else {
					// 滑动到最后一页
					layout.facePager.setCurrentItem(position - 1);
					layout.facePoints.get(position - 1).setBackgroundResource(R.drawable.d2);
				}
			}
		}
		
	}
