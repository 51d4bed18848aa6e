package com.garlara.secret.entity;

import java.util.List;

public class BackgroudHot {

    private List<Backgroud> arrSbList;
    private String categoryName;

    public List<Backgroud> getArrSbList() {
        return arrSbList;
    }

    public void setArrSbList(List<Backgroud> arrSbList) {
        this.arrSbList = arrSbList;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
