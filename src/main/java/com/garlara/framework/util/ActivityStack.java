/*
 * Keeps a static registry of live activities keyed by their simple class name, so other code can
 * look up, finish or reach into a specific screen. Activities are added through registerActivity
 * and removed through unregisterActivity. Lookups return null for names never registered or
 * already removed. Because the key is the simple name, only one instance per name is held, and a
 * later registration replaces the earlier one.
 */
package com.garlara.framework.util;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.garlara.secret.HomeActivity;
import com.garlara.secret.RecommendActivity;

import java.util.HashMap;
import java.util.Map;

public class ActivityStack {
	
	/**
	 * Public and mutable, so entries can also be changed directly, bypassing the helper methods.
	 */
	public static Map<String, Activity> activities = new HashMap<>();
	
	public static void register(String clsName, Activity a) {
		activities.put(clsName, a);
	}
	
	public static Activity get(String clzName) {
		return activities.get(clzName);
	}
	
	public static Activity getByClass(@NonNull Class<?> cls) {
		return activities.get(cls.getSimpleName());
	}
	
	public static void unregister(String clzName){
		activities.remove(clzName);
	}
	
	public static void finishByName(String name) {
		Activity activity = activities.get(name);
		if(activity!=null) {
			// finish only asks the activity to close; the entry stays in the map until it is
			// unregistered.
			activity.finish();
		}
	}
	
	public static void finishByClass(@NonNull Class<?> cls) {
		Activity activity = activities.get(cls.getSimpleName());
		if(activity!=null) {
			activity.finish();
		}
	}
	
	public static HomeActivity getHomeActivity() {
		Activity a = get("HomeActivity");
		// The instanceof check also rejects a different activity class that shares the simple
		// name.
		if(a!=null && a instanceof HomeActivity) {
			return (HomeActivity) a;
		}	
		return null;
	}
	
	public static void registerActivity(Activity a){
		if(a!=null) {
			String clzName = a.getClass().getSimpleName();
			register(clzName, a);
		}
	}
	
	public static void unregisterActivity(Activity a){
		if(a!=null) {
			String clzName = a.getClass().getSimpleName();
			if(activities.containsKey(clzName)) {
				activities.remove(clzName);
			}
		}
	}
	
	public static void setRecommendTab(int idx) {
		Activity a = get("RecommendActivity");
		if(a!=null && a instanceof RecommendActivity) {
			RecommendActivity ra = (RecommendActivity) a;
			ra.setTab(idx);
		}
	}

	public static void finishActivity(String name) {
		finishByName(name);
	}
}
