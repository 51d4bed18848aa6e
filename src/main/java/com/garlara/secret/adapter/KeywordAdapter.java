/*
 * Keyword list for group search, where each GroupSearchKeyword becomes one item. Entries of type
 * -1 are drawn as the theme-colored expander item, whose arrow icon follows the expanded flag and
 * whose click goes to ToggleExpandListener. All other entries get the gray stroked style. refresh
 * only calls notifyDataSetChanged.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.secret.R;
import com.garlara.secret.entity.GroupSearchKeyword;

import java.util.ArrayList;
import java.util.List;

public class KeywordAdapter extends BaseDataAdapter<GroupSearchKeyword> {

    private ArrayList<GroupSearchKeyword> keywords;
    /**
     * Package-visible so that ToggleExpandListener can read it; getView picks the open or closed
     * arrow from it.
     */
    boolean expanded = false;
    
    public KeywordAdapter(Context context, List<GroupSearchKeyword> lstData) {
        super(context, lstData);
    }
    
    public void refresh() {
        notifyDataSetChanged();
    }
    
    public void setExpanded(boolean isExpanded) {
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        GroupSearchKeyword keyword = datas.get(position);
        
        // A fresh view is inflated on every call with no parent, and convertView is not reused.
        View v = inflate(R.layout.conversation_serach_item, null);

        TextView tv = (TextView) v.findViewById(R.id.tv);
        LinearLayout ll = (LinearLayout) v.findViewById(R.id.ll);
        
        
        tv.setText(keyword.getCategoryName());

        // Type -1 marks the expander entry.
        if (keyword.getType() == -1) {
            ll.setBackgroundResource(R.drawable.selector_background_coners_theme);
            tv.setTextColor(context.getResources().getColor(R.color.white));
            if (expanded) {
                Drawable expander = context.getResources().getDrawable(R.drawable.ic_expandlistview_open);

                tv.setCompoundDrawablesWithIntrinsicBounds(null, null, expander, null); 
            } else {
                Drawable expander = context.getResources().getDrawable(R.drawable.ic_expandlistview_close);

                tv.setCompoundDrawablesWithIntrinsicBounds(null, null, expander, null); 
            }
            // A new listener is attached on each bind; it holds this adapter, not the keyword.
            ll.setOnClickListener(new ToggleExpandListener(this));
        } else {
            ll.setBackgroundResource(R.drawable.selector_background_coners_stroke_press_blue_normal_gray);
            
            // Entries that are not the expander carry no arrow drawable.
            tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null); 
            tv.setTextColor(Color.parseColor("#282828"));
        }
        // The keyword is kept on the returned row view.
        v.setTag(keyword);
        return v;
    }
}
