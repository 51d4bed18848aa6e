/*
 * Generic list adapter bound to an Activity, holding a public data list, an inflater built from
 * that activity, and helpers for inflating row layouts and checking that strings and lists are
 * non-empty. A null list counts as zero rows. Subclasses only write getView.
 */
package com.garlara.framework.base;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class IlunActivityAdapter<T> extends BaseAdapter {
	public List<T> datas;
	public LayoutInflater inflater;
	public Activity context;

	public IlunActivityAdapter(Activity context, List<T> datas) {
		this.datas = datas;
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return datas == null ? 0 : datas.size();
	}

	@Override
	public T getItem(int position) {
		// No bounds or null check; callers pass positions from 0 to getCount() - 1.
		return datas.get(position);
	}

	@Override
	public long getItemId(int p) {
		return p;
	}

	public abstract View getView(int position, View convertView,
			ViewGroup parent);

	/**
	 * Passing false keeps the row unattached while still applying layout params taken from root.
	 */
	public View inflate(int resId, ViewGroup root) {
		return inflater.inflate(resId, root, false);
	}
	/**
	 * Replaces the list without notifying; callers must call notifyDataSetChanged afterward.
	 */
	public void setDatas(List<T> datas){
		this.datas = datas;
	}
	public boolean isCorrect(String v) {
		return v != null && !"".equals(v);
	}
	
	public boolean isCorrect(List list) {
		return list != null && list.size() > 0;
	}
}
