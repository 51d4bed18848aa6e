/*
 * Renders the seats of a game's waiting room. Empty seats show an invite layout whose click calls
 * the activity's forwardHome; filled seats show the player's avatar and ready mark, plus a
 * kick-off control when the player's status is 2. Seats whose home-user id appears in the
 * selected-id list get the gold host mark. Kick-off clicks go through the shared GameExecutor, and
 * GameKickOffCallback removes the player from this adapter's data and refreshes it.
 */
package com.garlara.secret.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.GameGusessPrepareActivity;
import com.garlara.secret.R;
import com.garlara.secret.entity.GameHomeUser;
import com.garlara.secret.executor.GameExecutor;
import com.garlara.view.rounded.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class GamePrepareUserAdapter extends BaseDataAdapter<GameHomeUser> {
    /**
     * Set from outside through setSelectedIds; null or empty means no seat shows the gold host
     * mark. The list is held by reference, so later changes to it appear on the next bind.
     */
    private ArrayList<Integer> selectedIds;
    GameGusessPrepareActivity activity;

    /**
     * Package-visible so GameKickOffClickListener can issue the kick request with it.
     */
    GameExecutor executor;

    public GamePrepareUserAdapter(GameGusessPrepareActivity activity, List<GameHomeUser> datas, GameExecutor executor) {
        super(activity, datas);
        this.executor = executor;
        this.activity = activity;
    }

    public void setSelectedIds(ArrayList<Integer> selectedIds) {
        this.selectedIds = selectedIds;
    }

    @Override
    public int getViewTypeCount() {
        return super.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    class PrepareViewHolder {
        private CircleImageView avatar;
        private ImageView goldHost;
        private ImageView ready;
        private RelativeLayout inviteLayout;//邀请布局
        private TextView kickOff;//踢人图标
        // 邀请按钮
        private ImageView inviteGame;

        private PrepareViewHolder(View view) {
            avatar = (CircleImageView) view.findViewById(R.id.iv_avatar);
            goldHost = (ImageView) view.findViewById(R.id.iv_gold_host);
            ready = (ImageView) view.findViewById(R.id.iv_ready);
            inviteLayout = (RelativeLayout) view.findViewById(R.id.ll_invite);
            kickOff = (TextView) view.findViewById(R.id.tv_kickoff);
            inviteGame = (ImageView) view.findViewById(R.id.iv_invite_game);
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final GameHomeUser data = datas.get(position);
        final PrepareViewHolder holder;
        View view;
        if (convertView == null) {
            view = inflate(R.layout.game_prepare_user_item, null);
            holder = new PrepareViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (PrepareViewHolder) view.getTag();
        }
        // getIsBlank() == 1 marks an empty seat; both branches set each child's visibility so a
        // recycled row does not keep the previous seat's state, and goldHost is decided again
        // below.
        if (data.getIsBlank() == 1) { // 空位显示邀请布局
            show(holder.inviteLayout);
            hide(holder.goldHost);
            hide(holder.ready);
            hide(holder.kickOff);
            hide(holder.avatar);
        } else {//已邀请
            hide(holder.inviteLayout);
            show(holder.ready);
            show(holder.avatar);
            if (data.getIsStatus() == 2) {
                show(holder.kickOff);
            } else {
                hide(holder.kickOff);
            }
            ImageUtils.displayImage(activity, data.getAvatar(), holder.avatar);
        }
        // The invite animation drawable is set and started on every bind, whether or not the
        // invite layout is visible.
        holder.inviteGame.setImageResource(R.drawable.game_button_anim);
        AnimationDrawable animation = (AnimationDrawable) holder.inviteGame.getDrawable();
        animation.start();
        // Listeners are replaced on each bind so they refer to this row's user rather than the
        // row's previous one.
        holder.kickOff.setOnClickListener(new GameKickOffClickListener(this, data));

        holder.inviteLayout.setOnClickListener(new InviteClickListener(this));

        // getHomeUserId() is a String parsed with Integer.parseInt, so a non-numeric id throws
        // NumberFormatException here. Example: id "42" shows the mark only if selectedIds holds
        // 42.
        if (selectedIds != null && selectedIds.size() > 0) {
            if (selectedIds.contains(Integer.parseInt(data.getHomeUserId()))) {
                show(holder.goldHost);
            } else {
                hide(holder.goldHost);
            }
        } else {
            hide(holder.goldHost);
        }
        return view;
    }


}
