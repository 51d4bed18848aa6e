package com.garlara.secret.entity;

import com.garlara.secret.api.ForwardUris;

public class PhotoTongzhi {

    private long cid;
    private String date;
    private String imageId;
    private String imageUrl;
    private String name;
    private int topicType;
    private int type;
    private int id;

    public long getCid() {
        return cid;
    }

    public void setCid(long cid) {
        this.cid = cid;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTopicType() {
        return topicType;
    }

    public void setTopicType(int topicType) {
        this.topicType = topicType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * The notice carried by a system message uri, or null when the uri holds none.
     */
    public static PhotoTongzhi parseFromUrl(String uri) {
        MessagePlate plate = ForwardUris.parseMessagePlate(uri);
        if (plate == null) {
            return null;
        }
        PhotoTongzhi tongzhi = new PhotoTongzhi();
        tongzhi.setType(plate.getType());
        tongzhi.setImageId(plate.getDataId());
        tongzhi.setImageUrl(plate.getImageUrl());
        tongzhi.setName(plate.getName());
        return tongzhi;
    }

    /**
     * A notice names the photo it is about.
     */
    public boolean isCorrect() {
        return imageId != null && imageId.length() > 0;
    }
}
