/*
 * Shows message photos in an adapter-backed view, one image per row. Each image comes from a
 * bitmap already held in memory when the Photo has one, and otherwise is loaded from its image
 * URL.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garlara.framework.base.IlunAdapter;
import com.garlara.framework.util.Tookit;
import com.garlara.secret.R;
import com.garlara.secret.entity.Photo;

import java.util.List;

/**
 * 消息图片Adapter
 */
public class BitmapPhotoAdapter extends IlunAdapter<Photo> {

    public BitmapPhotoAdapter(Context context, List<Photo> datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Photo photo = datas.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflate(R.layout.photo_item, parent);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The bitmap is checked first, so an already decoded photo shows at once without a load
        // through Tookit.display; only a null bitmap falls back to getImgURL.
        if (photo.getBitmap() != null) {
            holder.iv_photo.setImageBitmap(photo.getBitmap());
        } else {
            Tookit.display(context, photo.getImgURL(), holder.iv_photo);
        }
        return convertView;
    }

    private class ViewHolder {
        ImageView iv_photo;

        public ViewHolder(View convertView) {
            iv_photo = (ImageView) convertView.findViewById(R.id.iv_photo);
        }
    }
}
