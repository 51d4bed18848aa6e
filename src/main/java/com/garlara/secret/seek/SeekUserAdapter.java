/*
 * Binds SeekUser entries into avatar cells whose caption depends on the display mode fixed at
 * construction: the user tag, the nickname or a formatted distance. Both constructors build a
 * ChatMenuHelper for the group returned by Conversation.getFSGroup. Avatar clicks first record an
 * event in nickname and distance modes. They then show the chat user menu when getIsAnonymous is
 * 0, and otherwise open the user's profile by id.
 */
package com.garlara.secret.seek;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.chat.ChatMenuHelper;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.Seek;
import com.garlara.secret.entity.SeekUser;

import java.util.List;

public class SeekUserAdapter extends BaseDataAdapter<SeekUser> {
    public static final int MODE_TAG = 1;
    public static final int MODE_NICKNAME = 2;
    public static final int MODE_DISTANCE = 3;
    /**
     * Any value other than the three modes, including the default 0, leaves the caption as the
     * previous bind of a recycled cell set it.
     */
    private int displayMode = 0;
    private Seek seek = null;
    /**
     * One helper is built per adapter and shared by every AvatarClickListener it creates.
     */
    private ChatMenuHelper opener;

    public SeekUserAdapter(final Activity context, final Seek seek, final List<SeekUser> datas, final int displayModel) {
        super(context, datas);
        this.displayMode = displayModel;
        this.seek = seek;
        final Conversation group = Conversation.getFSGroup();
        this.opener = new ChatMenuHelper(context, group);
    }

    public SeekUserAdapter(final Activity context, final List<SeekUser> datas, final int displayModel) {
        super(context, datas);
        this.displayMode = displayModel;
        final Conversation group = Conversation.getFSGroup();
        this.opener = new ChatMenuHelper(context, group);
    }

    @Override
    public View getView(final int position, View view, final ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = inflate(R.layout.seek_user_item, parent);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The holder is resolved before the item, and every field below is rebound, because
        // recycled cells keep the old user's state.
        final SeekUser user = datas.get(position);

        ImageUtils.displayImage(context, user.getHeadImgUrl(), holder.avatar);
        switch (displayMode) {
            case MODE_TAG:
                holder.nickname.setText("" + user.getUserTag());
                break;
            case MODE_NICKNAME:
                holder.nickname.setText(user.getNickname());
                break;
            case MODE_DISTANCE:
                holder.nickname.setText(this.formatDistance(user.getDistance()));
                break;
            default:
                break;
        }
        // Status 1 shows the badge, and any other value hides it. Both are set explicitly because
        // of recycling.
        final int userTag = user.getUserStatus();
        if (userTag == 1) {
            holder.onlineBadge.setVisibility(View.VISIBLE);
        } else {
            holder.onlineBadge.setVisibility(View.GONE);
        }
        // The tag hands the bound user to AvatarClickListener at click time.
        holder.avatar.setTag(user);
        holder.avatar.setOnClickListener(new AvatarClickListener());

        return view;
    }

    /**
     * Formats the distance with a km suffix. Examples: 3.456 gives "3.5km", 123.4 gives "123km",
     * and 1000 or more gives a fixed label. String.format uses the default locale, so the decimal
     * separator can differ by device.
     */
    private String formatDistance(final double distance) {
        String distanceDescription = "";
        if (distance < 10) {
            final String pattern = "%.1f";
            distanceDescription = String.format(pattern, distance) + "km";
        } else if (distance >= 10 && distance < 1000) {
            final String pattern = "%.0f";
            distanceDescription = String.format(pattern, distance) + "km";
        } else {
            // Also reached by NaN, since both comparisons above are false for it.
            distanceDescription = "火星";
        }
        return distanceDescription;
    }

    /**
     * Returns false for null or blank input, and otherwise true only if every character is an
     * ASCII digit. Examples: "12" gives true, "1.5" gives false, and " 12" gives false because the
     * regex checks the untrimmed string.
     */
    public static final boolean isNumeric(final String str) {
        return null != str && !"".equals(str.trim()) ? str.matches("^[0-9]*$") : false;
    }

    private class ViewHolder {
        private ImageView avatar;
        private ImageView onlineBadge;
        private TextView nickname;

        public ViewHolder(final View view) {
            this.avatar = (ImageView) view.findViewById(R.id.iv_avatar);
            this.onlineBadge = (ImageView) view.findViewById(R.id.iv_isline);
            this.nickname = (TextView) view.findViewById(R.id.tv_nickname);
        }
    }

    private class AvatarClickListener implements View.OnClickListener {
        @Override
        public void onClick(final View v) {
            // The mode events are recorded before the tag check, so they count clicks even on
            // cells with no user attached.
            if (SeekUserAdapter.this.MODE_NICKNAME == SeekUserAdapter.this.displayMode) {
                ImageUtils.trackUmengEvent(SeekUserAdapter.this.context, "Seek_Interest_Avatar_Click");
            }
            if (SeekUserAdapter.this.MODE_DISTANCE == SeekUserAdapter.this.displayMode) {
                ImageUtils.trackUmengEvent(SeekUserAdapter.this.context, "Seek_hereabout_Avatar_Click");
            }

            if (v.getTag() == null)
                return;

            final SeekUser tagAvatar = (SeekUser) v.getTag();
            // Example: a user whose getIsAnonymous returns 0 gets the chat menu through toUser.
            // Any other value opens the profile by user id.
            if (tagAvatar.getIsAnonymous() == 0) {
                SeekUserAdapter.this.opener.showUserMenu(tagAvatar.toUser());
            } else {
                Navigator.openUserProfileSeek(SeekUserAdapter.this.context, tagAvatar.getUserid());
            }
        }
    }
}
