/*
 * Applies the same bounce-and-dot logic as the other pager listeners to ilunPager and its
 * ilunPoints.
 */
package com.garlara.secret.face;

import android.support.v4.view.ViewPager;

import com.garlara.secret.R;

	class IlunPageListener implements ViewPager.OnPageChangeListener {
		final FaceRelativeLayout2 layout;
		
		IlunPageListener(FaceRelativeLayout2 layout)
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
			layout.setIlunPointDefaultCorlor(position);

			// 切换到第一页时自动滑动到下一页
			// 切换到最后页时自动滑动到倒数第二页
			if (position == layout.ilunPoints.size() - 1 || position == 0) {
				// ilunPoints holds one dot per page, blanks included, so its last index is the
				// trailing blank page; landing there or on 0 moves the pager one page inward.
				if (position == 0) {
					// position==0表示滑动到第一页
					layout.ilunPager.setCurrentItem(position + 1);
					layout.ilunPoints.get(1).setBackgroundResource(R.drawable.d2);
				} else {
					// 滑动到最后一页
					layout.ilunPager.setCurrentItem(position - 1);
					layout.ilunPoints.get(position - 1).setBackgroundResource(R.drawable.d2);
				}
			}

		}
	}
