/*
 * Shows search keywords as selectable chips using SelectableAdapter's selection state: a selected
 * chip gets one stroke background, theme-colored text and a visible subscript image, and an
 * unselected one the white stroke background, subtitle-colored text and a hidden subscript.
 * Recycled rows keep their holder in the view tag, and every part of the state is set on each bind
 * so no style leaks from one row to another.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.framework.base.SelectableAdapter;
import com.garlara.secret.R;
import com.garlara.secret.entity.GroupSearchKeyword;

import java.util.List;

public class SearchKeywordAdapter extends SelectableAdapter<GroupSearchKeyword> {
    public SearchKeywordAdapter(Context context, List<GroupSearchKeyword> dates) {
        super(context, dates);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Items come from the inherited items list, and selection is queried by position rather
        // than by item, unlike GridAdapter's isItemSelected.
        GroupSearchKeyword keyword = items.get(position);
        KeywordHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.group_search_keyword_item, parent, false);
            holder = new KeywordHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (KeywordHolder) convertView.getTag();
        }
        holder.name.setText(keyword.getCategoryName());
        if (isPositionSelected(position)) {
            holder.name.setBackgroundResource(R.drawable.shape_stroke_bule);
            holder.name.setTextColor(context.getResources().getColor(R.color.theme));
            holder.subscript.setVisibility(View.VISIBLE);
        } else {
            holder.name.setBackgroundResource(R.drawable.shape_stroke_white);
            holder.name.setTextColor(context.getResources().getColor(R.color.con_subtitle_textcolor));
            holder.subscript.setVisibility(View.GONE);
        }
        return convertView;
    }

    public static class KeywordHolder {
        TextView name;
        ImageView subscript;

        public KeywordHolder(View convertView) {
            name = (TextView) convertView.findViewById(R.id.tv_name);
            subscript = (ImageView) convertView.findViewById(R.id.iv_subscript);
        }
    }
}
