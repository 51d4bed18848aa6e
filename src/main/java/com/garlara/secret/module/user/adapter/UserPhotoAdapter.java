/*
 * Shows a user's album as cells, choosing per album type whether a photo appears plainly, blurred,
 * or folded behind a private-photo counter, and lets viewers cast or withdraw support and step
 * votes. getView binds each UserPhoto through a PhotoViewHolder whose position field is rewritten
 * on every reuse. BlurTask and VoteResponseHandler compare that field with the position they
 * captured, so late results don't land on a cell that now shows another photo. isOwner and
 * collapsed, together with the first photo's album type, decide how many cells getCount reports.
 */
package com.garlara.secret.module.user.adapter;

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
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.HttpRequestBuilder;
import com.garlara.secret.entity.UserPhoto;
import com.garlara.view.blur.FastBlurUtil;
import com.garlara.view.rounded.RoundedImageView;

import java.util.List;

public class UserPhotoAdapter extends BaseDataAdapter<UserPhoto> {

    /**
     * Set once at construction; the owner sees blurred type 1 photos with an extra thumbnail
     * overlay and may vote without paying.
     */
    private boolean isOwner;
    /**
     * When false and the viewer isn't the owner, a type 2 album folds to a single cell;
     * setCollapsed only stores the flag, so the list shows the change on its next redraw.
     */
    private boolean collapsed;

