/*
 * Starts the app process: it publishes a static instance, picks the server environment from
 * manifest meta-data, sets the media root directory, loads saved preferences into UserSession's
 * static fields and builds the shared FinalHttp client with its headers, then sets up the
 * hot-patch manager. The order in onCreate matters: initSettings creates httpClient and reads
 * versionCode, and initPatchManager uses both to load stored patches and post the remote patch
 * query. downloadPatch and applyPatch are package-level steps that take a Patch, and the callbacks
 * built here receive this application.
 */
package com.garlara.framework.base;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.alipay.euler.andfix.patch.PatchManager;
import com.garlara.framework.fn.entity.Patch;
import com.garlara.framework.util.ImageUtils;
import com.garlara.framework.util.Logger;
import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.CacheKeys;
import com.garlara.secret.api.FileNameUtils;
import com.garlara.secret.api.MediaFileUtils;
import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.StorageUtils;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.PatchDao;
import com.garlara.secret.dao.PushTagDao;
import com.garlara.secret.dao.RedPointDao;
import com.garlara.secret.dao.UserRecomendRecordDao;
import com.garlara.secret.entity.PlatformUser;
import com.xsj.crasheye.Crasheye;

import java.io.File;
import java.io.IOException;
import java.util.TimeZone;

import net.tsz.afinal.FinalHttp;

public class BaseApplication extends Application {

	/**
	 * Set at the start of onCreate, so getInstance returns null before the application is created.
	 */
	private static BaseApplication instance;
	private static DisplayMetrics displayMetrics = new DisplayMetrics();
	private FinalHttp httpClient;
	private PlatformUser platformUser;
	private PatchManager patchManager;
	/**
	 * Patch store consulted by downloadPatch so a patch id it already holds is not fetched again.
	 */
	private PatchDao appHelper;

	public static BaseApplication getInstance() {
		return (instance);
	}

	@Override
	public void onCreate() {

		super.onCreate();

		instance = this;

		// 读取服务器环境配置
		int enviroment = ImageUtils.getMetaDataInt(this, "ENVIROMENT");
		// Only a positive value overrides ServerEnv.env; zero or less keeps its existing value.
		if (enviroment > 0) {
			ServerEnv.env = enviroment;
		}

		// 初始化文件存储根目录
		try {
			File externalDir = StorageUtils.getDataDir(this);
			// The root is set only when the data directory exists and has a non-empty path;
			// otherwise, or on any exception, MediaFileUtils.rootDir keeps its previous value. The
			// trailing separator lets callers append file names directly.
			if (externalDir != null && externalDir.exists()) {

				String extPath = externalDir.getAbsolutePath();
				if (!TextUtils.isEmpty(extPath)) {

					MediaFileUtils.rootDir = extPath + File.separator;

					 Logger.logDefault("init dataRoot:" +
					 MediaFileUtils.rootDir);
				}
			}
		} catch (Exception exp) {
			exp.printStackTrace();
		}

		// 初始化配置
		Crasheye.init(this, "YOUR_CRASHEYE_APP_KEY");
		initSettings();

		initAppHelper();

		initPatchManager();
	}

	private void initAppHelper() {
		appHelper = new PatchDao(this);
	}

	private void initPatchManager() {
		patchManager = new PatchManager(this);
		// The patch manager is keyed by the version code read in initSettings, passed as a string
		// such as "70".
		patchManager.init("" + UserSession.versionCode);
		patchManager.loadPatch();

		initRemoteConfig();
	}

	private void initRemoteConfig() {

		RequestParams params = new RequestParams();
		String channel = ImageUtils.getMetaDataString(this, "UMENG_CHANNEL");
		params.put("channel", channel);
		String url = ApiUrls.buildDefaultUrl(ApiUrls.getHotPatchingPhp);

		// httpClient must already exist; it is built in initSettings, which onCreate runs before
		// this.
		httpClient.post(url, params.toAjaxParams(), new PatchInfoCallBack(this));

	}

	/**
	 * Returns without work when the patch or its URL is missing, its id is already stored, the
	 * extension is not "apatch", or no file name can be taken from the URL; otherwise the file is
	 * saved in the patch directory under that name and PatchFileCallBack receives the patch for
	 * the next step.
	 */
	final void downloadPatch(Patch patch) {

		if (patch == null
				|| TextUtils.isEmpty(patch.getPatch())) {
			return;
		}

		if (appHelper.hasPatch(patch.getPatchId())) {
			return;
		}

		String path = patch.getPatch();
		String type = FileNameUtils.getExtension(path);
		if (!"apatch".equals(type)) {
			return;
		}

		String file = FileNameUtils.getFileName(path);
		if (file.isEmpty()) {
			return;
		}

		String filePath = MediaFileUtils.ensurePatchDir() + file;
		Logger.logDefault("download patch:" + filePath);
		httpClient.download(path, filePath, new PatchFileCallBack(this, patch));

	}

	/**
	 * Needs a positive id and a local path. All installed patches are removed before the new one
	 * is added, so at most this one stays active; if addPatch throws IOException the error is only
	 * printed and none remain loaded.
	 */
	final void applyPatch(Patch patch) {

		if (patch == null || patch.getPatchId() <= 0 || TextUtils.isEmpty(patch.getLocalPath())) {
			return;
		}

		try {

			patchManager.removeAllPatch();
			patchManager.addPatch(patch.getLocalPath());
			Logger.logDefault("add Patch:" + patch.getLocalPath());
		} catch (IOException exp) {
			exp.printStackTrace();
		}
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// MultiDex must be installed here, before onCreate, so classes from secondary dex files
		// can load during startup.
		MultiDex.install(this);
	}

