/*
 * Declares two shared constants: a guide key string and code.
 */
package com.garlara.secret.api;

public class ChatGuideConfig {

    public static final String GUIDE_KEY = "CHAT_SHAI_GUIDE";
    public static final int GUIDE_CODE = 5;
}
