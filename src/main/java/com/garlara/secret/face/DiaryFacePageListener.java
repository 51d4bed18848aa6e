/*
 * Keeps DiaryFaceRelativeLayout's page dots in step with its ViewPager: each selection records
 * currentPage as the position minus one and refreshes the dots.
 */
package com.garlara.secret.face;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.garlara.secret.R;

class DiaryFacePageListener implements ViewPager.OnPageChangeListener {

	private final DiaryFaceRelativeLayout view;
	
	DiaryFacePageListener(DiaryFaceRelativeLayout view) {
		this.view = view;
	}

	public void onPageSelected(int position) {
		// 设置应该小点的位置
		// 第一页显示第二小点
		view.currentPage = position - 1;
		view.updateDots(position);
		// Edges bounce: position 0 jumps to page 1 and marks dot 1, while the last position jumps
		// back one page and marks that dot with d2. The entries of dotViews are cast to ImageView
		// here.
		if (position == view.dotViews.size() - 1 || position == 0) {
			if (position == 0) {
				// 如果是第一页
				view.viewPager.setCurrentItem(position + 1);
				ImageView liandian = (ImageView) view.dotViews.get(1);
				liandian.setBackgroundResource(R.drawable.d2);
			} else {
		
				view.viewPager.setCurrentItem(position - 1);
				ImageView liandian = (ImageView) view.dotViews.get(position - 1);
				liandian.setBackgroundResource(R.drawable.d2);
			}

		}
	}

	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	public void onPageScrollStateChanged(int arg0) {

	}
}
