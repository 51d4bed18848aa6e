/*
 * Binds each UserPhoto into a grid cell. For album type 1 the cell shows either the full image or
 * a blurred one, and the blur comes from the server's blur URL or is computed on the device from
 * the thumbnail. Computed blurs run in a BlurTask and are cached under the thumbnail URI. When
 * isMe is set, a blurred cell also shows the original image in the half-open inset. Each bind
 * records the bound photo in the holder so that a late BlurTask can tell its cell was recycled,
 * and every photo view gets an AlbumPhotoClickListener.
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

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.entity.UserPhoto;
import com.garlara.view.blur.FastBlurUtil;

import java.util.List;

public class AlbumPhotoAdapter extends BaseDataAdapter<UserPhoto> {

    /**
     * Package-visible because AlbumPhotoClickListener reads it. It also decides which branch
     * getView and BlurTask take.
     */
    boolean isMe;

    public AlbumPhotoAdapter(Context context, List<UserPhoto> datas, boolean isMe) {
        super(context, datas);
        this.isMe = isMe;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        PhotoViewHolder holder;
        // Standard list recycling: the holder lives in the view's tag, so a reused view skips
        // inflation and the findViewById lookups.
        if (v == null) {
            v = inflate(R.layout.item_circle_album_photo, null);
            holder = new PhotoViewHolder(v);
            v.setTag(holder);
        } else {
            holder = (PhotoViewHolder) v.getTag();
        }
        final UserPhoto photo = datas.get(position);
        // Reset on every bind, so a BlurTask started for an earlier photo in this cell finds a
        // different object here and drops its bitmap.
        holder.boundPhoto = photo;
        if (photo.isVideo()) {
            holder.playIcon.setVisibility(View.VISIBLE);
        } else {
            holder.playIcon.setVisibility(View.GONE);
        }
        // A recycled view may still show the inset from an earlier photo, so it is hidden first.
        // Only the isMe blurred branches show it again.
        hide(holder.halfOpenLayout);
        if (photo.getAlbumType() == 1) {
            // Example: getIsSpend() 1 with isMe false loads the full image. getIsSpend() 1 with
            // isMe true, or getIsSpend() 0, falls through to the blurred branch.
            if (photo.getIsSpend() == 1 && !isMe) {
                ImageUtils.displayImage(context, photo.getImgUrl(), holder.photoView);
            } else {
                // 模糊显示
                if (TextUtils.isEmpty(photo.getBlurUrl())) {
                    // The thumbnail URI is both the image source and the cache key in
                    // loadBlurredBitmap. The isMe inset for this path is shown later, in
                    // applyBitmap.
                    new BlurTask(holder, photo).execute(photo.getThumbnail());
                } else {
                    ImageUtils.displayImageWithPlaceholder(context,
                            photo.getBlurUrl(), holder.photoView, R.drawable.blur_template);
                    if (isMe) {
                        // 半开放的用户自己要能看到原图
                        show(holder.halfOpenLayout);
                        ImageUtils.displayImage(context, photo.getImgUrl(), holder.halfOpenIcon);
                    }
                }
            }
        } else {
            ImageUtils.displayImage(context, photo.getImgUrl(), holder.photoView);
        }
        // Set on every bind for the same recycling reason as the inset.
        if (photo.getAlbumType() == 2) {
            show(holder.secretIcon);
        } else {
            hide(holder.secretIcon);
        }
        // A fresh listener on each bind keeps the photo and position in step with what the view
        // now shows.
        holder.photoView.setOnClickListener(new AlbumPhotoClickListener(this, photo, position));
        return v;
    }

    class PhotoViewHolder {
        ImageView photoView;
        ImageView playIcon;
        ImageView secretIcon;
        LinearLayout halfOpenLayout;
        ImageView halfOpenIcon;
        UserPhoto boundPhoto;

        private PhotoViewHolder(View view) {
            photoView = (ImageView) view.findViewById(R.id.iv_photo);
            playIcon = (ImageView) view.findViewById(R.id.iv_play);
            secretIcon = (ImageView) view.findViewById(R.id.iv_secret);
            halfOpenLayout = (LinearLayout) view.findViewById(R.id.ll_half_open);
            halfOpenIcon = (ImageView) view.findViewById(R.id.iv_half_open);
        }
    }

    /**
     * Produces the blurred thumbnail off the main thread and applies it on the main thread in
     * onPostExecute.
     */
    private class BlurTask extends AsyncTask<String, Void, Bitmap> {
        private ImageView imageView;
        /**
         * Keeps the holder it was started with; if the view is recycled to another photo before
         * the task ends, the bitmap is not applied.
         */
        private PhotoViewHolder holder;
        private UserPhoto photo;

        private BlurTask(PhotoViewHolder holder, UserPhoto photo) {
            this.imageView = holder.photoView;
            this.holder = holder;
            this.photo = photo;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            return loadBlurredBitmap(params);
        }

        /**
         * Checks the ImageUtils bitmap cache first. On a miss it loads the bitmap, which is safe
         * here because this runs inside doInBackground, then blurs it and stores the result under
         * the same URI. Later binds of that thumbnail reuse the blurred bitmap without blurring
         * again.
         */
        protected Bitmap loadBlurredBitmap(String... params) {
            String uri = params[0];
            Bitmap cached = ImageUtils.getCachedBitmap(uri);
            if (cached == null) {
                Bitmap bmp = ImageUtils.loadBitmapSync(context, uri, R.drawable.default_image);
                bmp = FastBlurUtil.doBlur(bmp, 60, false);
                ImageUtils.cacheBitmap(uri, bmp);
                cached = bmp;
            }
            return cached;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            applyBitmap(bitmap);
        }

        protected void applyBitmap(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // This is a reference comparison. Any rebind of the holder, even to an equal but
            // different UserPhoto object, makes the task skip.
            if (holder.boundPhoto != photo) {
                return;
            }
            imageView.setImageBitmap(bitmap);
            // Mirrors the blur-URL branch in getView, so the inset appears whichever way the blur
            // was obtained.
            if (isMe) {
                // 半开放的用户自己要能看到原图
                show(holder.halfOpenLayout);
                ImageUtils.displayImage(context, photo.getImgUrl(), holder.halfOpenIcon);
            }
        }
    }
}
