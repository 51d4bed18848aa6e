package com.garlara.secret.entity;

public class GossipComment {

    private String avatar;
    private String comment;
    private String createDate;
    private int dislike;
    private int dislikeNum;
    private int hasMask;
    private int id;
    private int like;
    private int likeNum;
    private String nickname;
    private String replyHeader;
    private int replyUserAnonymous;
    private long replyUserId;
    private long userId;
    private String zanNum;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public int getDislike() {
        return dislike;
    }

    public void setDislike(int dislike) {
        this.dislike = dislike;
    }

    public int getDislikeNum() {
        return dislikeNum;
    }

    public void setDislikeNum(int dislikeNum) {
        this.dislikeNum = dislikeNum;
    }

    public int getHasMask() {
        return hasMask;
    }

    public void setHasMask(int hasMask) {
        this.hasMask = hasMask;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getReplyHeader() {
        return replyHeader;
    }

    public void setReplyHeader(String replyHeader) {
        this.replyHeader = replyHeader;
    }

    public int getReplyUserAnonymous() {
        return replyUserAnonymous;
    }

    public void setReplyUserAnonymous(int replyUserAnonymous) {
        this.replyUserAnonymous = replyUserAnonymous;
    }

    public long getReplyUserId() {
        return replyUserId;
    }

    public void setReplyUserId(long replyUserId) {
        this.replyUserId = replyUserId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getZanNum() {
        return zanNum;
    }

    public void setZanNum(String zanNum) {
        this.zanNum = zanNum;
    }
}
