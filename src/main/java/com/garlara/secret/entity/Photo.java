package com.garlara.secret.entity;

import android.graphics.Bitmap;

public class Photo {

    private Bitmap bitmap;
    private String imgURL;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getImgURL() {
        return imgURL;
    }

    public void setImgURL(String imgURL) {
        this.imgURL = imgURL;
    }
}
