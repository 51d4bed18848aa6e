package com.garlara.secret.entity;

import java.util.List;

public class TwosidesSecret {

    private List<Secret> leftArrList;
    private List<Secret> rightArrList;

    public List<Secret> getLeftArrList() {
        return leftArrList;
    }

    public void setLeftArrList(List<Secret> leftArrList) {
        this.leftArrList = leftArrList;
    }

    public List<Secret> getRightArrList() {
        return rightArrList;
    }

    public void setRightArrList(List<Secret> rightArrList) {
        this.rightArrList = rightArrList;
    }
}
