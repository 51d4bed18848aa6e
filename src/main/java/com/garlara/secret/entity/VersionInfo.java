package com.garlara.secret.entity;

public class VersionInfo {

    private String appurl;
    private int forcible;
    private int versionCode;
    private String versionInfo;

    public String getAppurl() {
        return appurl;
    }

    public void setAppurl(String appurl) {
        this.appurl = appurl;
    }

    public int getForcible() {
        return forcible;
    }

    public void setForcible(int forcible) {
        this.forcible = forcible;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionInfo() {
        return versionInfo;
    }

    public void setVersionInfo(String versionInfo) {
        this.versionInfo = versionInfo;
    }
}
