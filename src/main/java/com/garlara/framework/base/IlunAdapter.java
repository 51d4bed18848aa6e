/*
 * Same adapter as the Activity-bound version but typed on any Context, so it can be used outside
 * an activity. It keeps a public data list, and a null list reports zero rows. It offers inflation
 * and non-empty checks, and subclasses supply getView.
 */
package com.garlara.framework.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class IlunAdapter<T> extends BaseAdapter {
	public List<T> datas;
	public LayoutInflater inflater;
	public Context context;

	public IlunAdapter(Context context, List<T> datas) {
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
		return datas.get(position);
	}

	@Override
	public long getItemId(int p) {
		return p;
	}

	public abstract View getView(int position, View convertView,
			ViewGroup parent);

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
