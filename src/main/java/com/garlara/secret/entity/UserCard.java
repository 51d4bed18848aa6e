package com.garlara.secret.entity;

import java.io.Serializable;
import java.util.List;

public class UserCard implements Serializable {

    private static final long serialVersionUID = 1L;

    private String birthday;
    private boolean boy;
    private String city;
    private String constellation;
    private String coverUrl;
    private String defaultMonologue;
    private double distance;
    private List<EduBgDetail> education;
    private int generation;
    private String headImgUrl;
    private int imgLevel;
    private int inBlacklist;
    private String interest;
    private int isCollection;
    private String mobile;
    private String monologue;
    private String name;
    private String nickname;
    private int orientation;
    private float otherScore;
    private String ownerComment;
    private int ownerScore;
    private String realName;
    private int realNameApproved;
    private int realNameModifiable;
    private int sex;
    private String sexualOrientation;
    private String userId;
    private int userLevel;
    private ParentUserPhoto userPhoto;
    private int userStatus;

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public boolean isBoy() {
        return boy;
    }

    public void setBoy(boolean boy) {
        this.boy = boy;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getDefaultMonologue() {
        return defaultMonologue;
    }

    public void setDefaultMonologue(String defaultMonologue) {
        this.defaultMonologue = defaultMonologue;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public List<EduBgDetail> getEducation() {
        return education;
    }

    public void setEducation(List<EduBgDetail> education) {
        this.education = education;
    }

    public int getGeneration() {
        return generation;
    }

    public void setGeneration(int generation) {
        this.generation = generation;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public int getImgLevel() {
        return imgLevel;
    }

    public void setImgLevel(int imgLevel) {
        this.imgLevel = imgLevel;
    }

    public int getInBlacklist() {
        return inBlacklist;
    }

    public void setInBlacklist(int inBlacklist) {
        this.inBlacklist = inBlacklist;
    }

    public String getInterest() {
        return interest;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public int getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(int isCollection) {
        this.isCollection = isCollection;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMonologue() {
        return monologue;
    }

    public void setMonologue(String monologue) {
        this.monologue = monologue;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public float getOtherScore() {
        return otherScore;
    }

    public void setOtherScore(float otherScore) {
        this.otherScore = otherScore;
    }

    public String getOwnerComment() {
        return ownerComment;
    }

    public void setOwnerComment(String ownerComment) {
        this.ownerComment = ownerComment;
    }

    public int getOwnerScore() {
        return ownerScore;
    }

    public void setOwnerScore(int ownerScore) {
        this.ownerScore = ownerScore;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public int getRealNameApproved() {
        return realNameApproved;
    }

    public void setRealNameApproved(int realNameApproved) {
        this.realNameApproved = realNameApproved;
    }

    public int getRealNameModifiable() {
        return realNameModifiable;
    }

    public void setRealNameModifiable(int realNameModifiable) {
        this.realNameModifiable = realNameModifiable;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getSexualOrientation() {
        return sexualOrientation;
    }

    public void setSexualOrientation(String sexualOrientation) {
        this.sexualOrientation = sexualOrientation;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public ParentUserPhoto getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(ParentUserPhoto userPhoto) {
        this.userPhoto = userPhoto;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }

    /**
     * The education shown on the card: the first one entered.
     */
    public EduBgDetail getDisplayedEdu() {
        if (education != null && education.size() > 0) {
            return education.get(0);
        }
        return new EduBgDetail();
    }

    /**
     * True once the growth background (education) is filled in.
     */
    public boolean hasDetail() {
        return education != null && education.size() > 0;
    }

    /**
     * Puts the user on the blacklist or takes them off.
     */
    public void switchBlacklist() {
        inBlacklist = inBlacklist == 1 ? 0 : 1;
    }
}
