/*
 * Reads and writes boolean, string, int and long values in one private shared-preferences file
 * through static helpers. Each accessor opens the file lazily with whatever context it is given
 * and keeps that handle in a static field, so every later call uses the same file whatever context
 * it passes. Writes go through apply, which updates the in-memory values at once and saves to disk
 * in the background.
 */
package com.garlara.secret.api;

import android.content.Context;
import android.content.SharedPreferences;

@Deprecated
public class PreferenceUtils {

    /**
     * One file holds every value, so reading a key with a getter of another type than it was
     * written with throws ClassCastException.
     */
    private static String prefsName = "2faces";
    private static SharedPreferences prefs;

    public static boolean getBoolean(Context context, String name, boolean def) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(prefsName,
                    Context.MODE_PRIVATE);
        }
        // Returns def when the key is absent.
        return prefs.getBoolean(name, def);
    }

    public static void putBoolean(Context context, String name, boolean value) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(prefsName,
                    Context.MODE_PRIVATE);
        }
        // apply returns before the disk write ends, yet a read right after already sees the new
        // value.
        prefs.edit().putBoolean(name, value).apply();
    }

    public static String getString(Context context, String name, String def) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(prefsName,
                    Context.MODE_PRIVATE);
        }
        return prefs.getString(name, def);
    }

    public static void putString(Context context, String name, String value) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(prefsName,
                    Context.MODE_PRIVATE);
        }
        prefs.edit().putString(name, value).apply();
    }

    public static int getInt(Context context, String name, int def) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(prefsName,
                    Context.MODE_PRIVATE);
        }
        return prefs.getInt(name, def);
    }

    public static void putInt(Context context, String name, int value) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(prefsName,
                    Context.MODE_PRIVATE);
        }
        prefs.edit().putInt(name, value).apply();
    }

    public static long getLong(Context context, String name, long def) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(prefsName,
                    Context.MODE_PRIVATE);
        }
        return prefs.getLong(name, def);
    }

    public static void putLong(Context context, String name, long value) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(prefsName,
                    Context.MODE_PRIVATE);
        }
        prefs.edit().putLong(name, value).apply();
    }

    /**
     * Removes every key in the file; it requires an earlier call to any accessor, since prefs is
     * only set there.
     */
    public static void clear() {
        prefs.edit().clear().apply();
    }
}
