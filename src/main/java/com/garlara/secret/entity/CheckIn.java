/*
 * Serializable holder of four int counters named coinsnum, daynum, addnum and totalnum. Each is
 * read and written only through its own getter and setter, nothing here is derived or checked, and
 * every counter starts at zero.
 */
package com.garlara.secret.entity;

import java.io.Serializable;

public class CheckIn implements Serializable {
    private int coinsnum;
    private int daynum;
    private int addnum;
    private int totalnum;

    public int getCoinsnum() {
        return coinsnum;
    }

    public void setCoinsnum(int coinsnum) {
        this.coinsnum = coinsnum;
    }

    public int getDaynum() {
        return daynum;
    }

    public void setDaynum(int daynum) {
        this.daynum = daynum;
    }

    public int getAddnum() {
        return addnum;
    }

    public void setAddnum(int addnum) {
        this.addnum = addnum;
    }

    public int getTotalnum() {
        return totalnum;
    }

    public void setTotalnum(int totalnum) {
        this.totalnum = totalnum;
    }
}
