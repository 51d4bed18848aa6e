package com.garlara.secret.entity;

public class RecommendTa {

    private String headImgUrl;
    private int isButton;
    private String nickname;
    private int profileType;
    private int sex;
    private String userId;
    private int userStatus;

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public int getIsButton() {
        return isButton;
    }

    public void setIsButton(int isButton) {
        this.isButton = isButton;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getProfileType() {
        return profileType;
    }

    public void setProfileType(int profileType) {
        this.profileType = profileType;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }

    /**
     * Takes over every value of the other recommendation, which replaces this one in its slot.
     */
    public void replace(RecommendTa other) {
        if (other == null) {
            return;
        }
        headImgUrl = other.headImgUrl;
        isButton = other.isButton;
        nickname = other.nickname;
        profileType = other.profileType;
        sex = other.sex;
        userId = other.userId;
        userStatus = other.userStatus;
    }
}
