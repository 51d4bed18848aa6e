/*
 * Binds mask categories to selectable items, drawing the one at selectedIndex with a blue
 * background and white text and the rest white with dark text. Callers read and set the selection
 * and map a position to its category id.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.secret.R;
import com.garlara.secret.entity.MaskCategory;

import java.util.List;

public class MaskCategoryAdapter extends BaseDataAdapter<MaskCategory> {
    /**
     * The initial -2 matches no position, so no row is highlighted until a caller sets one.
     */
    private int selectedIndex = -2;

    private class MaskCategoryViewHolder {
        TextView typeText;

        public MaskCategoryViewHolder(View v) {
            this.typeText = (TextView) v.findViewById(R.id.tv_type);
        }

    }

    public MaskCategoryAdapter(Context activity, List<MaskCategory> datas) {
        super(activity, datas);
    }

    public int getSelectedIndex() {
        return this.selectedIndex;
    }

    /**
     * Only stores the index and does not refresh rows, so the new highlight appears when getView
     * next runs.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * Returns the id of the category at a list position; the position must be inside the list.
     */
    public int getCategoryId(int position) {
        return this.datas.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MaskCategoryViewHolder holder;
        MaskCategory item = this.datas.get(position);
        if (convertView == null) {
            convertView = inflate(R.layout.group_create_new_type_item, parent);
            holder = new MaskCategoryViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MaskCategoryViewHolder) convertView.getTag();
        }
        holder.typeText.setText(item.getCategoryName());
        // Both branches set background and text color, so a recycled view drops any earlier
        // highlight.
        if (position == this.selectedIndex) {
            convertView.setBackgroundResource(R.drawable.shape_corner_solid_blue);
            holder.typeText.setTextColor(this.context.getResources().getColor(R.color.white));
        } else {
            convertView.setBackgroundResource(R.drawable.shape_corner_solid_white);
            holder.typeText.setTextColor(this.context.getResources().getColor(R.color.corlor_4c4c4c));
        }
        return convertView;
    }
}
