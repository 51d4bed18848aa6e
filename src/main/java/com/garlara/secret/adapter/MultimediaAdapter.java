/*
 * Binds Multimedia items as image or video cells and drives their playback. Images show a local
 * bitmap or a URL. Videos show a screenshot and a play icon whose MultimediaClickListener
 * downloads or opens the clip before calling playVideo. Audio clicks go through
 * AudioClickListener, which shares the player field with the completion and download callbacks.
 * autoPlay decides whether media is downloaded first or played from its stored path.
 */
package com.garlara.secret.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.api.MediaFileUtils;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Multimedia;
import com.garlara.secret.executor.AvatarDownloadExecutor;
import com.garlara.secret.media.MusicPlayer;
import com.garlara.secret.video.VideoPlayFitActivity;
import com.garlara.secret.video.VideoPlayerLocalActivity;

import java.util.List;

public class MultimediaAdapter extends BaseDataAdapter<Multimedia> {

    /**
     * Read only by playVideo. 0 selects VideoPlayFitActivity, and any other value selects
     * VideoPlayerLocalActivity.
     */
    private int playMode = 0;
    /**
     * When true, video clicks download through loader and audio clicks download before playing.
     * When false, both use media.getPath() directly.
     */
    boolean autoPlay = true;    // 是否自动下载到本地播放

    public MultimediaAdapter(Activity activity, List<Multimedia> list) {
        super(activity, list);
        // The player comes from MusicPlayer.getInstance(), so releasePlayer acts on that returned
        // object and not on one private to this adapter.
        player = MusicPlayer.getInstance();
        loader = new AvatarDownloadExecutor(activity);
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        final Multimedia media = datas.get(position);
        MultimediaViewHolder holder;
        if (v == null) {
            v = inflate(R.layout.item_circle_diary_media, parent);
            holder = new MultimediaViewHolder(v);
            v.setTag(holder);
        } else {
            holder = (MultimediaViewHolder) v.getTag();
        }

        final ImageView pauseIcon = holder.pauseIcon;
        // Type 0 is an image. Any other type value is bound as a video.
        if (media.getType() == 0) {
            // 图片
            if (media.getBitmap() != null) {
                // 显示本地图片
                holder.photoView.setImageBitmap(media.getBitmap());
            } else {
                ImageUtils.displayImage(context, media.getImgURL(), holder.photoView);
            }
            // Hidden for images because a recycled cell may still show a video's play icon.
            hide(pauseIcon);
        } else {
            // 视频
            show(pauseIcon);
            // A screenshot path is used only if isCorrect accepts it and it does not contain
            // "http:". Such paths load with default_image as the fallback, and all others load
            // getImgURL().
            if (isCorrect(media.getScreenShootPath()) && !media.getScreenShootPath().contains("http:")) {
                ImageUtils.displayImageWithFallback(context, media.getScreenShootPath(), holder.photoView, R.drawable.default_image);
            } else {
                ImageUtils.displayImage(context, media.getImgURL(), holder.photoView);
            }
            // The click listener is set only for video rows. Image rows keep the icon hidden, so
            // it cannot be tapped.
            holder.pauseIcon.setOnClickListener(new MultimediaClickListener(this, media));
        }
        return v;
    }

    // ====================================================================
    // 视频播放相关
    // ====================================================================

    /**
     * 设置播放器类型：0 使用 VideoPlayFitActivity，其他使用 VideoPlayerLocalActivity
     */
    public void setPlayMode(int playMode) {
        this.playMode = playMode;
    }

    /**
     * A null or empty path returns without starting anything. The screenshot path is forwarded
     * only in mode 0, as "imagePath", alongside the fixed extras videoType 1 and from 4.
     */
    final void playVideo(String videoPath, String sceenShootPath) {
        if (videoPath == null || videoPath.length() <= 0) {
            return;
        }
        if (playMode == 0) {
            Intent videoIntent = new Intent(context, VideoPlayFitActivity.class);
            videoIntent.putExtra("videoType", 1);
            videoIntent.putExtra("videoPath", videoPath);
            videoIntent.putExtra("imagePath", sceenShootPath);
            videoIntent.putExtra("from", 4);
            context.startActivity(videoIntent);
        } else {
            Intent localVideoIntent = new Intent(context, VideoPlayerLocalActivity.class);
            localVideoIntent.putExtra("videoPath", videoPath);
            context.startActivity(localVideoIntent);
        }
    }

    // ====================================================================
    // 音频播放相关
    // ====================================================================

    MusicPlayer player;
    /**
     * Package-visible so that MultimediaClickListener can start video downloads through it.
     */
    AvatarDownloadExecutor loader;

    /**
     * Stops and then releases the player. The adapter never recreates it, so no playback should
     * follow this call.
     */
    public void releasePlayer() {
        if (player != null) {
            player.stop();
            player.release();
        }
    }

    /**
     * Toggles audio playback for one clip. The adapter field exposes the outer instance to the
     * callbacks and listeners declared in other files.
     */
    class AudioClickListener implements View.OnClickListener {
        MultimediaAdapter adapter = MultimediaAdapter.this;
        Multimedia media;
        TextView timeView;
        ImageView icon;
        String path;

        public AudioClickListener(Multimedia media, ImageView icon, TextView timeView) {
            this.media = media;
            this.icon = icon;
            this.timeView = timeView;
            // The source path is captured once, when the listener is built.
            this.path = media.getPath();
        }

        @Override
        public void onClick(View v) {
            // On a play click the clip is downloaded to a new file, named by
            // MediaFileUtils.newAmrFileName under today's sound directory. The play state changes
            // only when AudioPlayDownloadCallback receives the file. A click while playing stops
            // it at once.
            if (autoPlay) {
                if (media.getIsPlay() == 0) {
                    String desPath = MediaFileUtils.getSoundDirForToday() + MediaFileUtils.newAmrFileName(UserSession.getCurrentUserId());
                    fh.download(path, desPath, new AudioPlayDownloadCallback(this, desPath));
                } else {
                    // 正在播放
                    media.setIsPlay(0);
                    player.stop();
                    icon.setImageResource(R.drawable.ic_diary_speaker);
                    timeView.setText(media.getSeconds() + "秒");
                }
            } else {
                // 本地播放
                if (media.getIsPlay() == 0) {
                    media.setIsPlay(1);
                    icon.setImageResource(R.drawable.ic_diary_playing);
                    timeView.setText("正在播放");
                    player.playPath(media.getPath(), new AudioStopCompletionListener(this));
                } else {
                    // 正在播放
                    media.setIsPlay(0);
                    player.stop();
                    icon.setImageResource(R.drawable.ic_diary_speaker);
                    timeView.setText(media.getSeconds() + "秒");
                }
            }
        }
    }

    /**
     * Holds the two views that getView updates on each bind.
     */
    private class MultimediaViewHolder {
        ImageView photoView;
        ImageView pauseIcon;

        public MultimediaViewHolder(View view) {
            photoView = (ImageView) view.findViewById(R.id.iv_photo);
            pauseIcon = (ImageView) view.findViewById(R.id.iv_pause);
        }
    }
}
