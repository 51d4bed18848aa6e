/*
 * Stand-in for the Umeng share SDK's single-sign-on handler (com.umeng.socialize, not served by a registry): a
 * platform's sign-in, which hands the result of the platform's sign-in screen back through authorizeCallBack.
 * No platform sign-in can be had here, so no handler is ever registered and the callback only logs.
 */
package com.umeng.socialize.sso;

import android.content.Intent;
import android.util.Log;

public class UMSsoHandler {

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        Log.w("UMSsoHandler", "sign-in result " + resultCode + " for request " + requestCode
                + " ignored: no platform sign-in here");
    }
}
