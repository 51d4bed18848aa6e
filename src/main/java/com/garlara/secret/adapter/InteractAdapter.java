/*
 * Renders TopicLog entries as interaction rows showing avatar, online marker, nickname, age badge
 * and how long ago the support date was. Each bind attaches a fresh InteractAvatarClickListener
 * holding that row's log, so a recycled view opens the profile of the item it currently shows. Row
 * views are reused through the InteractHolder kept in the view tag.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.util.DateUtils;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.entity.TopicLog;
import com.garlara.view.rounded.CircleImageView;

import java.util.Date;
import java.util.List;

public class InteractAdapter extends BaseDataAdapter<TopicLog> {

    public InteractAdapter(Context context, List<TopicLog> datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final TopicLog interactItem = datas.get(position);

        InteractHolder holder;
        if (convertView == null) {
            convertView = inflate(R.layout.album_interact_item, null);
            holder = new InteractHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (InteractHolder) convertView.getTag();
        }

        ImageUtils.displayImage(context, interactItem.getImgUrl(), holder.avatar);
        // The listener is replaced on every bind, not set once at inflation, because the log it
        // captures must match the current position.
        holder.avatar.setOnClickListener(new InteractAvatarClickListener(this, interactItem));

        // Only a user status of 1 shows the online icon. Any other value hides it, which also
        // clears an icon left on a recycled row.
        if (interactItem.getUserStatus()==1) {
            show(holder.onlineIcon);
        }else {
            hide(holder.onlineIcon);
        }

        // An empty nickname clears the label, so a recycled row does not keep the previous name.
        setText(holder.name, interactItem.getUserNickName());

        // Sex 0 and sex 1 pick different badge backgrounds. No other value sets a background here.
        if (interactItem.getSex() == 0) {
            holder.age.setBackgroundResource(R.drawable.shape_corner_solid_pink);
        }else if (interactItem.getSex() == 1) {
            holder.age.setBackgroundResource(R.drawable.shape_corner_solid_pink2);
        }

        // A fixed suffix is appended to the age, so age 25 shows "25" followed by that suffix.
        holder.age.setText(interactItem.getAge() + "岁");

        // The support date string is parsed with the lenient parser. DateUtils then turns the
        // seconds between now and that date into relative text.
        Date putDate = DateUtils.parseDateTimeLenient(interactItem.getSupportDate());
        String time = "";
        time += DateUtils.formatRelativeTime(DateUtils.secondsBetween(new Date(), putDate));
        holder.time.setText(time);

        return convertView;
    }

    class InteractHolder {
        private CircleImageView avatar;
        private TextView name;
        private TextView age;
        private TextView time;
        private ImageView onlineIcon;

        private InteractHolder(View view) {
            avatar = (CircleImageView) view.findViewById(R.id.iv_avatar);
            name = (TextView) view.findViewById(R.id.tv_name);
            age = (TextView) view.findViewById(R.id.tv_age);
            time = (TextView) view.findViewById(R.id.tv_time);
            onlineIcon = (ImageView) view.findViewById(R.id.iv_isline);
        }
    }
}
