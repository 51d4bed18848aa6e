/*
 * Binds PhotoNotice items to rows that show the sender's avatar, the notice content and the notice
 * date. Rows are recycled through the NoticeHolder kept in each view's tag, and the avatar,
 * content and time views are written on every bind, so they always match the current position.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.entity.PhotoNotice;
import com.garlara.view.rounded.RoundedImageView;

import java.util.List;

public class NoticeAdapter extends BaseDataAdapter<PhotoNotice> {

    public NoticeAdapter(Context context, List<PhotoNotice> datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final PhotoNotice notice = datas.get(position);

        NoticeHolder holder;
        if (convertView == null) {
            convertView = inflate(R.layout.photo_notice_item, null);
            holder = new NoticeHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (NoticeHolder) convertView.getTag();
        }

        ImageUtils.displayImage(context, notice.getAvatar(), holder.avatar);
        holder.content.setText(notice.getContent());
        // The date string is shown as it is stored, with no parsing, unlike the adapters here that
        // convert dates to relative time.
        holder.time.setText(notice.getDate());

        return convertView;
    }

    /**
     * Holds the child views looked up once when a row is inflated, so recycled rows skip
     * findViewById.
     */
    class NoticeHolder {
        private RoundedImageView avatar;
        private TextView title;
        private TextView time;
        private TextView content;

        private NoticeHolder(View view) {
            avatar = (RoundedImageView) view.findViewById(R.id.iv_avatar);
            title = (TextView) view.findViewById(R.id.tv_title);
            time = (TextView) view.findViewById(R.id.tv_time);
            content = (TextView) view.findViewById(R.id.tv_content);
        }
    }
}
