/*
 * Describes one place a message can be forwarded to, tagged by type as a 2face target, a contact
 * or a conversation. It carries display data, optional friend, contact and conversation objects,
 * and the message text. toUri builds a content URI from forwardType and dataId.
 */
package com.garlara.secret.entity;

import java.io.Serializable;

/**
 * 转发目标
 */
public class ForwardTarget implements Serializable {

    private static final long serialVersionUID = 2009219821103519885L;
    /**
     * 2表情
     */
    public static final int TYPE_2FACE = 1;

    /**
     * 联系人
     */
    public static final int TYPE_CONTACT = 2;

    /**
     * The type values are 1, 2 and 3; the no-argument constructor leaves type at 0.
     */
    public static final int TYPE_CONVERSATION = 3;

	private String dataId;
	private FriendContracts friendContracts;

    private String data;
    private String avatar;
    private String name;
    private int type;
    /**
     * Starts at 1, so a target shows the mask unless it is set otherwise.
     */
    private int hasMask = 1;
    private int forwardType;
    /**
     * 当前转发目标
     */
    private FriendInfo friend;
    /**
     * 当前对话
     */
    private Conversation conversation;
    /**
     * 转发文本
     */
    private String forwardMsg;

    public ForwardTarget() {
    }

    /**
     * Only type is set; all other fields keep their defaults.
     */
    public ForwardTarget(int type) {
        this.type = type;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public int getForwardType() {
        return forwardType;
    }

    public void setForwardType(int forwardType) {
        this.forwardType = forwardType;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getHasMask() {
        return hasMask;
    }

    public void setHasMask(int hasMask) {
        this.hasMask = hasMask;
    }

    public FriendInfo getFriend() {
        return friend;
    }

    public void setFriend(FriendInfo friend) {
        this.friend = friend;
    }

    public Conversation getConversation() {
        return conversation;
    }

    public void setConversation(Conversation conversation) {
        this.conversation = conversation;
    }

    public String toUri() {
        return "content://2faces/forward/type=" + forwardType + "&dataID=" + dataId;
    }

    public FriendContracts getFriendContracts() {
        return friendContracts;
    }

    public void setFriendContracts(FriendContracts friendContracts) {
        this.friendContracts = friendContracts;
    }

    public String getForwardMsg() {
        return forwardMsg;
    }

    public void setForwardMsg(String forwardMsg) {
        this.forwardMsg = forwardMsg;
    }
}
