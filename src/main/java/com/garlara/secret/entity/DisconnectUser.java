/*
 * Serializable holder for a single long nvid, with a plain getter and setter.
 */
package com.garlara.secret.entity;

import java.io.Serializable;

public class DisconnectUser implements Serializable {
    private long nvid;

    public long getNvid() {
        return nvid;
    }

    public void setNvid(long nvid) {
        this.nvid = nvid;
    }
}
