/*
 * Groups a user's photos into four separately settable lists plus an integer flag, as a
 * serializable bean with no logic of its own.
 */
package com.garlara.secret.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization also writes the list contents, so it succeeds only if the list implementation
 * and every UserPhoto element are serializable.
 */
public class ParentUserPhoto implements Serializable {
    /**
     * Each list stays null until set. The getters return the stored list itself, so edits by
     * callers change this object.
     */
    private List<UserPhoto> publicAlbum;
    private List<UserPhoto> protectedAlbum;
    private List<UserPhoto> privateAlbum;
    private List<UserPhoto> album;
    private int hasRealtion;
    public int getHasRealtion() {
        return hasRealtion;
    }

    public void setHasRealtion(int hasRealtion) {
        this.hasRealtion = hasRealtion;
    }
    public List<UserPhoto> getPublicAlbum() {
        return publicAlbum;
    }

    public void setPublicAlbum(List<UserPhoto> publicAlbum) {
        this.publicAlbum = publicAlbum;
    }

    public List<UserPhoto> getProtectedAlbum() {
        return protectedAlbum;
    }

    public void setProtectedAlbum(List<UserPhoto> protectedAlbum) {
        this.protectedAlbum = protectedAlbum;
    }

    public List<UserPhoto> getPrivateAlbum() {
        return privateAlbum;
    }

    public void setPrivateAlbum(List<UserPhoto> privateAlbum) {
        this.privateAlbum = privateAlbum;
    }

    public List<UserPhoto> getAlbum() {
        return album;
    }

    public void setAlbum(List<UserPhoto> album) {
        this.album = album;
    }
}
