/*
 * Binds a ranking of users in a conversation to list rows. Each row shows an avatar with a
 * coloured border and a badge for the top three, the name, a per-user figure that depends on the
 * conversation type, message and picture counts, a medal or rank number, and a horizontal strip of
 * thumbnails. getView reuses rows through a StarViewHolder in the view tag, and it rebuilds the
 * thumbnail adapter and click listeners on every bind. Tapping the label opens that user's
 * messages through RankUserMsgClickListener; tapping the avatar opens a mask menu or the profile.
 */
package com.garlara.secret.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.chat.ChatMenuHelper;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.ScUserRanking;
import com.garlara.view.rounded.CircleImageView;

import java.util.List;

public class ConversationRankStarAdapter extends BaseDataAdapter<ScUserRanking>{


    /**
     * Read in every getView call and by RankUserMsgClickListener, so it must be non-null here even
     * though the constructor accepts null.
     */
    Conversation conversation;
    private ChatMenuHelper maskHandler;

    /**
     * The context is cast to Activity here and for each ThumbAdapter, so it must be an Activity.
     */
    public ConversationRankStarAdapter(Context context, List<ScUserRanking> secrets,Conversation conversation) {
        super(context, secrets);
        this.conversation = conversation;
        if (conversation != null) {
            maskHandler = new ChatMenuHelper((Activity) context, conversation);
        }
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ScUserRanking user = datas.get(position);
        StarViewHolder holder = null;
        if (view == null) {
            view = inflate(R.layout.conversation_rank_star_item,null);
            holder = new StarViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (StarViewHolder) view.getTag();
        }

        // Indexes 0 to 2 get a border width of 2 in their own colour and a badge image. Later rows
        // reset the width to 0 and hide the badge so a recycled row does not keep them.
        if (position == 0){
            holder.avatar.setBorderColor(Color.parseColor("#fee05a"));
            holder.avatar.setBorderWidth(2);
            show(holder.rankIcon);
            holder.rankIcon.setImageResource(R.drawable.ic_rankicon_first);
        }else if (position == 1){
            holder.avatar.setBorderColor(Color.parseColor("#6d9ae9"));
            holder.avatar.setBorderWidth(2);
            show(holder.rankIcon);
            holder.rankIcon.setImageResource(R.drawable.ic_rankicon_second);
        }else if(position == 2){
            holder.avatar.setBorderColor(Color.parseColor("#ffb266"));
            holder.avatar.setBorderWidth(2);
            show(holder.rankIcon);
            holder.rankIcon.setImageResource(R.drawable.ic_rankicon_third);
        }else {
            holder.avatar.setBorderWidth(0);
            hide(holder.rankIcon);
        }

        ImageUtils.loadAvatarOrImage(context, user.getAvatar(), holder.avatar, user.getNickName(), user.getSex(), 13.0F);
        holder.name.setText(user.getNickName());
        // Ordinary conversations show the active count; when isSchConversation is true, the text
        // colour is changed and the college description is shown instead.
        if (!conversation.isSchConversation()) {
            holder.actionText.setText("活跃值" + user.getActiveNum());
        } else {
            holder.actionText.setTextColor(context.getResources().getColor(R.color.text_color_light));
            holder.actionText.setText(user.getCollegeDesc());
        }
        holder.talkCount.setText("发言" + user.getMsgNum());
        holder.pictureCount.setText("发图" + user.getPictureNum());

        // Sex 0 picks one label and any other value picks the other; both branches use the same
        // background.
        if (user.getSex() == 0){
            holder.sexText.setBackgroundResource(R.drawable.shape_corner_solid_pink2);
            holder.sexText.setText("看她说的话");
        }else {
            holder.sexText.setBackgroundResource(R.drawable.shape_corner_solid_pink2);
            holder.sexText.setText("看他说的话");
        }

        // Same rule as the hot list: a medal image for indexes 0 to 2, otherwise position + 1 as
        // text, so index 5 reads 6.
        if (position < 3) {
            holder.rankingIcon.setVisibility(View.VISIBLE);
            holder.rankingText.setVisibility(View.GONE);
            switch (position){
                case 0 :
                    holder.rankingIcon.setImageResource(R.drawable.ic_conversation_rank_first);
                    break;
                case 1 :
                    holder.rankingIcon.setImageResource(R.drawable.ic_conversation_rank_second);
                    break;
                case 2 :
                    holder.rankingIcon.setImageResource(R.drawable.ic_conversation_rank_third);
                    break;
                default:
            }
        }else {
            holder.rankingIcon.setVisibility(View.GONE);
            holder.rankingText.setVisibility(View.VISIBLE);
            holder.rankingText.setText(position + 1 + "");
        }
        // A new ThumbAdapter and a horizontal LinearLayoutManager are set on each bind, so the
        // strip always reflects this row's user rather than a recycled row's.
        ThumbAdapter thumbAdapter = new ThumbAdapter((Activity) context,user,conversation,user.getSex());
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.recycler.setLayoutManager(manager);
        holder.recycler.setAdapter(thumbAdapter);
        holder.sexText.setOnClickListener(new RankUserMsgClickListener(this,user));

        holder.avatar.setOnClickListener( new StarAvatarClickListener(user));
        return view;
    }

    /**
     * Looks up the row's views once per inflated row.
     */
    class StarViewHolder {

        private CircleImageView avatar;
        private TextView name;
        private TextView pictureCount;
        private TextView talkCount;
        private TextView rankingText;
        private TextView sexText;
        private TextView actionText;
        private ImageView rankingIcon;
        private ImageView rankIcon;
        private RecyclerView recycler;

        private StarViewHolder(View view) {
            this.avatar = (CircleImageView) view.findViewById(R.id.iv_avatar);
            this.name = (TextView) view.findViewById(R.id.tv_name);
            this.pictureCount = (TextView) view.findViewById(R.id.tv_picture);
            this.talkCount = (TextView) view.findViewById(R.id.tv_talk);
            this.rankingText = (TextView) view.findViewById(R.id.tv_ranking);
            this.rankingIcon = (ImageView) view.findViewById(R.id.iv_ranking);
            rankIcon = (ImageView) view.findViewById(R.id.iv_rank_icon);
            sexText = (TextView) view.findViewById(R.id.tv_sex);
            actionText = (TextView) view.findViewById(R.id.tv_action);
            recycler = (RecyclerView) view.findViewById(R.id.recycler);
        }
    }

    /**
     * Mirrors the avatar handling of the hot list: nothing for the current user, the mask menu for
     * hasMask 1 when a conversation was given, and the profile otherwise. getUserId must be
     * non-null for the equals call.
     */
    private class StarAvatarClickListener implements View.OnClickListener{

        private ScUserRanking user;
        private StarAvatarClickListener(ScUserRanking user){
            this.user = user;
        }
        @Override
        public void onClick(View v) {
            if (!user.getUserId().equals(UserSession.getCurrentUserId())) {
                if (user.getHasMask() == 1) {//有马甲,打开马甲菜单
                    if (maskHandler != null) {
                        maskHandler.showUserMenu(user.toUser());
                    }
                } else {
                    Navigator.openUserProfileSeek(context, user.getUserId());
                }
            }
        }
    }


}
