/*
 * Shows chat photos held as PhotoInfo entries, one image per row, each loaded through
 * Tookit.display from the entry's getPath_file value. Rows reuse recycled views through a
 * ViewHolder kept in the view's tag, so findViewById runs only when a row is first inflated.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garlara.framework.base.IlunAdapter;
import com.garlara.framework.util.Tookit;
import com.garlara.module.album.entity.PhotoInfo;
import com.garlara.secret.R;

import java.util.List;

/**
 * 消息图片Adapter
 */
public class ChatPhotoAdapter extends IlunAdapter<PhotoInfo> {

    public ChatPhotoAdapter(Context context, List<PhotoInfo> datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        PhotoInfo photoInfo = datas.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflate(R.layout.photo_item, parent);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // This runs on every bind, so a recycled row always shows the current entry's image rather
        // than the previous one.
        Tookit.display(context, photoInfo.getPath_file(), holder.iv_photo);
        return convertView;
    }

    private class ViewHolder {
        ImageView iv_photo;

        public ViewHolder(View convertView) {
            iv_photo = (ImageView) convertView.findViewById(R.id.iv_photo);
        }
    }
}
