/*
 * Shows GridTag items as selectable text tags, using the selection state kept by SelectableAdapter
 * to choose between the checked style, with white text, and the normal style with subtitle-colored
 * text. selectEntity lets callers select tags by the entity they wrap instead of by tag.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlara.framework.base.SelectableAdapter;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.entity.GridTag;

import java.util.List;

public class GridAdapter<T> extends SelectableAdapter<GridTag<T>> {

    public void clearSelected() {
        clearSelection();
    }

    public GridAdapter(Context context, List<GridTag<T>> dates) {
        super(context, dates);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.grid_tag_item, parent, false);
            convertView.setTag(new GridTagHolder(convertView));
        }

        bindView((GridTag<T>) getItem(position), (GridTagHolder) convertView.getTag());
        return convertView;
    }

    private void bindView(GridTag<T> gridTag, GridTagHolder holder) {
        holder.name.setText(gridTag.name);
        // Both branches set background and color, so a recycled row never keeps the other state's
        // style.
        if (isItemSelected(gridTag)) {
            holder.name.setBackgroundResource(R.drawable.bg_grid_tag_checked);
            holder.name.setTextColor(context.getResources().getColor(
                    R.color.white));
        } else {
            holder.name.setBackgroundResource(R.drawable.bg_grid_tag);
            holder.name.setTextColor(context.getResources().getColor(
                    R.color.con_subtitle_textcolor));
        }
    }

    public void selectEntity(T t) {
        if (t != null && ImageUtils.isListNotEmpty(items)) {
            for (GridTag<T> tag : items) {
                // The match uses ==, so only the very same entity object selects a tag, not an
                // equal copy; every tag wrapping that object is selected.
                if (t == tag.entity) {
                    selectItem(tag);
                }
            }
        }
    }

    static class GridTagHolder {
        TextView name;

        GridTagHolder(View v) {
            name = (TextView) v.findViewById(R.id.tv_name);
        }
    }

}
