package com.garlara.secret.entity;

public class BaseRespone {

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
