/*
 * Starts a version check through AppUpdater, aimed at HomeActivity, unless the channel matches
 * "010002L"; in that case it does nothing.
 */
package com.garlara.secret.api;

import android.app.Activity;

import com.garlara.secret.HomeActivity;
import com.garlara.secret.extra.AppUpdater;

public class HomeLauncher {

    public static void launchHomeIfNeeded(Activity activity){
        if (!ChannelUtils.isChannelMatch(activity, "010002L")) {
            new AppUpdater(activity, HomeActivity.class).checkVersion();
        } 
    }
}
