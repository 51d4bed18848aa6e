package com.garlara.secret.entity;

import android.graphics.Bitmap;
import android.util.Base64;
import com.garlara.framework.util.BitmapUtils;
import java.io.Serializable;

public class Photo implements Serializable {

    private static final long serialVersionUID = 1L;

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

    /**
     * The bitmap as JPEG bytes in Base64, for upload.
     */
    public String toBase64str() {
        if (bitmap == null) {
            return "";
        }
        return Base64.encodeToString(BitmapUtils.toBytes(bitmap), Base64.DEFAULT);
    }
}
