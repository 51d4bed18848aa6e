/*
 * Binds each AlbumDashang entry to a reused comment row showing the avatar, a reaction icon, the
 * comment text, the nickname and the formatted comment date. Rows are recycled through a
 * DashangViewHolder stored as the view's tag, so findViewById runs only once per inflated row.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.entity.AlbumDashang;
import com.garlara.view.rounded.CircleImageView;

import java.util.List;

/**
 * 评论控件
 */
public class AlbumCommentAdapter extends BaseDataAdapter<AlbumDashang> {

    public AlbumCommentAdapter(Context c, List<AlbumDashang> commentList) {

        super(c, commentList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final AlbumDashang album = datas.get(position);
        DashangViewHolder holder;
        if (convertView == null) {
            convertView = inflate(R.layout.album_comment_item, null);
            holder = new DashangViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (DashangViewHolder) convertView.getTag();
        }

        ImageUtils.displayImage(context, album.getImgUrl(),
                holder.avatar);
        // A new listener is set on every bind, so a recycled avatar opens this row's entry rather
        // than the entry it was first built for.
        holder.avatar.setOnClickListener(new AlbumCommentAvatarClickListener(this, album));
        // isClick 0 hides the icon, 1 shows the zan image and 2 shows the cai image; any other
        // value leaves the icon as the recycled row had it.
        if (album.getIsClick() == 0) {
            hide(holder.clickIcon);
        } else if (album.getIsClick() == 1) {
            show(holder.clickIcon);
            holder.clickIcon.setImageResource(R.drawable.ic_album_zan_press);
        } else if (album.getIsClick() == 2) {
            show(holder.clickIcon);
            holder.clickIcon.setImageResource(R.drawable.ic_album_cai_press);
        }

        holder.comment.setText(album.getComment());
        holder.name.setText(album.getUserNickName());
        holder.date.setText(album.formatCommentDate());
        return convertView;
    }


    /**
     * Caches the row's five views. It is built once per inflated row and found again through the
     * view tag.
     */
    class DashangViewHolder {
        private TextView name;
        private TextView comment;
        private TextView date;
        private CircleImageView avatar;
        private ImageView clickIcon;

        private DashangViewHolder(View view) {
            name = (TextView) view.findViewById(R.id.tv_name);
            comment = (TextView) view.findViewById(R.id.tv_comment);
            date = (TextView) view.findViewById(R.id.tv_date);
            avatar = (CircleImageView) view.findViewById(R.id.iv_avatar);
            clickIcon = (ImageView) view.findViewById(R.id.iv_isClick);
        }
    }

}
