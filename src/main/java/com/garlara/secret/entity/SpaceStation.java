package com.garlara.secret.entity;

public class SpaceStation {

    private String avatar;
    private long cid;
    private String createDate;
    private String imageUrl;
    private String scName;
    private long sid;
    private String sponsor;
    private int stationLevel;
    private int id;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public long getCid() {
        return cid;
    }

    public void setCid(long cid) {
        this.cid = cid;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getScName() {
        return scName;
    }

    public void setScName(String scName) {
        this.scName = scName;
    }

    public long getSid() {
        return sid;
    }

    public void setSid(long sid) {
        this.sid = sid;
    }

    public String getSponsor() {
        return sponsor;
    }

    public void setSponsor(String sponsor) {
        this.sponsor = sponsor;
    }

    public int getStationLevel() {
        return stationLevel;
    }

    public void setStationLevel(int stationLevel) {
        this.stationLevel = stationLevel;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * The station of a space conversation.
     */
    public static SpaceStation conversation2SpaceStation(Conversation conversation) {
        SpaceStation station = new SpaceStation();
        station.setSid(conversation.getSid());
        station.setCid(conversation.getCid());
        station.setScName(conversation.getConversationTopic());
        station.setAvatar(conversation.getAvatar());
        station.setImageUrl(conversation.getIcon());
        station.setSponsor(conversation.getPostUserId());
        return station;
    }
}
