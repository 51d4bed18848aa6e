/*
 * Binds a list of conversation categories to rows that show the category name and an icon, using
 * the pressed icon instead when the category reports itself checked. Rows are recycled: a holder
 * caching the two child views is stored as the view tag when a row is first inflated and read back
 * on later calls.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.entity.ConversationCategory;

import java.util.List;

public class CategoryChoiceAdapter extends BaseDataAdapter<ConversationCategory> {

    public CategoryChoiceAdapter(Context context, List<ConversationCategory> datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.group_cate_item, parent, false);
            convertView.setTag(new CategoryHolder(convertView));
        }

        // Binding runs on every call, for new and recycled rows alike, so a reused row never keeps
        // the previous item's name or icon.
        bindView(getItem(position), (CategoryHolder) convertView.getTag());
        return convertView;
    }

    private void bindView(ConversationCategory category, CategoryHolder holder) {
        holder.name.setText(category.getCategoryname());
        if (category.isChecked()) {
            ImageUtils.displayImage(context, category.getIconPressed(), holder.icon);
        } else {
            ImageUtils.displayImage(context, category.getIcon(), holder.icon);

        }
    }

    static class CategoryHolder {
        TextView name;
        ImageView icon;


        CategoryHolder(View v) {
            name = (TextView) v.findViewById(R.id.tv_name);
            icon = (ImageView) v.findViewById(R.id.iv_icon);
        }
    }
}
