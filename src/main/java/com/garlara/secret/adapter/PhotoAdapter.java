/*
 * Feeds an image list from plain strings, reusing rows through a PhotoHolder stored in each view's
 * tag so the ImageView lookup runs once per inflated row.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;

import java.util.List;

/**
 * Shows one image per string in the list, with the string handed to ImageUtils.displayImage as
 * the image source.
 */
public class PhotoAdapter extends BaseDataAdapter<String> {
    public PhotoAdapter(Context context, List<String> datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String photo = datas.get(position);
        PhotoHolder holder;
        if (convertView == null) {
            convertView = inflate(R.layout.photo_item, parent);
            holder = new PhotoHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PhotoHolder) convertView.getTag();
        }

        // No placeholder is passed here, unlike SecretPhotoAdapter, which loads into the same
        // photo_item layout with a default image.
        ImageUtils.displayImage(context, photo, holder.photo);

        return convertView;
    }

    /**
     * Holds the row's ImageView, looked up once when the row is inflated.
     */
    private class PhotoHolder {
        ImageView photo;

        public PhotoHolder(View view) {
            photo = (ImageView) view.findViewById(R.id.iv_photo);
        }
    }
}
