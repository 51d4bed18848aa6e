/*
 * Holds two display labels for PermissionActivity, camera permission first and recording
 * permission second.
 */
package com.garlara.secret;

import java.util.ArrayList;

class PermissionLabelList extends ArrayList<String> {
    final PermissionActivity activity;

    PermissionLabelList(PermissionActivity ctx) {
        this.activity = ctx;

        add("相机权限");
        add("录音权限");
    }
}
