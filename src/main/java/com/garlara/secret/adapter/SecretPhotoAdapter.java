/*
 * Shows Secret items as thumbnail tiles in the photo_item layout. Each tile loads the thumb URL
 * with a medium default-photo placeholder, and an overlay icon marks topic type 2.
 * SecretPhotoHolder is kept in the view tag for reuse.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.entity.Secret;

import java.util.List;

public class SecretPhotoAdapter extends BaseDataAdapter<Secret> {
    public SecretPhotoAdapter(Context context, List<Secret> datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Secret secret = datas.get(position);
        SecretPhotoHolder holder;
        if (convertView == null) {
            convertView = inflate(R.layout.photo_item, parent);
            holder = new SecretPhotoHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SecretPhotoHolder) convertView.getTag();
        }

        // The placeholder resource is passed with the URL, so the tile has an image while the
        // thumbnail loads.
        ImageUtils.displayImageWithPlaceholder(context, secret.getThumbUrl(), holder.photo, R.drawable.default_photo_medium);
        // The icon is hidden first on every bind, so a recycled tile from a type 2 item does not
        // keep it. Only topic type 2 turns it back on.
        holder.pauseIcon.setVisibility(View.GONE);
        if (secret.getTopicType()==2){
            holder.pauseIcon.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    private class SecretPhotoHolder {
        ImageView photo;
        ImageView pauseIcon;

        public SecretPhotoHolder(View view) {
            photo = (ImageView) view.findViewById(R.id.iv_photo);
            pauseIcon=(ImageView)view.findViewById(R.id.iv_pause);
        }
    }
}
