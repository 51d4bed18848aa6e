/*
 * Stand-in for the Umeng share SDK's SocializeConfig (com.umeng.socialize, not served by a registry): the sign-in
 * handlers by request code. None can be registered here, so getSsoHandler gives null.
 */
package com.umeng.socialize.controller;

import android.util.SparseArray;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {

    private final SparseArray<UMSsoHandler> handlers = new SparseArray<UMSsoHandler>();

    public UMSsoHandler getSsoHandler(int requestCode) {
        return handlers.get(requestCode);
    }
}
