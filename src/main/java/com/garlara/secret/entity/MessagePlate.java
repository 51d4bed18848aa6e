package com.garlara.secret.entity;

import java.util.Map;

public class MessagePlate {

    private String bannerUrl;
    private int cate;
    private long cid;
    private String dataId;
    private String extra;
    private String iconAddr;
    private String imageUrl;
    private String link;
    private String name;
    private int nowLevel;
    private String pairId;
    private Map<String, String> params;
    private String pic;
    private int pushType;
    private int relationType;
    private int tab;
    private int type;
    private String uri;
    private String url;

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

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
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

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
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

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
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

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The data id as a number; 0 when it is not one.
     */
    public int getIntDataId() {
        try {
            return dataId == null ? 0 : Integer.parseInt(dataId.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public boolean isDiary() {
        return type == 1;
    }

    public boolean isUserProfile() {
        return type == 2;
    }

    public boolean isUsercard() {
        return type == 3;
    }

    public boolean isAwake() {
        return type == 4;
    }

    public boolean isConversation() {
        return type == 5;
    }

    public boolean isUrl() {
        return type == 6;
    }

    public boolean isMix() {
        return type == 6 && link != null && link.length() > 0;
    }

    public boolean isDatting() {
        return type == 7;
    }

    public boolean isPrivate() {
        return type == 8;
    }

    public boolean isHotspotDetail() {
        return type == 9;
    }

    public boolean isFacesMoney() {
        return type == 10;
    }
}
