package com.garlara.secret.entity;

import java.io.Serializable;
import java.util.List;

public class MorningCall implements Serializable {

    private static final long serialVersionUID = 1L;

    private int category;
    private String categoryName;
    private List<MorningCallDetail> mcList;

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public List<MorningCallDetail> getMcList() {
        return mcList;
    }

    public void setMcList(List<MorningCallDetail> mcList) {
        this.mcList = mcList;
    }
}
