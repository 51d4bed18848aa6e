package com.garlara.secret.entity;

public class CollectPayIcon {

    private String iconContent;

    public String getIconContent() {
        return iconContent;
    }

    public void setIconContent(String iconContent) {
        this.iconContent = iconContent;
    }
}
