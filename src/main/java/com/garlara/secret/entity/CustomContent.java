package com.garlara.secret.entity;

public class CustomContent {

    private boolean chatMessage;
    private String content;
    private int type;

    public boolean isChatMessage() {
        return chatMessage;
    }

    public void setChatMessage(boolean chatMessage) {
        this.chatMessage = chatMessage;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
