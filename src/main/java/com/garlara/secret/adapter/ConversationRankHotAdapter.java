/*
 * Binds a ranked list of Secret posts to list rows. Each row shows the poster, a photo or a song,
 * a relative timestamp, a medal or rank number, tread and support counts, and up to two recent
 * comments. getView reuses rows through a HotViewHolder kept in the view tag, and it attaches new
 * click listeners on every bind so each listener holds the Secret the row now shows. Song playback
 * state lives in each Secret's isPlay flag: updatePlayState rewrites the flags and refreshes the
 * list, and bindContent reads them back to pick the play or pause icon. Photo and comment taps go
 * through openPhotoWall.
 */
package com.garlara.secret.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.util.DateUtils;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.PhotoWallShowActivity;
import com.garlara.secret.R;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.chat.ChatMenuHelper;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.PhotoComment;
import com.garlara.secret.entity.Secret;
import com.garlara.secret.entity.Song;
import com.garlara.secret.executor.SecretExecutor;
import com.garlara.secret.media.MusicPlayer;
import com.garlara.view.rounded.CircleImageView;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class ConversationRankHotAdapter extends BaseDataAdapter<Secret> {

    /**
     * May be null, in which case no ChatMenuHelper is built; openPhotoWall reads its cid, so photo
     * and comment taps need it set.
     */
    Conversation conversation;
    /**
     * Player obtained once from MusicPlayer.getInstance(); stopPlayback and releasePlayer act on
     * this instance.
     */
    MusicPlayer mediaPlayer = MusicPlayer.getInstance();
    private ChatMenuHelper maskHandler;
    /**
     * Receives the tread and support requests made by DislikeClickListener and
     * SupportClickListener.
     */
    private SecretExecutor secretManager;


    /**
     * The context is cast to Activity here when a conversation is given, and again in
     * openPhotoWall, so it must be an Activity.
     */
    public ConversationRankHotAdapter(Context context, List<Secret> secrets, Conversation conversation) {
        super(context, secrets);
        this.conversation = conversation;
        secretManager = new SecretExecutor(context);
        if (conversation != null) {
            maskHandler = new ChatMenuHelper((Activity) context, conversation);
        }
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        Secret secret = datas.get(position);
        HotViewHolder holder = null;
        // Rows are recycled: a new row is inflated and given a HotViewHolder in its tag, while a
        // reused row hands back the holder it already carries.
        if (view == null) {
            view = inflate(R.layout.conversation_rank_hot_item, null);
            holder = new HotViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (HotViewHolder) view.getTag();
        }
        // Updated on each bind because a recycled holder moves between positions.
        holder.position = position;

        holder.name.setText(secret.getNickName());
        ImageUtils.loadAvatarOrImage(context, secret.getAvatar(), holder.avatar, secret.getNickName(), 1, 13.0F);

        bindContent(holder, secret, position);

        // A null or empty picture date blanks the time so a recycled row does not keep another
        // post's time. Otherwise the parsed date is compared with now, and the difference in
        // seconds is turned into relative text.
        String pictureDate = secret.getPictureDate();
        if (pictureDate != null && pictureDate.length() > 0) {
            Date date = DateUtils.parseDateTime(pictureDate);
            long seconds = DateUtils.secondsBetween(new Date(), date);
            String formatRelativeTime = DateUtils.formatRelativeTime(seconds);
            holder.time.setText(formatRelativeTime);
        } else {
            holder.time.setText("");
        }

        // Positions 0 to 2 show a medal image and hide the number; from position 3 on, the number
        // is shown as position + 1, so index 3 reads 4. Both branches set both visibilities, which
        // a recycled row needs.
        if (position < 3) {
            holder.rankingIcon.setVisibility(View.VISIBLE);
            holder.ranking.setVisibility(View.GONE);
            switch (position) {
                case 0:
                    holder.rankingIcon.setImageResource(R.drawable.ic_conversation_rank_first);
                    break;
                case 1:
                    holder.rankingIcon.setImageResource(R.drawable.ic_conversation_rank_second);
                    break;
                case 2:
                    holder.rankingIcon.setImageResource(R.drawable.ic_conversation_rank_third);
                    break;
                default:
            }
        } else {
            holder.rankingIcon.setVisibility(View.GONE);
            holder.ranking.setVisibility(View.VISIBLE);
            holder.ranking.setText(position + 1 + "");
        }
        // Counts are concatenated with an empty string to turn them into text, because setText
        // with a bare int is treated as a string resource ID.
        holder.treadCount.setText(secret.getTreadNum() + "");
        holder.supportCount.setText(secret.getSupportNum() + "");
        holder.commentCount.setText(secret.getCommentNum() + "");
        // Only the value 1 counts as supported or treaded; any other value shows the normal icon.
        if (secret.getIsSupported() == 1) {
            holder.supportIcon.setImageResource(R.drawable.ic_album_zan_press);
        } else {
            holder.supportIcon.setImageResource(R.drawable.ic_album_zan_normal);
        }
        if (secret.getIsTreaded() == 1) {
            holder.treadIcon.setImageResource(R.drawable.ic_album_cai_press);
        } else {
            holder.treadIcon.setImageResource(R.drawable.ic_album_cai_normal);
        }

        // The comment block is hidden unless isCorrect accepts the list. With two or more comments
        // the first two are shown; with exactly one, the second slot is hidden. Comments after the
        // second are never shown.
        if (isCorrect(secret.getCommentList())) {
            show(holder.bottomLayout);
            List<PhotoComment> comments = secret.getCommentList();
            // Each comment's time follows the same rule as the post time, except that a null or
            // empty date is set as it is rather than as an empty string.
            if (comments.size() > 1) {
                show(holder.contentLayout2);
                PhotoComment comment1 = comments.get(0);
                holder.contentName1.setText(comment1.getUserNickName());
                holder.contentText1.setText(comment1.getComment());

                ImageUtils.displayImage(context, comment1.getImgUrl(), holder.contentAvatar1);
                String date = comment1.getCommentDate();
                if (date != null && date.length() > 0) {
                    Date parsedDate = DateUtils.parseDateTime(date);
                    long seconds = DateUtils.secondsBetween(new Date(), parsedDate);
                    String formatRelativeTime = DateUtils.formatRelativeTime(seconds);
                    holder.contentTime1.setText(formatRelativeTime);
                } else {
                    holder.contentTime1.setText(comment1.getCommentDate());
                }

                PhotoComment comment2 = comments.get(1);
                holder.contentName2.setText(comment2.getUserNickName());
                holder.contentText2.setText(comment2.getComment());
                ImageUtils.displayImage(context, comment2.getImgUrl(), holder.contentAvatar2);
                String date1 = comment2.getCommentDate();
                if (date1 != null && date1.length() > 0) {
                    Date parsedDate = DateUtils.parseDateTime(date1);
                    long seconds = DateUtils.secondsBetween(new Date(), parsedDate);
                    String formatRelativeTime = DateUtils.formatRelativeTime(seconds);
                    holder.contentTime2.setText(formatRelativeTime);
                } else {
                    holder.contentTime2.setText(comment2.getCommentDate());
                }

            } else {
                hide(holder.contentLayout2);
                // This branch reads index 0, so the list must hold at least one comment here.
                PhotoComment comment1 = comments.get(0);
                holder.contentName1.setText(comment1.getUserNickName());
                holder.contentText1.setText(comment1.getComment());
                ImageUtils.displayImage(context, comment1.getImgUrl(), holder.contentAvatar1);
                String date = comment1.getCommentDate();
                if (date != null && date.length() > 0) {
                    Date parsedDate = DateUtils.parseDateTime(date);
                    long seconds = DateUtils.secondsBetween(new Date(), parsedDate);
                    String formatRelativeTime = DateUtils.formatRelativeTime(seconds);
                    holder.contentTime1.setText(formatRelativeTime);
                } else {
                    holder.contentTime1.setText(comment1.getCommentDate());
                }
            }

        } else {
            hide(holder.bottomLayout);
        }
        // Listeners are rebuilt on every bind so a recycled row acts on the Secret it now shows,
        // not the one it was first inflated for.
        holder.commentLayout.setOnClickListener(new HotPhotoClickListener(this, secret));
        // The tread and support listeners get this row's icon and count views so they can update
        // them in place.
        holder.treadLayout.setOnClickListener(new DislikeClickListener(secret, holder.treadIcon, holder.treadCount));
        holder.supportLayout.setOnClickListener(new SupportClickListener(secret, holder.supportIcon, holder.supportCount));
        holder.avatar.setOnClickListener(new ConversationAvatarClickListener(secret));
        return view;
    }

    /**
     * topicType 1 means a photo post; any other value is treated as a song, so getSongEntity must
     * return non-null for those posts. Each branch shows its own area and hides the other so a
     * recycled row never shows both.
     */
    private void bindContent(HotViewHolder holder, final Secret secret, final int pos) {
        if (secret.getTopicType() == 1) {
            show(holder.photo);
            hide(holder.musicLayout);
            ImageUtils.displayImage(context, secret.getPictureUrl(), holder.photo);
            holder.photo.setOnClickListener(new PhotoTopicClickListener(this, secret));
        } else {
            show(holder.musicLayout);
            hide(holder.photo);
            final Song mediaEntity = secret.getSongEntity();

            ImageUtils.displayImage(context, mediaEntity.getImgUrl(), holder.musicImage);

            holder.musicAuthor.setText(mediaEntity.getAuthor());
            holder.musicTitle.setText(mediaEntity.getTitle());
            // isPlay 0 shows the play icon and any other value shows the pause icon;
            // updatePlayState sets 1 only on the Secret passed to it.
            if (secret.getIsPlay() == 0) {
                holder.musicPlayButton.setImageResource(R.drawable.ic_play);
            } else {
                holder.musicPlayButton.setImageResource(R.drawable.ic_pause);
            }
            holder.musicLayout.setOnClickListener(new TopicClickListener(this, secret));
            // The play button listener also gets the holder and position, while a tap on the rest
            // of the music area goes to TopicClickListener.
            holder.musicPlayButton.setOnClickListener(new SongPlayClickListener(this, secret, mediaEntity, holder, pos));
        }
    }


    /**
     * Marks the given Secret as playing and every other entry as stopped, comparing by reference,
     * then calls notifyDataSetChanged so getView redraws each play button. Passing null, as
     * stopPlayback does, marks every entry stopped; a Secret that is not in the list has the same
     * effect.
     */
    final void updatePlayState(Secret now) {
        for (Secret secret : datas) {
            if (secret != now) {
                // 设置不在播放
                secret.setIsPlay(0);
            } else {
                secret.setIsPlay(1);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Stops the player first, then clears every isPlay flag so no row keeps a pause icon.
     */
    public void stopPlayback() {
        mediaPlayer.stop();
        updatePlayState(null);
    }

    /**
     * Releases the player without touching the isPlay flags, so call stopPlayback first if the
     * rows must show stopped.
     */
    public void releasePlayer() {
        mediaPlayer.release();
    }

    /**
     * Starts PhotoWallShowActivity for a result with request code 0, passing the start index, the
     * list, the conversation and its cid. The list is cast to Serializable, which holds for the
     * ArrayList built by the click listeners. The context must be an Activity and conversation
     * must be non-null.
     */
    final void openPhotoWall(int curr, List<Secret> datas) {
        Intent intent = new Intent();
        intent.putExtra("currentPosition", curr);
        intent.putExtra("secrets", (Serializable) datas);
        intent.putExtra("cid", conversation.getCid());
        intent.putExtra("conversation", conversation);
        intent.setClass(context, PhotoWallShowActivity.class);
        ((Activity) context).startActivityForResult(intent, 0);
    }

    /**
     * Toggles the current user's tread on a Secret. The flag, count and icon are changed locally
     * first, then sent through supportSecret with 1 to add or 0 to remove; the last argument is 1
     * here and 0 in SupportClickListener.
     */
    class DislikeClickListener implements View.OnClickListener {

        private Secret secret;
        private ImageView treadIcon;
        private TextView treadText;

        private DislikeClickListener(Secret secret, ImageView treadIcon, TextView treadText) {
            this.secret = secret;
            this.treadIcon = treadIcon;
            this.treadText = treadText;
        }

        @Override
        public void onClick(View v) {
            // A tread only changes while the post is not supported, so the two marks stay
            // exclusive. Example: with treadNum 5 and no tread, a click sets the flag to 1 and the
            // count to 6, and a second click returns them to 0 and 5.
            if (secret.getIsSupported() != 1) {
                if (secret.getIsTreaded() == 1) {
                    secret.setIsTreaded(0);
                    secret.setTreadNum(secret.getTreadNum() - 1);
                    treadIcon.setImageResource(R.drawable.ic_album_cai_normal);
                    secretManager.supportSecret(secret, 0, 1);
                } else {
                    secret.setIsTreaded(1);
                    secret.setTreadNum(secret.getTreadNum() + 1);
                    treadIcon.setImageResource(R.drawable.ic_album_cai_press);
                    secretManager.supportSecret(secret, 1, 1);
                }
                treadText.setText(secret.getTreadNum() + "");
            }
        }
    }

    /**
     * Asks for support to be added or removed. Unlike the tread listener, it changes no flag,
     * count or icon here; it hands itself to the callback, which can reach its supportIcon and
     * supportText fields.
     */
    class SupportClickListener implements View.OnClickListener {

        Secret secret;
        ImageView supportIcon;
        TextView supportText;

        private SupportClickListener(Secret secret, ImageView supportIcon, TextView supportText) {
            this.secret = secret;
            this.supportIcon = supportIcon;
            this.supportText = supportText;
        }

        @Override
        public void onClick(View v) {
            // Nothing happens while the post is treaded, mirroring the check in
            // DislikeClickListener.
            if (secret.getIsTreaded() != 1) {
                if (secret.getIsSupported() == 1) {//取消点赞
                    secretManager.supportSecretWithCallback(secret, 0, 0, new UnsupportCallback(SupportClickListener.this));
                } else {
                    secretManager.supportSecretWithCallback(secret, 1, 0, new RankHotSupportCallback(SupportClickListener.this));
                }
            }
        }
    }

    /**
     * Holds the row's views, looked up once per inflated row. musicPlayButton and position are
     * visible to the package, while the other fields are reachable only inside
     * ConversationRankHotAdapter.
     */
    class HotViewHolder {

        private TextView name;
        private TextView time;
        private TextView ranking;
        private TextView treadCount;
        private TextView supportCount;
        private TextView commentCount;
        private TextView contentName1;
        private TextView contentName2;
        private TextView contentText1;
        private TextView contentText2;
        private TextView contentTime1;
        private TextView contentTime2;
        private ImageView rankingIcon;
        private ImageView photo;
        private ImageView supportIcon;
        private ImageView treadIcon;
        private LinearLayout treadLayout;
        private LinearLayout supportLayout;
        private LinearLayout commentLayout;
        private CircleImageView avatar;
        private CircleImageView contentAvatar1;
        private CircleImageView contentAvatar2;
        private LinearLayout bottomLayout;
        private RelativeLayout contentLayout1;
        private RelativeLayout contentLayout2;
        private View musicLayout;
        private View operationLayout;
        private ImageView musicImage;
        ImageView musicPlayButton;
        private TextView musicAuthor;
        private TextView musicTitle;
        int position;

        private HotViewHolder(View view) {
            this.avatar = (CircleImageView) view.findViewById(R.id.iv_avatar);
            this.contentAvatar1 = (CircleImageView) view.findViewById(R.id.iv_content_avatar1);
            this.contentAvatar2 = (CircleImageView) view.findViewById(R.id.iv_content_avatar2);
            this.name = (TextView) view.findViewById(R.id.tv_name);
            this.time = (TextView) view.findViewById(R.id.tv_time);
            this.ranking = (TextView) view.findViewById(R.id.tv_ranking);
            this.treadCount = (TextView) view.findViewById(R.id.tv_num_cai);
            this.supportCount = (TextView) view.findViewById(R.id.tv_num_zan);
            this.commentCount = (TextView) view.findViewById(R.id.tv_num_pinglun);
            this.contentName1 = (TextView) view.findViewById(R.id.iv_content_name1);
            this.contentName2 = (TextView) view.findViewById(R.id.iv_content_name2);
            this.contentText1 = (TextView) view.findViewById(R.id.iv_content_content1);
            this.contentText2 = (TextView) view.findViewById(R.id.iv_content_content2);
            this.contentTime1 = (TextView) view.findViewById(R.id.iv_content_time1);
            this.contentTime2 = (TextView) view.findViewById(R.id.iv_content_time2);
            this.rankingIcon = (ImageView) view.findViewById(R.id.iv_ranking);
            this.photo = (ImageView) view.findViewById(R.id.iv_photo);
            this.supportIcon = (ImageView) view.findViewById(R.id.iv_zan);
            this.treadIcon = (ImageView) view.findViewById(R.id.iv_cai);
            this.treadLayout = (LinearLayout) view.findViewById(R.id.ll_cai);
            this.supportLayout = (LinearLayout) view.findViewById(R.id.ll_zan);
            this.commentLayout = (LinearLayout) view.findViewById(R.id.ll_comment);
            this.bottomLayout = (LinearLayout) view.findViewById(R.id.ll_bottom);
            this.contentLayout1 = (RelativeLayout) view.findViewById(R.id.rl_content1);
            this.contentLayout2 = (RelativeLayout) view.findViewById(R.id.rl_content2);
            this.musicLayout = view.findViewById(R.id.fl_music_content);
            this.operationLayout = view.findViewById(R.id.ll_operation);
            this.musicImage = (ImageView) view.findViewById(R.id.iv_img);
            this.musicPlayButton = (ImageView) view.findViewById(R.id.iv_music_play);
            this.musicAuthor = (TextView) view.findViewById(R.id.tv_author);
            this.musicTitle = (TextView) view.findViewById(R.id.tv_music_name);
        }
    }

    /**
     * Handles taps on the poster's avatar and opens either the mask menu or the owner's profile.
     */
    private class ConversationAvatarClickListener implements View.OnClickListener {

        private Secret secret;

        private ConversationAvatarClickListener(Secret secret) {
            this.secret = secret;
        }

        @Override
        public void onClick(View v) {
            // Taps on the current user's own posts do nothing. A post with hasMask 1 opens the
            // ChatMenuHelper menu only when a conversation was given; any other post opens the
            // owner's profile. getOwnerId must be non-null for the equals call.
            if (!secret.getOwnerId().equals(UserSession.getCurrentUserId())) {
                if (secret.getHasMask() == 1) {//有马甲,打开马甲菜单
                    if (maskHandler != null) {
                        maskHandler.showUserMenu(secret.toUser());
                    }
                } else {
                    Navigator.openUserProfileSeek(context, secret.getOwnerId());
                }
            }
        }
    }

}
