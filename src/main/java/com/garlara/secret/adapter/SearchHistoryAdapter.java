/*
 * Binds each SearchHistory item's keyword into a row's tv_keyword text view, reusing recycled rows
 * through a holder stored as the view tag.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.secret.R;
import com.garlara.secret.entity.SearchHistory;

import java.util.List;

public class SearchHistoryAdapter extends BaseDataAdapter<SearchHistory> {

    public SearchHistoryAdapter(Context context, List<SearchHistory> data) {
        super(context, data);
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // i indexes datas directly, so it must be within the list's size.
        SearchHistory searchHistory = datas.get(i);
        SearchHistoryViewHolder mHolder = null;
        // A row is inflated from search_history_item only when convertView is null. On later
        // binds, the holder is read back from the tag instead of finding the view again.
        if (convertView == null) {
            convertView = inflate(R.layout.search_history_item, viewGroup);
            mHolder = new SearchHistoryViewHolder(convertView);
            convertView.setTag(mHolder);
        } else {
            mHolder = (SearchHistoryViewHolder) convertView.getTag();
        }

        // The keyword is the only field bound, so this one call fully refreshes a recycled row.
        mHolder.keywordView.setText(searchHistory.getKeyWord());
        return convertView;
    }

    private class SearchHistoryViewHolder {
        TextView keywordView;

        public SearchHistoryViewHolder(View convertView) {
            keywordView = (TextView) convertView.findViewById(R.id.tv_keyword);
        }
    }

}
