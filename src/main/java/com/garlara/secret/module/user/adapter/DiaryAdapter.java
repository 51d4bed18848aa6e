/*
 * Binds a list of Diary entries to list rows, filling header, text with expressions, a media
 * section, time and counters, and a comment footer. Each bind creates small listener objects
 * holding the adapter, the diary and the row's holder, and these call back into package-level
 * members here: openDetail, openVideo, refreshComments, updatePlayState, the shared audio player
 * and the comment panel. Play state lives in each Diary's isPlay flag; updatePlayState marks one
 * diary or none and redraws every row. setCommentPanel must be called before a comment button or
 * comment item is tapped, since those listeners use commentPanel directly.
 */
package com.garlara.secret.module.user.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.garlara.framework.base.BaseApplication;
import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.util.ImageUtils;
import com.garlara.framework.util.RelativeTimeFormat;
import com.garlara.secret.DiaryDetailActivity;
import com.garlara.secret.R;
import com.garlara.secret.adapter.DiaryBottomCommentAdapter;
import com.garlara.secret.adapter.DiaryMediaAdapter;
import com.garlara.secret.api.MediaFileUtils;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Diary;
import com.garlara.secret.entity.Multimedia;
import com.garlara.secret.entity.Photo;
import com.garlara.secret.entity.Song;
import com.garlara.secret.executor.AvatarDownloadExecutor;
import com.garlara.secret.executor.DiaryExcutor;
import com.garlara.secret.face.FaceManager;
import com.garlara.secret.media.MusicPlayer;
import com.garlara.secret.module.comment.CommentInput;
import com.garlara.secret.video.VideoPlayFitActivity;
import com.garlara.view.ChatPhotoView;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DiaryAdapter extends BaseDataAdapter<Diary> {
    
    /**
     * Owner of the shown diaries; openVideo compares it with the signed-in user to choose the
     * "from" extra.
     */
    private String ownerId;
    private Activity activity;
    /**
     * Fetches online videos for PhotoClickListener and computes download percentages in
     * PhotoDownloadCallback.
     */
    AvatarDownloadExecutor downloader;
    /**
     * Instance from MusicPlayer.getInstance, used by both the voice and the song listeners.
     */
    MusicPlayer audioPlayer;
    /**
     * Null until setCommentPanel is called.
     */
    CommentInput commentPanel;

    public void setCommentPanel(CommentInput commentPanel) {
        this.commentPanel = commentPanel;
    }

    /**
     * Sends like toggles for SupportClickListener.
     */
    DiaryExcutor diaryExecutor ;
    
    public DiaryAdapter(Activity cxt, List<Diary> data, String ownerId) {
        super(cxt, data);
        
        activity = cxt;
        this.ownerId = ownerId;
        this.audioPlayer = MusicPlayer.getInstance();
        diaryExecutor = new DiaryExcutor(cxt);
        this.downloader = new AvatarDownloadExecutor(cxt);
    }

    /**
     * Clears every isPlay flag and redraws rows before stopping the player, so the icons show the
     * stopped state.
     */
    public void pausePlayback() {
        updatePlayState(null);
        audioPlayer.stop();
    }

    /**
     * Releases the player without resetting any isPlay flag, unlike pausePlayback.
     */
    public void stopPlayback() {
        audioPlayer.release();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        DiaryViewHolder holder;
        // A recycled view without a holder tag is inflated fresh as well.
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflate(R.layout.item_diary_compat, parent);
            holder = new DiaryViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (DiaryViewHolder) convertView.getTag();
        }

        // The row index is kept on the holder so song listeners can check, after recycling,
        // whether this holder still shows the row they were bound to.
        holder.viewType = position;

        Diary diary = datas.get(position);
        bindHeader(holder, diary);
        
        // 绑定文字内容，显示表情
        if(!TextUtils.isEmpty(diary.getContentText())){
            FaceManager.linkify(FaceManager.getInstance(context).parseExpression(context, diary.getContentText()), holder.contentText, diary.getDiaryOwnerId());
        }
        // Must run after the text is set: the media cases write a placeholder into contentText
        // only when the diary has no text.
        bindContent(holder, diary);
        bindTimeAndStats(holder, diary);
        bindFooter(holder, diary);
        return convertView;
    }

    /**
     * Shows the comment area and refreshes its counters without touching the list. It then builds
     * a fresh comment list adapter over the diary's comment list and wires the show-all link, the
     * current user's avatar and the new-comment text.
     */
    private void bindFooter(DiaryViewHolder holder, Diary diary) {
        
        show(holder.bottomCommentsLayout);
        // updateList is false because the list adapter is replaced just below.
        refreshComments(holder, diary, false);
        
        holder.showAllText.setOnClickListener(new OpenDetailListener(this, diary));
        final DiaryBottomCommentAdapter commentAdapter = new DiaryBottomCommentAdapter(context, diary.getCommentList());
        holder.commentList.setAdapter(commentAdapter);
        commentAdapter.setItemClickListener(new CommentItemClickListener(this, diary, holder));
        
        ImageUtils.displayImage(context, UserSession.getHeadImageUrl(), holder.newCommentImage);
        holder.newCommentImage.setOnClickListener(new ProfileClickListener(this));
        holder.newCommentText.setOnClickListener(new CommentButtonClickListener(this, diary, holder));
    }

    /**
     * The "view all N comments" link shows only above five comments, e.g. 6 shows it and 5 hides
     * it. With updateList true, the existing comment list adapter is notified so it redraws from
     * the diary's list.
     */
    final void refreshComments(DiaryViewHolder holder, Diary diary, boolean updateList) {
        int commentNum = diary.getCommentNum();
        if (commentNum > 5) {
            show(holder.showAllText);
            holder.showAllText.setText("查看全部" + commentNum + "条评论");
        } else {
            hide(holder.showAllText);
        }
        
        holder.commentCountText.setText(String.valueOf(diary.getCommentNum()));
        if(updateList){
            BaseAdapter adapter = (BaseAdapter)holder.commentList.getAdapter();
            // The adapter is null on a holder that has not been through bindFooter yet.
            if(adapter!=null) adapter.notifyDataSetChanged();
        }
    }

    /**
     * The head portrait is preferred; avatar is the fallback when it is empty.
     */
    private void bindHeader(DiaryViewHolder holder, Diary diary) {
        holder.nicknameText.setText(diary.getNickname());
        String avatar = diary.getHeadPortrait();
        if(TextUtils.isEmpty(avatar)) avatar = diary.getAvatar();
        ImageUtils.loadAvatarOrImage(context, avatar, holder.avatarImage, diary.getNickname(), 1, 10F);
    }

    /**
     * Shows one media section per content type and hides the others. Cases 0 and 1 differ only in
     * that case 1 shows the photo area even when there are no photos. Types outside 0 to 4 change
     * no visibility, so a recycled view keeps its previous sections.
     */
    private void bindContent(DiaryViewHolder holder, Diary diary) {
        int type = diary.getContentType();
        // Captured for SongPlayClickListener's recycle check.
        int position = holder.viewType;
        switch (type) {
            case 0: {
                hide(holder.soundLayout);
                hide(holder.videoLayout);
                hide(holder.photoLayout);
                hide(holder.musicContent);
                List<Photo> imgList = diary.getPhotos();
                if (imgList != null && imgList.size() > 0) {
                    show(holder.photoLayout);
                    bindPhotos(holder, diary);
                }
                break;
            }
            case 1: {
                show(holder.photoLayout);
                hide(holder.soundLayout);
                hide(holder.videoLayout);
                hide(holder.musicContent);
                List<Photo> imgList1 = diary.getPhotos();
                if (imgList1 != null && imgList1.size() > 0) {
                    bindPhotos(holder, diary);
                }
                break;
            }
            case 2: {
                if (TextUtils.isEmpty(diary.getContentText()))
                    holder.contentText.setText("分享了一段语音");
                hide(holder.photoLayout);
                show(holder.soundLayout);
                hide(holder.videoLayout);
                hide(holder.musicContent);
                
                // The icon follows isPlay, so the notifyDataSetChanged in updatePlayState redraws
                // it.
                if (diary.getIsPlay() == 0) {
                    holder.playStatusImage.setImageResource(R.drawable.ic_diary_speaker);
                } else {
                    holder.playStatusImage.setImageResource(R.drawable.ic_diary_playing);
                }
                holder.soundLayout.setOnClickListener(new VoicePlayClickListener(diary, holder.playStatusImage));
                // 播放时间
                String voiceDetail = diary.getContentDetail();
                // contentDetail is JSON whose "videoMeduration" is formatted as seconds into
                // mm:ss.
                if (isCorrect(voiceDetail)) {
                    try {
                        JSONObject jsonobject = new JSONObject(voiceDetail);
                        if (jsonobject != null && !jsonobject.isNull("videoUrl") && !jsonobject.isNull("videoMeduration")) {
                            jsonobject.getString("videoUrl");
                            int videoMediaTrunTime = jsonobject.getInt("videoMeduration");
                            // A value of zero or less leaves the text blank, and 120 or more is
                            // capped at 02:00. Otherwise it is zero-padded, e.g. 75 gives 1 minute
                            // 15 as "01:15" and 5 gives "00:05"; minutes stay single-digit since
                            // the value is below 120.
                            if (videoMediaTrunTime <= 0) {
                                holder.soundTimeText.setText("");

                            } else {
                                if (videoMediaTrunTime >= 120) {
                                    holder.soundTimeText.setText("02:00");

                                } else {
                                    int second = videoMediaTrunTime % 60;
                                    int minitus = videoMediaTrunTime / 60;

                                    if (minitus > 0) {
                                        if (second > 9)
                                            holder.soundTimeText.setText("0" + minitus + ":" + second);
                                        else
                                            holder.soundTimeText.setText("0" + minitus + ":0" + second);
                                    } else {
                                        if (second > 9)
                                            holder.soundTimeText.setText("00:" + second);
                                        else
                                            holder.soundTimeText.setText("00:0" + second);
                                    }

                                }
                            }
                        }
                    } catch (JSONException e) {
                        // On malformed JSON the time text keeps whatever it held before.
                        e.printStackTrace();
                    }
                } else {
                    holder.soundTimeText.setText("");
                }
                break;
            }
            case 3: {
                
                if (TextUtils.isEmpty(diary.getContentText()))
                    holder.contentText.setText("分享了一段视频");
                hide(holder.photoLayout);
                hide(holder.soundLayout);
                show(holder.videoLayout);
                hide(holder.musicContent);
                
                holder.videoImage.clear();
                if (isCorrect(diary.getPhotos())) {
                    ImageUtils.displayImage(context, diary.getPhotos().get(0).getImgURL(), holder.videoImage);
                }
                // A tap downloads or opens the video named by contentDetail through
                // PhotoClickListener.
                holder.playImage.setOnClickListener(new PhotoClickListener(diary,holder.videoImage));
                break;
            }
            case 4: {
                hide(holder.soundLayout);
                hide(holder.videoLayout);
                hide(holder.photoLayout);
                Song song = diary.getSongEntity();
                // Without a song entity the music section stays hidden.
                if (song == null) {
                    hide(holder.musicContent);
                } else {
                    show(holder.musicContent);
                    ImageUtils.displayImage(context, song.getImgUrl(), holder.imageView);
                    holder.authorText.setText(song.getAuthor());
                    holder.musicNameText.setText(song.getTitle());
                    
                    if(TextUtils.isEmpty(diary.getContentText()))
                        holder.contentText.setText("分享了音乐");
                    
                    if (diary.getIsPlay() == 0) {
                        holder.musicPlayImage.setImageResource(R.drawable.ic_play);
                    } else {
                        holder.musicPlayImage.setImageResource(R.drawable.ic_pause);
                    }
                    // position is passed so stop and completion touch the icon only while the
                    // holder still shows this row.
                    holder.imageView.setOnClickListener(new SongPlayClickListener(this, diary, song, holder, position));
                }

                break;
            }
        }
    }

    /**
     * Converts the diary's photos into Multimedia items for the staggered layout. For types 0 and
     * 1 every photo becomes a type 0 item; for type 3 only the first photo becomes a type 2 item
     * whose path is contentDetail. Here it is called only from cases 0 and 1, with a non-empty
     * photo list.
     */
    private void bindPhotos(DiaryViewHolder holder, Diary diary) {
        List<Multimedia> media = new ArrayList<Multimedia>();
        show(holder.photoLayout);
        if (diary.getContentType() == 0
                || diary.getContentType() == 1) {
            for (Photo photo : diary.getPhotos()) {
                Multimedia multimedia = new Multimedia();
                multimedia.setType(0);
                multimedia.setImgURL(photo.getImgURL());
                multimedia.setBitmap(photo.getBitmap());
                media.add(multimedia);
            }
        } else if (diary.getContentType() == 3) {
            Photo imgUrl = diary.getPhotos().get(0);
            Multimedia multimedia = new Multimedia();
            multimedia.setType(2);
            multimedia.setImgURL(imgUrl.getImgURL());
            multimedia.setScreenShootPath(imgUrl.getImgURL());
            multimedia.setPath(diary.getContentDetail());
            media.add(multimedia);
        }
        
        // The placeholder counts the items, e.g. three photos give "分享了3张图片".
        if(TextUtils.isEmpty(diary.getContentText()))
            holder.contentText.setText("分享了"+media.size()+"张图片");
        DiaryMediaAdapter adapter = new DiaryMediaAdapter(activity, media);
        holder.staggeredLayout.setItemClickEnabled(false);
        holder.staggeredLayout.setAdapter(adapter);
    }

    private void bindTimeAndStats(DiaryViewHolder holder, Diary diary) {
        if (diary.getCreateDate() != null) {
            long createTimeMills = diary.getCreateDate().getTime();
            long oriTime = new Date().getTime();
            // Elapsed seconds are passed with the creation time, e.g. a diary created 90,000 ms
            // ago gives 90. RelativeTimeFormat is the fallback when the result fails isCorrect.
            String timeString = com.garlara.framework.util.DateUtils.formatRelativeTimeOrDate((oriTime - createTimeMills) / 1000, createTimeMills);
            if (isCorrect(timeString)) {
                holder.timeText.setText(timeString);
            } else {
                holder.timeText.setText(RelativeTimeFormat.formatRelative(diary.getCreateDate()));
            }
            show(holder.timeText);
        } else {
            hide(holder.timeText);
        }

        // The same count is also written by refreshComments from getCommentNum.
        holder.commentCountText.setText(String.valueOf(diary.getCommentNum()));

        holder.likeCountText.setText(String.valueOf(diary.getSupportNum()));
        
        // Only 1 shows the liked icon; any other value shows the unliked one.
        if (diary.getIsSupported() == 1) {
            holder.likeImage.setImageResource(R.drawable.ic_album_zan_press);
        } else {
            holder.likeImage.setImageResource(R.drawable.ic_diary_detail_face);
        }

        holder.commentLayout.setTag(Integer.valueOf(holder.viewType));
        holder.commentLayout.setOnClickListener(new DetailButtonListener(this, diary));
        // Each bind creates new listeners capturing this diary and holder.
        holder.likeLayout.setOnClickListener(new SupportClickListener(this, diary, holder));
        holder.shareLayout.setOnClickListener(new ShareDiaryClickListener(this, diary));
    }

    /**
     * Passing the Diary itself as an extra compiles only because Diary is Serializable or
     * Parcelable. Results for request code 1002 arrive in the hosting activity's onActivityResult.
     */
    void openDetail(Diary diary) {
        Intent intent = new Intent();
        intent.putExtra("diaryId", diary.getDiaryID());
        intent.putExtra("diary", diary);
        intent.setClass(context, DiaryDetailActivity.class);
        activity.startActivityForResult(intent, 1002);
    }
    
    /**
     * Marks the given diary as playing and every other one as stopped; null stops all.
     */
    final void updatePlayState(@Nullable Diary playing) {
        for (Diary d : datas) {
            if (d == null) continue;

            // The comparison is by reference, so an equal but distinct Diary object is not marked.
            if (d == playing) {
                d.setIsPlay(1);
            } else {
                d.setIsPlay(0);
            }
        }
        // Redraws every row so the play icons match the flags.
        notifyDataSetChanged();
    }
    
    /**
     * Null or empty paths are ignored. The "from" extra is 2 when the list owner is the signed-in
     * user, else 1.
     */
    void openVideo(final String videoPath, String imgPath) {

        if (videoPath == null || videoPath.length() <= 0) return;

        Intent intent = new Intent(context, VideoPlayFitActivity.class);
        intent.putExtra("videoType", 1);
        intent.putExtra("videoPath", videoPath);
        intent.putExtra("imagePath", imgPath);
        if(TextUtils.equals(ownerId, UserSession.getCurrentUserId()))
            intent.putExtra("from", 2);
        else intent.putExtra("from", 1);
        context.startActivity(intent);
    }
    
    /**
     * Holds the diary and its preview view; PhotoDownloadCallback reads both to show progress and
     * to open the downloaded file.
     */
    class PhotoClickListener implements View.OnClickListener {
        // Outer adapter, used by the download callback
        final DiaryAdapter adapter = DiaryAdapter.this;
        ChatPhotoView photoView;
        Diary diary;
        
        public PhotoClickListener(Diary diary,ChatPhotoView photoView){
            this.diary=diary;
            this.photoView=photoView;
        }
        
        @Override
        public void onClick(View view) {
            
            if (isCorrect(diary.getContentDetail())) {
                String path = diary.getContentDetail();
                if(path==null || path.length()<=0) return;
                
                if(path.contains("http://")){ // 1.下载在线视频
                    downloader.downloadAvatar(path, new PhotoDownloadCallback(this));
                    
                }else{  // 2.播放本地视频
                    File f = new File(path);
                    if(f.exists()){
                        // The first photo's URL is the preview image when the photo list passes
                        // isCorrect.
                        openVideo(path, isCorrect(diary.getPhotos()) ? diary.getPhotos().get(0).getImgURL() : null);
                    }
                }
            }
            
        }
    }
    
    /**
     * Toggles voice playback. When stopped, it downloads the file named by "videoUrl" in
     * contentDetail and leaves playing to VoiceDownloadCallback; when playing, it clears the flag,
     * releases the player and resets the icon.
     */
    class VoicePlayClickListener implements View.OnClickListener {
        // Outer adapter, used by the download callback
        final DiaryAdapter adapter = DiaryAdapter.this;
        Diary diary;
        ImageView playIcon;

        public VoicePlayClickListener(Diary diary, ImageView playIcon) {
            this.diary = diary;
            this.playIcon = playIcon;
        }

        @Override
        public void onClick(View view) {
            if (diary.getIsPlay() == 0) {
                String voiceDetail = diary.getContentDetail();
                if (isCorrect(voiceDetail)) {
                    try {
                        JSONObject jsonobject = new JSONObject(voiceDetail);
                        if (jsonobject != null && !jsonobject.isNull("videoUrl")) {
                            String voiceFileUrl = jsonobject.getString("videoUrl");

                            // The path is handed to the callback so it plays exactly the file it
                            // asked to download.
                            String path = MediaFileUtils.getSoundDirForToday() + MediaFileUtils.newAmrFileName(UserSession.getCurrentUserId());
                            BaseApplication.getInstance().getFinalHttp().download(voiceFileUrl, path, new VoiceDownloadCallback(this, path));
                           
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // Only this diary's flag is cleared here, and other rows are not redrawn.
                diary.setIsPlay(0);
                audioPlayer.release();
                playIcon.setImageResource(R.drawable.ic_diary_speaker);
            }
        }
    }
    
    /**
     * Package-visible name for the shared holder class; every view field comes from the base
     * class.
     */
    class DiaryViewHolder extends com.garlara.secret.adapter.DiaryViewHolder {

        public DiaryViewHolder(View view) {
            super(view);
        }
       
    }
}