	public static DisplayMetrics getDisplayMetrics() {

		return displayMetrics;
	}

	private void initSettings() {

		int enviroment = ImageUtils.getMetaDataInt(this, "ENVIROMENT");
		if (enviroment > 0) {
			ServerEnv.env = enviroment;
		}

		UserSession.themeMode = PreferenceHelper.getInt3(this,
				"KEY_THEME", 0);
		TimeZone tz = TimeZone.getDefault();
		if (tz != null) {
			UserSession.timezone = tz.getID();
		}

		if (UserSession.isManager()) {
			// Manager sessions get a 360-second timeout; others keep UserSession's default.
			UserSession.timeoutSeconds = 360;
		}
		// The warm-up runnable runs on its own thread alongside the rest of this method.
		startBackgroundThread();

		httpClient = new FinalHttp();
		// 60 * 1000 ms gives a 60-second timeout.
		httpClient.configTimeout(60 * 1000);
		httpClient.addHeader("Content-Type",
				"application/x-www-form-urlencoded; charset=utf-8");
		httpClient.addHeader("User-Agent", buildUserAgent());
		// Lets the underlying Apache HttpClient follow redirects that revisit a URL instead of
		// failing.
		httpClient.getHttpClient().getParams()
				.setParameter("http.protocol.allow-circular-redirects", true);

		UserSession.pushClientId = PreferenceHelper.getString3(this,
				"KEY_PUSH_ID", "");

		DisplayMetrics metrics = getResources().getDisplayMetrics();
		UserSession.displayWidth = metrics.widthPixels;
		UserSession.displayHeight = metrics.heightPixels;

		UserSession.currentUser = UserSession.getSavedUser(this);
		if (UserSession.currentUser != null) {
			// Adds the uid header only for a saved user; this works because httpClient was created
			// a few steps earlier, and setHeaderUserId does nothing while it is null.
			getInstance().setHeaderUserId(UserSession.getCurrentUserId());
		}

		UserSession.hasAccount = PreferenceHelper.getBoolean3(this,
				"KEY_HAS_ACCOUNT", false);
		UserSession.isPushClosed = PreferenceHelper.getBoolean3(
				this, "KEY_IS_CLOSE_PUSH", false);
		UserSession.isChatPushClosed = PreferenceHelper
				.getBoolean3(this,
						"KEY_IS_CLOSE_CHAT_PUSH", false);

		UserSession.getLatitude(this);
		UserSession.getLongitude(this);

		UserSession.dbVersion = PreferenceHelper.getInt3(this,
				"KEY_DB_VERSION", 1);
		try {
			// If the package lookup fails, versionCode keeps its prior value, which the patch
			// manager later uses.
			UserSession.versionCode = getApplicationContext()
					.getPackageManager()
					.getPackageInfo(getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException exp) {
			exp.printStackTrace();
		}

		int prevVersionCode = PreferenceHelper.getInt3(this,
				"KEY_VERSION_CODE", 0);
		// Runs only when a stored version code of 65 or more exists and a user is signed in; a
		// fresh install reads the default 0 and skips it. It deletes push-tag rows for that user's
		// key and for the shared all-users key.
		if (prevVersionCode >= 65 && UserSession.hasCurrentUser()) {
			PushTagDao dao = new PushTagDao(this);
			dao.deleteByColumn("tag", CacheKeys.USER_KEY
					+ UserSession.getCurrentUserId());
			dao.deleteByColumn("tag", CacheKeys.ALL_KEY);
		}

		UserRecomendRecordDao userRecomendRecordDao = new UserRecomendRecordDao(
				this);
		// Old recommendation records are pruned on every start.
		userRecomendRecordDao.deleteOldRecords();
	}

	public void setHeaderUserId(String userId) {
		if (httpClient != null) {
			httpClient.addHeader("uid", userId);
		}
	}

	/**
	 * Builds a string of the form prefix/versionName(model;release;Scale/density); a 1.2 build on
	 * Android 9 at density 3.0 ends with "/1.2(ModelX;9;Scale/3.0)".
	 */
	private String buildUserAgent() {
		StringBuilder builder = new StringBuilder();

		String versionName = ImageUtils.getVersionName(this);
		builder.append("TwoFaces/");
		builder.append(versionName);

		builder.append("(");
		builder.append(Build.MODEL);
		builder.append(";");
		builder.append(Build.VERSION.RELEASE);
		builder.append(";");
		builder.append("Scale/"
				+ getResources().getDisplayMetrics().density);
		builder.append(")");

		return (builder.toString());
	}

	private void startTasks() {
		new RedPointDao(this).resetMySettingsClearRoomPoints();
	}

	/**
	 * Null until initSettings has run in onCreate.
	 */
	public FinalHttp getFinalHttp() {
		return httpClient;
	}

	public void setPlatformUser(PlatformUser platformUser) {
		this.platformUser = platformUser;
	}

	public PlatformUser getPlatformUser() {
		return platformUser;
	}

	private void startBackgroundThread() {
		new Thread(new AppWarmupRunnable(this)).start();
	}
}
