package com.garlara.secret.entity;

public class DimonCount {

    private int diamondNum;

    public int getDiamondNum() {
        return diamondNum;
    }

    public void setDiamondNum(int diamondNum) {
        this.diamondNum = diamondNum;
    }
}
