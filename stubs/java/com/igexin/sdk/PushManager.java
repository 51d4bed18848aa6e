/*
 * Stand-in for the push SDK's PushManager (com.igexin.sdk, not served by a registry). No push service can be had
 * here, so no client id and no message ever arrives: initialize() says so in the log, setTag() refuses with
 * SETTAG_ERROR_NO_SERVICE, and stopService() stops the nothing that runs.
 */
package com.igexin.sdk;

import android.content.Context;
import android.util.Log;

public class PushManager {

    public static final int SETTAG_SUCCESS = 0;
    /** setTag result: there is no push service to hand the tags to. */
    public static final int SETTAG_ERROR_NO_SERVICE = 20001;

    private static final String TAG = "PushManager";
    private static final PushManager INSTANCE = new PushManager();

    private boolean initialized;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public synchronized void initialize(Context context) {
        initialized = true;
        Log.w(TAG, "push stand-in: no push service here; no client id or message will arrive");
    }

    public synchronized void stopService(Context context) {
        Log.i(TAG, "push stand-in: stopService" + (initialized ? "" : " (was not initialized)"));
        initialized = false;
    }

    /** Tags cannot reach a push service here: returns SETTAG_ERROR_NO_SERVICE. */
    public synchronized int setTag(Context context, Tag[] tags) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; tags != null && i < tags.length; i++) {
            names.append(i == 0 ? "" : ",").append(tags[i] == null ? null : tags[i].getName());
        }
        Log.w(TAG, "push stand-in: tags [" + names + "] not set: no push service");
        return SETTAG_ERROR_NO_SERVICE;
    }
}
