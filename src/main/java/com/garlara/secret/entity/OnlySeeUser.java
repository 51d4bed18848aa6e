package com.garlara.secret.entity;

public class OnlySeeUser {

    private String avatar;
    private String userId;
    private long cid;
    private long childId;
    private int id;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getCid() {
        return cid;
    }

    public void setCid(long cid) {
        this.cid = cid;
    }

    public long getChildId() {
        return childId;
    }

    public void setChildId(long childId) {
        this.childId = childId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Only the poster of the chat is shown in its conversation.
     */
    public static OnlySeeUser createOnlySeeUser(Chat chat) {
        OnlySeeUser user = new OnlySeeUser();
        user.setCid(chat.getCid());
        user.setChildId(chat.getChildId());
        user.setUserId(chat.getPosterId());
        user.setAvatar(chat.getAvatar());
        return user;
    }
}
