package com.garlara.secret.entity;

import com.garlara.secret.api.UserSession;
import java.util.Date;

public class ChatRecord {

    private long cid;
    private long childId;
    private long sid;
    private long chatIndex;
    private String posterId;
    private String nickname;
    private String avatar;
    private String content;
    private String contentDetail;
    private String messageDetail;
    private int chatType;
    private Date chatTime;
    private int hasMask;
    private int sex;
    private int authority;
    private int mediaDuration;
    private String college;
    private String grade;

    public long getCid() {
        return cid;
    }

    public void setCid(long cid) {
        this.cid = cid;
    }

    public long getChildId() {
        return childId;
    }

    public void setChildId(long childId) {
        this.childId = childId;
    }

    public long getSid() {
        return sid;
    }

    public void setSid(long sid) {
        this.sid = sid;
    }

    public long getChatIndex() {
        return chatIndex;
    }

    public void setChatIndex(long chatIndex) {
        this.chatIndex = chatIndex;
    }

    public String getPosterId() {
        return posterId;
    }

    public void setPosterId(String posterId) {
        this.posterId = posterId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentDetail() {
        return contentDetail;
    }

    public void setContentDetail(String contentDetail) {
        this.contentDetail = contentDetail;
    }

    public String getMessageDetail() {
        return messageDetail;
    }

    public void setMessageDetail(String messageDetail) {
        this.messageDetail = messageDetail;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public Date getChatTime() {
        return chatTime;
    }

    public void setChatTime(Date chatTime) {
        this.chatTime = chatTime;
    }

    public int getHasMask() {
        return hasMask;
    }

    public void setHasMask(int hasMask) {
        this.hasMask = hasMask;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAuthority() {
        return authority;
    }

    public void setAuthority(int authority) {
        this.authority = authority;
    }

    public int getMediaDuration() {
        return mediaDuration;
    }

    public void setMediaDuration(int mediaDuration) {
        this.mediaDuration = mediaDuration;
    }

    public String getCollege() {
        return college;
    }

    public void setCollege(String college) {
        this.college = college;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    /**
     * The record as a Chat of the current user.
     */
    public Chat toChat() {
        Chat chat = new Chat();
        if (UserSession.hasCurrentUser()) {
            chat.setUserId(UserSession.getCurrentUserId());
        }
        chat.setCid(cid);
        chat.setChildId(childId);
        chat.setSid(sid);
        chat.setChatIndex(chatIndex);
        chat.setPosterId(posterId);
        chat.setNickname(nickname);
        chat.setAvatar(avatar);
        chat.setContent(content);
        chat.setContentDetail(contentDetail);
        chat.setMessageDetail(messageDetail);
        chat.setChatType(chatType);
        chat.setChatTime(chatTime != null ? chatTime : new Date());
        chat.setIsAnonymous(hasMask);
        chat.setHasMask(hasMask);
        chat.setSex(sex);
        chat.setAuthority(authority);
        chat.setMediaDuration(mediaDuration);
        chat.setCollege(college);
        chat.setGrade(grade);
        return chat;
    }
}
