/*
 * Stand-in for the Crasheye crash reporter (com.xsj.crasheye, not served by a registry). No report service can be
 * had here: init() installs a handler that writes each uncaught exception to the log, saying it was not sent,
 * and then passes it on to the handler that stood before.
 */
package com.xsj.crasheye;

import android.content.Context;
import android.util.Log;

public class Crasheye {

    private static final String TAG = "Crasheye";
    private static boolean installed;

    public static synchronized void init(Context context, String appKey) {
        if (installed) {
            return;
        }
        installed = true;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable error) {
                Log.e(TAG, "crash in " + thread.getName() + " (not sent: no crash report service here)", error);
                if (previous != null) {
                    previous.uncaughtException(thread, error);
                }
            }
        });
        Log.i(TAG, "crash reporter stand-in: crashes are logged locally only");
    }
}
