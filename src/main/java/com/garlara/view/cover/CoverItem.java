package com.garlara.view.cover;

import java.io.Serializable;

/**
 * A recommended pairing group as the cover flow shows it: its conversation id, picture, title and
 * short description.
 */
public class CoverItem implements Serializable {

    private long cid;
    private String avatar;
    private String title;
    private String description;

    public long getCid() {
        return cid;
    }

    public void setCid(long cid) {
        this.cid = cid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
