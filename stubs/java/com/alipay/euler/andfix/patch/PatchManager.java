/*
 * Stand-in for AndFix's PatchManager (com.alipay.euler.andfix, not served by a registry). Hot-fixing methods at
 * run time cannot be had here, so patches are kept but never applied: addPatch copies the patch file into the
 * app's "apatch" folder, removeAllPatch deletes them, init(version) drops them all when the app version changed,
 * and loadPatch reports in the log which stored patches stay unapplied.
 */
package com.alipay.euler.andfix.patch;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PatchManager {

    private static final String TAG = "PatchManager";
    private static final String PREFS = "_andfix_";
    private static final String KEY_VERSION = "version";

    private final Context context;
    private final File patchDir;

    public PatchManager(Context context) {
        this.context = context;
        this.patchDir = new File(context.getFilesDir(), "apatch");
    }

    /** Keeps the stored patches only when they were stored for this app version. */
    public void init(String appVersion) {
        if (!patchDir.exists() && !patchDir.mkdirs()) {
            Log.w(TAG, "cannot make " + patchDir);
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String stored = prefs.getString(KEY_VERSION, null);
        if (stored == null || !stored.equals(appVersion)) {
            removeAllPatch();
            prefs.edit().putString(KEY_VERSION, appVersion).apply();
        }
    }

    /** Reports the stored patches; none is applied, since no method replacement is possible here. */
    public void loadPatch() {
        File[] files = patchDir.listFiles();
        int count = files == null ? 0 : files.length;
        Log.w(TAG, "patch stand-in: " + count + " stored patch(es) not applied (no hot-fix engine here)");
    }

    /** Stores a copy of the patch file. */
    public void addPatch(String path) throws IOException {
        File source = new File(path);
        if (!source.isFile()) {
            throw new IOException("no patch file at " + path);
        }
        if (!patchDir.exists() && !patchDir.mkdirs()) {
            throw new IOException("cannot make " + patchDir);
        }
        File target = new File(patchDir, source.getName());
        InputStream in = new FileInputStream(source);
        try {
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
        Log.w(TAG, "patch stand-in: stored " + target.getName() + "; it will not be applied");
    }

    public void removeAllPatch() {
        File[] files = patchDir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (!file.delete()) {
                    Log.w(TAG, "cannot delete " + file);
                }
            }
        }
    }
}
