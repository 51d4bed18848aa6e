/*
 * Wraps a list of DisconnectUser entries for video chat; it is Serializable, and the list is null
 * until it is set.
 */
package com.garlara.secret.entity;

import java.io.Serializable;
import java.util.List;

public class DisUser implements Serializable {

    private List<DisconnectUser> disconnectVideoChatUser;

    public List<DisconnectUser> getDisconnectVideoChatUser() {
        return disconnectVideoChatUser;
    }

    public void setDisconnectVideoChatUser(List<DisconnectUser> disconnectVideoChatUser) {
        this.disconnectVideoChatUser = disconnectVideoChatUser;
    }
}
