/*
 * Extends Photo with media data: a file path, a duration, two int flags, a screenshot path and a
 * type code, plus song details for type 3 stored as a JSON string. getSong builds a Song from
 * musicJson the first time it is asked and caches it, and setSong can supply one directly. The
 * video File lives only in memory for an upload and is dropped by clearVideo.
 */
package com.garlara.secret.entity;

import android.text.TextUtils;

import net.tsz.afinal.annotation.sqlite.Transient;

import org.json.JSONObject;

import java.io.File;

/**
 * 多媒体类
 * 
 */
public class Multimedia extends Photo {

    /**
     * 视频地址
     */
    private String path;
    /**
     * 时长
     */
    private int    seconds;
    /**
     * 是否黑板 0,否 1：是
     */
    private int    isBlank;
    /**
     * 是否已经播放,1已经播放过 0未
     */
    private int    isPlay;
    /**
     * 截图地址
     */
    private String screenShootPath;
    /**
     * 5,=表情包，6=音频，7=视频，3=歌曲
     */
    private int    type;

    /**
     * Left out of the afinal table mapping; musicJson is the stored form of this data, which
     * getSong turns into this object.
     */
    @Transient
    private Song        song;
    
    private String      musicJson;

    /**
     * The video file to upload with the diary, once it is ready.
     */
    @Transient
    private File        videoFile;

    public File getVideoFile() {
        return videoFile;
    }

    public void setVideoFile(File videoFile) {
        this.videoFile = videoFile;
    }

    /**
     * Forgets the video file after the diary was sent or failed.
     */
    public void clearVideo() {
        videoFile = null;
    }

    /**
     * Returns the cached song, if there is one, whatever the type. Otherwise any type other than 3
     * gets null. For type 3 a new Song is filled from musicJson with optString, so missing keys
     * become empty strings. It is cached only when musicJson is not empty, so an empty musicJson
     * yields a fresh blank Song on each call, and once a song is cached setMusicJson no longer
     * changes the result. A JSON syntax error is printed, and the blank Song is still cached and
     * returned.
     */
    public Song getSong() {
        if(song!=null){
            return song;
        }
        // 只有歌曲类型(3)才有歌曲信息
        if (type != 3) {
            return null;
        } else {
            Song song = new Song();
            if (!TextUtils.isEmpty(this.musicJson)  ) {
                String string = this.musicJson;
                try {
                    JSONObject json = new JSONObject(string);
                    song.setAuthor(json.optString("author"));
                    song.setImgUrl(json.optString("imgUrl"));
                    song.setSongId(json.optString("songId"));
                    song.setLrcUrl(json.optString("lrcUrl"));
                    song.setTitle(json.optString("title"));
                    song.setSongUrl(json.optString("songUrl"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                this.song = song;
            }
             return song;
        }
    }
    

    public String getMusicJson() {
        return musicJson;
    }

    public void setMusicJson(String musicJson) {
        this.musicJson = musicJson;
    }

    public void setSong(Song song) {
        this.song = song;
    }

    public String getScreenShootPath() {
        return screenShootPath;
    }

    public void setScreenShootPath(String screenShootPath) {
        this.screenShootPath = screenShootPath;
    }

    public int getIsPlay() {
        return isPlay;
    }

    public void setIsPlay(int isPlay) {
        this.isPlay = isPlay;
    }

    public int getIsBlank() {
        return isBlank;
    }

    public void setIsBlank(int isBlank) {
        this.isBlank = isBlank;
    }

    public int getSeconds() {
        return seconds;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
