/*
 * Holds the Android camera and record-audio permission names in that order, matching the order of
 * the labels in PermissionLabelList.
 */
package com.garlara.secret;

import java.util.ArrayList;

class PermissionNameList extends ArrayList<String> {
    final PermissionActivity activity;

    PermissionNameList(PermissionActivity ctx) {
        this.activity = ctx;

        add("android.permission.CAMERA");
        add("android.permission.RECORD_AUDIO");
    }
}
