package com.garlara.secret.entity;

import com.garlara.framework.util.DateUtils;
import java.util.Date;

public class AlbumDashang {

    private int age;
    private String comment;
    private String imgUrl;
    private int isClick;
    private String miancoinsDate;
    private int sex;
    private String stepDate;
    private String supportDate;
    private String userID;
    private String userNickName;
    private int userStatus;
    private String commentDate;

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getIsClick() {
        return isClick;
    }

    public void setIsClick(int isClick) {
        this.isClick = isClick;
    }

    public String getMiancoinsDate() {
        return miancoinsDate;
    }

    public void setMiancoinsDate(String miancoinsDate) {
        this.miancoinsDate = miancoinsDate;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getStepDate() {
        return stepDate;
    }

    public void setStepDate(String stepDate) {
        this.stepDate = stepDate;
    }

    public String getSupportDate() {
        return supportDate;
    }

    public void setSupportDate(String supportDate) {
        this.supportDate = supportDate;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }

    public String getCommentDate() {
        return commentDate;
    }

    public void setCommentDate(String commentDate) {
        this.commentDate = commentDate;
    }

    /**
     * How long ago the comment was made, e.g. "3分钟前"; empty when the date is missing.
     */
    public String formatCommentDate() {
        Date date = DateUtils.parseDateTimeLenient(commentDate);
        if (date == null) {
            return "";
        }
        return DateUtils.formatRelativeTime(DateUtils.secondsBetween(new Date(), date));
    }
}
