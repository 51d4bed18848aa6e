/*
 * Binds each Conversation in the list to a row inflated from group_item_check, caching child views
 * in a ViewHolder stored in the row's tag so recycled rows skip the lookups. Each row shows the
 * topic and the support, secret, member and talk counts, a private marker for conversation type 1,
 * and an avatar passed to Tookit.display. Two adapter-wide flags, set through setShowDescription
 * and setShowChecked, decide whether the description block and the selection checkbox appear on
 * every row. The inherited isChecked(position) then picks the checkbox image for each row. The
 * SectionIndexer methods return fixed values.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.garlara.framework.base.BatchSelectionAdapter;
import com.garlara.framework.util.Tookit;
import com.garlara.secret.R;
import com.garlara.secret.entity.Conversation;

import java.util.List;

/**
 * @see 加入暗岛适配器
 */
public class JoinConversationAdapter extends BatchSelectionAdapter<Conversation> implements SectionIndexer {
    /**
     * Applies to all rows at once; rows show the description block unless this is turned off.
     */
    private boolean isShowDescription = true;
    /**
     * Applies to all rows at once and only controls whether the checkbox is visible; it is
     * separate from the inherited isChecked(int), which reports the selection for one position.
     */
    private boolean isChecked = false;
    public JoinConversationAdapter(Context context, List<Conversation> datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Conversation group = datas.get(position);
        final ViewHolder holder;
        // A null convertView means a fresh row, so it is inflated and its holder attached;
        // otherwise the holder saved in the tag is reused.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.group_item_check, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Appending "" turns each count into a String, so setText takes the text overload and not
        // a numeric argument.
        holder.tv_supportnum.setText(group.getSupportNum()+"");
        holder.tv_name.setText(group.getConversationTopic());
        holder.tv_secret_size.setText(group.getSecretSize()+"");
        holder.tv_member_size.setText(group.getMemberSize()+"");
        holder.tv_talk_size.setText(group.getTalkSize()+"");

        // Conversation type 1 shows the private marker and every other value hides it; both
        // branches are needed because a recycled row keeps the visibility set for its previous
        // item.
        if(group.getConversation_type()==1){
            holder.iv_private_group.setVisibility(View.VISIBLE);
        }else{
            holder.iv_private_group.setVisibility(View.GONE);
        }

        if(isShowDescription){
            holder.lay_description.setVisibility(View.VISIBLE);
        }else{
            holder.lay_description.setVisibility(View.GONE);
        }

        // Visibility comes from the adapter-wide flag, while the image below comes from the
        // per-position selection, so a hidden checkbox still holds the correct image.
        if(isChecked){
            holder.iv_selected.setVisibility(View.VISIBLE);
        }else{
            holder.iv_selected.setVisibility(View.GONE);
        }

        if (isChecked(position)) {
            holder.iv_selected.setImageResource(R.drawable.checkbox_on);
        } else {
            holder.iv_selected.setImageResource(R.drawable.checkbox_off);
        }

        Tookit.display(context, group.getIcon(), holder.iv_avatar);
        return convertView;
    }

    /**
     * Only read inside getView, so rows already on screen keep their old state until they are
     * bound again.
     */
    public void setShowDescription(boolean isShowDescription){
        this.isShowDescription = isShowDescription;
    }

    public void setShowChecked(boolean isChecked){
        this.isChecked = isChecked;
    }

    /**
     * Looks up each child view of one row once, when the row is first inflated.
     */
    class ViewHolder {
        ImageView iv_selected;
        ImageView iv_avatar;
        ImageView iv_private_group;
        ImageView iv_hot_size;
        TextView tv_name;
        TextView tv_secret_size;
        TextView tv_member_size;
        TextView tv_talk_size;
        View v_container;
        View lay_description;
        TextView tv_supportnum;
        public ViewHolder(View convertView) {
            iv_selected = (ImageView) convertView.findViewById(R.id.iv_selected);
            iv_avatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
            iv_private_group = (ImageView) convertView.findViewById(R.id.iv_private_group);
            iv_hot_size = (ImageView) convertView.findViewById(R.id.iv_hot_size);
            tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            tv_secret_size = (TextView) convertView.findViewById(R.id.tv_secret_size);
            tv_member_size = (TextView) convertView.findViewById(R.id.tv_member_size);
            tv_talk_size = (TextView) convertView.findViewById(R.id.tv_talk_size);

            v_container = convertView.findViewById(R.id.v_container);
            lay_description = convertView.findViewById(R.id.lay_description);
            tv_supportnum = (TextView) convertView.findViewById(R.id.tv_supportnum);
        }
    }



    /**
     * Looks up the selection, avatar, name, location, date and description views of a row by id.
     */
    class DatingViewHolder {
        ImageView iv_selected;
        ImageView iv_avatar;
        TextView tv_name;
        TextView tv_location;
        TextView tv_date;
        View lay_description;
        public DatingViewHolder(View convertView) {
            iv_selected = (ImageView) convertView.findViewById(R.id.iv_selected);
            iv_avatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
            tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            tv_location = (TextView) convertView.findViewById(R.id.tv_location);
            tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            lay_description = convertView.findViewById(R.id.lay_description);
        }
    }

    /**
     * No section list is provided, and both mapping methods below return 0, so every position
     * reports section 0.
     */
    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        return 0;
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }


}
