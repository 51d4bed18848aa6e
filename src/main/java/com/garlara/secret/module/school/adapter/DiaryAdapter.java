/*
 * Binds a list of Diary entries into RecyclerView rows. Each row shows the author, the relative
 * post time, text with parsed expressions, one kind of media (photos, a video snapshot, a voice
 * clip or a song), like, comment and share controls, and a short comment preview. onBindViewHolder
 * hands off to bindDiary, which fills the header and then calls bindContent, bindSupportAndActions
 * and bindBottomComments in that order; bindContent picks a media binder from the diary's content
 * type. Click handling lives in listener classes that receive this adapter and call back into
 * package-private methods such as openDiaryDetail, bindCommentCount and setPlayingDiary. Playback
 * state is stored on the Diary objects through isPlay, and setAction must run before
 * openDiaryDetail because that method reads the action's id.
 */
package com.garlara.secret.module.school.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garlara.framework.base.BaseApplication;
import com.garlara.framework.util.DateUtils;
import com.garlara.framework.util.ImageUtils;
import com.garlara.framework.util.Logger;
import com.garlara.framework.util.RelativeTimeFormat;
import com.garlara.secret.DiaryDetailActivity;
import com.garlara.secret.R;
import com.garlara.secret.adapter.DiaryBottomCommentAdapter;
import com.garlara.secret.adapter.DiaryMediaAdapter;
import com.garlara.secret.api.MediaFileUtils;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.chat.DiaryMenuPopup;
import com.garlara.secret.entity.Action;
import com.garlara.secret.entity.Diary;
import com.garlara.secret.entity.Multimedia;
import com.garlara.secret.entity.Photo;
import com.garlara.secret.entity.Song;
import com.garlara.secret.executor.DiaryExcutor;
import com.garlara.secret.face.FaceManager;
import com.garlara.secret.media.MusicPlayer;
import com.garlara.secret.module.comment.CommentInput;
import com.garlara.secret.module.school.ActionDetailActivity;
import com.garlara.view.ChatPhotoView;
import com.garlara.view.StaggeredLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.tsz.afinal.FinalHttp;

import org.json.JSONException;
import org.json.JSONObject;

public class DiaryAdapter extends RecyclerView.Adapter<DiaryAdapter.DiaryViewHolder> {
    /**
     * The caller's list itself, not a copy. isPlay changes made here are visible to the owner, and
     * changes the owner makes to the list need a notify call before rows reflect them.
     */
    private List<Diary> diaries;
    Activity activity;
    DiaryExcutor diaryExcutor;
    private FinalHttp finalHttp;
    /**
     * Whatever MusicPlayer.getInstance() returned. stopPlaying, releasePlayer and
     * SoundClickListener all act on that instance, not on one this adapter creates.
     */
    MusicPlayer musicPlayer;
    /**
     * Stays null until setAction is called; openDiaryDetail dereferences it.
     */
    Action action;
    private DiaryMenuPopup menuPopup;
    CommentInput commentInput;
    /**
     * Run by getItemCount whenever the list is null or empty. RecyclerView calls getItemCount many
     * times, so the runnable can run repeatedly while the list stays empty.
     */
    private Runnable commentRunnable;

    @Override
    public void onBindViewHolder(DiaryViewHolder viewHolder, int i) {
        bindDiary(viewHolder, i);
    }

