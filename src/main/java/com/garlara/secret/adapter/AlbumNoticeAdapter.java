/*
 * Binds each AlbumNotice in the inherited data list to a row showing avatar, content text and
 * date, reusing row views through a holder kept in the view tag. Each bind attaches a fresh click
 * listener built from this adapter and that row's notice, so a click acts on the notice the row
 * currently shows.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.entity.AlbumNotice;
import com.garlara.view.rounded.RoundedImageView;

import java.util.List;

public class AlbumNoticeAdapter extends BaseDataAdapter<AlbumNotice> {

    public AlbumNoticeAdapter(Context context, List<AlbumNotice> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final AlbumNotice notice = datas.get(position);
        AlbumNoticeHolder holder;
        // A row is inflated and its holder cached in the tag only once; recycled rows reuse the
        // cached holder instead of repeating findViewById.
        if(convertView==null)
        {
            convertView = inflate(R.layout.album_notice_item, null);
            holder = new AlbumNoticeHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (AlbumNoticeHolder) convertView.getTag();
        }
        holder.content.setText( notice.getContent());
        holder.time.setText(notice.getDate());
        ImageUtils.displayImage(context, notice.getAvatar(), holder.avatar);
        // Replaced on every bind because a recycled view would otherwise still carry the listener
        // for the notice it showed before.
        convertView.setOnClickListener(new AlbumNoticeClickListener(this,notice));
        return convertView;
    }

    class AlbumNoticeHolder {
        private RoundedImageView avatar;
        private TextView time;
        private TextView content;


        private AlbumNoticeHolder(View view) {
            avatar = (RoundedImageView) view.findViewById(R.id.iv_avatar);
            time = (TextView) view.findViewById(R.id.tv_time);
            content = (TextView) view.findViewById(R.id.tv_content);
        }


    }
}