    public UserPhotoAdapter(Context context, List<UserPhoto> photos, boolean isOwner) {
        super(context, photos);
        this.isOwner = isOwner;
    }

    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
    }

    @Override
    public int getCount() {
        // The first photo's album type stands for the list: with 5 type 2 photos, a non-owner and
        // collapsed false, the adapter reports 1 cell, which shows the count 5. An empty list
        // falls through to the base count.
        if (datas.size() > 0 && datas.get(0).getAlbumType() == 2 && !isOwner && !collapsed) {
            return 1;
        }
        return super.getCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final UserPhoto photo = datas.get(position);
        PhotoViewHolder holder = null;
        // A fresh holder takes the position through its constructor, and a reused one gets it
        // overwritten below; the blur and vote callbacks check against this value.
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflate(R.layout.album_item, parent);
            holder = new PhotoViewHolder(position, convertView);
            convertView.setTag(holder);
        } else {
            holder = (PhotoViewHolder) convertView.getTag();
            holder.position = position;
        }
        // Default entries are placeholders that show an add prompt labelled by album type in place
        // of the photo and vote controls.
        if (!photo.isDefault()) {
            hide(holder.addLayout);
            if (photo.isVideo()) {
                holder.playIcon.setVisibility(View.VISIBLE);
            } else {
                holder.playIcon.setVisibility(View.GONE);
            }
            // Hidden first because a recycled cell may still carry the overlay from an owner's
            // type 1 photo; the blur branches turn it back on.
            hide(holder.halfOpenLayout);
            if (photo.getAlbumType() == 0) {
                hide(holder.secretLayout);
                hide(holder.secretIcon);
                ImageUtils.displayImage(context, photo.getThumbnail(), holder.albumImage);
            } else if (photo.getAlbumType() == 1) {
                hide(holder.secretLayout);
                hide(holder.secretIcon);
                // A non-owner who has paid sees the plain thumbnail; everyone else, the owner
                // included, gets a blurred image.
                if (photo.getIsSpend() == 1 && !isOwner) {
                    ImageUtils.displayImage(context, photo.getThumbnail(), holder.albumImage);
                } else {
                    // Without a blur URL from the server, the thumbnail is blurred locally off the
                    // main thread.
                    if (TextUtils.isEmpty(photo.getBlurUrl())) {
                        new BlurTask(holder, photo).execute(photo.getThumbnail());
                    } else {
                        ImageUtils.displayImageWithPlaceholder(context, photo.getBlurUrl(),
                                holder.albumImage, R.drawable.blur_template);
                        if (isOwner) {
                            show(holder.halfOpenLayout);
                            ImageUtils.displayImage(context, photo.getThumbnail(), holder.halfOpenImage);
                        }
                    }
                }
            } else if (photo.getAlbumType() == 2) {
                ImageUtils.displayImage(context, photo.getThumbnail(), holder.albumImage);
                show(holder.secretIcon);
                // The owner, or an expanded view, sees every type 2 photo normally; otherwise the
                // counter overlay shows the full list size on the single cell getCount leaves.
                if (isOwner || collapsed) {
                    hide(holder.secretLayout);
                } else {
                    show(holder.secretLayout);
                    holder.secretCount.setText(String.valueOf(datas.size()));
                }
            }
            // The icons reflect this viewer's own votes, where 1 means voted.
            if (photo.getIsStep() == 1) {
                holder.stepIcon.setImageResource(R.drawable.ic_album_cai_press);
            } else {
                holder.stepIcon.setImageResource(R.drawable.ic_album_cai_normal);
            }
            if (photo.getIsSupport() == 1) {
                holder.supportIcon.setImageResource(R.drawable.ic_album_zan_press);
            } else {
                holder.supportIcon.setImageResource(R.drawable.ic_album_zan_normal);
            }
            holder.stepCount.setText(String.valueOf(photo.getStepNum()));
            holder.supportCount.setText(String.valueOf(photo.getSupportNum()));
            // New listeners are set on each bind so a recycled cell votes for the photo it now
            // shows; voteType 1 is step and 0 is support.
            holder.stepIcon.setOnClickListener(new VoteClickListener(photo, holder, position, 1));
            holder.supportIcon.setOnClickListener(new VoteClickListener(photo, holder, position, 0));
        } else {
            hide(holder.secretLayout);
            show(holder.addLayout);
            if (photo.getAlbumType() == 0) {
                holder.addText.setText("添加公开照片");
            } else if (photo.getAlbumType() == 1) {
                holder.addText.setText("添加半公开照片");
            } else if (photo.getAlbumType() == 2) {
                holder.addText.setText("添加私密照片");
            } else {
                holder.addText.setText("添加照片");
            }
        }
        return convertView;
    }

    /**
     * Blurs a thumbnail in the background and drops the result if the holder was rebound in the
     * meantime.
     */
    private class BlurTask extends AsyncTask<String, Void, Bitmap> {

        private ImageView imageView;
        private PhotoViewHolder holder;

        private UserPhoto photo;

        private int position;

        private BlurTask(PhotoViewHolder holder, UserPhoto photo) {
            imageView = holder.albumImage;
            this.holder = holder;
            this.photo = photo;
            // Captured now so onPostExecute can tell whether the cell still shows this slot.
            this.position = holder.position;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            final String originalPath = params[0];
            // The cache under the thumbnail path holds the blurred bitmap, not the original, so a
            // hit skips both the download and the blur.
            Bitmap originalBm = ImageUtils.getCachedBitmap(originalPath);
            if (originalBm == null) {
                // A blocking load is acceptable here because doInBackground runs off the main
                // thread; the blurred result is cached under the same path.
                originalBm = ImageUtils.loadBitmapSync(context, originalPath, R.drawable.default_image);
                originalBm = FastBlurUtil.doBlur(originalBm, 60, false);
                ImageUtils.cacheBitmap(originalPath, originalBm);
            }
            return originalBm;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            // The cell may have been rebound to another photo while the blur ran.
            if (holder.position != position) {
                return;
            }
            imageView.setImageBitmap(result);
            // The owner gets the same overlay as in the blur-URL path of getView.
            if (isOwner) {
                UserPhotoAdapter.this.show(holder.halfOpenLayout);
                ImageUtils.displayImage(context, photo.getThumbnail(), holder.halfOpenImage);
            }
        }
    }

    /**
     * Sends a support (voteType 0) or step (voteType 1) toggle for one photo, and keeps the photo,
     * holder and position so VoteResponseHandler can update them afterwards.
     */
    class VoteClickListener implements View.OnClickListener {
        final UserPhotoAdapter adapter = UserPhotoAdapter.this;
        UserPhoto photo;
        PhotoViewHolder holder;
        int position;
        int voteType;

        VoteClickListener(UserPhoto photo, PhotoViewHolder holder, int position, int voteType) {
            this.photo = photo;
            this.holder = holder;
            this.position = position;
            this.voteType = voteType;
        }

        @Override
        public void onClick(final View view) {
            // Voting is open to the owner, to photos outside album type 1, and to type 1 photos
            // already paid for; anyone else gets a toast asking them to pay.
            if (isOwner || photo.getAlbumType() != 1 || photo.getIsSpend() == 1) {
                // Support and step exclude each other: a photo already stepped ignores a support
                // tap, and the reverse, until the other vote is withdrawn.
                if (voteType == 0 && photo.getIsStep() == 1
                        || voteType == 1 && photo.getIsSupport() == 1) {
                    return;
                }
                // 1 withdraws an existing vote, 0 casts a new one
                final int action = voteType == 0 ? (photo.getIsSupport() == 1 ? 1 : 0) : (photo.getIsStep() == 1 ? 1 : 0);
                // Example: tapping support on a photo already supported sends actionType 0 with
                // action 1, a withdrawal.
                RequestParams params = new RequestParams();
                params.put("albumId", photo.getImageId());
                params.put("actionType", voteType);
                params.put("action", action);
                // The handler gets the action so it can move the counts without working out the
                // direction again.
                HttpRequestBuilder.getInstance().request(ApiUrls.likeUserAlbum, params, new VoteResponseHandler(this, action, view));
            } else {
                String message = voteType == 0 ? "付费之后才可以赞哦" : "付费之后才可以踩哦";
                UserPhotoAdapter.this.toast(message);
            }
        }
    }

    /**
     * Caches one album cell's views; position names the list slot the cell currently shows and is
     * compared by the async callbacks.
     */
    class PhotoViewHolder {
        RoundedImageView albumImage;

        ImageView stepIcon;
        ImageView secretIcon;
        ImageView supportIcon;
        ImageView playIcon;
        ImageView halfOpenImage;

        TextView stepCount;
        TextView supportCount;
        TextView addText;
        TextView secretCount;

        LinearLayout supportLayout;
        LinearLayout addLayout;
        LinearLayout halfOpenLayout;

        RelativeLayout secretLayout;

        int position;

        public PhotoViewHolder(int position, View v) {
            this.position = position;
            albumImage = (RoundedImageView) v.findViewById(R.id.iv_album);
            stepIcon = (ImageView) v.findViewById(R.id.iv_cai_num);
            secretIcon = (ImageView) v.findViewById(R.id.iv_secret);
            supportIcon = (ImageView) v.findViewById(R.id.iv_zan_num);
            stepCount = (TextView) v.findViewById(R.id.tv_cai_num);
            supportCount = (TextView) v.findViewById(R.id.tv_zan_num);
            addText = (TextView) v.findViewById(R.id.tv_add);
            secretCount = (TextView) v.findViewById(R.id.tv_secret_num);
            supportLayout = (LinearLayout) v.findViewById(R.id.ll_support);
            addLayout = (LinearLayout) v.findViewById(R.id.ll_add);
            secretLayout = (RelativeLayout) v.findViewById(R.id.rl_secret);
            playIcon = (ImageView) v.findViewById(R.id.iv_play);
            halfOpenLayout = (LinearLayout) v.findViewById(R.id.ll_half_open);
            halfOpenImage = (ImageView) v.findViewById(R.id.iv_half_open);
        }
    }
}
