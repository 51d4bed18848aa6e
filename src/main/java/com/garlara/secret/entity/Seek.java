package com.garlara.secret.entity;

import java.io.Serializable;
import java.util.List;

public class Seek implements Serializable {

    private static final long serialVersionUID = 1L;

    private long cid;
    private String conversationTopic;
    private String icon;
    private List<SeekUser> userList;

    public long getCid() {
        return cid;
    }

    public void setCid(long cid) {
        this.cid = cid;
    }

    public String getConversationTopic() {
        return conversationTopic;
    }

    public void setConversationTopic(String conversationTopic) {
        this.conversationTopic = conversationTopic;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public List<SeekUser> getUserList() {
        return userList;
    }

    public void setUserList(List<SeekUser> userList) {
        this.userList = userList;
    }
}
