/*
 * Feeds a ViewPager from the search activity's pageViews list, with one page per view.
 */
package com.garlara.secret.seek;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class SeekPagerAdapter extends PagerAdapter {
	final SeekSearchActivity searchActivity;

	SeekPagerAdapter(SeekSearchActivity activity) {
		super();
		searchActivity = activity;
	}

	@Override
	public void destroyItem(ViewGroup container, int i, Object obj) {
		container.removeView(searchActivity.pageViews.get(i));
	}

	@Override
	public int getCount() {
		return searchActivity.pageViews.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int i) {
		// The page view itself serves as the page key, which is why isViewFromObject compares by
		// identity. Each view must be detached in destroyItem before it can be added again.
		container.addView(searchActivity.pageViews.get(i));
		return searchActivity.pageViews.get(i);
	}

	@Override
	public boolean isViewFromObject(View view, Object obj) {
		return view == obj;
	}
}
