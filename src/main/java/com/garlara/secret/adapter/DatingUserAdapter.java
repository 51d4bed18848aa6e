/*
 * Binds the nearby-people list. Each row is either a placeholder showing only text (isDefault) or
 * a profile card with photo, like state, distance and friend count. The adapter owns a
 * FriendInfoDao and a FriendContactsExecutor, and DatingLikeListener reads both straight from the
 * package-private fields. The listener's friend check and requests therefore use the adapter's
 * context.
 */
package com.garlara.secret.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.dao.FriendInfoDao;
import com.garlara.secret.entity.DatingUser;
import com.garlara.secret.executor.FriendContactsExecutor;

import java.util.List;

/**
 * Description: 首页 附近的人
 */
public class DatingUserAdapter extends BaseDataAdapter<DatingUser> {

    /**
     * Local friend lookup that DatingLikeListener uses to choose between delete and request.
     */
    FriendInfoDao helper;

    /**
     * Runs the friend add and delete dialogs and requests started by DatingLikeListener.
     */
    FriendContactsExecutor likeExecutor;

    /**
     * The context is cast to Activity for FriendContactsExecutor, so this adapter must be built with an
     * Activity.
     */
    public DatingUserAdapter(Context context, List<DatingUser> datas) {
        super(context, datas);
        helper = new FriendInfoDao(context);
        likeExecutor = new FriendContactsExecutor((Activity) context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DatingUser user = datas.get(position);

        DatingUserHolder holder = null;
        if (convertView == null) {
            convertView = inflate(R.layout.dating_user_item, parent);
            holder = new DatingUserHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (DatingUserHolder) convertView.getTag();
        }

        // Placeholder rows hide the card but still have a like listener bound below, with their
        // own user as the tag.
        if (user.isDefault()) {
            holder.infoLayout.setVisibility(View.GONE);
            holder.defaultLayout.setVisibility(View.VISIBLE);
            holder.defaultText.setText(user.getText());
        } else {
            holder.infoLayout.setVisibility(View.VISIBLE);
            holder.defaultLayout.setVisibility(View.GONE);

            ImageUtils.displayImage(context, user.getHeadImgUrl(), holder.photo);

            // An isSupported of 1 draws the filled like icon; any other value draws the empty one.
            if (user.getIsSupported() == 1) {
                holder.likeIcon.setImageResource(R.drawable.profile_like);
            } else {
                holder.likeIcon.setImageResource(R.drawable.profile_unlike);
            }

            // Checked before formatting, because distanceText would otherwise print -1 as
            // "-1.00km".
            if (-1d == user.getDistance()) {  //  规定 -1 代表火星
                holder.distanceView.setText("火星");
            } else {
                holder.distanceView.setText(distanceText(user.getDistance()));
            }
            holder.supportCountView.setText(friendCountText(user.getFriendsnum()));
        }

        // The row's user is stored on infoLayout so bindLikeListener can read it back; it must be
        // set before that call, or a recycled row would bind the user it showed before.
        holder.infoLayout.setTag(user);

        bindLikeListener(holder);

        return convertView;
    }

    private String friendCountText(int friendCount) {
        // Counts up to 999 print in full, for example 42 gives "42好友"; 1000 and above collapse to
        // the ellipsis form.
        if (friendCount > 999) {
            return "...好友";
        } else {
            return friendCount + "好友";
        }
    }

    // 距离
    private String distanceText(double distance) {
        // Precision drops as distance grows: 3.456 gives "3.46km", 45.67 gives "45.7km", 456.7
        // gives "457km", and 10000 or more falls back to the fixed text. String.format uses the
        // default locale, so the decimal separator follows the device.
        if (distance < 10) {
            return String.format("%.2f", distance) + "km";
        } else if (distance >= 10 && distance < 100) {
            return String.format("%.1f", distance) + "km";
        } else if (distance >= 100 && distance < 10000) {
            return String.format("%.0f", distance) + "km";
        } else {
            return "火星";
        }
    }

    private void bindLikeListener(DatingUserHolder holder) {
        DatingUser user = (DatingUser) holder.infoLayout.getTag();
        holder.likeIcon.setOnClickListener(new DatingLikeListener(this, user));
    }

    /**
     * Caches the row's views on the tag so recycled rows skip the findViewById lookups.
     */
    private static class DatingUserHolder {

        public DatingUserHolder(View view) {
            infoLayout = view.findViewById(R.id.lay_info);
            defaultLayout = view.findViewById(R.id.lay_default);

            photo = (ImageView) view.findViewById(R.id.iv_photo);
            likeIcon = (ImageView) view.findViewById(R.id.iv_like);
            distanceView = (TextView) view.findViewById(R.id.tv_distance);
            supportCountView = (TextView) view.findViewById(R.id.tv_support_count);

            defaultText = (TextView) view.findViewById(R.id.tv_default);
        }

        View infoLayout;
        View defaultLayout;
        ImageView photo;
        ImageView likeIcon;
        TextView distanceView;
        TextView supportCountView;
        TextView defaultText;
    }
}
