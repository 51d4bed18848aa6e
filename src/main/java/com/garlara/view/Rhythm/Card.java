package com.garlara.view.Rhythm;

/**
 * One key of the rhythm strip: the image it shows.
 */
public class Card {

    private int resId;

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }
}
