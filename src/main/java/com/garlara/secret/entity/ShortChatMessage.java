package com.garlara.secret.entity;

import java.io.Serializable;

public class ShortChatMessage {

    private long cid;
    private long childId;
    private long sid;
    private long index;
    private long posterId;
    private String nickname;
    private String avatar;
    private String message;
    private String messageDetail;
    private int type;
    private int chatType;
    private String time;
    private int hasMask;
    private int sex;
    private String shareConntent;
    private long nvid;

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

    public long getIndex() {
        return index;
    }

    public void setIndex(long index) {
        this.index = index;
    }

    public long getPosterId() {
        return posterId;
    }

    public void setPosterId(long posterId) {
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

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessageDetail() {
        return messageDetail;
    }

    public void setMessageDetail(String messageDetail) {
        this.messageDetail = messageDetail;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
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

    public String getShareConntent() {
        return shareConntent;
    }

    public void setShareConntent(String shareConntent) {
        this.shareConntent = shareConntent;
    }

    public long getNvid() {
        return nvid;
    }

    public void setNvid(long nvid) {
        this.nvid = nvid;
    }

    /**
     * The full chat message of this short polled message.
     */
    public ChatMessage toChatMessage() {
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.setCid(cid);
        chatMessage.setChildId(childId);
        chatMessage.setSid(sid);
        chatMessage.setIndex(index);
        chatMessage.setPosterId(posterId);
        chatMessage.setNickname(nickname);
        chatMessage.setAvatar(avatar);
        chatMessage.setMessage(message);
        chatMessage.setMessageDetail(messageDetail);
        chatMessage.setType(type);
        chatMessage.setChatType(chatType);
        chatMessage.setTime(time);
        chatMessage.setHasMask(hasMask);
        chatMessage.setSex(sex);
        chatMessage.setShareConntent(shareConntent);
        chatMessage.setNvid(nvid);
        return chatMessage;
    }
}
