/*
 * Holds a newly created game room's id, creation date and creator's avatar and nickname.
 * toHomeUser turns this into a GameHomeUser that stands for the room owner.
 */
package com.garlara.secret.entity;

import com.garlara.secret.api.UserSession;

import java.io.Serializable;

public class GameCreate implements Serializable {

    private int gameHomeId;
    private String createDate;
    private String userAvatar;
    private String nickName;

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public int getGameHomeId() {
        return gameHomeId;
    }

    public void setGameHomeId(int gameHomeId) {
        this.gameHomeId = gameHomeId;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public GameHomeUser toHomeUser() {
        // The result is marked as owner (isOwner 1). Its game home user id is gameHomeId, and
        // createDate is not carried over.
        GameHomeUser user = new GameHomeUser();
        user.setAvatar(userAvatar);
        user.setIsOwner(1);
        user.setGameHomeUserId(gameHomeId);
        user.setNickName(nickName);
        // The home user id comes from the current UserSession when the call is made, not from this
        // object.
        user.setHomeUserId(UserSession.getCurrentUserId());
        return user;
    }
}
