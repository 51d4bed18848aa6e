/*
 * Manages push-notification tags for the signed-in user and keeps the app's two background
 * services running. Each tag change is first written to the local tag store through PushTagDao and
 * then sent to the push service through PushTagExecutor. Every tag operation returns without
 * effect when the tag is empty or no user session exists. initPush starts the push SDK only for a
 * signed-in user but starts the background services either way, while stopServices stops both
 * services and the SDK.
 */
package com.garlara.secret.extra;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.igexin.sdk.PushManager;
import com.garlara.framework.util.ServiceUtils;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.PushTagDao;
import com.garlara.secret.entity.PushTag;
import com.garlara.secret.executor.PushTagExecutor;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PushHelper {

	public static void initPush(Context context){
		if (UserSession.hasCurrentUser())
			PushManager.getInstance().initialize(context);
		// Services are started regardless of login state, so they run even when no user is signed
		// in.
		startServices(context);
	}
	
	public static void startServices(Context context) {
		// Each service is found by its fully qualified class name, so moving or renaming
		// DoctorService or DoctorKeepService must be matched in these strings.
		if (!ServiceUtils.isServiceRunning(context,
				"com.garlara.secret.extra.DoctorService"))
			context.startService(new Intent(context, DoctorService.class));

		if (!ServiceUtils.isServiceRunning(context,
				"com.garlara.secret.extra.DoctorKeepService"))
			context.startService(new Intent(context,
					DoctorKeepService.class));
	}
	
	public static void stopServices(Context context){
		if (ServiceUtils.isServiceRunning(context,
				"com.garlara.secret.extra.DoctorService"))
			context.stopService(new Intent(context,
					DoctorService.class));

		if (ServiceUtils.isServiceRunning(context,
				"com.garlara.secret.extra.DoctorKeepService"))
			context.stopService(new Intent(context,
					DoctorKeepService.class));
		
		// The push SDK is stopped after the app services, whether or not those services were
		// running.
		PushManager.getInstance().stopService(context);
	}
	
	public static void addTag(Context context, String tag) {
		addTagWithTime(context, tag, 0);
	}

	public static void addTagWithTime(Context context, String tag,
			long lastQueryTime) {
		
		if (TextUtils.isEmpty(tag))
			return;

		if (!UserSession.hasCurrentUser())
			return;

		PushTag pTag = new PushTag(UserSession.getCurrentUserId(), tag);
		// A zero or negative time leaves the PushTag's timestamps at whatever its constructor set;
		// addTag relies on this by passing 0, so addTag(ctx, "news") saves the tag without a
		// last-query time.
		if (lastQueryTime > 0) {
			pTag.setLastGetMessageMills(lastQueryTime);
			pTag.setMillionSeconds(lastQueryTime);
		}

		PushTagDao tagDao = new PushTagDao(context);
		tagDao.saveTag(pTag);
		// 推送tag
		PushTagExecutor executor = new PushTagExecutor(context);
		executor.subscribeTag(tag);
	}

	public static void addTagWithDate(Context context, String tag, Date lastQueryTime){
		
		if (TextUtils.isEmpty(tag))
			return;

		if (!UserSession.hasCurrentUser())
			return;

		PushTag pTag = new PushTag(UserSession.getCurrentUserId(), tag);
		if (lastQueryTime != null){
			long time = lastQueryTime.getTime();
			// Dates at or before the epoch are treated like null, matching the lastQueryTime > 0
			// rule in addTagWithTime.
			if (time > 0){
				pTag.setLastGetMessageMills(time);
				pTag.setMillionSeconds(time);
			}			
		}

		PushTagDao tagDao = new PushTagDao(context);
		tagDao.saveTag(pTag);
		// 推送tag
		PushTagExecutor executor = new PushTagExecutor(context);
		executor.subscribeTag(tag);		
	}
	
	public static void removeTag(Context context, String tag) {
		if (TextUtils.isEmpty(tag))
			return;

		if (!UserSession.hasCurrentUser())
			return;

		PushTag pTag = new PushTag(UserSession.getCurrentUserId(), tag);

		PushTagDao tagDao = new PushTagDao(context);
		tagDao.deleteTag(pTag);
		// 推送tag
		PushTagExecutor executor = new PushTagExecutor(context);
		executor.unsubscribeTag(tag);
	}

	public static void addTags(Context context, List<String> tagNames) {

		if (tagNames == null || tagNames.size() <= 0)
			return;

		if (!UserSession.hasCurrentUser())
			return;

		// Each tag goes through addTag, so empty entries are skipped and every tag builds its own
		// DAO and executor.
		for (String tag : tagNames) {
			addTag(context, tag);
		}

	}

	public static void removeTags(Context context, String tags) {

		if (TextUtils.isEmpty(tags))
			return;

		List<String> tagNames = PushHelper.splitCsv(tags);

		if (!UserSession.hasCurrentUser())
			return;

		if (tagNames == null || tagNames.size() <= 0)
			return;
		PushTagDao tagDao = new PushTagDao(context);

		PushTagExecutor executor = new PushTagExecutor(context);
		// Entries are not checked for emptiness here, so "a,,b" deletes and unsubscribes an empty
		// tag between a and b.
		for (String tag : tagNames) {
			PushTag pTag = new PushTag(UserSession.getCurrentUserId(), tag);
			tagDao.deleteTag(pTag);
			executor.unsubscribeTag(tag);
		}

	}

	public static List<String> splitCsv(String csv) {
		if (csv==null || csv.equals(""))
			return null;
		List<String> tags = new ArrayList<String>();

		// For "a,b,c" the loop adds "a" and "b", and the remainder "c" is added after it; nothing
		// is trimmed, so "a, b" gives "a" and " b", and "a," gives "a" and "".
		int pos = csv.indexOf(',');

		while (pos != -1) {
			tags.add(csv.substring(0, pos));
			csv = csv.substring(pos + 1);
			pos = csv.indexOf(',');
		}
		tags.add(csv); // 单个或是最後一個
		return tags;
	}


	/**
	 * Subscribes every tag of the list for the current user.
	 */
	public static void syncTags(Context context, List<String> tagNames) {
		// There is no session or empty-list check here because addTag skips empty tags and returns
		// when no user is signed in.
		if (tagNames == null) {
			return;
		}
		for (String tag : tagNames) {
			addTag(context, tag);
		}
	}
}
