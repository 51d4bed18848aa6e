/*
 * Lists saved group-search history entries, showing each entry's keyword in one text view. New
 * rows are inflated through the base class helper and get a holder in their view tag; recycled
 * rows reuse that holder, and the keyword is set again on every call.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.secret.R;
import com.garlara.secret.entity.GroupSearchHistory;

import java.util.List;

public class HistoryAdapter extends BaseDataAdapter<GroupSearchHistory> {
    public HistoryAdapter(Context context, List<GroupSearchHistory> datas) {
        super(context, datas);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Row data comes straight from the inherited datas list by position.
        GroupSearchHistory history = datas.get(i);
        SearchHistoryHolder holder = null;
        if (view == null) {
            view = inflate(R.layout.search_history_item, viewGroup);
            holder = new SearchHistoryHolder(view);
            view.setTag(holder);
        } else {
            holder = (SearchHistoryHolder) view.getTag();
        }

        holder.keyword.setText(history.getKeyWord());
        return view;
    }

    private class SearchHistoryHolder {
        TextView keyword;

        public SearchHistoryHolder(View view) {
            keyword = (TextView) view.findViewById(R.id.tv_keyword);
        }
    }
}
