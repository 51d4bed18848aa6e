/*
 * Shows at most three photo cells from an album, each with video and secret marks, a tap that
 * opens the album scanner, and a "+N" total on the third cell. A type 1 photo is shown sharp only
 * when the spend flag is 1 and the owner flag is false. Otherwise it is blurred, either from the
 * server's blur URL or on the device by BlurLoadTask, and the owner also sees the sharp image in
 * an overlay. Each holder records its bound photo, so an async result can be checked against it.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.entity.UserPhoto;
import com.garlara.view.blur.FastBlurUtil;
import com.garlara.view.rounded.RoundedImageView;

import java.util.List;

public class UserPhotoAdapter extends BaseDataAdapter<UserPhoto> {

    /**
     * Owner flag. It enables the sharp overlay on blurred photos and is passed to the album
     * scanner; the two-argument constructor leaves it false.
     */
    boolean isMe;

    public UserPhotoAdapter(Context context, List<UserPhoto> datas) {
        super(context, datas);
    }

    public UserPhotoAdapter(Context context, List<UserPhoto> datas, boolean isMe) {
        super(context, datas);
        this.isMe = isMe;
    }

    @Override
    public int getCount() {
        return datas.size() > 3 ? 3 : datas.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final UserPhoto photo = datas.get(position);
        PhotoViewHolder holder = null;
        if (convertView == null) {
            convertView = inflate(R.layout.close_circle_photo_item, null);
            holder = new PhotoViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PhotoViewHolder) convertView.getTag();
        }
        // Recorded before any async work starts, so a pending BlurLoadTask can tell whether this
        // row still shows its photo.
        holder.boundPhoto = photo;

        if (photo.isVideo()) {
            holder.videoIcon.setVisibility(View.VISIBLE);
        } else {
            holder.videoIcon.setVisibility(View.GONE);
        }
        // Hidden first because a recycled row may still show the overlay. Only the owner branches
        // show it again.
        hide(holder.halfOpenLayout);
        if (photo.getAlbumType() == 1) {
            // With the owner flag set, a type 1 photo always takes the blur branch, whatever its
            // spend flag.
            if (photo.getIsSpend() == 1 && !isMe) {

                ImageUtils.displayImage(context, photo.getImgUrl(), holder.photoView);

            } else {

                // With no server blur URL, the thumbnail is blurred on the device. A late bitmap
                // is dropped if the row has been rebound to another photo meanwhile.
                if (TextUtils.isEmpty(photo.getBlurUrl())) {

                    // The thumbnail URL is the key both for loading and for the blurred bitmap
                    // cache.
                    new BlurLoadTask(holder, photo).execute(photo.getThumbnail());

                } else {

                    ImageUtils.displayImageWithPlaceholder(context, photo.getBlurUrl(), holder.photoView, R.drawable.blur_template);

                    if (isMe) {
                        show(holder.halfOpenLayout);
                        ImageUtils.displayImage(context, photo.getImgUrl(), holder.halfOpenIcon);
                    }
                }

            }
        } else {

            // Album types other than 1 always show the full image.
            ImageUtils.displayImage(context, photo.getImgUrl(), holder.photoView);
        }

        if (photo.getAlbumType() == 2) {

            show(holder.secretIcon);
        } else {

            hide(holder.secretIcon);
        }

        holder.photoView.setOnClickListener(new PhotoClickListener(this, photo, position));

        // Only the third cell, index 2, shows the total. For example, "+7" for seven photos, even
        // though three are visible.
        if (position == 2) {
            show(holder.numLayout);
            holder.numText.setText("+" + datas.size());
        } else {
            hide(holder.numLayout);
        }

        return convertView;
    }


    private class BlurLoadTask extends AsyncTask<String, Void, Bitmap> {

        private ImageView imageView;
        private UserPhoto photo;
        private PhotoViewHolder holder;

        private BlurLoadTask(PhotoViewHolder holder, UserPhoto photo) {
            this.imageView = holder.photoView;
            this.holder = holder;
            this.photo = photo;
        }


        @Override
        protected Bitmap doInBackground(String... params) {
            return loadBlurredBitmap(params);
        }


        @Override
        protected void onPostExecute(Bitmap bitmap) {
            showBlurredBitmap(bitmap);
        }


        /**
         * Runs on the background thread. It returns the cached blurred bitmap for the URL if there
         * is one. Otherwise it loads the image synchronously with default_image as fallback, blurs
         * it with FastBlurUtil and caches it under the same URL, so later binds skip the work.
         */
        protected Bitmap loadBlurredBitmap(String... params) {

            String url = params[0];
            Bitmap blurredBitmap = ImageUtils.getCachedBitmap(url);
            if (blurredBitmap == null) {
                Bitmap smallBitmap = ImageUtils.loadBitmapSync(context, url, R.drawable.default_image);
                blurredBitmap = FastBlurUtil.doBlur(smallBitmap, 60, false);
                ImageUtils.cacheBitmap(url, blurredBitmap);
            }

            return blurredBitmap;
        }

        /**
         * Compares by reference with the holder's current photo, so any rebind discards the
         * result, even one to an equal photo object from a new list.
         */
        protected void showBlurredBitmap(Bitmap blurredBitmap) {
            super.onPostExecute(blurredBitmap);
            if (holder.boundPhoto != photo) {
                return;
            }
            imageView.setImageBitmap(blurredBitmap);

            // The owner also gets the sharp overlay, matching the server-blur branch of getView.
            if(isMe){
                show(holder.halfOpenLayout);
                ImageUtils.displayImage(context, photo.getImgUrl(), holder.halfOpenIcon);
            }
        }
    }


    class PhotoViewHolder {

        RoundedImageView photoView;
        RelativeLayout numLayout;
        TextView numText;

        ImageView videoIcon;
        ImageView secretIcon;

        LinearLayout halfOpenLayout;
        ImageView halfOpenIcon;

        UserPhoto boundPhoto;

        private PhotoViewHolder(View view) {

            photoView = (RoundedImageView) view.findViewById(R.id.iv_photo);
            numLayout = (RelativeLayout) view.findViewById(R.id.rl_num);
            numText = (TextView) view.findViewById(R.id.tv_num);
            videoIcon = (ImageView) view.findViewById(R.id.iv_play);
            secretIcon = (ImageView) view.findViewById(R.id.iv_secret);
            halfOpenLayout = (LinearLayout) view.findViewById(R.id.ll_half_open);
            halfOpenIcon = (ImageView) view.findViewById(R.id.iv_half_open);


        }

    }


}
