/*
 * Lists like and comment notices. getView creates and tags a holder only for new rows, and
 * bindNotice then fills every row. Each branch in bindNotice both shows and hides views, so a
 * recycled row of the other kind is fully reset. The notice type picks an icon or the comment
 * text, and a photo URL picks an image or a text preview.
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
import com.garlara.secret.entity.DiaryNotice;

import java.util.List;

// 动态通知
public class DiaryNoticeAdapter extends BaseDataAdapter<DiaryNotice> {
    public DiaryNoticeAdapter(Context context, List<DiaryNotice> datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Passing the parent with false gives the row the parent's layout params without
            // attaching it; the list attaches it itself.
            convertView = inflater.inflate(R.layout.diary_notice_item, parent, false);
            convertView.setTag(new DiaryNoticeHolder(convertView));
        }

        // Only brand-new rows get a holder, so every later bind reads the one tagged here.
        DiaryNotice item = getItem(position);

        bindNotice(item, (DiaryNoticeHolder) convertView.getTag());

        return convertView;
    }

    static class DiaryNoticeHolder {
        ImageView avatar;
        ImageView photoView;
        TextView  contentView;
        TextView  nicknameView;
        TextView  commentView;
        TextView  timeView;
        // 点赞
        ImageView supportIcon;

        DiaryNoticeHolder(View view) {
            avatar = (ImageView) view.findViewById(R.id.iv_avatar);
            photoView = (ImageView) view.findViewById(R.id.iv_photo);
            contentView = (TextView) view.findViewById(R.id.tv_content);
            nicknameView = (TextView) view.findViewById(R.id.tv_nickname);
            commentView = (TextView) view.findViewById(R.id.tv_comment);
            timeView = (TextView) view.findViewById(R.id.tv_time);
            supportIcon = (ImageView) view.findViewById(R.id.iv_support);
        }
    }

    private void bindNotice(DiaryNotice datum, DiaryNoticeHolder holder) {
        ImageUtils.displayImage(context, datum.getAvatar(), holder.avatar);
        holder.nicknameView.setText(datum.getNickname());

        // 点赞 评论 显示不同的图标
        if (datum.getType() == 1) { // 点赞
            hide(holder.commentView);
            show(holder.supportIcon);
        } else { // 评论
            show(holder.commentView);
            hide(holder.supportIcon);
            holder.commentView.setText(datum.getComment());
        }

        // The notice time is passed straight to DateUtils for its Chinese month-day-time form.
        holder.timeView.setText(DateUtils.formatMonthDayTimeChinese(datum.getTime()));

        // 如果没有图片，显示内容
        if (!TextUtils.isEmpty(datum.getPhoto())) {
            show(holder.photoView);
            hide(holder.contentView);
            ImageUtils.displayImage(context, datum.getPhoto(), holder.photoView);
        } else {
            hide(holder.photoView);
            show(holder.contentView);
            holder.contentView.setText(datum.getContent());
        }
    }
}
