package com.garlara.secret.entity;

public class OwnerSecret {

    private String backgroundColor;
    private boolean colorBackground;
    private int commentNum;
    private String contentText;
    private String picture;
    private String topicId;
    private int id;

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public boolean isColorBackground() {
        return colorBackground;
    }

    public void setColorBackground(boolean colorBackground) {
        this.colorBackground = colorBackground;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public String getContentText() {
        return contentText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * A Secret carrying this entry's topic, text, picture and background, to open its detail.
     */
    public Secret toSecret() {
        Secret secret = new Secret();
        secret.setTopicId(topicId);
        secret.setContentText(contentText);
        secret.setPicture(picture);
        secret.setBackgroundColor(backgroundColor);
        secret.setColorBackground(colorBackground);
        secret.setCommentNum(commentNum);
        return secret;
    }
}
