package com.garlara.framework.fn.entity;

import java.util.Date;

public class Media {

    private int id;
    private String uri;
    private String url;
    private Date time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Date getTime() {
        return time;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    /**
     * The media was used now.
     */
    public void updateTime() {
        time = new Date();
    }
}
