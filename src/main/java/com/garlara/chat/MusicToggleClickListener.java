/*
 * Play and stop toggle for a test's song. It flips the dialog's playing flag and updates the icon
 * first. When turned on, it plays the mp3 if a local copy is found, or downloads it otherwise;
 * when turned off, it stops the shared player.
 */
package com.garlara.chat;

import android.text.TextUtils;
import android.view.View;

import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.api.MediaFileUtils;
import com.garlara.secret.entity.UserTestMusic;
import com.garlara.secret.media.MusicPlayer;

class MusicToggleClickListener implements View.OnClickListener {

    final UserTestMusic music;
    final QuestionTestDialog owner;

    MusicToggleClickListener(QuestionTestDialog owner, UserTestMusic music) {
        this.owner = owner;
        this.music = music;
    }

    @Override
    public void onClick(View v) {
        // The player comes lazily from MusicPlayer's single instance on the first tap, so the stop
        // branch always has an object to call.
        if (owner.musicPlayer == null) {
            owner.musicPlayer = MusicPlayer.getInstance();
        }

        /*
         * 控制播放暂停按钮，并更新图标
         */
        owner.musicPlaying = !owner.musicPlaying;
        owner.updateMusicIcon();

        /*
         * 如果是播放音乐
         */
        if (owner.musicPlaying) {
            String url = music.getSgUrl();
            // With an empty song URL, the flag and icon still flip but no playback or download
            // starts.
            if (!TextUtils.isEmpty(url)) {
                // A non-empty path means the mp3 for this song id and URL is already on disk, so
                // it plays at once; otherwise MusicDownloadCallback plays it once the download
                // succeeds.
                String path = MediaFileUtils.findExistingMp3Path(
                        music.getSgId(), url);
                if (ImageUtils.isNotEmpty(path)) {
                    /*
                     * 如果本地已经有了该mp3文件了.
                     */
                    owner.playMusic(music);
                } else {
                    /*
                     * 下载mp3文件
                     */
                    owner.downloadMusic(music);
                }
            }
        }
        /*
         * 如果是停止音乐
         */
        else {
            owner.musicPlayer.stop();
        }
    }

}
