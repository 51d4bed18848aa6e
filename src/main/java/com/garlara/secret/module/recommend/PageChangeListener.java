/*
 * On each page change it records the shown position, loads more near the end, shows the empty
 * message on a leftward drag at the last card, and records each new furthest position.
 */
package com.garlara.secret.module.recommend;

import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

class PageChangeListener implements RecyclerViewPager.OnPageChangedListener {

	final RecommendUserItemFragment fragment;
	
	PageChangeListener(RecommendUserItemFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void OnPageChanged(int oldPosition, int newPosition) {
		fragment.log("old = " + oldPosition + ", new = " + newPosition + ",curSize = "
				+ fragment.scrollPosition + ",direction " + fragment.deltaX);
		fragment.lastShown = newPosition;
		// E.g. with 10 cards loaded, moving to position 8 (over 7) starts the next load.
		if (newPosition > (fragment.scrollPosition - 3)) { // 剩下3条时加载下一页
			fragment.loadMore();
		}
		if (newPosition == oldPosition && fragment.deltaX < 0
				&& newPosition == fragment.scrollPosition - 1) {
			if (!fragment.loading) {
				fragment.deltaX = 0; // 恢复
				fragment.showEmptyMessage();
			}
		}
		if (fragment.maxPosition < newPosition) {
			fragment.maxPosition = newPosition;
			fragment.recordShow(fragment.maxPosition);
		}
	}

}
