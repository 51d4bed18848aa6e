/*
 * Holds a group owner's like-collection progress plus two JSON strings. Setting payInfo or
 * iconInfo also parses it with fastjson into payInfoList or icon, which the getters then return
 * ready-made.
 */
package com.garlara.secret.entity;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * 群主集赞的地方
 */
public class CollectPay {


    /**
     * 总共多少赞
     */
    private int totalNum;
    /**
     * 已获得的赞数
     */
    private int luckNum;
    /**
     *  只能指定性别
     */
    private int needSex;
    /**
     * jsonString commondity list
     */
    private String payInfo;
    /**
     * jsonString commondity show
     */
    private String iconInfo;

    /**
     * 顺手处理过了
     */
    private List<CollectPayInfo> payInfoList;

    private CollectPayIcon icon;

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getLuckNum() {
        return luckNum;
    }

    public void setLuckNum(int luckNum) {
        this.luckNum = luckNum;
    }

    public int getNeedSex() {
        return needSex;
    }

    public void setNeedSex(int needSex) {
        this.needSex = needSex;
    }

    public String getPayInfo() {
        return payInfo;
    }

    /**
     * The string is parsed before it is stored, so an exception from parseArray leaves both
     * payInfo and payInfoList as they were. Null or empty input stores the string but keeps any
     * earlier parsed list.
     */
    public void setPayInfo(String payInfo) {
        if(!TextUtils.isEmpty(payInfo)){
            this.payInfoList = JSON.parseArray(payInfo, CollectPayInfo.class);
        }
        this.payInfo = payInfo;
    }

    public String getIconInfo() {
        return iconInfo;
    }

    public void setIconInfo(String iconInfo) {
        if(!TextUtils.isEmpty(iconInfo)){
            this.icon = JSON.parseObject(iconInfo, CollectPayIcon.class);
        }
        this.iconInfo = iconInfo;
    }

    public List<CollectPayInfo> getPayInfoList() {
        return payInfoList;
    }

    /**
     * Replaces only the parsed list while payInfo keeps its old string, so the two can disagree
     * afterwards. setIcon treats iconInfo the same way.
     */
    public void setPayInfoList(List<CollectPayInfo> payInfoList) {
        this.payInfoList = payInfoList;
    }

    public CollectPayIcon getIcon() {
        return icon;
    }

    public void setIcon(CollectPayIcon icon) {
        this.icon = icon;
    }
}
