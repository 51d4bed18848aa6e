/*
 * Shows the photos and videos a user has chosen for upload, plus default entries drawn as an add
 * button. A default entry shows the add layout and hides the photo. Otherwise, video items load
 * from their local path through ImageUtils with a placeholder, and image items are decoded locally
 * by BitmapUtils. The play icon follows isVideo alone, whatever isDefault says.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.util.BitmapUtils;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.entity.UserPhoto;
import com.garlara.view.rounded.RoundedImageView;

import java.util.List;

public class UploadAdapter extends BaseDataAdapter<UserPhoto> {

    public UploadAdapter(Context context, List<UserPhoto> datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final UserPhoto photo = datas.get(position);

        UploadHolder holder;
        if (convertView == null) {
            convertView = inflate(R.layout.album_upload_item, null);
            holder = new UploadHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (UploadHolder) convertView.getTag();
        }

        if (photo.isDefault()) {
            show(holder.addLayout);
            hide(holder.photo);
        } else {
            hide(holder.addLayout);
            show(holder.photo);

            if (photo.isVideo()){
                ImageUtils.displayImageWithPlaceholder(context, ("file://"+photo.getPath()), holder.photo, R.drawable.default_image);
            }else{
                // The bitmap is decoded synchronously inside getView with argument 100. If it
                // returns null, setImageBitmap is skipped and the ImageView keeps its current
                // content.
                Bitmap b= BitmapUtils.loadScaledBitmap(photo.getPath(), 100);
                if (b!=null){
                    holder.photo.setImageBitmap(b);
                }
            }

        }

        // This check sits outside the isDefault branch, so a default entry whose isVideo is true
        // also shows the play icon.
        if (photo.isVideo()){
            holder.playIcon.setVisibility(View.VISIBLE);
        }else{
            holder.playIcon.setVisibility(View.GONE);
        }

        return convertView;
    }

    class UploadHolder {
        private RoundedImageView photo;
        private LinearLayout addLayout;
        private ImageView playIcon;

        private UploadHolder(View view) {
            photo = (RoundedImageView) view.findViewById(R.id.iv_photo);
            addLayout = (LinearLayout) view.findViewById(R.id.ll_add);
            playIcon = (ImageView) view.findViewById(R.id.iv_play);
        }
    }
}
