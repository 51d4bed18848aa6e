/*
 * Stand-in for the push SDK's Tag (com.igexin.sdk, not served by a registry): a named tag for a device.
 */
package com.igexin.sdk;

public class Tag {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
