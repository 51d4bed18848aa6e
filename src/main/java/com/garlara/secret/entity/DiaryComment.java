package com.garlara.secret.entity;

public class DiaryComment {

    private int commentID;
    private String commenterID;
    private String content;
    private String createDate;
    private int isAnonymous;
    private int isSupported;
    private String nickname;
    private String originalurl;
    private String replyHeader;
    private int replyToUserAnonymous;
    private String replyToUserId;
    private int supportNum;

    public int getCommentID() {
        return commentID;
    }

    public void setCommentID(int commentID) {
        this.commentID = commentID;
    }

    public String getCommenterID() {
        return commenterID;
    }

    public void setCommenterID(String commenterID) {
        this.commenterID = commenterID;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public int getIsAnonymous() {
        return isAnonymous;
    }

    public void setIsAnonymous(int isAnonymous) {
        this.isAnonymous = isAnonymous;
    }

    public int getIsSupported() {
        return isSupported;
    }

    public void setIsSupported(int isSupported) {
        this.isSupported = isSupported;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getOriginalurl() {
        return originalurl;
    }

    public void setOriginalurl(String originalurl) {
        this.originalurl = originalurl;
    }

    public String getReplyHeader() {
        return replyHeader;
    }

    public void setReplyHeader(String replyHeader) {
        this.replyHeader = replyHeader;
    }

    public int getReplyToUserAnonymous() {
        return replyToUserAnonymous;
    }

    public void setReplyToUserAnonymous(int replyToUserAnonymous) {
        this.replyToUserAnonymous = replyToUserAnonymous;
    }

    public String getReplyToUserId() {
        return replyToUserId;
    }

    public void setReplyToUserId(String replyToUserId) {
        this.replyToUserId = replyToUserId;
    }

    public int getSupportNum() {
        return supportNum;
    }

    public void setSupportNum(int supportNum) {
        this.supportNum = supportNum;
    }

    /**
     * Flips the current user's support and moves the support count with it.
     */
    public void toggleSupport() {
        if (isSupported == 1) {
            isSupported = 0;
            supportNum = Math.max(0, supportNum - 1);
        } else {
            isSupported = 1;
            supportNum++;
        }
    }
}