    @Override
    public DiaryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createDiaryViewHolder(viewGroup, i);
    }

    /**
     * The HTTP client comes from the application object. SoundClickListener later uses it to
     * download voice clips into local files.
     */
    public DiaryAdapter(List<Diary> diaryList, Activity context, CommentInput commentInput) {
        this.diaries = diaryList;
        this.activity = context;
        this.commentInput = commentInput;
        finalHttp = BaseApplication.getInstance().getFinalHttp();
        diaryExcutor = new DiaryExcutor(context);
        musicPlayer = MusicPlayer.getInstance();
    }

    public void setAction(Action action) {
        this.action = action;
    }
    public void setCommentRunnable(Runnable commentRunnable) {
        this.commentRunnable = commentRunnable;
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself, while passing the parent
     * still lets the layout's root layout parameters apply.
     */
    public DiaryViewHolder createDiaryViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_diary_compat, viewGroup, false);
        return new DiaryViewHolder(view);
    }

    /**
     * A null entry is skipped entirely, so the holder keeps whatever was bound to it before.
     */
    public void bindDiary(final DiaryViewHolder viewHolder, int position) {
        viewHolder.position = position;
        final Diary diary = diaries.get(position);

        if (diary != null) {
            viewHolder.nickname.setText(diary.getNickname());

            ImageUtils.displayImage(activity, diary.getHeadPortrait(), viewHolder.avatar);
            viewHolder.avatar.setOnClickListener(new OwnerProfileClickListener(this, diary));

            viewHolder.eduInfo.setText(diary.getCollegeDesc());

            if (diary.getCreateDate() != null) {
                Date past = diary.getCreateDate();
                if (past != null) {
                    long pastMillis = past.getTime();

                    // Age in whole seconds; for example, a diary created 90,500 ms ago gives 90.
                    // When DateUtils returns empty text for that age, RelativeTimeFormat formats
                    // the creation Date instead.
                    long ago = (new Date().getTime() - pastMillis) / 1000;
                    String strFormatRelativeTime = DateUtils.formatRelativeTime(ago);
                    if (!TextUtils.isEmpty(strFormatRelativeTime)) {
                        viewHolder.time.setText(strFormatRelativeTime);
                    } else {
                        viewHolder.time.setText(RelativeTimeFormat.formatRelative(past));
                    }
                    showView(viewHolder.time);
                } else {
                    hideView(viewHolder.time);
                }
            } else {
                hideView(viewHolder.time);
            }
            bindContent(viewHolder, diary);
            bindSupportAndActions(viewHolder, diary);
            bindBottomComments(viewHolder, diary);
            // Only the last row hides its divider; with three diaries, position 2 hides it and
            // positions 0 and 1 show it.
            if (position >= diaries.size() - 1) {
                hideView(viewHolder.footerDivider);
            } else {
                showView(viewHolder.footerDivider);
            }
        }
    }

    /**
     * A fresh comment adapter is built on every bind, so a recycled row cannot keep another
     * diary's preview. The item-click and comment-button listeners are given the holder along with
     * the diary.
     */
    private void bindBottomComments(DiaryViewHolder holder, Diary diary) {
        showView(holder.bottomComments);

        bindCommentCount(holder, diary, false);
        holder.showAll.setOnClickListener(new DiaryContentClickListener(this, diary));

        DiaryBottomCommentAdapter adapter = new DiaryBottomCommentAdapter(activity, diary.getCommentList());
        holder.commentsList.setAdapter(adapter);
        adapter.setItemClickListener(new DiaryCommentItemClickListener(this, diary, holder));

        // The compose row shows the signed-in user's avatar from UserSession, not the diary
        // author's.
        ImageUtils.displayImage(activity, UserSession.getHeadImageUrl(), holder.newCommentIcon);
        holder.newCommentIcon.setOnClickListener(new SelfProfileClickListener(this));
        holder.newCommentText.setOnClickListener(new DiaryCommentButtonClickListener(this, diary, holder));
    }

    /**
     * More than five comments shows a "view all N comments" label; 5 hides it and 7 shows it with
     * 7. With updateList true it refreshes the existing list adapter in place rather than
     * rebuilding it, and the cast requires that adapter to extend BaseAdapter.
     */
    void bindCommentCount(DiaryViewHolder holder, Diary diary, boolean updateList) {
        int commentsNum = diary.getCommentNum();
        if (commentsNum > 5) {
            showView(holder.showAll);
            holder.showAll.setText("查看全部" + commentsNum + "条评论");
        } else {
            hideView(holder.showAll);
        }
        // bindSupportAndActions writes the same value here, so calling this method alone also
        // keeps the counter in step.
        holder.commentsCount.setText(String.valueOf(diary.getCommentNum()));

        if (updateList) {
            ListAdapter listAdapter = holder.commentsList.getAdapter();
            if (listAdapter != null) {
                ((BaseAdapter) listAdapter).notifyDataSetChanged();
            }
        }
    }

    /**
     * The diary is sent both by id and as a whole extra, which requires Diary to be Serializable
     * or Parcelable for putExtra. Type 1 and the action id go along with it. The result returns to
     * the host activity under ActionDetailActivity.REQUEST_DETAIL.
     */
    void openDiaryDetail(Diary diary) {
        Intent intent = new Intent();
        intent.putExtra("diaryId", diary.getDiaryID());
        intent.putExtra("diary", diary);
        intent.putExtra("type", 1);
        intent.putExtra("aid", action.getAid());
        intent.setClass(activity, DiaryDetailActivity.class);
        activity.startActivityForResult(intent, ActionDetailActivity.REQUEST_DETAIL);
    }


    private void bindContent(DiaryViewHolder viewHolder, Diary diary) {
        // Hiding all three media layouts first clears what a recycled holder last showed. Only the
        // binder chosen below makes its own layout visible again.
        hideView(viewHolder.soundLayout);
        hideView(viewHolder.photoLayout);
        hideView(viewHolder.musicContent);
        if (diary == null) {
            Logger.log("ActionComment", "diary  == null");

            hideView(viewHolder.mediaContent);
        } else {
            showView(viewHolder.mediaContent);
            FaceManager faceManager = FaceManager.getInstance(activity);
            // Expression codes in the text become spans before linkify runs. The type-specific
            // binders run afterwards, so their placeholder text is the last thing written when the
            // diary has no text.
            SpannableString chars = faceManager.parseExpression(activity, diary.getContentText());
            FaceManager.linkify(chars, viewHolder.content, diary.getDiaryOwnerId());
            // Content types outside 0 to 4 match no case and show only the text, with every media
            // layout hidden.
            switch (diary.getContentType()) {
                case 0:
                case 1:
                case 3://视频
                    bindPhotos(viewHolder, diary, viewHolder.getPosition());
                    break;
                case 2://声音
                    bindVoiceContent(viewHolder, diary);
                    break;
                case 4://音乐
                    bindMusic(viewHolder, diary, viewHolder.getPosition());
                    break;
            }
        }
    }


    /**
     * The clip's duration comes from the JSON in contentDetail. Playback itself starts only when
     * SoundClickListener handles a tap.
     */
    private void bindVoiceContent(DiaryViewHolder viewHolder, Diary diary) {
        if (!hasText(diary.getContentText())) {
            viewHolder.content.setText("分享了一段语音");
        }
        showView(viewHolder.soundLayout);

        // isPlay 0 means idle; any other value shows the playing icon.
        if (diary.getIsPlay() == 0) {
            viewHolder.playStatus.setImageResource(R.drawable.ic_diary_speaker);
        } else {
            viewHolder.playStatus.setImageResource(R.drawable.ic_diary_playing);
        }
        // A new listener on each bind captures this diary and this row's status icon, so a
        // recycled holder always toggles the diary it currently shows.
        viewHolder.soundLayout.setOnClickListener(new SoundClickListener(diary, viewHolder.playStatus));

        String detailsJson = diary.getContentDetail();
        if(hasText(detailsJson)) {
            try {
                JSONObject details = new JSONObject(detailsJson);
                if (details != null && (!details.isNull("videoUrl") && !details.isNull("videoMeduration"))) {
                    details.getString("videoUrl");
                    int videoMeduration = details.getInt("videoMeduration");
                    if (videoMeduration > 0) {
                        // videoMeduration is treated as seconds and shown as mm:ss, capped at
                        // 02:00. For example, 75 gives 01:15, 65 gives 01:05, 8 gives 00:08 and
                        // 130 gives 02:00. The leading "0" before the minute is enough because the
                        // cap keeps the minute at 0 or 1.
                        if(videoMeduration >= 120) {
                            viewHolder.soundTime.setText("02:00");
                        }else{
                            int second = videoMeduration % 60;
                            int minute = videoMeduration / 60;

                            if (minute > 0) {
                                if (second > 9) {
                                    viewHolder.soundTime.setText("0" + minute + ":" + second);
                                } else {
                                    viewHolder.soundTime.setText("0" + minute + ":0" + second);
                                }
                            } else {
                                if (second > 9) {
                                    viewHolder.soundTime.setText("00:" + second);
                                } else {
                                    viewHolder.soundTime.setText("00:0" + second);
                                }
                            }
                        }
                    }else{
                        // A zero or negative duration blanks the label instead of showing 00:00.
                        viewHolder.soundTime.setText("");
                    }
                }
            } catch (JSONException e) {
                // A parse failure is only printed, and binding of the rest of the row carries on.
                e.printStackTrace();
            }
        } else{
            viewHolder.soundTime.setText("");
        }

    }

    /**
     * Types 0 and 1 turn every photo into an image item. Type 3 turns the first photo into a video
     * snapshot.
     */
    private void bindPhotos(DiaryViewHolder viewHolder, Diary diary, int position) {

        List<Photo> photos = diary.getPhotos();
        // Placeholder text is written only when the diary has no text of its own; three photos
        // give a "shared 3 pictures" line, and a video gives a "shared a moment" line.
        if (!hasText(diary.getContentText()) && photos != null && photos.size() > 0) {
            if (diary.getContentType() == 1 || diary.getContentType() == 0) {
                viewHolder.content.setText("分享了" + photos.size() + "张图片");
            } else if (diary.getContentType() == 3) {
                viewHolder.content.setText("分享了一个瞬间");
            }
        }
        if (photos == null || photos.size() <= 0) {
            hideView(viewHolder.photoLayout);
        } else {
            List<Multimedia> multimediaList = new ArrayList<>();
            showView(viewHolder.photoLayout);

            multimediaList.clear();
            if (diary.getContentType() == 1 || diary.getContentType() == 0) {
                for (Photo photo : photos) {
                    Multimedia multimedia = new Multimedia();
                    // Each photo gets Multimedia type 0 here, while the video branch below uses
                    // type 2.
                    multimedia.setType(0);
                    multimedia.setImgURL(photo.getImgURL());
                    multimedia.setBitmap(photo.getBitmap());
                    multimediaList.add(multimedia);
                }
            } else if (diary.getContentType() == 3) {
                // For video diaries, contentDetail is used as the raw video path. For voice
                // diaries the same field is parsed as JSON instead.
                Photo videoSnapshot = photos.get(0);

                Multimedia multimedia = new Multimedia();
                multimedia.setType(2);
                multimedia.setImgURL(videoSnapshot.getImgURL());
                multimedia.setScreenShootPath(videoSnapshot.getImgURL());
                String videoPath = diary.getContentDetail();
                multimedia.setPath(videoPath);
                multimediaList.add(multimedia);
            }
            DiaryMediaAdapter imageAdapter = new DiaryMediaAdapter(activity, multimediaList);
            viewHolder.photoGrid.setItemClickEnabled(false);
            viewHolder.photoGrid.setAdapter(imageAdapter);
        }
    }

    /**
     * With no Song entity, the music layout stays hidden from bindContent and the parsed text is
     * left alone.
     */
    private void bindMusic(DiaryViewHolder viewHolder, Diary diary, int position) {
        Song music = diary.getSongEntity();
        if (!hasText(diary.getContentText())) {
            if (music != null) {
                viewHolder.content.setText("分享了音乐");
            }
        }
        if (music != null) {
            showView(viewHolder.musicContent);
            ImageUtils.displayImage(activity, music.getImgUrl(), viewHolder.musicImage);
            viewHolder.author.setText(music.getAuthor());
            viewHolder.musicName.setText(music.getTitle());

            Logger.log("ActionComment", "diary isPlay" + diary.getIsPlay());

            // The icon follows the diary's isPlay flag, which setPlayingDiary keeps at 1 for at
            // most one diary.
            if (diary.getIsPlay() == 0) {
                viewHolder.musicPlay.setImageResource(R.drawable.ic_play);
            } else {
                viewHolder.musicPlay.setImageResource(R.drawable.ic_pause);
            }

            // Only the cover image starts or stops music. The listener is given the holder and
            // position along with the diary and song.
            viewHolder.musicImage.setOnClickListener(new MusicPlayClickListener(this, diary, music, viewHolder, position));

        }
    }

    /**
     * Matching is by reference, not equality. With diaries A, B and C and B passed in, A and C get
     * 0 and B gets 1, while null sets every flag to 0. notifyDataSetChanged then rebinds the rows,
     * so each play icon follows its flag.
     */
    void setPlayingDiary(@Nullable Diary playingDiary) {
        for (Diary d : diaries) {
            if (d != null) {
                if (d != playingDiary) {
                    d.setIsPlay(0);
                } else {
                    d.setIsPlay(1);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * The manager row with ignore and agree is always hidden here, and the status row is always
     * shown.
     */
    private void bindSupportAndActions(DiaryViewHolder viewHolder, Diary diary) {
        hideView(viewHolder.managerOperation);
        showView(viewHolder.statusLayout);

        viewHolder.likeCount.setText(String.valueOf(diary.getSupportNum()));
        viewHolder.commentsCount.setText(String.valueOf(diary.getCommentNum()));

        // Only an isSupported value of exactly 1 shows the pressed like icon.
        if (diary.getIsSupported() == 1) {
            viewHolder.likeIcon.setImageResource(R.drawable.ic_album_zan_press);
        } else {
            viewHolder.likeIcon.setImageResource(R.drawable.ic_face_zan);
        }
        // The like listener gets the holder along with the diary, while the share and
        // comment-counter listeners get only the diary.
        viewHolder.likeLayout.setOnClickListener(new DiarySupportClickListener(this, diary, viewHolder));
        viewHolder.shareLayout.setOnClickListener(new DiaryShareClickListener(this, diary));
        viewHolder.commentLayout.setOnClickListener(new DiaryDetailClickListener(this, diary));
    }

    /**
     * Stops the player and then clears every isPlay flag, so the icons return to their idle state
     * on the rebind.
     */
    public void stopPlaying() {
        musicPlayer.stop();
        setPlayingDiary(null);
    }

    /**
     * Unlike stopPlaying, this leaves every isPlay flag as it was.
     */
    public void releasePlayer() {
        musicPlayer.release();
    }


    protected boolean hasText(String text) {
        return !TextUtils.isEmpty(text);
    }

    /**
     * These helpers check for null because findViewById returns null for an id missing from the
     * inflated layout. hideView uses GONE, so a hidden view also gives up its space.
     */
    protected void showView(View view) {
        if(view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    protected void hideView(View view) {
        if(view != null) {
            view.setVisibility(View.GONE);
        }
    }


    /**
     * Every child view is looked up once, when the holder is created, so binding never searches
     * the view tree.
     */
    class DiaryViewHolder extends RecyclerView.ViewHolder {
        /**
         * Written by bindDiary on every bind, so it always matches the row's last bound index.
         */
        public int position;

        //content

        public View diaryLayout;
        public View recommendTag;
        public TextView content;
        public ImageView avatar;
        public View nicknameLayout;
        public TextView nickname;
        public TextView friendTag;
        public TextView relationTag;
        public TextView mateTag;
        public TextView addMateTag;
        public TextView eduInfo;
        public TextView topTag;
        public View mediaContent;
        public View photoLayout;
        public StaggeredLayout photoGrid;
        public View musicContent;
        public View soundLayout;
        public ImageView soundIcon;
        public ImageView playStatus;
        public TextView soundTime;
        public View musicLayout;
        public ImageView musicImage;
        public ImageView musicPlay;
        public TextView author;
        public TextView musicName;
        public View videoLayout;
        public ChatPhotoView videoView;
        public ImageView playIcon;
        public TextView time;

        //comment
        public View statusLayout;
        public View likeLayout;
        public ImageView likeIcon;
        public TextView likeCount;
        public View commentLayout;
        public TextView commentsCount;
        public View shareLayout;

        public View managerOperation;
        public TextView ignore;
        public TextView agree;

        public View bottomComments;
        public TextView showAll;
        public ListView commentsList;
        public View newCommentLayout;
        public ImageView newCommentIcon;
        public TextView newCommentText;

        public View footerDivider;


        public DiaryViewHolder(View view) {
            super(view);
            diaryLayout = view.findViewById(R.id.ll_diary);
            recommendTag = view.findViewById(R.id.mate_recommend_tag);
            content = (TextView) view.findViewById(R.id.tv_content);
            avatar = (ImageView) view.findViewById(R.id.iv_avatar);
            nicknameLayout = view.findViewById(R.id.coordinate_nickname);
            nickname = (TextView) view.findViewById(R.id.tv_nickname);

            friendTag = (TextView) view.findViewById(R.id.tv_friend);
            relationTag = (TextView) view.findViewById(R.id.tv_relation);
            mateTag = (TextView) view.findViewById(R.id.tv_mate);
            addMateTag = (TextView) view.findViewById(R.id.tv_add_mate);

            eduInfo = (TextView) view.findViewById(R.id.tv_edu_info);
            topTag = (TextView) view.findViewById(R.id.tv_top);
            mediaContent = view.findViewById(R.id.v_media_content);
            photoLayout = view.findViewById(R.id.rl_photo);
            photoGrid = (StaggeredLayout) view.findViewById(R.id.staggered);
            musicContent = view.findViewById(R.id.fl_music_content);
            soundLayout = view.findViewById(R.id.rl_sound);
            soundIcon = (ImageView) view.findViewById(R.id.iv_sound);
            playStatus = (ImageView) view.findViewById(R.id.iv_play_statu);
            soundTime = (TextView) view.findViewById(R.id.tv_sound_time);

            musicLayout = view.findViewById(R.id.ll_music_content);
            musicImage = (ImageView) view.findViewById(R.id.iv_img);
            musicPlay = (ImageView) view.findViewById(R.id.iv_music_play);
            author = (TextView) view.findViewById(R.id.tv_author);
            musicName = (TextView) view.findViewById(R.id.tv_music_name);

            videoLayout = view.findViewById(R.id.rl_video);
            videoView = (ChatPhotoView) view.findViewById(R.id.iv_video);
            playIcon = (ImageView) view.findViewById(R.id.iv_play);
            time = (TextView) view.findViewById(R.id.tv_time);

            statusLayout = view.findViewById(R.id.lay_status);
            likeLayout = view.findViewById(R.id.ll_like);
            likeIcon = (ImageView) view.findViewById(R.id.iv_like);
            likeCount = (TextView) view.findViewById(R.id.tv_like_count);
            commentLayout = view.findViewById(R.id.ll_comment);
            commentsCount = (TextView) view.findViewById(R.id.tv_comments_count);
            shareLayout = view.findViewById(R.id.fl_share);
            managerOperation = view.findViewById(R.id.ll_manager_operation);
            ignore = (TextView) view.findViewById(R.id.tv_ignore);
            agree = (TextView) view.findViewById(R.id.tv_agree);
            bottomComments = view.findViewById(R.id.ll_bottom_comments);
            showAll = (TextView) view.findViewById(R.id.tv_show_all);
            commentsList = (ListView) view.findViewById(R.id.lv_comments);
            newCommentLayout = view.findViewById(R.id.ll_new_comment);
            newCommentIcon = (ImageView) view.findViewById(R.id.iv_new_comment);
            newCommentText = (TextView) view.findViewById(R.id.tv_new_comment);
            footerDivider = view.findViewById(R.id.v_footer_divider);
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so it also triggers commentRunnable.
        int count = diaries == null ? 0 : diaries.size();
        // An emptied list tells its owner, which then shows its empty state.
        if (count == 0 && commentRunnable != null) {
            commentRunnable.run();
        }
        return count;
    }

    /**
     * Toggles one voice diary. When the diary is idle, a tap downloads the clip to a new local
     * file and hands that path to PhotoAudioDownloadCallback; when it is playing, a tap stops
     * playback at once.
     */
    class SoundClickListener implements View.OnClickListener {
        /**
         * A named handle on the enclosing adapter, kept on the listener that is passed to
         * PhotoAudioDownloadCallback.
         */
        final DiaryAdapter adapter = DiaryAdapter.this;
        Diary diary;
        ImageView icon;

        SoundClickListener(Diary d, ImageView view) {
            diary = d;
            this.icon = view;
        }

        @Override
        public void onClick(View v) {
            // This branch sets no isPlay flag itself; it only stops the player and starts the
            // download.
            if (diary.getIsPlay() == 0) {
                // Whatever the shared player is doing is stopped before a new clip is fetched.
                musicPlayer.stop();
                String detailsJson = diary.getContentDetail();
                if(hasText(detailsJson)) {
                    try {
                        JSONObject details = new JSONObject(detailsJson);
                        if (details != null && (!details.isNull("videoUrl"))) {
                            String videoUrl = details.getString("videoUrl");
                            // The target path is rebuilt on every tap from today's sound directory
                            // and a name from MediaFileUtils.newAmrFileName for the current user.
                            String soundPath = MediaFileUtils.getSoundDirForToday() + MediaFileUtils.newAmrFileName(UserSession.getCurrentUserId());
                            finalHttp.download(videoUrl, soundPath, new PhotoAudioDownloadCallback(this, soundPath));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // The flag and this row's icon are updated directly, without notifyDataSetChanged,
                // so other diaries' flags and rows are left as they are.
                diary.setIsPlay(0);
                musicPlayer.stop();

                icon.setImageResource(R.drawable.ic_diary_speaker);
            }
        }
    }
}
