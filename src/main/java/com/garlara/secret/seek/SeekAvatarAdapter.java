/*
 * Grid adapter for the users of one heart level, showing at most nine avatars. Longer lists are
 * cut to nine users plus an empty SeekUser placeholder. getView turns position 9 into a "more"
 * cell whose click opens InterestActivity for heartNum through OpenInterestListener. Real avatars
 * carry their SeekUser as the view tag, which AvatarClickListener reads to open a profile.
 */
package com.garlara.secret.seek;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.entity.SeekUser;

import java.util.ArrayList;
import java.util.List;

public class SeekAvatarAdapter extends BaseDataAdapter<SeekUser> {

    /**
     * Package-private so that OpenInterestListener can read it when the "more" cell is clicked.
     */
    int heartNum;

    public SeekAvatarAdapter(final Context context, final List<SeekUser> datas, final int heartNum) {
        super(context, datas);

        // Show at most nine users, followed by a "more" cell
        if (datas.size() > 9) {
            // Copy the first nine users, so the placeholder at index 9 stays out of the
            // caller's list.
            this.datas = new ArrayList<SeekUser>(datas.subList(0, 9));
            // The placeholder holds no data. Only its position matters, because getView branches
            // on the position, not on the item.
            final SeekUser vm = new SeekUser();
            this.datas.add(vm);
        }

        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.heartNum = heartNum;
    }

    @Override
    public int getCount() {
        // Example: with 12 users this returns 10, nine avatars plus the placeholder. With 5 users
        // it returns 5.
        return datas.size();
    }

    @Override
    public View getView(final int position, View view, final ViewGroup parent) {
        final SeekUser user = datas.get(position);
        ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.seek_user_item, null);
            holder = new SeekAvatarAdapter.ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Position 9 exists only when the list was cut, so the else branch always shows the
        // placeholder.
        if (position < 9) {
            holder.nickname.setText("" + user.getNickname());
            ImageUtils.displayImage(this.context, user.getHeadImgUrl(), holder.avatar);

            // The tag carries the user to AvatarClickListener and is overwritten on every bind of
            // a recycled cell.
            holder.avatar.setTag(user);
            final int userTags = user.getUserStatus();
            // Status 1 shows the online badge, and any other value hides it. Both branches set it
            // because a recycled cell keeps the previous visibility.
            if (userTags == 1) {
                holder.onlineBadge.setVisibility(View.VISIBLE);
            } else {
                holder.onlineBadge.setVisibility(View.GONE);
            }
            holder.avatar.setOnClickListener(new AvatarClickListener());
        } else {
            holder.nickname.setText("");
            holder.avatar.setImageResource(R.drawable.ic_seek_len_more);
            // The avatar's old tag is left in place, but it is not read once the click listener is
            // replaced.
            holder.avatar.setOnClickListener(new OpenInterestListener(this));
        }
        return view;
    }

    private class AvatarClickListener implements View.OnClickListener {
        @Override
        public void onClick(final View v) {
            // Cells without a user tag ignore the click.
            if (v.getTag() == null)
                return;

            ImageUtils.trackUmengEvent(SeekAvatarAdapter.this.context, "Seek_Avatar_Click");
            final SeekUser user = (SeekUser) v.getTag();
            // When getIsAnonymous returns 0, the click has no effect. Any other value opens the
            // profile by user id.
            if (user.getIsAnonymous() != 0) {
                Navigator.openUserProfileSeek(SeekAvatarAdapter.this.context, user.getUserid());
            }
        }
    }

    /**
     * Extends RecyclerView.ViewHolder only to hold the view references. Its super constructor
     * rejects a null view.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView avatar;
        private ImageView onlineBadge;
        private TextView nickname;

        public ViewHolder(final View view) {
            super(view);
            this.avatar = (ImageView) view.findViewById(R.id.iv_avatar);
            this.onlineBadge = (ImageView) view.findViewById(R.id.iv_isline);
            this.nickname = (TextView) view.findViewById(R.id.tv_nickname);
        }
    }
}
