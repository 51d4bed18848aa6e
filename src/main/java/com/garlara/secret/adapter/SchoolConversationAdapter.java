/*
 * Binds recommended school group conversations, each row showing the topic, an icon, the member
 * count and an optional ranking. A row's icon is either an image from the conversation's icon URL
 * or, when that URL is empty, a text icon in a separate view. Tapping a row passes its
 * conversation to SchoolConversationClickListener, which opens it by cid through the adapter's
 * shared joiner. Rows are recycled through a ViewHolder kept in the view's tag, so each optional
 * part is shown or hidden on every bind.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.executor.ConversationExecutor;

import java.util.List;

public class SchoolConversationAdapter extends BaseDataAdapter<Conversation> {
    public SchoolConversationAdapter(Context context, List<Conversation> conversations) {
        super(context, conversations);
    }

    /**
     * Created on first tap by SchoolConversationClickListener and shared by all rows afterward.
     */
    ConversationExecutor joiner;

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {
            // Inflating against the parent without attaching gives the row the list's layout
            // parameters, while the ListView adds the row itself.
            convertView = inflater.inflate(R.layout.item_sch_recommend_group, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Conversation conversation = datas.get(i);
        // A null entry returns the view as inflated or recycled, with nothing rebound.
        if (conversation != null) {
            viewHolder.nameView.setText(conversation.getConversationTopic());

            // TextUtils.isEmpty treats null and "" alike, so a conversation without an icon URL
            // falls back to the text icon.
            if (TextUtils.isEmpty(conversation.getIcon())) {
                show(viewHolder.schoolIconView);
                viewHolder.schoolIconText.setText(conversation.getSchTextIcon());
            } else {
                hide(viewHolder.schoolIconView);
                ImageUtils.displayImage(context, conversation.getIcon(), viewHolder.avatarView);
            }


            // Concatenating with an empty string yields a String, so the CharSequence form of
            // setText is used rather than one taking a resource ID.
            viewHolder.memberSizeView.setText(conversation.getMemberSize() + "");

            // The ranking and both description labels are shown or hidden together, so a recycled
            // row never shows the labels without a ranking.
            if (TextUtils.isEmpty(conversation.getRanking())) {
                hide(viewHolder.desc1View);
                hide(viewHolder.desc2View);
                hide(viewHolder.rankingView);
            } else {
                show(viewHolder.desc1View);
                show(viewHolder.desc2View);
                show(viewHolder.rankingView);
                viewHolder.rankingView.setText(conversation.getRanking());
            }

            // A new listener per bind keeps a reused row pointing at its current conversation.
            viewHolder.containerView.setOnClickListener(new SchoolConversationClickListener(this, conversation));
        }

        return convertView;
    }

    class ViewHolder {
        private View schoolIconView;
        private TextView schoolIconText;
        private View containerView;

        private ImageView avatarView;
        private ImageView privateGroupView;
        private TextView nameView;
        private TextView officialTagView;

        private LinearLayout descLayout;
        private TextView memberSizeView;

        //ranking
        private TextView rankingView;
        private TextView desc1View;
        private TextView desc2View;

        public ViewHolder(View view) {

            schoolIconView = view.findViewById(R.id.v_school_icon);
            schoolIconText = (TextView) view.findViewById(R.id.tv_school_icon);

            containerView = view.findViewById(R.id.v_container);

            avatarView = (ImageView) view.findViewById(R.id.iv_avatar);
            privateGroupView = (ImageView) view.findViewById(R.id.iv_private_group);
            nameView = (TextView) view.findViewById(R.id.tv_name);
            officialTagView = (TextView) view.findViewById(R.id.tv_official_tag);

            descLayout = (LinearLayout) view.findViewById(R.id.lay_description);
            memberSizeView = (TextView) view.findViewById(R.id.tv_member_size);


            rankingView = (TextView) view.findViewById(R.id.tv_ranking);
            desc1View = (TextView) view.findViewById(R.id.tv_desc1);
            desc2View = (TextView) view.findViewById(R.id.tv_desc2);
        }
    }
}
