package com.garlara.framework.base;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 视图分页适配器：每页一个由数据项生成的视图
 *
 * A subclass builds a page's view in one of getItemView, createItemView, createView or newView
 * (the screens use all four names; each falls through to the next, the last gives an empty
 * page). Pages made are kept in views by position until the pager drops them. The list is the
 * caller's, reachable as data, list and datas.
 */
public abstract class AbstractViewPagerAdapter<T> extends PagerAdapter {

	protected final Context context;
	protected List<T> data;
	protected List<T> list;
	protected List<T> datas;
	protected final SparseArray<View> views = new SparseArray<View>();

	public AbstractViewPagerAdapter(Context context, List<T> data) {
		this.context = context;
		setData(data);
	}

	public void setData(List<T> data) {
		this.data = data;
		this.list = data;
		this.datas = data;
	}

	@Override
	public int getCount() {
		return data == null ? 0 : data.size();
	}

	public T getItem(int position) {
		return data == null || position < 0 || position >= data.size() ? null : data.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = getItemView(position);
		views.put(position, view);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
		views.remove(position);
	}

	public View getItemView(int position) {
		return createItemView(position);
	}

	public View createItemView(int position) {
		return createView(position);
	}

	public View createView(int position) {
		return newView(position);
	}

	public View newView(int position) {
		return new View(context);
	}
}
