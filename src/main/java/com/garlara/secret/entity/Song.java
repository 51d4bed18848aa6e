package com.garlara.secret.entity;

import android.net.Uri;
import java.io.Serializable;

public class Song implements Serializable {

    private static final long serialVersionUID = 1L;

    private String author;
    private String imgUrl;
    private String lrcUrl;
    private String songId;
    private String songUrl;
    private String title;
    private Uri uri;

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLrcUrl() {
        return lrcUrl;
    }

    public void setLrcUrl(String lrcUrl) {
        this.lrcUrl = lrcUrl;
    }

    public String getSongId() {
        return songId;
    }

    public void setSongId(String songId) {
        this.songId = songId;
    }

    public String getSongUrl() {
        return songUrl;
    }

    public void setSongUrl(String songUrl) {
        this.songUrl = songUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Uri getUri() {
        return uri == null && songUrl != null ? Uri.parse(songUrl) : uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
