/*
 * Shows conversation groups as rows with a title, support count, secret, member and talk counts,
 * an optional avatar and an icon view filled by AvatarViewBinder. Caller-set flags change how rows
 * are drawn: highlight and keyword color the first keyword match in the title, showDescription and
 * editMode together decide whether the description block is shown, and showAvatar hides the avatar
 * or loads it. Only setEditMode refreshes the list itself; after the other setters the caller has
 * to refresh for visible rows to change.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.chat.AvatarViewBinder;
import com.garlara.secret.entity.Conversation;

import java.util.List;

public class GroupItemAdapter extends BaseDataAdapter<Conversation> {

    private boolean showDescription = true; // 是否需要在汇总列表显示描述布局
    private boolean highlight = false; // 标题关键字高亮显示
    private String keyword;
    private boolean showAvatar = true; // 是否显示群头像
    private boolean editMode = false; // 编辑模式下隐藏描述布局

    public GroupItemAdapter(Context context, List<Conversation> datas) {
        super(context, datas);
    }

    /**
     * setKeywordHighlight and setSearchResult both forward unchanged to setHighlight.
     */
    public void setKeywordHighlight(boolean highlight, String keyword) {
        setHighlight(highlight, keyword);
    }

    public void setSearchResult(boolean highlight, String keyword) {
        setHighlight(highlight, keyword);
    }

    /**
     * Sets both fields together; with highlight on, a null keyword or a title without it still
     * shows the plain title, because getView checks both before building a span.
     */
    public void setHighlight(boolean highlight, String keyword) {
        this.highlight = highlight;
        this.keyword = keyword;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Conversation conversation = datas.get(i);
        ConversationHolder holder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.group_item, viewGroup, false);
            holder = new ConversationHolder(view);
            view.setTag(holder);
        } else {
            holder = (ConversationHolder) view.getTag();
        }
        // The counts are joined to an empty string so setText receives text; an int argument would
        // be taken as a string resource id.
        holder.supportNum.setText("" + conversation.getSupportNum());
        if (!highlight) {
            holder.name.setText(conversation.getConversationTopic());
        } else { // 标题关键词高亮显示
            String topic = conversation.getConversationTopic();
            // Only the first occurrence is colored, since indexOf returns the first match. For
            // example the title "abcab" with keyword "ab" colors indices 0 and 1 and leaves the
            // second "ab" plain.
            if (topic != null && keyword != null && topic.contains(keyword)) {
                SpannableStringBuilder style = new SpannableStringBuilder(topic);
                ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.theme));
                int start = topic.indexOf(keyword);
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps the color from spreading to text inserted at
                // either edge of the span.
                style.setSpan(span, start, start + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.name.setText(style);
            } else {
                holder.name.setText(topic);
            }
        }

        holder.secretSize.setText("" + conversation.getSecretSize());
        holder.memberSize.setText("" + conversation.getMemberSize());
        holder.talkSize.setText("" + conversation.getTalkSize());
        AvatarViewBinder.bind(conversation, holder.privateGroupIcon);

        // Either flag alone can hide the block: it is visible only when showDescription is true
        // and editMode is false.
        if (showDescription && !editMode) {
            holder.descriptionLayout.setVisibility(View.VISIBLE);
        } else {
            holder.descriptionLayout.setVisibility(View.GONE);
        }
        // The image is requested only when the avatar is visible, so hidden avatars cause no image
        // load.
        if (showAvatar) {
            holder.avatar.setVisibility(View.VISIBLE);
            ImageUtils.displayImage(context, conversation.getIcon(), holder.avatar);
        } else {
            holder.avatar.setVisibility(View.GONE);
        }
        return view;
    }

    public void setShowDescription(boolean showDescription) {
        this.showDescription = showDescription;
    }

    /**
     * Search mode highlights the keyword given through setHighlight in the titles.
     */
    public void setSearchMode(boolean searchMode) {
        // Changes only the flag and keeps the earlier keyword; unlike setEditMode it does not
        // refresh the list.
        this.highlight = searchMode;
    }

    /**
     * In edit mode the rows are compact: the description layout with the counts is hidden.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    /** Lists of one user's groups leave the group avatar out. */
    public void setShowAvatar(boolean showAvatar) {
        this.showAvatar = showAvatar;
    }

    class ConversationHolder {
        View container;
        ImageView avatar;
        ImageView privateGroupIcon;
        TextView name;
        TextView secretSize;
        TextView memberSize;
        TextView talkSize;
        View descriptionLayout;
        TextView supportNum;


        public ConversationHolder(View view) {
            this.avatar = (ImageView) view.findViewById(R.id.iv_avatar);
            this.privateGroupIcon = (ImageView) view.findViewById(R.id.iv_private_group);
            this.name = (TextView) view.findViewById(R.id.tv_name);
            this.secretSize = (TextView) view.findViewById(R.id.tv_secret_size);
            this.memberSize = (TextView) view.findViewById(R.id.tv_member_size);
            this.talkSize = (TextView) view.findViewById(R.id.tv_talk_size);
            this.container = view.findViewById(R.id.v_container);
            this.descriptionLayout = view.findViewById(R.id.lay_description);
            this.supportNum = (TextView) view.findViewById(R.id.tv_supportnum);
        }
    }

}
