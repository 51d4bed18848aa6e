/*
 * Keeps CusFaceView's page dots in step with its ViewPager and treats the first and last pages as
 * edges to bounce off.
 */
package com.garlara.secret.face;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.garlara.secret.R;

class CusFacePageListener implements ViewPager.OnPageChangeListener {
	
	private final CusFaceView view;
	
	CusFacePageListener(CusFaceView view) {
		this.view = view;
	}

	public void onPageSelected(int position) {
		// 设置应该小点的位置
		// 第一页显示第二小点
		view.currentPage = position - 1;
		view.updateDots(position);
		// Landing on page 0 moves to page 1 and marks dot 1. With five dots, landing on page 4
		// moves back to page 3 and marks that dot with d2. setCurrentItem fires onPageSelected
		// again for the new page.
		if (position == view.dotViews.size() - 1 || position == 0) {
			if (position == 0) {
				// 如果是第一页
				view.viewPager.setCurrentItem(position + 1);
				ImageView liandian = view.dotViews.get(1);
				liandian.setBackgroundResource(R.drawable.d2);
			} else {
		
				view.viewPager.setCurrentItem(position - 1);
				ImageView liandian = view.dotViews.get(position - 1);
				liandian.setBackgroundResource(R.drawable.d2);
			}

		}
	}

	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	public void onPageScrollStateChanged(int arg0) {

	}
}
