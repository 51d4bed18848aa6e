/*
 * Binds Conversation rows for a list that uses two row kinds, chosen per position by
 * getItemViewType from each item's category field. The list hands getView recycled views only of
 * the matching kind, because getViewTypeCount reports two kinds. Item rows are
 * CheckableLinearLayouts with a ViewHolder tag and show the topic and icon. Category rows are bare
 * TextViews that show only the topic.
 */
package com.garlara.secret.seek;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.entity.Conversation;

import java.util.List;

public class ConversationAdapter extends BaseDataAdapter<Conversation> {

    public static final int TYPE_COUNT = 2;
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_CATEGORY = 1;

    private int selectedIndex = -1;

    public ConversationAdapter(Context context, List<Conversation> datas) {
        super(context, datas);
    }

    @SuppressWarnings("all")
    @Override
    public View getView(int position, View view, ViewGroup parent) {

        Conversation model = datas.get(position);

        // TYPE_ITEM rows use the holder layout; category rows show the topic in a plain TextView.
        switch (getItemViewType(position)) {
            case TYPE_ITEM:
                ViewHolder holder;
                // A null view means there is no recycled row. The holder is stored as the view's
                // tag so that later binds skip the findViewById lookups.
                if (view == null) {
                    view = new CheckableLinearLayout(context, null);
                    holder = new ViewHolder(view);
                    view.setTag(holder);
                } else {
                    holder = (ViewHolder) view.getTag();
                }

                holder.title.setText(model.getConversationTopic());
                ImageUtils.displayImage(context, model.getIcon(), holder.avatar);
                break;

            // Reached for TYPE_CATEGORY. A recycled view here is a TextView, since the list
            // recycles views separately for each view type.
            default:
                if (view == null) {
                    view = new TextView(context);
                }
                ((TextView) view).setText(model.getConversationTopic());
                break;
        }
        return view;
    }

    class ViewHolder {
        ImageView checkbox;
        ImageView avatar;
        TextView title;
        View container;

        public ViewHolder(View view) {
            this.checkbox = (ImageView) view.findViewById(R.id.iv_checkbox);
            this.avatar = (ImageView) view.findViewById(R.id.iv_avatar);
            this.title = (TextView) view.findViewById(R.id.tv_name);
            this.container = view.findViewById(R.id.v_container);
        }
    }

    public void setSelectedIndex(int position) {
        selectedIndex = position;
    }

    /**
     * 重写adapter中的methed方法
     */
    @Override
    public int getItemViewType(int position) {
        // Category 1 marks a header row, and any other value, including 0, is a normal item.
        // Example: categories [1, 0, 0] give view types [1, 0, 0].
        return datas.get(position).getCategory() == 1 ? TYPE_CATEGORY : TYPE_ITEM;

    }

    @Override
    public int getViewTypeCount() {
        // This must cover every value getItemViewType can return, here 0 and 1, for the list to
        // keep recycled views apart by type.
        return TYPE_COUNT;
    }

}
