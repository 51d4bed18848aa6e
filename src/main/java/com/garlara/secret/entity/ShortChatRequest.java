package com.garlara.secret.entity;

import java.io.Serializable;

public class ShortChatRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private String city;
    private int generation;
    private String nickname;
    private long nvid;
    private String school;
    private int sex;
    private int userid;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getGeneration() {
        return generation;
    }

    public void setGeneration(int generation) {
        this.generation = generation;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public long getNvid() {
        return nvid;
    }

    public void setNvid(long nvid) {
        this.nvid = nvid;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    /**
     * The call invitation (type 1034) of this video chat request.
     */
    public ChatMessage toChatMessage() {
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.setType(1034);
        chatMessage.setPosterId(userid);
        chatMessage.setNickname(nickname);
        chatMessage.setNvid(nvid);
        chatMessage.setSex(sex);
        chatMessage.setMessage(nickname);
        return chatMessage;
    }
}
