/*
 * Runs the launch screen. On creation it creates and upgrades local database tables, records the
 * installed version code and starts category fetches. It then shows a splash image: in test mode
 * some channels get a bundled drawable, and otherwise it uses a cached download plus a fresh
 * config request. The fade-in animation's listener, SplashAnimationListener, moves on from the
 * splash. openNextScreen picks the next activity from UserSession state and forwards a stored
 * target URI to HomeActivity when one is valid. Once a day a background task prunes expired files
 * from the media cache directories.
 */
package com.garlara.secret;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.util.DateUtils;
import com.garlara.framework.util.Logger;
import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.CacheKeys;
import com.garlara.secret.api.MediaFileUtils;
import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.ChatDao;
import com.garlara.secret.dao.ConversationConfigDao;
import com.garlara.secret.dao.ConversationDao;
import com.garlara.secret.dao.FriendInfoDao;
import com.garlara.secret.dao.PatchDao;
import com.garlara.secret.dao.UserRecomendRecordDao;
import com.garlara.secret.dao.AlbumDashangDao;
import com.garlara.secret.dao.GroupSearchHistoryDao;
import com.garlara.secret.dao.MediaDao;
import com.garlara.secret.dao.RelationAskDao;
import com.garlara.secret.dao.RelationshipDao;
import com.garlara.secret.dao.PushTagDao;
import com.garlara.secret.dao.DiaryNoticeDao;
import com.garlara.secret.dao.PhotoTongzhiDao;
import com.garlara.secret.dao.ContentSendRecordDao;
import com.garlara.secret.dao.UserRecommendDao;
import com.garlara.secret.dao.ToutiaoNoticeDao;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.ConversationConfig;
import com.garlara.secret.executor.AccountExecutor;
import com.garlara.secret.executor.CategoryExcutor;
import com.garlara.secret.executor.ConversationCategoryExcutor;
import com.garlara.secret.executor.ConversationExecutor;
import com.garlara.secret.extra.PushHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SplashActivity extends IlunActivity {
	Context context;
	ImageView splashImage;
	private Animation fadeInAnimation;
	/**
	 * These DAOs are built once in onCreate and shared by createTables, setupDatabase and the
	 * background conversation task.
	 */
	private ConversationDao conversationDao;
	private ChatDao messageDao;
	private ConversationConfigDao groupDao;
	private FriendInfoDao userDao;
	private UserRecomendRecordDao chatDao;
	private ConversationExecutor syncManager;
	private PatchDao cacheDao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		conversationDao = new ConversationDao(this);
		messageDao = new ChatDao(context);
		groupDao = new ConversationConfigDao(this);
		userDao = new FriendInfoDao(this);
		chatDao = new UserRecomendRecordDao(this);
		cacheDao = new PatchDao(this);
		
		syncManager = new ConversationExecutor(this);
		setNoTitle();
		// On the first launch after an upgrade the flag is cleared before NewFeaturesActivity
		// opens, so that page shows only once. finish() only schedules the close, so the layout,
		// table and setup steps below still run on this path.
		Boolean isNew_Version = PreferenceHelper.getBoolean3(context,
				"KEY_IS_FIRST_OPEN_NEW_VERSION", false);
		if (isNew_Version) {
		    PreferenceHelper.putBoolean3(SplashActivity.this, "KEY_IS_FIRST_OPEN_NEW_VERSION",
					false);
			// 跳转到新特性页面
			startActivity(NewFeaturesActivity.class);
			finish();
		}

		setContentView(R.layout.splash);
		fadeInAnimation = AnimationUtils.loadAnimation(this,
				R.anim.splash_fade_in);
		init();
		try {
			// The version code becomes the key suffix used by setupDatabase(), so each installed
			// version gets its own upgrade counter.
			UserSession.versionCode =  getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// If the lookup fails, UserSession.versionCode keeps whatever value it already held,
			// and setupDatabase builds its counter key from that value.
			e.printStackTrace();
		}
		createTables();
		setupDatabase();
		new CategoryExcutor(this).fetchCategories();
	}

	@Override
	public void initData() {
		super.initData();
		new ConversationCategoryExcutor(SplashActivity.this).loadCategories();
		splashImage = (ImageView) findViewById(R.id.splash);
		
		// In test mode each listed channel gets a bundled splash drawable and makes no network
		// request. Any other channel, and every non-test build, shows the cached downloaded image
		// and requests a fresh splash config.
		if (splashImage != null) {
			if(ServerEnv.isTestMode){
				if(isUmengChannel(CHANNEL_2L)){
					splashImage.setImageResource(R.drawable.ic_splash_2l);
				}else if(isUmengChannel(CHANNEL_2Y)){
					splashImage.setImageResource(R.drawable.ic_splash_2y_new);
				}else if(isUmengChannel(CHANNEL_3W)){
					splashImage.setImageResource(R.drawable.ic_splash_3w);
				}else if(isUmengChannel(CHANNEL_3G)){
					splashImage.setImageResource(R.drawable.ic_splash_3g);
				}else if(isUmengChannel(CHANNEL_3X)){
					splashImage.setImageResource(R.drawable.ic_splash_3x);
				}else if(isUmengChannel(CHANNEL_2W)){
					splashImage.setImageResource(R.drawable.ic_splash_2w);
				}else if(isUmengChannel(CHANNEL_2S)){
					splashImage.setImageResource(R.drawable.ic_splash_2s);
				}else{
					localData();
					loadSplashConfig();
				}
			}else{
				localData();
				loadSplashConfig();
			}
			// The fade-in starts on every path, whichever image was chosen.
			splashImage.startAnimation(fadeInAnimation);
		}
		// Cache pruning starts after the image is set, and clearExpiredCache limits it to once a
		// day.
		clearExpiredCache();
	}
	
	/**
	 * Creates the base tables; runs before setupDatabase() so the setup and init steps there find
	 * them present.
	 */
	private void createTables(){
		new UserRecomendRecordDao(context).createTable();
		new RelationAskDao(context).createTable();
		conversationDao.createTable();
		new MediaDao(context).createTable();
		messageDao.createTable();
		userDao.createTable();
		chatDao.createTable();
	}
	
	/**
	 * Runs each DAO's setup and init step behind a per-version counter kept in preferences. In the
	 * online environment, once the counter for the current version code reaches 20 the whole
	 * method is skipped; in any other environment it always runs. Example: the first launch of a
	 * version reads 0, stores 1 and runs; online, the launch that stores 20 is the last one that
	 * runs.
	 */
	private void setupDatabase(){
		int versionCode = UserSession.versionCode;
		try {
			int version_update = PreferenceHelper.getInt3(context, "KEY_UPDATE_VERSION_"+versionCode, 0);
			if(version_update >= 20 && UserSession.isOnlineEnv()){	//更新了就不再更新数据库文件
				return;
			}
			Logger.log("update database..............................................");
			version_update++ ;
			// The counter is saved before any setup step, so a run that throws part-way still
			// counts toward the limit of 20.
			PreferenceHelper.putInt3(context, "KEY_UPDATE_VERSION_"+versionCode, version_update);
			new GroupSearchHistoryDao(context).onSetup();
			new AlbumDashangDao(context).onSetup();
		    groupDao.onSetup();
		    groupDao.initDb();
		    messageDao.onSetup();
			new RelationAskDao(context).onSetup();
			new PushTagDao(context).onSetup();
			new RelationshipDao(context).onSetup();
			new DiaryNoticeDao(context).onSetup();
			conversationDao.onSetup();
			conversationDao.fillMissingTopics();
			new FriendInfoDao(context).onSetup();
			new PhotoTongzhiDao(context).onSetup();
			new MediaDao(context).initDb();
			new ContentSendRecordDao(context).initDb();
			cacheDao.initDb();
			UserRecommendDao.getInstance().createTable();
			ToutiaoNoticeDao.getInstance().createTable();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	private final String CHANNEL_3W = "010003W";
	private final String CHANNEL_3G = "010003G";
	private final String CHANNEL_2Y = "010002Y";
	private final String CHANNEL_2L = "010002L";
	private final String CHANNEL_3X = "010003X";
	private final String CHANNEL_2W = "010002W";
	private final String CHANNEL_2S = "010002S";
	
	private boolean isUmengChannel(String channel){
		// The constant is the receiver of equals, so a null channel from getUmengChannel just
		// gives false.
		return channel.equals(getUmengChannel());
	}
	
	String splashUrl;
	String splashLastUrl;
	Bitmap splashBitmap;

	/**
	 * Restores the previously downloaded splash by joining the file name stored under
	 * SPLASH_FILENAME to the splash directory and decoding it. Nothing changes when no name is
	 * stored or decoding returns null. The target URI is read only after a successful decode, and
	 * the click handler is attached only when isCorrect accepts it.
	 */
	public void localData() {
		splashLastUrl = PreferenceHelper.getString3(this, "SPLASH_LASTURL", "");
		String splashImageName = PreferenceHelper.getString3(this,
				"SPLASH_FILENAME", "");

		if (!TextUtils.isEmpty(splashImageName)) {
			String dir = MediaFileUtils.ensureSplashDir();
			String splashFile = dir + splashImageName;
			splashBitmap = MediaFileUtils.decodeBitmapFromFile(this, splashFile);
			if (splashBitmap != null) {
				splashImage.setImageBitmap(splashBitmap);
				targetUri = PreferenceHelper.getString3(context,
						"KEY_SPLASH_TARGET_URI", "");
				if (isCorrect(targetUri)) {
					splashImage
							.setOnClickListener(new SplashClickListener(this));
				}
			}
		}
	}

	/**
	 * Requests the welcome-image config using the default URL parameters; SplashConfigCallBack
	 * handles the reply.
	 */
	private void loadSplashConfig() {
		super.loadNetworkConnected();
		String url = ApiUrls.getWelcomeImagePhp;
		url = ApiUrls.buildDefaultUrl(url);
		fh.get(url, new SplashConfigCallBack(this));
	}

	@Override
	public void setListener() {
		fadeInAnimation.setAnimationListener(new SplashAnimationListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Both the login and the registration request codes lead to openNextScreen, whatever
		// resultCode is.
		switch (requestCode) {
		case REQUEST_LOGIN:
		case REQUEST_REGISTER:
			openNextScreen();
			break;
		default:
			break;
		}
	}

	private final int REQUEST_LOGIN = 123;
	private final int REQUEST_REGISTER = 456;

	/**
	 * Picks the next screen. A current user whose userSetting is 0 is logged in again through
	 * AccountExecutor with the register and new-account flags set. Otherwise HomeActivity opens
	 * when isUserSettingOn is true, else GuidanceActivity. Every branch finishes the splash.
	 */
	final void openNextScreen() {
		if (UserSession.currentUser != null && UserSession.currentUser.getUserSetting()==0) {
			UserSession.isLoginAfterRegister = true;
			UserSession.isNewAccount = true;
			new AccountExecutor(this).loginWithPlatformUser(
					UserSession.currentUser, null);
			finish();
		} else {
			if (UserSession.isUserSettingOn()) {
				Intent intent = new Intent();
				intent.setClass(SplashActivity.this, HomeActivity.class);
				// The target URI is passed on only when hasTargetUri has been set and isCorrect
				// accepts the stored value.
				if (hasTargetUri && isCorrect(targetUri)) {
					intent.putExtra("targetUri", targetUri);
				}
				startActivity(intent);
				finish();
			} else {
				startActivity(GuidanceActivity.class);
				finish();
			}
		}
	}

	boolean hasTargetUri = false;
	private String targetUri = null;

	/**
	 * Downloads splashUrl, which must be set first, to a fixed name in the splash directory that
	 * keeps the URL's extension. A new download with the same extension therefore overwrites the
	 * last one, and SplashLoadCallback receives the saved path. Example: a .jpg URL is saved as
	 * 2faces_splash.jpg.
	 */
	final void downloadSplash() {
		super.loadNetworkConnected();
		String ext = MediaFileUtils.getFileExtension(splashUrl);
		String dir = MediaFileUtils.ensureSplashDir();
		String saveFileName = dir + "2faces_splash." + ext;
		fh.download(splashUrl, saveFileName, new SplashLoadCallback(
				this, saveFileName));
	}
	
	//2周前未发消息的群删除
	private void clearStaleConversations(){
		// The cutoff is today minus 14 days, formatted yyyy-MM-dd and compared with
		// lastSendMsgTime as text. Only configs with a positive cid and zero childId and sid
		// qualify, and their conversations are cleared off the main thread.
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, -14);
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		String date = df.format(c.getTime());
		List<ConversationConfig> groupList = groupDao.findAllWhere("lastSendMsgTime <= '"+date+"' AND cid > 0 AND childId = 0 AND sid = 0");
		if(groupList != null && groupList.size()>0){
			List<Conversation> convers = conversationDao.getConversationsByConfig(groupList);
			if(isCorrect(convers)){
				new ConversationSyncTask().execute(convers);
			}
		}
	}
	
	/**
	 * Clears each given conversation in the background: it removes the push tag keyed by cid and
	 * childId and deletes the messages. A type 103 conversation that countByCid still reports is
	 * kept, but marked exited with its at-remind index reset to 0. Every other conversation is
	 * deleted.
	 */
	class ConversationSyncTask extends AsyncTask<List<Conversation>,Void,Void>{
		
		@Override
		protected void onPreExecute(){
			showProgress();
			super.onPreExecute();
		}
		@Override
		protected Void doInBackground(List<Conversation>... params) {
			List<Conversation> groups = params[0];
			if(isCorrect(groups)){
				for(Conversation group:groups){
					if(103==group.getType()){
						PushHelper.removeTag( context, CacheKeys.CONVERSATION_KEY + group.getCid()+"_"+group.getChildId());
						messageDao.deleteByConversation(group);
						int i = conversationDao.countByCid(group);
						if(i>0){
							group.setIsExit(1);
							group.setAtRemindChatIndex(0L);
							conversationDao.updateConversation(group);
						}else{
							conversationDao.deleteConversation(group);
						}
					}else{
						PushHelper.removeTag( context, CacheKeys.CONVERSATION_KEY+ group.getCid()+"_"+group.getChildId());
						messageDao.deleteByConversation(group);
						conversationDao.deleteConversation(group);
					}
				}
			}
			return null;
		}
		protected void postResult(Void result){
			super.onPostExecute(result);
		}
		
		@Override
		protected void onPostExecute(Void result) {
			postResult(result);
		}
	}
	
	//清理超过29天未修改的缓存文件
	private void clearExpiredCache(){
		// The prune thread starts only when isFirstTodayAndRecord returns false for this key.
		boolean todayUsed = PreferenceHelper.isFirstTodayAndRecord("CLEAR_EXPIRED_CACHE");
		if(!todayUsed){
			new Thread(new ClearCacheTask()).start();
		}
	}
	
	class ClearCacheTask implements Runnable{
		// 29天
		private long expireDuration = 2505600000L;
		
		@Override
		public void run() {
			// Walks the seven media cache directories in turn on this background thread.
			deleteRecursively(new File(MediaFileUtils.jsonDir));
			deleteRecursively(new File(MediaFileUtils.imagesDir));
			deleteRecursively(new File(MediaFileUtils.tempDir));
			deleteRecursively(new File(MediaFileUtils.soundDir));
			deleteRecursively(new File(MediaFileUtils.cacheDir));
			deleteRecursively(new File(MediaFileUtils.testMusicDir));
			deleteRecursively(new File(MediaFileUtils.videoDir));
		}
		
		/**
		 * Recurses into directories, listing only the children accepted by SplashFileFilter built
		 * with this task, and deletes only files. Directories stay in place even when emptied. A
		 * missing path, or a listing that is empty or null, ends that branch.
		 */
		private void deleteRecursively(File file) {
			if (file == null || !file.exists()) {
				return;
			}
			if (file.isDirectory()) {
				File[] files = file.listFiles(new SplashFileFilter(this));
				if(files == null || files.length == 0){
					return;
				}
				for (File child : files) {
					deleteRecursively(child);
				}
			} else {
				file.delete();
			}
		}
		
		/**
		 * Directories always pass so the walk can enter them. A file passes only when lastModified
		 * plus 29 days is already past and falls on an earlier calendar day than today. Example: a
		 * file modified at noon on day 1 expires at noon on day 30. Later on day 30 it still fails
		 * the same-day test, and on day 31 it passes.
		 */
		final boolean isExpired(File file) {
			if (file == null || !file.exists()){
				return false;
			}
			// 目录不按修改时间判断
			if (file.isDirectory()) {
				return true;
			} else{
				long createTime = file.lastModified();
				long currentTime = System.currentTimeMillis();
				long expireTime = createTime + expireDuration;
				if (expireTime < currentTime && !DateUtils.isSameDay(new Date(expireTime), new Date())) {
					return true;
				}
				return false;
			}
		}
		
	}
}
