package com.garlara.secret.entity;

import android.graphics.Color;
import android.text.TextUtils;

public class Splash {

    private String currentTime;
    private String fColor;
    private int floorColorStatus;
    private int floorIconStatus;
    private int hydrangeaEnd;
    private String iconList;
    private String image_url;
    private String jumpurl;
    private int prvStatus;
    private int receNum;
    private int sendNum;
    private String tColor;
    private int topColorStatus;

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public String getfColor() {
        return fColor;
    }

    public void setFColor(String fColor) {
        this.fColor = fColor;
    }

    public int getFloorColorStatus() {
        return floorColorStatus;
    }

    public void setFloorColorStatus(int floorColorStatus) {
        this.floorColorStatus = floorColorStatus;
    }

    public int getFloorIconStatus() {
        return floorIconStatus;
    }

    public void setFloorIconStatus(int floorIconStatus) {
        this.floorIconStatus = floorIconStatus;
    }

    public int getHydrangeaEnd() {
        return hydrangeaEnd;
    }

    public void setHydrangeaEnd(int hydrangeaEnd) {
        this.hydrangeaEnd = hydrangeaEnd;
    }

    public String getIconList() {
        return iconList;
    }

    public void setIconList(String iconList) {
        this.iconList = iconList;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getJumpurl() {
        return jumpurl;
    }

    public void setJumpurl(String jumpurl) {
        this.jumpurl = jumpurl;
    }

    public int getPrvStatus() {
        return prvStatus;
    }

    public void setPrvStatus(int prvStatus) {
        this.prvStatus = prvStatus;
    }

    public int getReceNum() {
        return receNum;
    }

    public void setReceNum(int receNum) {
        this.receNum = receNum;
    }

    public int getSendNum() {
        return sendNum;
    }

    public void setSendNum(int sendNum) {
        this.sendNum = sendNum;
    }

    public String gettColor() {
        return tColor;
    }

    public void setTColor(String tColor) {
        this.tColor = tColor;
    }

    public int getTopColorStatus() {
        return topColorStatus;
    }

    public void setTopColorStatus(int topColorStatus) {
        this.topColorStatus = topColorStatus;
    }

    /**
     * Puts the top and foot colors into the #rrggbb form the views parse; a color that cannot be
     * parsed switches its status off.
     */
    public void parseTopAndFootColor() {
        tColor = normalizeColor(tColor);
        if (tColor == null) {
            topColorStatus = 0;
        }
        fColor = normalizeColor(fColor);
        if (fColor == null) {
            floorColorStatus = 0;
        }
    }

    private static String normalizeColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return null;
        }
        color = color.trim();
        if (!color.startsWith("#")) {
            color = "#" + color;
        }
        try {
            Color.parseColor(color);
            return color;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
