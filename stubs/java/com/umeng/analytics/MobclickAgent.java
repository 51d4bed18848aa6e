/*
 * Stand-in for the Umeng analytics agent (com.umeng.analytics, not served by a registry). No analytics service can
 * be had here: page starts, pauses and events are written to the log as not sent.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    public static void onResume(Context context) {
        Log.d(TAG, "resume " + context.getClass().getSimpleName() + " (not sent: no analytics service)");
    }

    public static void onPause(Context context) {
        Log.d(TAG, "pause " + context.getClass().getSimpleName() + " (not sent: no analytics service)");
    }

    public static void onEvent(Context context, String eventId) {
        Log.d(TAG, "event " + eventId + " (not sent: no analytics service)");
    }
}
