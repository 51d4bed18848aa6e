package com.garlara.secret.entity;

import java.util.Map;

public class MessagePlate {

    private boolean awake;
    private String bannerUrl;
    private int cate;
    private long cid;
    private boolean conversation;
    private String dataId;
    private boolean datting;
    private boolean diary;
    private String extra;
    private boolean facesMoney;
    private boolean hotspotDetail;
    private String iconAddr;
    private String imageUrl;
    private long intDataId;
    private String link;
    private boolean mix;
    private String name;
    private int nowLevel;
    private String pairId;
    private Map<String,String> params;
    private String pic;
    private boolean isPrivate;
    private int pushType;
    private int relationType;
    private int tab;
    private int type;
    private String uri;
    private String url;
    private boolean userProfile;
    private boolean usercard;

    public boolean isAwake() {
        return awake;
    }

    public void setAwake(boolean awake) {
        this.awake = awake;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public int getCate() {
        return cate;
    }

    public void setCate(int cate) {
        this.cate = cate;
    }

    public long getCid() {
        return cid;
    }

    public void setCid(long cid) {
        this.cid = cid;
    }

    public boolean isConversation() {
        return conversation;
    }

    public void setConversation(boolean conversation) {
        this.conversation = conversation;
    }

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public boolean isDatting() {
        return datting;
    }

    public void setDatting(boolean datting) {
        this.datting = datting;
    }

    public boolean isDiary() {
        return diary;
    }

    public void setDiary(boolean diary) {
        this.diary = diary;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public boolean isFacesMoney() {
        return facesMoney;
    }

    public void setFacesMoney(boolean facesMoney) {
        this.facesMoney = facesMoney;
    }

    public boolean isHotspotDetail() {
        return hotspotDetail;
    }

    public void setHotspotDetail(boolean hotspotDetail) {
        this.hotspotDetail = hotspotDetail;
    }

    public String getIconAddr() {
        return iconAddr;
    }

    public void setIconAddr(String iconAddr) {
        this.iconAddr = iconAddr;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public long getIntDataId() {
        return intDataId;
    }

    public void setIntDataId(long intDataId) {
        this.intDataId = intDataId;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public boolean isMix() {
        return mix;
    }

    public void setMix(boolean mix) {
        this.mix = mix;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNowLevel() {
        return nowLevel;
    }

    public void setNowLevel(int nowLevel) {
        this.nowLevel = nowLevel;
    }

    public String getPairId() {
        return pairId;
    }

    public void setPairId(String pairId) {
        this.pairId = pairId;
    }

    public Map<String,String> getParams() {
        return params;
    }

    public void setParams(Map<String,String> params) {
        this.params = params;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public boolean isPrivate() {
        return isPrivate;
    }

    public void setPrivate(boolean isPrivate) {
        this.isPrivate = isPrivate;
    }

    public int getPushType() {
        return pushType;
    }

    public void setPushType(int pushType) {
        this.pushType = pushType;
    }

    public int getRelationType() {
        return relationType;
    }

    public void setRelationType(int relationType) {
        this.relationType = relationType;
    }

    public int getTab() {
        return tab;
    }

    public void setTab(int tab) {
        this.tab = tab;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getUrl() {
        return url;
    }

    public String isUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isUserProfile() {
        return userProfile;
    }

    public void setUserProfile(boolean userProfile) {
        this.userProfile = userProfile;
    }

    public boolean isUsercard() {
        return usercard;
    }

    public void setUsercard(boolean usercard) {
        this.usercard = usercard;
    }
}
