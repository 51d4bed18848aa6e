/*
 * Shows each GameHomeUser of a game as an avatar cell in a RecyclerView, with a glow ring and
 * painter mark for the question setter and a score label for the others. onCreateViewHolder and
 * onBindViewHolder only delegate to createHolder and bindHolder. The mode given at construction
 * chooses which field marks the setter and which number is shown: mode 2 uses isOwner and coins,
 * mode 1 uses isOwner and grade, and any other mode uses isPainter and grade. The list is read as
 * passed in, so its current size drives getItemCount.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.entity.GameHomeUser;
import com.garlara.view.rounded.CircleImageView;

import java.util.List;

public class UserAvatarAdapter extends RecyclerView.Adapter {
    private List<GameHomeUser> users;
    private Context context;
    /**
     * Stays 0 with the two-argument constructor, which selects the isPainter branch in bindHolder.
     */
    private int mode;

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because createHolder builds only UserViewHolder instances.
        bindHolder((UserViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }


    public UserAvatarAdapter(Context context, List<GameHomeUser> users) {
        this.context = context;
        this.users = users;
    }

    public UserAvatarAdapter(Context context, List<GameHomeUser> users, int mode) {
        this.context = context;
        this.users = users;
        this.mode = mode;
    }

    public UserViewHolder createHolder(ViewGroup parent, int viewType) {
        // Inflated with View.inflate and a null root, so the layout params on the item's root in
        // the XML are not applied.
        View userItem = View.inflate(parent.getContext(), R.layout.game_play_user_item, null);
        return new UserViewHolder(userItem);
    }

    public void bindHolder(final UserViewHolder holder, final int position) {
        GameHomeUser user = this.users.get(position);
        String avatar = user.getAvatar();

        ImageUtils.displayImage(context, avatar, holder.avatar);

        if (mode == 2) {
            String coins = user.getCoins();
            // Null or empty coins are shown as "0".
            coins = TextUtils.isEmpty(coins) ? "0" : coins;
            /**
             * 出题人用isOwner这个属性!!
             */
            if ((user.getIsOwner() == 1)) {
                // Owner: ring and painter mark are shown with the dicer icon, and the score is
                // hidden.
                showView(holder.bgCircle);
                showView(holder.painter);
                holder.painter.setImageResource(R.drawable.ic_dicer);

                hideView(holder.grade);
            } else {

                hideView(holder.bgCircle);
                hideView(holder.painter);

                showView(holder.grade);
                holder.grade.setText(coins + "");

            }
        } else if (mode == 1) {
            // Same split on isOwner as mode 2, but the painter image is not set here and
            // non-owners show their grade instead of coins.
            if (user.getIsOwner() == 1) {
                showView(holder.bgCircle);
                showView(holder.painter);
                hideView(holder.grade);
            } else {
                hideView(holder.bgCircle);
                hideView(holder.painter);

                showView(holder.grade);
                // grade + "" turns the int into text; setText with a bare int would be taken as a
                // string resource id.
                holder.grade.setText(user.getGrade() + "");
            }

        } else {

            // In this mode isPainter == 1 marks the setter.
            if (user.getIsPainter() == 1) {// 出题人
                showView(holder.painter);
                hideView(holder.grade);
            } else {
                hideView(holder.painter);
                // In this first check a grade of 0 or less hides the score.
                if (user.getGrade() > 0) {
                    showView(holder.grade);
                    holder.grade.setText(user.getGrade() + "");
                } else {
                    hideView(holder.grade);
                }
            }

            // Sets ring, painter mark and score visibility again from isPainter; a non-painter's
            // score is shown with its grade text.
            if (user.getIsPainter() == 1) {// 出题人
                showView(holder.bgCircle);
                showView(holder.painter);
                hideView(holder.grade);
            } else {
                hideView(holder.bgCircle);
                hideView(holder.painter);
                showView(holder.grade);
                holder.grade.setText(user.getGrade() + "");
            }
        }
    }

    /**
     * Only switches GONE to VISIBLE; an INVISIBLE view stays invisible and a null view is ignored.
     */
    private void showView(View view) {
        if (view != null) {
            if (view.getVisibility() == View.GONE) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Only switches VISIBLE to GONE; an INVISIBLE view is left as it is and a null view is
     * ignored.
     */
    private void hideView(View view) {
        if (view != null) {
            if (view.getVisibility() == View.VISIBLE) {
                view.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Reads the list on every call, so its size reflects any changes made to it since the
        // adapter was built.
        return users.size();
    }


    /**
     * Holds the cell's avatar, glow ring, painter mark, right-side layout and score label, looked
     * up once per inflated cell.
     */
    class UserViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView avatar;
        private ImageView bgCircle;// 背景光圈图片
        private ImageView painter;//出题人标识
        private RelativeLayout rightLayout;//右侧布局
        private TextView grade;//当前分数

        private UserViewHolder(View view) {
            super(view);
            avatar = (CircleImageView) view.findViewById(R.id.iv_avatar);
            bgCircle = (ImageView) view.findViewById(R.id.bg_circle);
            painter = (ImageView) view.findViewById(R.id.iv_painter);
            rightLayout = (RelativeLayout) view.findViewById(R.id.rl_right);
            grade = (TextView) view.findViewById(R.id.tv_grade);
        }
    }

}
