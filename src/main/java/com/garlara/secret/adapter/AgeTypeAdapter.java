/*
 * Supplies a fixed set of age brackets to an adapter-backed view and marks one of them as
 * selected. The constructor fills the rows from its own private list. getView reads the selected
 * index to paint that row blue with white text and every other row white with dark text.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlara.framework.base.IlunAdapter;
import com.garlara.secret.R;

import java.util.ArrayList;
import java.util.List;

public class AgeTypeAdapter extends IlunAdapter<String> {

    /**
     * Index into the five rows; the default 0 selects the first entry.
     */
    private int selectedPosition = 0;

    public AgeTypeAdapter(Context context, List<String> datas) {
        super(context, datas);
        // The list passed in reaches the superclass first, then this line replaces it, so the rows
        // are always the five built below.
        this.datas = getAges();
    }

    private List<String> getAges() {
        List<String> list = new ArrayList<String>();
        list.add("不限");
        list.add("17以下");
        list.add("18-22");
        list.add("23-30");
        list.add("31以上");
        return list;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Only stores the index; the highlight moves when rows are next drawn through getView.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final String age = datas.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflate(R.layout.group_create_new_type_item, parent);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_type.setText(age);
        // Both branches set background and text colour because a recycled row may still carry the
        // other state.
        if (position == selectedPosition) {
            convertView.setBackgroundResource(R.drawable.shape_corner_solid_blue);
            holder.tv_type.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            convertView.setBackgroundResource(R.drawable.shape_corner_solid_white);
            holder.tv_type.setTextColor(context.getResources().getColor(R.color.corlor_4c4c4c));
        }
        return convertView;
    }

    private class ViewHolder {
        TextView tv_type;

        public ViewHolder(View convertView) {
            tv_type = (TextView) convertView.findViewById(R.id.tv_type);
        }
    }
}
