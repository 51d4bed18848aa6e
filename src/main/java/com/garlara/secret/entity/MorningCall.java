package com.garlara.secret.entity;

import java.util.List;

public class MorningCall {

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
