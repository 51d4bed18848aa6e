/*
 * Shows each conversation type as one row holding its category name, reusing a tagged holder on
 * recycled views.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.secret.R;
import com.garlara.secret.entity.ConversationType;

import java.util.List;

/**
 * 分类列表
 */
public class SearchCategoryAdapter extends BaseDataAdapter<ConversationType> {


    public SearchCategoryAdapter(Context context, List<ConversationType> datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ConversationType type = datas.get(position);
        CategoryViewHolder holder = null;

        if (convertView == null) {

            // Here the parent is passed to inflate, while the other adapters in this package pass
            // null.
            convertView = inflate(R.layout.group_search_new_category_item, parent);
            holder = new CategoryViewHolder(convertView);
            convertView.setTag(holder);

        } else {

            // A recycled view's tag is always a CategoryViewHolder, because only this method sets
            // it.
            holder = (CategoryViewHolder) convertView.getTag();
        }

        holder.categoryText.setText(type.getCategoryName());

        return convertView;
    }

    /**
     * Caches the single name view, so findViewById runs once per inflated row.
     */
    private class CategoryViewHolder {
        TextView categoryText;

        public CategoryViewHolder(View view) {
            categoryText = (TextView) view.findViewById(R.id.tv_category_name);
        }
    }


}
