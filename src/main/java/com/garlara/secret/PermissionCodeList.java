/*
 * Holds the codes 1 and 2, in that order, added when a PermissionActivity builds it.
 */
package com.garlara.secret;

import java.util.ArrayList;

class PermissionCodeList extends ArrayList<Integer> {
    final PermissionActivity activity;

    PermissionCodeList(PermissionActivity ctx) {
        this.activity = ctx;

        add(1);
        add(2);
    }
}
