package com.garlara.secret.entity;

import java.io.Serializable;
import java.util.List;

public class BackgroudHot implements Serializable {

    private static final long serialVersionUID = 1L;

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
