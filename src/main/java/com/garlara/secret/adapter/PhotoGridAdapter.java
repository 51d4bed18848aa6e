/*
 * Fills a grid with Photo items, each cell being a single ImageView that ImageUtils loads from the
 * photo's path. Inflated cells keep a PhotoViewHolder in their tag, so a recycled cell skips
 * findViewById and only gets a new image.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.util.ImageUtils;
import com.garlara.module.album.model.Photo;
import com.garlara.secret.R;

import java.util.List;

public class PhotoGridAdapter extends BaseDataAdapter<Photo> {

    public PhotoGridAdapter(Context c, List<Photo> datas) {
        super(c, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final Photo item = datas.get(position);
        PhotoViewHolder holder;
        if (convertView == null) {
            convertView = inflate(R.layout.photo_item, parent);
            holder = new PhotoViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PhotoViewHolder) convertView.getTag();
        }

        // The image is set on every bind, recycled or not, so a reused cell shows this position's
        // photo instead of its previous one.
        ImageUtils.displayImage(context, item.getPath(),
                holder.photo);
        return convertView;
    }

    private class PhotoViewHolder {
        ImageView photo;

        public PhotoViewHolder(View view) {
            photo = (ImageView) view.findViewById(R.id.iv_photo);
        }
    }
}
