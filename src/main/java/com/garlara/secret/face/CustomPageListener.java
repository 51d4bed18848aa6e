/*
 * Keeps the custom-emoji pager off its blank first and last pages and keeps the dot row in step
 * with the page shown.
 */
package com.garlara.secret.face;

import android.support.v4.view.ViewPager;

import com.garlara.secret.R;

	class CustomPageListener implements ViewPager.OnPageChangeListener {
		final FaceRelativeLayout2 layout;
		
		CustomPageListener(FaceRelativeLayout2 layout)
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
			layout.setCustomPointDefaultCorlor(position);

			// 切换到第一页时自动滑动到下一页
			// 切换到最后页时自动滑动到倒数第二页
			if (position == layout.customPoints.size() - 1 || position == 0) {
				// Pages 0 and size-1 are blank padding, and landing on one steps one page inward;
				// for example, with 5 dots, page 4 jumps to page 3 and lights dot 3.
				if (position == 0) {
					// position==0表示滑动到第一页
					layout.customPager.setCurrentItem(position + 1);
					layout.customPoints.get(1).setBackgroundResource(R.drawable.d2);
				} else {
					// 滑动到最后一页
					layout.customPager.setCurrentItem(position - 1);
					layout.customPoints.get(position - 1).setBackgroundResource(R.drawable.d2);
				}
			}

		}
	}
