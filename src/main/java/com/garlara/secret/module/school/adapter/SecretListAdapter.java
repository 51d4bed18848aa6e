/*
 * List adapter for secrets in a conversation. getView inflates or reuses a row, fills in the
 * author, media, date, ranking and counts, and attaches new click listeners bound to that row's
 * secret and views. Music playback state lives in each Secret's play flag; setPlayingSecret marks
 * one secret as playing and refreshes the list so every row redraws its play button from that
 * flag. Support and tread clicks are gated by the conversation's authority and
 * ConversationGuard.checkConversationEntry, and each is blocked while the other is set. Photo and
 * topic taps end in openPhotoWall, which starts PhotoWallShowActivity.
 */
package com.garlara.secret.module.school.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.garlara.secret.entity.Secret;
import com.garlara.secret.entity.Song;
import com.garlara.secret.executor.ConversationGuard;
import com.garlara.secret.executor.SecretExecutor;
import com.garlara.secret.media.MusicPlayer;
import com.garlara.view.rounded.CircleImageView;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class SecretListAdapter extends BaseDataAdapter<Secret> {

    /**
     * May be null; it is read by openPhotoWall, TopicDetailClickListener and the support and tread
     * listeners.
     */
    Conversation conversation;
    /**
     * Sends support and tread requests; it is created from the adapter's context in the
     * constructor.
     */
    private SecretExecutor secretExecutor;

    public SecretListAdapter(Context context, List<Secret> data, Conversation conversation) {
        super(context, data);

        this.conversation = conversation;
        secretExecutor = new SecretExecutor(context);

        // ChatMenuHelper takes an Activity, so context is cast here whenever a conversation is
        // given. Without a conversation, menuHelper stays null.
        if (conversation != null)
            menuHelper = new ChatMenuHelper((Activity) context, conversation);
    }

    /**
     * Player taken from MusicPlayer.getInstance(). MusicPlayItemClickListener drives it, and
     * stopPlaying and releasePlayer are the adapter's own controls on it.
     */
    MusicPlayer mediaPlayer = MusicPlayer.getInstance();

    /**
     * Only set when a conversation was passed; the owner listener checks for null before using it.
     */
    private ChatMenuHelper menuHelper;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final Secret secret = datas.get(position);
        ViewHolder holder;

        // A new row is inflated and its ViewHolder stored as the tag; a reused row gets its holder
        // back from the tag. Every view below must therefore be set on each bind, or it keeps the
        // previous row's value.
        if (convertView == null) {
            convertView = inflate(R.layout.item_sch_hot_media, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Recorded on each bind so click listeners can tell whether this holder still shows the
        // row they were made for.
        holder.position = position;

        holder.nameView.setText(secret.getNickName());
        ImageUtils.loadAvatarOrImage(context, secret.getAvatar(), holder.avatarView, secret.getNickName(), 1, 12.0F);
        // A fresh listener on each bind keeps the tap tied to this row's secret rather than one
        // the view showed earlier.
        holder.avatarView.setOnClickListener(new AuthorClickListener(this, secret));

        bindTopicContent(holder, secret, position);

        holder.collegeView.setText(secret.getCollegeDesc());
        String date_str = secret.getPictureDate();
        // A null or empty date clears the text, so a reused row doesn't keep an older time.
        if (date_str == null || date_str.length() <= 0)
            holder.timeView.setText("");
        else {
            // The date is parsed, the seconds between now and it are computed, and
            // DateUtils.formatRelativeTime turns them into the text shown.
            Date date = DateUtils.parseDateTime(date_str);
            long seconds = DateUtils.secondsBetween(new Date(), date);
            String time_str = DateUtils.formatRelativeTime(seconds);
            holder.timeView.setText(time_str);
        }

        // Rank markers only appear for topic type 1. Rows 0 to 2 get the first, second and third
        // icons; later rows show the 1-based rank as text, so position 4 shows "5". Other types
        // hide both views.
        if (secret.getTopicType() == 1) {
            if (position < 3) {
                holder.rankingIcon.setVisibility(View.VISIBLE);
                holder.rankingView.setVisibility(View.GONE);
                switch (position) {
                    case 0:
                        holder.rankingIcon
                                .setImageResource(R.drawable.ic_conversation_rank_first);
                        break;
                    case 1:
                        holder.rankingIcon
                                .setImageResource(R.drawable.ic_conversation_rank_second);
                        break;
                    case 2:
                        holder.rankingIcon
                                .setImageResource(R.drawable.ic_conversation_rank_third);
                        break;
                    default:
                        break;
                }
            } else {
                holder.rankingIcon.setVisibility(View.GONE);
                holder.rankingView.setVisibility(View.VISIBLE);
                holder.rankingView.setText((position + 1) + "");
            }
        } else {
            hide(holder.rankingIcon);
            hide(holder.rankingView);
        }

        bindSocialCounts(holder, secret);

        return convertView;
    }

    /**
     * Writes the tread, support and comment counts and picks a pressed or normal icon from each
     * flag, where 1 means pressed. It then attaches new listeners that hold this row's secret and
     * views.
     */
    private void bindSocialCounts(ViewHolder holder, final Secret secret) {
        holder.treadCountView.setText(secret.getTreadNum() + "");
        holder.supportCountView.setText(secret.getSupportNum() + "");
        holder.commentCountView.setText(secret.getCommentNum() + "");

        if (secret.getIsSupported() == 1)
            holder.supportIcon
                    .setImageResource(R.drawable.ic_album_zan_press);
        else
            holder.supportIcon.setImageResource(R.drawable.ic_album_zan_normal);
        if (secret.getIsTreaded() == 1)
            holder.treadIcon
                    .setImageResource(R.drawable.ic_album_cai_press);
        else
            holder.treadIcon.setImageResource(R.drawable.ic_album_cai_normal);

        // Tapping the comment area opens the photo wall for this single secret.
        holder.commentLayout.setOnClickListener(new PhotoWallClickListener(this, secret));
        holder.treadLayout.setOnClickListener(new TreadClickListener(
                secret, holder.treadIcon, holder.treadCountView));
        holder.supportLayout.setOnClickListener(new SupportClickListener(
                secret, holder.supportIcon, holder.supportCountView));
    }

    // 绑定话题内容
    private void bindTopicContent(ViewHolder holder, final Secret secret, final int position) {

        // Types 1 and 2 show the picture, whose tap opens the photo wall, and only type 2 also
        // shows the video play icon. Type 3 shows the song card. Any other type hides all three
        // media views.
        if (secret.getTopicType() == 1 || secret.getTopicType() == 2) {
            show(holder.photoView);
            hide(holder.musicContainer);
            ImageUtils.displayImage(context, secret.getPictureUrl(), holder.photoView);
            holder.photoView.setOnClickListener(new PhotoImageClickListener(this, secret));

            if (secret.getTopicType() == 1)
                hide(holder.videoPlayIcon);
            else
                show(holder.videoPlayIcon);
        } else if (secret.getTopicType() == 3) {
            show(holder.musicContainer);
            hide(holder.photoView);
            hide(holder.videoPlayIcon);
            // Type 3 relies on a song entity; its cover, author and title fill the card.
            final Song song = secret.getSongEntity();
            ImageUtils.displayImage(context, song.getImgUrl(), holder.songCover);
            holder.authorView.setText(song.getAuthor());
            holder.songNameView.setText(song.getTitle());

            // The button mirrors the secret's play flag, so after setPlayingSecret refreshes the
            // list only the playing secret shows pause.
            if (secret.getIsPlay() == 0) {
                holder.playButton.setImageResource(R.drawable.ic_play);
            } else {
                holder.playButton.setImageResource(R.drawable.ic_pause);
            }
            // Tapping the card fetches topic details, and the play button toggles playback. The
            // button's listener gets the holder and position for its reuse check.
            holder.musicContainer.setOnClickListener(new TopicDetailClickListener(this, secret));
            holder.playButton.setOnClickListener(new MusicPlayItemClickListener(this, secret, song, holder, position));

        } else {
            // Hidden explicitly because a reused row may have shown a photo or a song.
            hide(holder.photoView);
            hide(holder.videoPlayIcon);
            hide(holder.musicContainer);
        }
    }

    // 标记当前播放的记录，其余记为未播放
    final void setPlayingSecret(Secret secret) {
        // Compares by reference: only the identical object gets flag 1 and all others get 0. With
        // null, as stopPlaying passes, every secret ends at 0. notifyDataSetChanged then makes the
        // rows redraw their play buttons.
        for (Secret temp : datas) {
            if (temp != secret) {
                temp.setIsPlay(0);
            } else {
                temp.setIsPlay(1);
            }
        }
        notifyDataSetChanged();
    }

    public void stopPlaying() {
        // Stops the player first, then clears every play flag so all buttons return to the play
        // icon.
        mediaPlayer.stop();
        setPlayingSecret(null);
    }

    public void releasePlayer() {
        mediaPlayer.release();
    }

    /**
     * Starts PhotoWallShowActivity with the start index, the secrets, the conversation's cid and
     * the conversation itself. The list is cast to Serializable, which holds for the ArrayLists
     * the callers build. context must be an Activity.
     */
    void openPhotoWall(int currentPosition, List<Secret> secrets) {

        Intent intent = new Intent();
        intent.putExtra("currentPosition", currentPosition);
        intent.putExtra("secrets", (Serializable) secrets);
        intent.putExtra("cid", conversation.getCid());
        intent.putExtra("conversation", conversation);
        intent.setClass(context, PhotoWallShowActivity.class);
        ((Activity) context).startActivity(intent);
    }

    private class OwnerClickListener implements View.OnClickListener {
        private Secret secret;

        private OwnerClickListener(Secret secret) {
            this.secret = secret;
        }

        @Override
        public void onClick(View v) {
            // Taps on the current user's own secret do nothing. For a masked secret it shows the
            // chat user menu when menuHelper exists; otherwise it opens the owner's profile
            // through openUserProfileSeek.
            if (!secret.getOwnerId().equals(UserSession.getCurrentUserId())) {
                if (secret.getHasMask() == 1) {
                    if (menuHelper != null)
                        menuHelper.showUserMenu(secret.toUser());
                } else {
                    Navigator.openUserProfileSeek(context,
                            secret.getOwnerId());
                }
            }
        }
    }

    /**
     * Toggles the current user's tread on a secret: the flag, count and icon change locally before
     * the request goes out through secretExecutor.
     */
    class TreadClickListener implements View.OnClickListener {
        private Secret secret;
        private TextView treadCountView;
        private ImageView treadIcon;

        private TreadClickListener(Secret secret, ImageView treadIcon, TextView treadCountView) {
            this.secret = secret;
            this.treadIcon = treadIcon;
            this.treadCountView = treadCountView;
        }

        @Override
        public void onClick(View v) {
            // A supported secret can't also be treaded, so the tap is ignored.
            if(secret.getIsSupported() == 1)
                return;
            // checkConversationEntry is only called when checkAuthority is true, and it receives
            // the context cast to Activity.
            if (conversation.checkAuthority()
                    && ConversationGuard.checkConversationEntry((Activity) context, conversation) != 0) {
                int num = 0;

                // Treaded with count 5 gives flag 0, count 4, the normal icon and
                // supportSecret(secret, 0, 1). Untreaded with count 4 gives flag 1, count 5, the
                // pressed icon and supportSecret(secret, 1, 1).
                if (secret.getIsTreaded() == 1) {
                    secret.setIsTreaded(0);
                    num = secret.getTreadNum() - 1;
                    secret.setTreadNum(num);
                    treadIcon
                            .setImageResource(R.drawable.ic_album_cai_normal);
                    secretExecutor.supportSecret(secret, 0,
                            1);
                } else {
                    secret.setIsTreaded(1);
                    num = secret.getTreadNum() + 1;
                    secret.setTreadNum(num);
                    treadIcon
                            .setImageResource(R.drawable.ic_album_cai_press);
                    secretExecutor.supportSecret(secret, 1,
                            1);
                }
                // One of the branches above always sets num, so the text shows the new count.
                treadCountView.setText("" + num);
            }

        }
    }

    /**
     * Sends a support or unsupport request for a secret. Unlike the tread listener, it changes no
     * flag, count or icon itself and leaves that to the callback it passes.
     */
    class SupportClickListener implements View.OnClickListener {
        Secret secret;
        TextView supportCountView;
        ImageView supportIcon;

        private SupportClickListener(Secret secret, ImageView supportIcon, TextView supportCountView) {
            this.secret = secret;
            this.supportIcon = supportIcon;
            this.supportCountView = supportCountView;
        }

        @Override
        public void onClick(View v) {
            // Blocked while the secret is treaded, matching the tread listener's check on support.
            if(secret.getIsTreaded() == 1)
                return;
            if (conversation.checkAuthority()
                    && ConversationGuard.checkConversationEntry((Activity) context, conversation) != 0) {
                // Already supported: second argument 0 with SecretListSupportCancelCallback.
                // Otherwise: 1 with SecretListSupportCallback. The third argument is 0 here, where
                // the tread listener passes 1.
                if (secret.getIsSupported() == 1) {
                    secretExecutor.supportSecretWithCallback(secret, 0,
                            0, new SecretListSupportCancelCallback(this));
                } else {
                    secretExecutor.supportSecretWithCallback(secret, 1,
                            0, new SecretListSupportCallback(this));
                }
            }
        }
    }

    /**
     * Caches a row's views, looked up once when the row is inflated. playButton and position are
     * package-visible because MusicPlayItemClickListener reads them.
     */
    class ViewHolder {
        private CircleImageView avatarView;
        private TextView nameView;
        private TextView timeView;
        private TextView collegeView;

        private TextView rankingView;

        private ImageView rankingIcon;
        private ImageView photoView;

        private LinearLayout treadLayout;
        private TextView treadCountView;
        private ImageView treadIcon;

        private LinearLayout supportLayout;
        private TextView supportCountView;
        private ImageView supportIcon;

        private LinearLayout commentLayout;
        private TextView commentCountView;

        private ImageView videoPlayIcon;

        private View musicContainer;
        private View operationView;
        private ImageView songCover;
        private TextView authorView;
        private TextView songNameView;
        ImageView playButton;

        /**
         * getView sets this on each bind, and MusicPlayItemClickListener compares it with the
         * position it was created with.
         */
        int position;

        private ViewHolder(View view) {
            avatarView = (CircleImageView) view.findViewById(R.id.iv_avatar);
            nameView = (TextView) view.findViewById(R.id.tv_name);
            timeView = (TextView) view.findViewById(R.id.tv_time);
            rankingView = (TextView) view.findViewById(R.id.tv_ranking);

            treadCountView = (TextView) view.findViewById(R.id.tv_num_cai);
            supportCountView = (TextView) view.findViewById(R.id.tv_num_zan);
            commentCountView = (TextView) view.findViewById(R.id.tv_num_pinglun);

            rankingIcon = (ImageView) view.findViewById(R.id.iv_ranking);
            photoView = (ImageView) view.findViewById(R.id.iv_photo);
            supportIcon = (ImageView) view.findViewById(R.id.iv_zan);
            treadIcon = (ImageView) view.findViewById(R.id.iv_cai);

            treadLayout = (LinearLayout) view.findViewById(R.id.ll_cai);
            supportLayout = (LinearLayout) view.findViewById(R.id.ll_zan);
            commentLayout = (LinearLayout) view.findViewById(R.id.ll_comment);

            videoPlayIcon = (ImageView) view.findViewById(R.id.iv_video_play);

            musicContainer = view.findViewById(R.id.fl_music_content);
            operationView = view.findViewById(R.id.ll_operation);
            songCover = (ImageView) view.findViewById(R.id.iv_img);
            playButton = (ImageView) view.findViewById(R.id.iv_music_play);
            authorView = (TextView) view.findViewById(R.id.tv_author);
            songNameView = (TextView) view.findViewById(R.id.tv_music_name);

            collegeView = (TextView) view.findViewById(R.id.tv_college_info);
        }
    }
}
