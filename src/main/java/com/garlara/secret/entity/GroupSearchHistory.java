package com.garlara.secret.entity;

import java.util.Date;

public class GroupSearchHistory {

    private String keyWord;
    private Date searchTime;
    private int type;
    private int id;
    private int cate;

    public GroupSearchHistory() {
    }

    /**
     * A keyword searched now.
     */
    public GroupSearchHistory(String keyWord) {
        this.keyWord = keyWord;
        this.searchTime = new Date();
    }

    public GroupSearchHistory(String keyWord, int type) {
        this(keyWord);
        this.type = type;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public Date getSearchTime() {
        return searchTime;
    }

    public void setSearchTime(Date searchTime) {
        this.searchTime = searchTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCate() {
        return cate;
    }

    public void setCate(int cate) {
        this.cate = cate;
    }
}
