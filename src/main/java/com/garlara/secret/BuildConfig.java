package com.garlara.secret;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
