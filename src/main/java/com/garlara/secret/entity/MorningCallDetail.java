/*
 * Data holder for one greeting entry, with five category constants and fields for a background
 * address, media flags and duration, a video address, the content text, a call count code and two
 * further ids.
 */
package com.garlara.secret.entity;

import java.io.Serializable;

import net.tsz.afinal.annotation.sqlite.Transient;

public class MorningCallDetail implements Serializable{
    /**
     * The afinal Transient annotation keeps these constants out of the table mapping; none of the
     * instance fields carry it.
     */
    @Transient
    public static final int MORNING_CALL = 1;  // 早安
    @Transient
    public static final int GOOD_NIGHT = 2;  // 晚安
    @Transient
    public static final int MISS_U = 3;  // 想你了
    @Transient
    public static final int GIFT = 4;    //表情
    @Transient
    public static final int LOVE_WORD = 5;    //情话
    private String bgUrl;
    private int    id;
    private int    callNum;  //0:24h,1:1p,2:2p,3:6p,4:7p
    private int    isSound;
    private int    isDynamic;
    private int    mediaDuration;
    private String callVideoUrl;
    private String callContent;
    private int    mcid;
    private int    itid;

    public int getItid() {
        return itid;
    }
    public void setItid(int itid) {
        this.itid = itid;
    }
    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
    public int getIsSound() {
        return isSound;
    }
    public void setIsSound(int isSound) {
        this.isSound = isSound;
    }
    public String getBgUrl() {
        return bgUrl;
    }
    public void setBgUrl(String bgUrl) {
        this.bgUrl = bgUrl;
    }
    public int getMediaDuration() {
        return mediaDuration;
    }
    public void setMediaDuration(int mediaDuration) {
        this.mediaDuration = mediaDuration;
    }
    public int getIsDynamic() {
        return isDynamic;
    }
    public void setIsDynamic(int isDynamic) {
        this.isDynamic = isDynamic;
    }
    public String getCallVideoUrl() {
        return callVideoUrl;
    }
    public void setCallVideoUrl(String callVideoUrl) {
        this.callVideoUrl = callVideoUrl;
    }
    public String getCallContent() {
        return callContent;
    }
    public void setCallContent(String callContent) {
        this.callContent = callContent;
    }
    public int getCallNum() {
        return callNum;
    }
    public void setCallNum(int callNum) {
        this.callNum = callNum;
    }
    public int getMcid() {
        return mcid;
    }
    public void setMcid(int mcid) {
        this.mcid = mcid;
    }


}
