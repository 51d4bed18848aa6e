/*
 * Lists profile visit logs, one row per VisitProfileLog: getView reuses a recycled row through the
 * ViewHolder stored in its tag, then fills the avatar, online mark, name, age badge and a relative
 * visit time. Tapping an avatar opens that visitor's profile through VisitorAvatarClickListener.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.util.DateUtils;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.entity.VisitProfileLog;
import com.garlara.view.rounded.CircleImageView;

import java.util.Date;
import java.util.List;

public class VisitProfileLogAdapter extends BaseDataAdapter<VisitProfileLog> {
    public VisitProfileLogAdapter(Context context, List<VisitProfileLog> datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final VisitProfileLog log = datas.get(position);
        ViewHolder holder = null;
        // A new row is inflated and its views looked up once; recycled rows read the holder back
        // from their tag instead.
        if (convertView == null) {
            convertView = inflate(R.layout.album_interact_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ImageUtils.loadAvatarOrImage(context, log.getHeadImgUrl(), holder.avatarView, log.getNickname(), log.getSex(), 20.0F);
        // A fresh listener is set on each bind, since a recycled view may still hold one bound to
        // another log.
        holder.avatarView.setOnClickListener(new VisitorAvatarClickListener(this, log));

        // Only status 1 shows the online mark; hiding it otherwise keeps a recycled row from
        // showing a stale mark.
        if (log.getUserStatus() == 1) {
            show(holder.onlineView);
        } else {
            hide(holder.onlineView);
        }

        if (!TextUtils.isEmpty(log.getNickname())) {
            holder.nameView.setText(log.getNickname());
        }

        // Sex 0 and sex 1 each pick their own badge background.
        if (log.getSex() == 0) {
            holder.ageView.setBackgroundResource(R.drawable.shape_corner_solid_pink);
        } else if (log.getSex() == 1) {
            holder.ageView.setBackgroundResource(R.drawable.shape_corner_solid_pink2);
        }

        // For age 23 the badge reads "23岁".
        holder.ageView.setText(log.getAge() + "岁");

        if (!TextUtils.isEmpty(log.getCreateDate())) {
            // The label is the relative time formed from the gap in seconds between now and the
            // parsed creation date, followed by "看过".
            Date created = DateUtils.parseDateTimeLenient(log.getCreateDate());
            String timeLabel = DateUtils.formatRelativeTime(DateUtils.secondsBetween(new Date(), created)) + "看过";
            holder.timeView.setText(timeLabel);
        } else {
            // Clearing the text stops a recycled row from keeping an earlier visit time.
            holder.timeView.setText("");
        }

        return convertView;
    }

    /**
     * Caches the row's views so each bind skips the findViewById lookups.
     */
    class ViewHolder {
        private CircleImageView avatarView;
        private TextView nameView;
        private TextView ageView;
        private TextView timeView;
        private ImageView onlineView;

        private ViewHolder(View v) {
            avatarView = (CircleImageView) v.findViewById(R.id.iv_avatar);
            nameView = (TextView) v.findViewById(R.id.tv_name);
            ageView = (TextView) v.findViewById(R.id.tv_age);
            timeView = (TextView) v.findViewById(R.id.tv_time);
            onlineView = (ImageView) v.findViewById(R.id.iv_isline);
        }
    }
}
