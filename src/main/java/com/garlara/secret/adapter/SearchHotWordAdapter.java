/*
 * Binds each SearchHotWord item's keywords text into a row's tv_keyword view, reusing recycled
 * rows through a holder stored as the view tag.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.secret.R;
import com.garlara.secret.entity.SearchHotWord;

import java.util.List;

public class SearchHotWordAdapter extends BaseDataAdapter<SearchHotWord> {

    public SearchHotWordAdapter(Context context, List<SearchHotWord> data) {
        super(context, data);
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // i indexes datas directly, so it must be a valid position in the list.
        SearchHotWord searchHotWord = datas.get(i);
        SearchHotWordViewHolder mHolder = null;
        // A row is inflated from search_hotword_item only when no recycled row is offered.
        // Otherwise the holder cached in the tag is reused.
        if (convertView == null) {
            convertView = inflate(R.layout.search_hotword_item, viewGroup);
            mHolder = new SearchHotWordViewHolder(convertView);
            convertView.setTag(mHolder);
        } else {
            mHolder = (SearchHotWordViewHolder) convertView.getTag();
        }

        // Only getKeywords is bound, so setting it here replaces any text left from a recycled
        // row.
        mHolder.keywordView.setText(searchHotWord.getKeywords());
        return convertView;
    }

    private class SearchHotWordViewHolder {
        TextView keywordView;

        public SearchHotWordViewHolder(View convertView) {
            keywordView = (TextView) convertView.findViewById(R.id.tv_keyword);
        }
    }

}
