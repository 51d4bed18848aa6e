/*
 * Binds group search results to list rows. getView reuses a row whose tag holds a
 * ConversationHolder, otherwise inflates item_search_group and tags it with a new holder.
 * bindConversation then switches parts of the row by the conversation's data: an image icon or a
 * text school icon, the member count, an optional ranking with its two labels, and for school
 * conversations an official tag plus a control that opens the member list through
 * ShowMembersClickListener.
 */
package com.garlara.secret.module.recommend.a;

import android.content.Context;
import android.text.TextUtils;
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

    public ConversationAdapter(Context context, List<Conversation> datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ConversationHolder holder;
        // A recycled view without a holder tag is treated like no view, so the cast below only
        // runs on rows this adapter tagged.
        if (view == null || view.getTag() == null) {
            view = inflate(R.layout.item_search_group, null);
            holder = new ConversationHolder(view);
            view.setTag(holder);
        } else {
            holder = (ConversationHolder) view.getTag();
        }

        Conversation conversation = datas.get(position);
        // A null item skips binding and leaves whatever the recycled row showed before.
        if (conversation != null) {
            holder.name.setText(conversation.getConversationTopic());
            bindConversation(holder, conversation);
        }

        return view;
    }

    private void bindConversation(ConversationHolder holder, Conversation conversation) {
        // Example: an empty icon string shows the school icon view with getSchTextIcon as its
        // text; a non-empty one hides that view and loads the image into the avatar.
        boolean has = !TextUtils.isEmpty(conversation.getIcon());
        if (has) {
            hide(holder.schoolIcon);
            ImageUtils.displayImage(context, conversation.getIcon(), holder.avatar);
        } else {
            show(holder.schoolIcon);
            holder.schoolIconText.setText(conversation.getSchTextIcon());
        }
        holder.memberSize.setText(
                String.valueOf(conversation.getMemberSize()));

        // The two description labels travel with the ranking: all three show or all three hide
        // together, so labels never appear without a ranking value.
        boolean hasEdu = !TextUtils.isEmpty(conversation.getRanking());
        if (hasEdu) {
            show(holder.desc1);
            show(holder.desc2);
            show(holder.ranking);
            holder.ranking.setText(conversation.getRanking());
        } else {
            hide(holder.desc1);
            hide(holder.desc2);
            hide(holder.ranking);
        }

        if (conversation.isSchConversation()) {
            show(holder.officialTag);
            show(holder.showAllMember);
            // A new listener is set on every bind, so a recycled row opens the members of the
            // conversation it now shows rather than the one bound earlier.
            holder.showAllMember.setOnClickListener(
                    new ShowMembersClickListener(this, conversation));
        } else {
            hide(holder.officialTag);
            hide(holder.showAllMember);
        }

    }

    private void onBindEmpty(ConversationHolder holder, Conversation conversation) {
    }

    /***
     * ViewHolder
     */
    private class ConversationHolder {
        private ImageView avatar;
        private View schoolIcon;
        private TextView schoolIconText;
        private TextView name;
        private TextView officialTag;
        private View description;
        private TextView memberSize;
        private TextView desc1;
        private TextView ranking;
        private TextView desc2;
        private View showAllMember;

        /**
         * Every child view is looked up once when the row is inflated; later binds of the recycled
         * row reuse these references.
         */
        public ConversationHolder(View v) {
            avatar = (ImageView) v.findViewById(R.id.iv_avatar);
            schoolIcon = v.findViewById(R.id.v_school_icon);
            schoolIconText = (TextView) v.findViewById(R.id.tv_school_icon);
            name = (TextView) v.findViewById(R.id.tv_name);
            officialTag = (TextView) v.findViewById(R.id.tv_official_tag);
            description = v.findViewById(R.id.lay_description);
            memberSize = (TextView) v.findViewById(R.id.tv_member_size);
            desc1 = (TextView) v.findViewById(R.id.tv_desc1);
            ranking = (TextView) v.findViewById(R.id.tv_ranking);
            desc2 = (TextView) v.findViewById(R.id.tv_desc2);
            showAllMember = v.findViewById(R.id.tv_show_all_member);
        }

    }
}
