/*
 * Lists conversation generations by name, one text row per entry. A holder with the single text
 * view is stored in the tag of each new row and read back when the list passes in a recycled row,
 * so the view lookup by id happens once per row view.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.secret.R;
import com.garlara.secret.entity.ConversationGenaration;

import java.util.List;

public class GroupSearchCategoryAdapter extends BaseDataAdapter<ConversationGenaration> {
    public GroupSearchCategoryAdapter(Context context, List<ConversationGenaration> datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ConversationGenaration cg = datas.get(position);
        CategoryHolder holder = null;
        if (view == null) {
            view = inflate(R.layout.group_search_new_category_item, viewGroup);
            holder = new CategoryHolder(view);
            view.setTag(holder);
        } else {
            holder = (CategoryHolder) view.getTag();
        }
        // The name is set on every bind so a recycled row shows the current entry.
        holder.categoryName.setText(cg.getGenarationName());
        return view;
    }

    private class CategoryHolder {
        TextView categoryName;

        public CategoryHolder(View view) {
            categoryName = (TextView) view.findViewById(R.id.tv_category_name);
        }
    }
}
