package com.garlara.secret.entity;

import android.text.TextUtils;
import com.alibaba.fastjson.JSON;
import java.util.ArrayList;
import java.util.List;

public class Mask {

    private String maskId;
    private int maskPrice;
    private String maskUrl;

    public String getMaskId() {
        return maskId;
    }

    public void setMaskId(String maskId) {
        this.maskId = maskId;
    }

    public int getMaskPrice() {
        return maskPrice;
    }

    public void setMaskPrice(int maskPrice) {
        this.maskPrice = maskPrice;
    }

    public String getMaskUrl() {
        return maskUrl;
    }

    public void setMaskUrl(String maskUrl) {
        this.maskUrl = maskUrl;
    }

    /**
     * Masks from a JSON array; an empty or missing array gives an empty list.
     */
    public static List<Mask> maskArrayFromData(String data) {
        List<Mask> masks = null;
        if (!TextUtils.isEmpty(data)) {
            masks = JSON.parseArray(data, Mask.class);
        }
        return masks != null ? masks : new ArrayList<Mask>();
    }
}
