/*
 * Single-choice list of five fixed type labels with one row highlighted. The constructor passes
 * the caller's list to the superclass and then replaces datas with buildOptions, so the rows
 * always come from the built list. selectedIndex starts at 0 and is read only by getView.
 * setSelectedIndex redraws nothing itself, so the list has to be refreshed before the highlight
 * moves.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.secret.R;

import java.util.ArrayList;
import java.util.List;

public class TypeSelectAdapter extends BaseDataAdapter<String> {

    private int selectedIndex = 0;

    public TypeSelectAdapter(Context context, List<String> datas) {
        super(context, datas);
        // This runs after super, so it replaces whatever list the superclass stored.
        this.datas = buildOptions();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * There is no range check, so an index outside 0 to 4 leaves every row unhighlighted.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * Returns a fresh list of five labels in a fixed order, with index 0 being the one selected by
     * default.
     */
    private List<String> buildOptions() {
        List<String> options = new ArrayList<String>();
        options.add("不限");
        options.add("异性恋");
        options.add("双性恋");
        options.add("Gay");
        options.add("LES");
        return options;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String type = datas.get(position);
        TypeItemHolder holder;
        if (convertView==null){
            convertView= inflate(R.layout.group_create_new_type_item, parent);
            holder=new TypeItemHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder=(TypeItemHolder)convertView.getTag();
        }

        holder.label.setText(type);
        // Both branches set the background and the text colour, so a recycled row never keeps the
        // other state. With selectedIndex 2, row 2 gets the blue background and white text, while
        // rows 0, 1, 3 and 4 get the white background and the other colour resource.
        if (position==selectedIndex){
            convertView.setBackgroundResource(R.drawable.shape_corner_solid_blue);
            holder.label.setTextColor(context.getResources().getColor(R.color.white));
        }else{
            convertView.setBackgroundResource(R.drawable.shape_corner_solid_white);
            holder.label.setTextColor(context.getResources().getColor(R.color.corlor_4c4c4c));
        }


        return convertView;
    }

    private class TypeItemHolder{
        TextView label;

        public TypeItemHolder(View view){
            label=(TextView)view.findViewById(R.id.tv_type);
        }
    }
}
