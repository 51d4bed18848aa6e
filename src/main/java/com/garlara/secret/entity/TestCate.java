package com.garlara.secret.entity;

public class TestCate {

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
