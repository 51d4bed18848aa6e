package com.garlara.secret.entity;

import java.io.Serializable;
import java.util.List;

public class Secret implements Serializable {

    private static final long serialVersionUID = 1L;

    private String avatar;
    private String backgroundColor;
    private String categoryName;
    private String cid;
    private String city;
    private boolean collected;
    private String collegeDesc;
    private boolean colorBackground;
    private List<PhotoComment> commentList;
    private int commentNum;
    private String contentText;
    private String createDate;
    private PhotoWallDetail detail;
    private Diary diary;
    private int hasMask;
    private int isAnonymous;
    private int isPlay;
    private int isSubscribed;
    private int isSupported;
    private int isTop;
    private int isTreaded;
    private String nickName;
    private String ownerId;
    private String ownerImageURL;
    private String ownerName;
    private String picture;
    private String pictureDate;
    private String pictureUrl;
    private int progress;
    private Song songEntity;
    private int supportNum;
    private String thumbUrl;
    private String topicId;
    private int topicType;
    private int treadNum;
    private String videoUrl;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public boolean isCollected() {
        return collected;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    public String getCollegeDesc() {
        return collegeDesc;
    }

    public void setCollegeDesc(String collegeDesc) {
        this.collegeDesc = collegeDesc;
    }

    public boolean isColorBackground() {
        return colorBackground;
    }

    public void setColorBackground(boolean colorBackground) {
        this.colorBackground = colorBackground;
    }

    public List<PhotoComment> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<PhotoComment> commentList) {
        this.commentList = commentList;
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

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public PhotoWallDetail getDetail() {
        return detail;
    }

    public void setDetail(PhotoWallDetail detail) {
        this.detail = detail;
    }

    public Diary getDiary() {
        return diary;
    }

    public void setDiary(Diary diary) {
        this.diary = diary;
    }

    public int getHasMask() {
        return hasMask;
    }

    public void setHasMask(int hasMask) {
        this.hasMask = hasMask;
    }

    public int getIsAnonymous() {
        return isAnonymous;
    }

    public void setIsAnonymous(int isAnonymous) {
        this.isAnonymous = isAnonymous;
    }

    public int getIsPlay() {
        return isPlay;
    }

    public void setIsPlay(int isPlay) {
        this.isPlay = isPlay;
    }

    public int getIsSubscribed() {
        return isSubscribed;
    }

    public void setIsSubscribed(int isSubscribed) {
        this.isSubscribed = isSubscribed;
    }

    public int getIsSupported() {
        return isSupported;
    }

    public void setIsSupported(int isSupported) {
        this.isSupported = isSupported;
    }

    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public int getIsTreaded() {
        return isTreaded;
    }

    public void setIsTreaded(int isTreaded) {
        this.isTreaded = isTreaded;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getOwnerImageURL() {
        return ownerImageURL;
    }

    public void setOwnerImageURL(String ownerImageURL) {
        this.ownerImageURL = ownerImageURL;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getPictureDate() {
        return pictureDate;
    }

    public void setPictureDate(String pictureDate) {
        this.pictureDate = pictureDate;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public Song getSongEntity() {
        return songEntity;
    }

    public void setSongEntity(Song songEntity) {
        this.songEntity = songEntity;
    }

    public int getSupportNum() {
        return supportNum;
    }

    public void setSupportNum(int supportNum) {
        this.supportNum = supportNum;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public int getTopicType() {
        return topicType;
    }

    public void setTopicType(int topicType) {
        this.topicType = topicType;
    }

    public int getTreadNum() {
        return treadNum;
    }

    public void setTreadNum(int treadNum) {
        this.treadNum = treadNum;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void like() {
        isSupported = 1;
        supportNum++;
    }

    public void unlike() {
        isSupported = 0;
        supportNum = Math.max(0, supportNum - 1);
    }

    public void collect() {
        collected = true;
    }

    public void uncollect() {
        collected = false;
    }

    public void comment() {
        commentNum++;
    }

    /**
     * Puts a new comment at the top of the list and counts it.
     */
    public void addComment(PhotoComment comment) {
        if (comment == null) {
            return;
        }
        if (commentList == null) {
            commentList = new java.util.ArrayList<PhotoComment>();
        }
        commentList.add(0, comment);
        commentNum++;
    }

    /**
     * The poster of the secret.
     */
    public User toUser() {
        User user = new User();
        user.setUserID(ownerId);
        user.setNickname(nickName);
        user.setImageURL(avatar);
        return user;
    }

    public CollectionSecret toCollectionSecret() {
        CollectionSecret secret = new CollectionSecret();
        secret.setTopicId(topicId);
        secret.setContentText(contentText);
        secret.setPicture(picture);
        secret.setBackgroundColor(backgroundColor);
        secret.setColorBackground(colorBackground);
        secret.setCommentNum(commentNum);
        return secret;
    }

    public OwnerSecret toOwnerSecret() {
        OwnerSecret secret = new OwnerSecret();
        secret.setTopicId(topicId);
        secret.setContentText(contentText);
        secret.setPicture(picture);
        secret.setBackgroundColor(backgroundColor);
        secret.setColorBackground(colorBackground);
        secret.setCommentNum(commentNum);
        return secret;
    }
}
