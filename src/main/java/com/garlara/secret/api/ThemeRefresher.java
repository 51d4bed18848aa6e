/*
 * Reapplies the app theme. It first tells the HomeActivity registered in ActivityStack to change
 * its theme, then recreates each other tracked activity that is not finishing. A fixed set of
 * tags, including HomeActivity, is skipped in the recreate pass.
 */
package com.garlara.secret.api;

import android.app.Activity;
import android.text.TextUtils;

import com.garlara.framework.util.ActivityStack;
import com.garlara.secret.HomeActivity;

import java.util.Iterator;
import java.util.Map;

public class ThemeRefresher {

    public static void refreshTheme() {
        // The entry under "HomeActivity" is cast directly, so that tag must only ever hold a
        // HomeActivity.
        HomeActivity activity = (HomeActivity) ActivityStack.get("HomeActivity");
        if(activity != null) {
            activity.changeTheme(false);
        }


        recreateActivities();
    }

    private static void recreateActivities() {

        Map<String, Activity> activities = ActivityStack.activities;
        // Walks the ActivityStack map by tag; null and finishing activities are left alone.
        if(activities != null && activities.size() > 0) {
            Iterator<String> iterable = activities.keySet().iterator();
            while(iterable.hasNext()) {
                String tag = iterable.next();
                if(!isExcludedActivity(tag)) {
                    Activity activity = activities.get(tag);
                    if(activity != null && !activity.isFinishing()) {
                        activity.recreate();
                    }
                }
            }
        }
    }

    /**
     * Tags listed here keep their current instance during a theme refresh.
     */
    private static boolean isExcludedActivity(String tag) {
        return "HomeActivity".equals(tag)
                || "FrontActivity".equals(tag)
                || "RecommendActivity".equals(tag)
                || "ConversationsActivity".equals(tag)
                || "SingleConversationsActivity".equals(tag)
                || "UserCenterActivity".equals(tag)
                || "ChatActivity".equals(tag)
                || "TwofaceConversationActivity".equals(tag);
    }

    private static void recreateActivity(String tag) {
        if(!TextUtils.isEmpty(tag)) {
            Activity activity = ActivityStack.get(tag);
            if(activity != null && activity instanceof Activity) {
                activity.recreate();
            }
        }
    }
}
