package com.garlara.secret.entity;

public class UserCardPhoto {

    private String picture;

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }
}
