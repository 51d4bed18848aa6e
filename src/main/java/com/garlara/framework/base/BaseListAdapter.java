/*
 * Base for list adapters tied to an Activity: it keeps the rows in a public list, reports their
 * count and items to the list view and leaves getView to subclasses.
 */
package com.garlara.framework.base;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
    public List<T> items;
    public LayoutInflater inflater;
    public Activity activity;

    public BaseListAdapter(Activity activity, List<T> items) {
        this.items = items;
        this.activity = activity;
        inflater = LayoutInflater.from(this.activity);
    }

    @Override
    public int getCount() {
        // A null list is treated as empty; getItem still expects a valid index into a non-null
        // list.
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public View inflate(int res, ViewGroup group) {
        return inflater.inflate(res, group, false);
    }

    @Override
    public abstract View getView(int i, View view, ViewGroup viewGroup);

    /**
     * Does not notify; call notifyDataSetChanged afterwards.
     */
    public void setItems(List<T> items) {
        this.items = items;
    }

    public boolean isCorrect(String str){
        return str != null && !"".equals(str);
    }

    public boolean isCorrect(List list){
        return list != null && list.size() > 0;
    }
}
