/*
 * Bundles what one poll returns: users whose video chat disconnected, incoming video chat
 * requests, new messages and a time value. Each is read and replaced through plain accessors.
 */
package com.garlara.secret.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 远程短链聊天记录实体
 */

public class PollingShortMessage {
    // 视频聊天断开用户集合
    private List<DisconnectUser> disconnectVideoChatUser;
    //视频聊天请求集合
    private List<ShortChatRequest> videoChatRequest;
    //用户新信息集合
    private List<ShortChatMessage> message = new ArrayList<>();
    //离上次轮询大概多久了
    private String milliSecond;


    public List<DisconnectUser> getDisconnectVideoChatUser() {
        return disconnectVideoChatUser;
    }

    public void setDisconnectVideoChatUser(
            List<DisconnectUser> disconnectVideoChatUser) {
        this.disconnectVideoChatUser = disconnectVideoChatUser;
    }

    public List<ShortChatRequest> getVideoChatRequest() {
        return videoChatRequest;
    }

    public void setVideoChatRequest(List<ShortChatRequest> videoChatRequest) {
        this.videoChatRequest = videoChatRequest;
    }

    /**
     * The message list starts as an empty ArrayList, so this returns non-null unless setMessage
     * was given null. The other two lists start null and need a null check.
     */
    public List<ShortChatMessage> getMessage() {
        return message;
    }

    public void setMessage(List<ShortChatMessage> message) {
        this.message = message;
    }

    public String getMilliSecond() {
        return milliSecond;
    }

    public void setMilliSecond(String milliSecond) {
        this.milliSecond = milliSecond;
    }


}
