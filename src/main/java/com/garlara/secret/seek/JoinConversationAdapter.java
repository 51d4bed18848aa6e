/*
 * Renders conversations as list rows of two kinds chosen by category: category 1 is the dating
 * type and every other value is the default type. getItemViewType and getViewTypeCount let the
 * list recycle rows per type, so a recycled default row is always a CheckableLinearLayout that
 * carries its ViewHolder in the tag. Default rows show the conversation topic and icon.
 */
package com.garlara.secret.seek;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.framework.base.IlunAdapter;
import com.garlara.framework.util.Tookit;
import com.garlara.secret.R;
import com.garlara.secret.entity.Conversation;

import java.util.List;

/**
 * Only the default type fills its views; dating rows return the convertView, or an empty view when none is recycled.
 */
public class JoinConversationAdapter extends IlunAdapter<Conversation> {
    public static final int VIEW_TYPE_DEFAULT = 0;
    public static final int VIEW_TYPE_DATING = 1;
    public static final int TYPE_COUNT= 2;
    /**
     * Starts at -1 and changes only through setSelectItem.
     */
    private int selectItem=-1;
    public JoinConversationAdapter(Context context, List<Conversation> datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Conversation group = datas.get(position);
        ViewHolder holder = null;
        // Branches on the same type reported to the list, so convertView always matches the case
        // it reaches.
        switch (getItemViewType(position)){
            case VIEW_TYPE_DEFAULT:
                if (convertView == null) {
                    // Built in code rather than inflated; the ViewHolder looks up its child views
                    // by id inside it.
                    convertView = new CheckableLinearLayout(context, null);
                    holder = new ViewHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                holder.tv_name.setText(group.getConversationTopic());
                Tookit.display(context, group.getIcon(),holder.iv_avatar);
                break;
            case VIEW_TYPE_DATING:
                if (convertView == null) {
                    convertView = new View(context);
                }
                break;
        }
        return convertView;
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: category 1 gives VIEW_TYPE_DATING, while 0, 2 or any other value gives
        // VIEW_TYPE_DEFAULT.
        return  (1==datas.get(position).getCategory())?VIEW_TYPE_DATING:VIEW_TYPE_DEFAULT;
    }

    @Override
    public int getViewTypeCount() {
        // The list needs every value from getItemViewType to fall below this count; here the two
        // types are 0 and 1.
        return TYPE_COUNT;
    }

    /**
     * Cached per default row; getView writes only tv_name and iv_avatar.
     */
    class ViewHolder {
        ImageView iv_checkbox;
        ImageView iv_avatar;
        TextView tv_name;
        View v_container;
        public ViewHolder(View convertView) {
            iv_checkbox = (ImageView) convertView.findViewById(R.id.iv_checkbox);
            iv_avatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
            tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            v_container = convertView.findViewById(R.id.v_container);
        }
    }
}
