/*
 * Holds Android permission name strings as constants, grouped in nested classes.
 */
package com.garlara.secret;

public final class Permissions {

    public static final class FlashlightPermission {
        public static final String flashlight =
          "android.permission.FLASHLIGHT";
    }
}
