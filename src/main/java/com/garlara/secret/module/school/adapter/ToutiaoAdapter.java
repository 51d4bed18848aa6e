/*
 * Binds a list of secrets to item_diary_compat rows and creates the per-row listeners of this
 * package, which call back through package-private fields and methods. getView fills the header,
 * then bindDiary, bindActions and bindComments fill the media, action bar and comment area. Mode 0
 * shows like, share and comment controls; any other mode shows ignore and agree buttons that go
 * through submitReview, and mode 1 also hides comments. Playback state lives in each diary's
 * isPlay flag, which resetPlayingState and the play listeners set before rows are rebound; the
 * comment area appears only after setCommentPanel.
 */
package com.garlara.secret.module.school.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;

import com.garlara.secret.R;
import com.garlara.secret.adapter.DiaryMediaAdapter;
import com.garlara.secret.adapter.DiaryViewHolder;
import com.garlara.secret.adapter.PhotoCommentAdapter;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.HttpRequestBuilder;
import com.garlara.secret.api.MediaFileUtils;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.Diary;
import com.garlara.secret.entity.Multimedia;
import com.garlara.secret.entity.Photo;
import com.garlara.secret.entity.Secret;
import com.garlara.secret.entity.Song;
import com.garlara.secret.executor.SecretExecutor;
import com.garlara.secret.face.FaceManager;
import com.garlara.secret.media.MusicPlayer;
import com.garlara.secret.module.comment.CommentInput;
import com.garlara.secret.module.school.ToutiaoDetailActivity;
import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.base.BaseApplication;
import com.garlara.framework.util.DateUtils;
import com.garlara.framework.util.ImageUtils;
import com.garlara.framework.util.Logger;
import com.garlara.framework.util.RelativeTimeFormat;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ToutiaoAdapter extends BaseDataAdapter<Secret> {

    private Activity activity;

    /**
     * 0 shows the status bar with counts, any other value shows the manager buttons, and 1 also
     * hides the comment area.
     */
    private int mode;

    /**
     * Supplies the cid, icon and topic used for commenting, sharing and opening the detail screen,
     * and is checked before liking or commenting.
     */
    Conversation conversation;

    SecretExecutor supportExecutor;

    /**
     * While null, bindComments hides the comment area of every row.
     */
    CommentInput commentPanel;

    /**
     * Shared by the song and voice rows; stopPlayback and resumePlayback act on it as well.
     */
    MusicPlayer mediaPlayer;

    /**
     * May be null; when set, ReviewHandler runs it after removing a reviewed row instead of
     * calling notifyDataSetChanged.
     */
    Runnable refreshCallback;

    public ToutiaoAdapter(Activity activity, List<Secret> datas, Conversation conversation, int mode, Runnable refreshCallback) {
        super(activity, datas);
        this.activity = activity;
        this.conversation = conversation;
        this.mode = mode;
        this.refreshCallback = refreshCallback;
        supportExecutor = new SecretExecutor(this.activity);
        mediaPlayer = MusicPlayer.getInstance();
    }

    /**
     * Rows bound before this call keep their comment area hidden until they are bound again.
     */
    public void setCommentPanel(CommentInput commentPanel) {
        this.commentPanel = commentPanel;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Secret secret = datas.get(position);

        ToutiaoViewHolder holder;

        // A view without a tag gets a fresh inflated row and holder; otherwise the holder stored
        // in the tag is reused.
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflate(R.layout.item_diary_compat, null);
            holder = new ToutiaoViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ToutiaoViewHolder) convertView.getTag();
        }

        // viewType stores the row position rather than a layout type; the song listeners and
        // review buttons read it later as the position.
        holder.viewType = position;

        if (secret != null) {
            // 发微密者
            holder.nicknameText.setText(secret.getNickName());
            ImageUtils.loadAvatarOrImage(context, secret.getAvatar(), holder.avatarImage, secret.getNickName(), 1, 11.0F);
            holder.avatarImage.setOnClickListener(new OwnerClickListener(this, secret));

            // 发微密者学校信息
            holder.eduInfoText.setText(secret.getCollegeDesc());

            // 是否置顶
            if (secret.getIsTop() == 1) {
                show(holder.topText);
            } else {
                hide(holder.topText);
            }

            // 发布时间
            if (!TextUtils.isEmpty(secret.getPictureDate())) {
                Date publishDate = DateUtils.parseDateTime(secret.getPictureDate());
                Date commitDate;
                if (!TextUtils.isEmpty(secret.getCreateDate())) {
                    commitDate = DateUtils.parseDateTime(secret.getCreateDate());
                } else {
                    commitDate = new Date();
                }
                long s = DateUtils.secondsBetween(commitDate, publishDate);
                String dateStr = DateUtils.formatRelativeTime(s);
                if (isCorrect(dateStr)) {
                    holder.timeText.setText(dateStr);
                } else {
                    holder.timeText.setText(RelativeTimeFormat.formatRelative(publishDate));
                }
                show(holder.timeText);
            } else {
                hide(holder.timeText);
            }

            bindDiary(holder, secret);
            bindActions(holder, secret);
            bindComments(holder, secret);

            // The last row hides its divider; with 10 secrets, position 9 hides it and positions 0
            // to 8 show it.
            if (position >= datas.size() - 1) {
                hide(holder.footerDivider);
            } else {
                show(holder.footerDivider);
            }
        }
        return convertView;
    }

    private void bindComments(ToutiaoViewHolder holder, Secret secret) {
        // The comment controls depend on the panel, so rows hide the whole comment area in mode 1
        // or before setCommentPanel.
        if (mode == 1 || commentPanel == null) {
            hide(holder.bottomCommentsLayout);
            return;
        }

        show(holder.bottomCommentsLayout);

        int commentNum = secret.getCommentNum();
        // More than five comments shows the show-all link with the count; for example, 7 shows it
        // and 5 hides it.
        if (commentNum > 5) {
            show(holder.showAllText);
            holder.showAllText.setText("查看全部" + commentNum + "条评论");
        } else {
            hide(holder.showAllText);
        }
        holder.showAllText.setOnClickListener(new DetailClickListener(this, secret));

        // 评论列表
        PhotoCommentAdapter commentAdapter = new PhotoCommentAdapter(context, secret.getCommentList());
        // A new comment adapter is created on every bind over the secret's own list, so
        // refreshCommentCount only has to notify it.
        holder.commentList.setAdapter(commentAdapter);
        commentAdapter.setItemClickListener(new CommentItemClickListener(this, secret, holder));

        ImageUtils.displayImage(context, UserSession.getHeadImageUrl(), holder.newCommentImage);
        holder.newCommentImage.setOnClickListener(new MyProfileClickListener(this));
        holder.newCommentText.setOnClickListener(new CommentButtonClickListener(this, secret, holder));
    }

    /**
     * Called by the refresh runnables after the panel finishes. It repeats the show-all rule from
     * bindComments, updates the counter in the action bar and notifies the list's adapter, which
     * the cast requires to be a BaseAdapter.
     */
    final void refreshCommentCount(ToutiaoViewHolder holder, Secret secret) {
        int commentNum = secret.getCommentNum();
        if (commentNum > 5) {
            show(holder.showAllText);
            holder.showAllText.setText("查看全部" + commentNum + "条评论");
        } else {
            hide(holder.showAllText);
        }
        holder.commentCountText.setText(String.valueOf(secret.getCommentNum()));
        ListAdapter listAdapter = holder.commentList.getAdapter();
        if (listAdapter != null) {
            ((BaseAdapter) listAdapter).notifyDataSetChanged();
        }
    }

    private void bindDiary(ToutiaoViewHolder holder, Secret secret) {
        // All three media areas are hidden first because a reused row may still show the previous
        // secret's media; only the branch for the diary's content type shows one again.
        hide(holder.soundLayout);
        hide(holder.photoLayout);
        hide(holder.musicContent);
        Diary diary = secret.getDiary();
        if (diary == null) {
            Logger.debug("ToutiaoAdapter", "diary  == null");
            hide(holder.mediaContent);
        } else {
            FaceManager.linkify(FaceManager.getInstance(context).parseExpression(context,
                    diary.getContentText()), holder.contentText, diary.getDiaryOwnerId());
            show(holder.mediaContent);
            // Types 0, 1 and 3 use the photo grid, 2 uses voice and 4 uses a song; any other type
            // shows only the text.
            switch (diary.getContentType()) {
                default:
                    break;
                case 0:
                case 1:
                case 3:
                    bindPhotoDiary(holder, diary, holder.viewType);
                    break;
                case 2:  //心情语音
                    bindAudioDiary(holder, diary);
                    break;
                case 4://心情歌曲
                    bindSongDiary(holder, diary, holder.viewType);
                    break;
            }
        }
    }

    /**
     * Shows a placeholder when the diary text fails isCorrect, picks the speaker icon from isPlay
     * and shows a duration read from the videoMeduration key of the JSON in contentDetail.
     */
    private void bindAudioDiary(ToutiaoViewHolder holder, Diary diary) {
        if (!isCorrect(diary.getContentText())) {
            holder.contentText.setText("分享了一段语音");
        }

        show(holder.soundLayout);

        if (diary.getIsPlay() == 0) {
            holder.playStatusImage.setImageResource(R.drawable.ic_diary_speaker);
        } else {
            holder.playStatusImage.setImageResource(R.drawable.ic_diary_playing);
        }

        holder.soundLayout.setOnClickListener(new DiaryPlayClickListener(diary, holder.playStatusImage));

        String contentDetail = diary.getContentDetail();
        if (!isCorrect(contentDetail)) {
            holder.soundTimeText.setText("");
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(contentDetail);
            if (jsonObject != null && (!jsonObject.isNull("videoUrl")) && (!jsonObject.isNull("videoMeduration"))) {
                jsonObject.getString("videoUrl");
                int totalSeconds = jsonObject.getInt("videoMeduration");
                // Durations display as mm:ss capped at 02:00: 75 gives 01:15, 65 gives 01:05, 9
                // gives 00:09 and 130 gives 02:00, while 0 or less leaves the text empty. Below
                // 120 the minutes are only 0 or 1, so the fixed leading zero always yields two
                // digits.
                if (totalSeconds > 0) {
                    if (totalSeconds >= 120) {
                        holder.soundTimeText.setText("02:00");
                    } else {
                        int seconds = 0;
                        int minutes = 0;
                        seconds = totalSeconds % 60;
                        minutes = totalSeconds / 60;

                        if (minutes > 0) {
                            if (seconds > 9) {
                                holder.soundTimeText.setText("0" + minutes + ":" + seconds);
                            } else {
                                holder.soundTimeText.setText("0" + minutes + ":0" + seconds);
                            }
                        } else {
                            if (seconds > 9) {
                                holder.soundTimeText.setText("00:" + seconds);
                            } else {
                                holder.soundTimeText.setText("00:0" + seconds);
                            }
                        }
                    }
                } else {
                    holder.soundTimeText.setText("");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Without usable text the row states the picture count for types 0 and 1, or a fixed
     * placeholder for type 3, but only when photos exist.
     */
    private void bindPhotoDiary(ToutiaoViewHolder holder, Diary diary, int viewType) {
        List<Photo> photos = diary.getPhotos();
        if (!isCorrect(diary.getContentText()) && photos != null && photos.size() > 0) {
            if (diary.getContentType() == 0 || diary.getContentType() == 1) {
                holder.contentText.setText("分享了" + photos.size() + "张图片");
            } else if (diary.getContentType() == 3) {  //心情视频
                holder.contentText.setText("分享了一个瞬间");
            }
        }

        // With no photos the grid stays hidden and no adapter is built.
        if (photos == null || photos.size() <= 0) {
            hide(holder.photoLayout);
            return;
        }

        show(holder.photoLayout);

        List<Multimedia> multimedias = new ArrayList<>();
        multimedias.clear();
        // Photos become type 0 items; type 3 uses only the first photo as a type 2 item whose path
        // is the diary's contentDetail.
        if (diary.getContentType() == 0 || diary.getContentType() == 1) {
            for (Photo photo : photos) {
                Multimedia multimedia = new Multimedia();
                multimedia.setType(0);
                multimedia.setImgURL(photo.getImgURL());
                multimedia.setBitmap(photo.getBitmap());
                multimedias.add(multimedia);
            }
        } else if (diary.getContentType() == 3) {
            Photo photo = photos.get(0);
            Multimedia multimedia = new Multimedia();
            multimedia.setType(2);
            multimedia.setImgURL(photo.getImgURL());
            multimedia.setScreenShootPath(photo.getImgURL());
            multimedia.setPath(diary.getContentDetail());
            multimedias.add(multimedia);
        }

        DiaryMediaAdapter adapter = new DiaryMediaAdapter(activity, multimedias);
        holder.staggeredLayout.setItemClickEnabled(false);
        holder.staggeredLayout.setAdapter(adapter);
    }

    /**
     * Shows the music card only when the diary has a song, and sets play or pause from isPlay. The
     * row position is passed so the listener can tell whether the holder was reused.
     */
    private void bindSongDiary(ToutiaoViewHolder holder, Diary diary, int viewType) {
        Song song = diary.getSongEntity();
        if (!isCorrect(diary.getContentText()) && song != null) {
            holder.contentText.setText("分享了音乐");
        }
        if (null != song) {
            show(holder.musicContent);
            ImageUtils.displayImage(context, song.getImgUrl(), holder.imageView);
            holder.authorText.setText(song.getAuthor());
            holder.musicNameText.setText(song.getTitle());

            Logger.debug("ToutiaoAdapter", "diary isPlay" + diary.getIsPlay());
            if (diary.getIsPlay() == 0) {
                holder.musicPlayImage.setImageResource(R.drawable.ic_play);
            } else {
                holder.musicPlayImage.setImageResource(R.drawable.ic_pause);
            }

            holder.imageView.setOnClickListener(new SongPlayClickListener(this, diary, song, holder, viewType));
        }
    }

    /**
     * Marks only the given diary as playing and every other diary as stopped, then rebinds all
     * rows so the icons follow the flags. With null, every diary ends up stopped.
     */
    void resetPlayingState(Diary diary) {
        for (Secret item : datas) {
            Diary d = item.getDiary();
            if (d != null) {
                if (d != diary) {
                    // 不是点击播放的心情，全都设为非播放状态
                    d.setIsPlay(0);
                } else {
                    // 点击播放的心情，设为播放状态
                    d.setIsPlay(1);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Mode 0 shows counts, the like state and the like, share and comment listeners; other modes
     * show only the ignore and agree buttons, which receive the holder so the row position reaches
     * submitReview.
     */
    private void bindActions(ToutiaoViewHolder holder, final Secret secret) {
        if (mode == 0) {
            hide(holder.managerLayout);
            show(holder.statusLayout);
            holder.likeCountText.setText(String.valueOf(secret.getSupportNum()));
            holder.commentCountText.setText(String.valueOf(secret.getCommentNum()));
            if (secret.getIsSupported() == 1) {
                holder.likeImage.setImageResource(R.drawable.ic_album_zan_press);
            } else {
                holder.likeImage.setImageResource(R.drawable.ic_face_zan);
            }
            holder.likeLayout.setOnClickListener(new SupportClickListener(this, secret, holder));
            holder.shareLayout.setOnClickListener(new ShareClickListener(this, secret));
            holder.commentLayout.setOnClickListener(new ViewDetailClickListener(this, secret));
        } else {
            hide(holder.statusLayout);
            show(holder.managerLayout);
            holder.ignoreText.setOnClickListener(new IgnoreClickListener(this, holder, secret));
            holder.agreeText.setOnClickListener(new PublishClickListener(this, holder, secret));
        }
    }

    /**
     * Returns early for a secret without a diary. Otherwise it starts ToutiaoDetailActivity with
     * the secret and conversation as extras, and the result returns to the host activity under
     * request code 1002.
     */
    void openDetail(final Secret secret) {
        if (secret.getDiary() == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("secret", secret);
        intent.putExtra("conversation", conversation);
        intent.setClass(activity, ToutiaoDetailActivity.class);
        activity.startActivityForResult(intent, 1002);
    }


    /**
     * Sends the topic id and the action as the pass parameter. ReviewHandler removes the row at
     * position on success and repeats this call after a re-login.
     */
    void submitReview(int position, Secret secret, final int action) {
        HttpRequestBuilder.newUserBuilder()
                .addParam("topicId", secret.getTopicId())
                .addParam("pass", action)
                .executeGet(ApiUrls.auditTopic, new ReviewHandler(this, action, position, secret));
    }

    /**
     * Stops the shared player and, through resetPlayingState(null), clears every diary's flag and
     * redraws all play icons.
     */
    public void stopPlayback() {
        mediaPlayer.stop();
        // 设置按钮为停止状态
        resetPlayingState(null);
    }

    public void resumePlayback() {
        mediaPlayer.resume();
    }

    /**
     * Adds nothing to DiaryViewHolder and is the holder type that the listeners in this package
     * store.
     */
    class ToutiaoViewHolder extends DiaryViewHolder {
        public ToutiaoViewHolder(View contentView) {
            super(contentView);
        }
    }

    /**
     * Toggles a voice diary. When stopped, it stops the shared player and downloads the audio at
     * the videoUrl key of contentDetail into a new AMR file under today's sound directory, passing
     * that file name to AudioDownloadCallback. When playing, it clears the flag, stops the player
     * and restores the speaker icon.
     */
    class DiaryPlayClickListener implements View.OnClickListener {
        final ToutiaoAdapter adapter = ToutiaoAdapter.this;
        Diary diary;
        ImageView playIcon;

        DiaryPlayClickListener(Diary diary, ImageView playIcon) {
            this.diary = diary;
            this.playIcon = playIcon;
        }

        @Override
        public void onClick(View v) {
            if (diary.getIsPlay() == 0) {
                mediaPlayer.stop();

                String contentDetail = diary.getContentDetail();
                if (isCorrect(contentDetail)) {
                    try {
                        JSONObject jsonObject = new JSONObject(contentDetail);
                        if (jsonObject != null && (!jsonObject.isNull("videoUrl"))) {
                            String path = jsonObject.getString("videoUrl");
                            String fileName = MediaFileUtils.getSoundDirForToday()
                                    + MediaFileUtils.newAmrFileName(UserSession.getCurrentUserId());
                            BaseApplication.getInstance().getFinalHttp().download(path, fileName, new AudioDownloadCallback(this, fileName));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                diary.setIsPlay(0);
                mediaPlayer.stop();
                playIcon.setImageResource(R.drawable.ic_diary_speaker);
            }
        }
    }
}
