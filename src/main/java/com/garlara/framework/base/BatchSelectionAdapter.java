/*
 * Base list adapter that tracks which items are selected, keyed by the item objects themselves, so
 * T's equals and hashCode decide identity. A separate selectionCount is kept in step by check,
 * unCheck, checkAll, uncheckAll and the clear methods. It enforces an upper limit and an optional
 * lower limit by refusing the change and showing a toast. Every method that changes selection
 * except clearSelectionCount calls notifyDataSetChanged. Subclasses supply getView and read state
 * through isChecked.
 */
package com.garlara.framework.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garlara.framework.util.Tookit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class BatchSelectionAdapter<T> extends BaseAdapter {
	/**
	 * Number of selected items, maintained by hand rather than derived from checkedFlags.
	 */
	private int selectionCount = 0;
	private int maxSelection = 10000;
	/**
	 * A value of 0 turns the minimum check off, because unCheck tests minSelection > 0 first.
	 */
	private int minSelection = 0;

	/**
	 * Unchecked items may stay in the map with false, so code reading the selection must test the
	 * value, not just the key.
	 */
	private Map<T, Boolean> checkedFlags = new HashMap<T, Boolean>();
	public List<T> datas;
	public LayoutInflater inflater;
	public Context context;

	public BatchSelectionAdapter(Context context, List<T> datas) {
		this.datas = datas;
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
	}

	/**
	 * At the limit the call is refused: with maxSelection 3 and three items selected, a fourth
	 * call shows the toast and changes nothing.
	 */
	public void check(int p) {
		if (selectionCount >= maxSelection) {
			Tookit.showToast(context, "您最多可选择" + maxSelection + "项");
			return;
		}
		checkedFlags.put(datas.get(p), true);
		selectionCount++;
		notifyDataSetChanged();
	}

	public void check(T t) {
		if (selectionCount >= maxSelection) {
			Tookit.showToast(context, "您最多可选择" + maxSelection + "项");
			return;
		}
		checkedFlags.put(t, true);
		selectionCount++;
		notifyDataSetChanged();
	}

	/**
	 * All or nothing: with maxSelection 3 and 5 items it only shows the toast and leaves the
	 * selection untouched; an empty or null list does nothing.
	 */
	public void checkAll() {
		if (datas != null && datas.size() > 0){
			int size = datas.size();
			if(size <= maxSelection){
				for (T t : datas) {
					checkedFlags.put(t, true);
				}
				selectionCount = size;
				notifyDataSetChanged();
			}else{
				Tookit.showToast(context, "您最多可选择" + maxSelection + "项");
			}

		}
	}

	public void uncheckAll() {
		if (datas != null && datas.size() > 0){
			for (T t : datas) {
				checkedFlags.put(t, false);
			}
			selectionCount = 0;
			notifyDataSetChanged();
		}
	}

	public void clearSelectedData() {
		if (datas != null && checkedFlags != null){
			checkedFlags.clear();
			selectionCount = 0;
			notifyDataSetChanged();
		}
	}

	/**
	 * Keeps only the item at postion if it is checked; otherwise every selection is dropped.
	 */
	public void clearSelectedData(int postion) {
		if (datas != null && checkedFlags != null){
			T o = datas.get(postion);
			if(isChecked(postion)){
				checkedFlags.clear();
				selectionCount = 1;
				checkedFlags.put(o, true);
			}else{
				checkedFlags.clear();
				selectionCount = 0;
			}
			notifyDataSetChanged();
		}
	}

	/**
	 * True only when the count equals the list size and the list is non-empty; for example 4 of 4
	 * selected gives true.
	 */
	public boolean isCheckAll(){
		boolean flag = false;
		if (datas != null && datas.size() > 0
				&& datas.size() == selectionCount) {
			flag = true;
		}
		return flag;
	}
	/**
	 * With minSelection 2 and two items selected, unchecking is refused with a toast.
	 */
	public void unCheck(int p) {
		if (minSelection > 0 && selectionCount <= minSelection) {
			Tookit.showToast(context, "您最少可选择" + minSelection + "项");
			return;
		}

		checkedFlags.put(datas.get(p), false);
		selectionCount--;
		notifyDataSetChanged();
	}

	public void unCheck(T t) {
		if (minSelection > 0 && selectionCount <= minSelection) {
			Tookit.showToast(context, "您最少可选择" + minSelection + "项");
			return;
		}

		checkedFlags.put(t, false);
		selectionCount--;
		notifyDataSetChanged();
	}

	public void toggle(int p) {
		if (isChecked(p)) {
			unCheck(p);
		} else {
			check(p);
		}
	}

	/**
	 * Order follows HashMap iteration, not the order in datas.
	 */
	public List<T> getCheckedDatas() {
		List<T> list = new ArrayList<T>();
		if (checkedFlags != null) {
			if (checkedFlags.size() > 0) {
				Set<T> set = checkedFlags.keySet();
				for (T t : set) {
					boolean bool = checkedFlags.get(t);
					if (bool) {
						list.add(t);
					}
				}
			}
		}
		return list;
	}

	public boolean isChecked(int p) {
		T t = datas.get(p);
		boolean flag = false;
		if (checkedFlags.get(t) != null && checkedFlags.get(t)) {
			flag = true;
		}
		return flag;
	}

	public boolean isChecked(T t) {
		boolean flag = false;
		if (checkedFlags.get(t) != null && checkedFlags.get(t)) {
			flag = true;
		}
		return flag;
	}

	@Override
	public int getCount() {
		return datas == null ? 0 : datas.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the item; subclasses should read datas directly.
		return position;
	}

	@Override
	public long getItemId(int p) {
		return p;
	}

	@Override
	public abstract View getView(int position, View convertView,
			ViewGroup parent);

	public View inflate(int resId) {
		return inflater.inflate(resId, null);
	}

	public void setDatas(List<T> datas) {
		this.datas = datas;
	}

	public void setMaxSelection(int maxSelection) {
		this.maxSelection = maxSelection;
	}

	public int getSelectionCount() {
		return selectionCount;
	}

	public int getMinSelection() {
		return minSelection;
	}

	public void setMinSelection(int minSelection) {
		this.minSelection = minSelection;
	}

	/**
	 * 将SelectionCount重置
	 */
	public void clearSelectionCount() {
		selectionCount = 0;
		checkedFlags.clear();
	}
}
