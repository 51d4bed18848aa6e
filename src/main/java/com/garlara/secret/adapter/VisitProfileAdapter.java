/*
 * Binds profile-visit records into a grid built on BaseGridAdapter. Each cell shows the avatar, an
 * online icon, the name, an age badge colored by sex, and a relative time followed by 看过. In
 * TYPE_SEARCH_RESULT mode the time is hidden. Tapping an avatar opens that user's profile through
 * VisitProfileClickListener.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.framework.util.DateUtils;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.entity.VisitProfileLog;
import com.garlara.view.rounded.CircleImageView;

import java.util.Date;
import java.util.List;

public class VisitProfileAdapter extends BaseGridAdapter {
    /**
     * The caller's list is held by reference, so changes to it show up on the next bind.
     */
    private List<VisitProfileLog> visitLogs;

    /** Visit log rows (1, the default) or search result rows (2), which have no "看过" time. */
    public static final int TYPE_VISIT_LOG = 1;
    public static final int TYPE_SEARCH_RESULT = 2;
    /**
     * New adapters start in visit-log mode until setViewType or setType changes it.
     */
    private int viewType = TYPE_VISIT_LOG;

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Alias of setViewType. Neither method redraws, so the caller must refresh the grid for the
     * change to show.
     */
    public void setType(int type) {
        setViewType(type);
    }

    public VisitProfileAdapter(Context context, List<VisitProfileLog> logs) {
        super(context);
        this.visitLogs = logs;
    }

    @Override
    public int getDataCount() {
        return visitLogs.size();
    }

    @Override
    protected View createItemView(int position, View convertView, ViewGroup parent) {
        VisitProfileLog log = visitLogs.get(position);
        VisitHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.album_interact_item, null);
            holder = new VisitHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (VisitHolder) convertView.getTag();
        }
        ImageUtils.loadAvatarOrImage(context, log.getHeadImgUrl(), holder.avatar, log.getNickname(), log.getSex(), 20f);
        // A new listener is made on every bind, so a recycled avatar opens the profile of the row
        // now shown.
        holder.avatar.setOnClickListener(new VisitProfileClickListener(this, log));
        //是否在线
        if (log.getUserStatus() == 1) {
            holder.onlineIcon.setVisibility(View.VISIBLE);
        } else {
            holder.onlineIcon.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(log.getNickname())) {
            holder.nameView.setText(log.getNickname());
        }
        if (log.getSex() == 0) {
            holder.ageView.setBackgroundResource(R.drawable.shape_corner_solid_pink);
        } else if (log.getSex() == 1) {
            holder.ageView.setBackgroundResource(R.drawable.shape_corner_solid_pink2);
        }
        // The age number is followed by 岁, so an age of 25 shows as 25岁.
        holder.ageView.setText(log.getAge() + "岁");//年龄
        // Search rows hide the time. Visit rows show it only when createDate is non-empty, and
        // otherwise the text is blanked.
        if (viewType == TYPE_SEARCH_RESULT) {
            holder.timeView.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(log.getCreateDate())) {
            holder.timeView.setVisibility(View.VISIBLE);
            Date date = DateUtils.parseDateTimeLenient(log.getCreateDate());
            // The seconds between now and the parsed visit date go to formatRelativeTime, and 看过
            // is appended to its result.
            String time = DateUtils.formatRelativeTime(DateUtils.secondsBetween(new Date(), date));
            time = time + "看过";
            holder.timeView.setText(time);
        } else {
            holder.timeView.setText("");
        }
        return convertView;
    }

    @Override
    public Object getItem(int position) {
        return visitLogs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are row positions, so they change whenever the list changes.
        return position;
    }

    /**
     * Caches the cell's views so recycled cells skip findViewById.
     */
    class VisitHolder {
        private CircleImageView avatar;
        private TextView nameView;
        private TextView ageView;
        private ImageView onlineIcon;// 在线状态图标
        private TextView timeView;

        private VisitHolder(View view) {
            avatar = (CircleImageView) view.findViewById(R.id.iv_avatar);
            nameView = (TextView) view.findViewById(R.id.tv_name);
            ageView = (TextView) view.findViewById(R.id.tv_age);
            timeView = (TextView) view.findViewById(R.id.tv_time);
            onlineIcon = (ImageView) view.findViewById(R.id.iv_isline);
        }
    }
}
