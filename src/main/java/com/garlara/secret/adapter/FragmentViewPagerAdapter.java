package com.garlara.secret.adapter;

import java.util.Map;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Pages through the fragments of a map keyed by page position (0, 1, 2 ...). Tab strips read the
 * page titles set through setTitles; a page without a title shows none.
 */
public class FragmentViewPagerAdapter extends FragmentPagerAdapter {

	private Map<Integer, ? extends Fragment> fragments;
	private String[] titles;

	public FragmentViewPagerAdapter(FragmentManager fm, Map<Integer, ? extends Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	public void setTitles(String[] titles) {
		this.titles = titles;
	}

	public String[] getTitles() {
		return titles;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		if (titles == null || position >= titles.length) {
			return null;
		}
		return titles[position];
	}
}
