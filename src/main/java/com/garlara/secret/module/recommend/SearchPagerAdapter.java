/*
 * Serves the presenter's pageViews as ViewPager pages. Each page's key object is the View itself,
 * so instantiateItem adds and returns it, destroyItem removes it, and the page count follows the
 * list size.
 */
package com.garlara.secret.module.recommend;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class SearchPagerAdapter extends PagerAdapter {
	final SeekSearchPresenter page;
	SearchPagerAdapter(SeekSearchPresenter page) {
		this.page = page;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	
	@Override
	public int getCount() {
		return page.pageViews.size();
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(page.pageViews.get(position));
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(page.pageViews.get(position));
		return page.pageViews.get(position);
	}

}
