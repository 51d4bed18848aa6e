/*
 * Compile-time build settings: debug and logging both off, a release build type, and the
 * application ID, channel, version code and version name.
 */
package com.garlara.secret;

public final class AppConstants {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.garlara.secret";
    public static final String BUILD_TYPE = "release";
    public static final String CHANNEL = "010003W";
    public static final int VERSION_CODE = 228;
    public static final String VERSION_NAME = "3.0.35.1";

    public static final boolean LOG_ENABLED = false;
}
