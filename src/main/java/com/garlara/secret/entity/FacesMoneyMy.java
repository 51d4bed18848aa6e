package com.garlara.secret.entity;

public class FacesMoneyMy {

    private int coinsnum;

    public int getCoinsnum() {
        return coinsnum;
    }

    public void setCoinsnum(int coinsnum) {
        this.coinsnum = coinsnum;
    }
}
