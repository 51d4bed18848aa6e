/*
 * Runs the home feed screen: a pull-to-refresh list whose header holds the user's cover, notices,
 * online friends, recommended schoolmates and a featured list, followed by a paged grid of circle
 * posts fetched from the server. A step counter, currentStep, carries a startup sequence across
 * onResume calls: contacts prompt, storage check, level-up popup, education check, then an app
 * update check. Each of these steps moves the counter forward before handing off to the next.
 * Server replies come back through callback classes that are given this activity and feed methods
 * such as buildCircles, showCover and checkEducationInfo. The list fields are shared with their
 * adapters, so filling or clearing a list changes what its adapter shows.
 */
package com.garlara.secret;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garlara.chat.HomeWheelController;
import com.garlara.framework.base.BaseActivity;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.ActivityStack;
import com.garlara.framework.util.BitmapUtils;
import com.garlara.framework.util.DateUtils;
import com.garlara.framework.util.DisplayUtil;
import com.garlara.framework.util.ImageUtils;
import com.garlara.framework.util.NumberParser;
import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.adapter.CircleAdapter;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.ForwardUris;
import com.garlara.secret.api.MediaFileUtils;
import com.garlara.secret.api.DialogUtils;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.AlbumDashangDao;
import com.garlara.secret.dao.AlbumNoticeDao;
import com.garlara.secret.dao.ContactDao;
import com.garlara.secret.dao.DiaryNoticeDao;
import com.garlara.secret.entity.AlbumDashangTongzhi;
import com.garlara.secret.entity.CloseCircle;
import com.garlara.secret.entity.Contact;
import com.garlara.secret.entity.DiaryNotice;
import com.garlara.secret.entity.LineFriend;
import com.garlara.secret.entity.MessagePlate;
import com.garlara.secret.entity.MyScPairStatus;
import com.garlara.secret.entity.Schoolmate;
import com.garlara.secret.entity.SimpleWord;
import com.garlara.secret.entity.UserNotice;
import com.garlara.secret.executor.BaseExcutor;
import com.garlara.secret.executor.ConfigExecutor;
import com.garlara.secret.executor.ConversationExecutor;
import com.garlara.secret.executor.FriendContactsExecutor;
import com.garlara.secret.executor.SmallImagePicker;
import com.garlara.secret.extra.AppUpdater;
import com.garlara.secret.extra.ShareManager;
import com.garlara.secret.module.comment.DiaryCommentBuilder;
import com.garlara.secret.module.comment.KeyboardListener;
import com.garlara.secret.module.gossip.GossipActivity;
import com.garlara.secret.module.relation.RelationRecommendActivity;
import com.garlara.view.EmptyLayout;
import com.garlara.view.pathButton.ComposerLayout;
import com.garlara.view.rounded.CircleImageView;
import com.garlara.view.rounded.TiltedImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

public class FrontActivity extends BaseActivity implements KeyboardListener {

	/**
	 * Startup steps in the order onResume resumes them; currentStep holds one of these values and
	 * only moves forward inside the methods below (STEP_TIP_DIALOG can also be set directly by
	 * showEditEducationTip).
	 */
	static final int STEP_START = 0;
	static final int STEP_STORAGE_CHECK = 1;
	static final int STEP_CACHE_LOADING = 2;
	static final int STEP_EDUCATION_CHECK = 3;
	static final int STEP_TIP_DIALOG = 4;
	static final int STEP_PAGE_READY = 5;

	/**
	 * Current startup step. onResume reads it to restart whichever step was pending when the
	 * activity was last paused, so a dialog or another activity opened mid-sequence does not
	 * restart the chain from the beginning.
	 */
	int currentStep = STEP_START;
	/**
	 * Receives the what=0 and what=1 messages posted by onResume, checkCacheThenLoad and
	 * buildCircles, and the greeting and height runnables; onDestroy clears all of its pending
	 * work.
	 */
	Handler handler = new FrontHandler(this);

	// 控制空列表的显示隐藏
	boolean emptyCheckEnabled;
	View rootLayout, headerView, shadowView;
	PullToRefreshListView refreshListView;
	private ListView circleListView, contentListView;

	ComposerLayout composerLayout;

	PopupWindow levelPopup;

	/**
	 * Page size sent with every circle request; together with pageIndex it selects which slice of
	 * the feed loadCircles asks for.
	 */
	private int pageSize = 20;

	/**
	 * Education state of the current user. Once it is 2 the check in checkEducationInfo is skipped
	 * and the edit button stays hidden; onResume re-runs the check whenever it is anything else,
	 * and updateEmptyState treats 1 as content to show.
	 */
	int educationStatus;

	Activity hostActivity;

	/****************************************************
	 * *header
	 **************************************************/
	View headerRootView;
	private ImageView relationButton, noticeImage;
	private TextView noticeNumText;
	private LinearLayout noticeLayout;
	private View gossipLayout;
	private TextView gossipDescText, gossipRedText;

	// 新鲜事
	private ImageView newImage;
	private TextView newText;
	LinearLayout newLayout;
	private TextView wheelTipsText;
	TextView signText;
	private ImageView signRedPoint;
	View relationRedDot;
	private RelativeLayout homeLayout;
	RelativeLayout mateRecommendLayout;
	ImageView editEduButton;
	private CircleImageView homeAvatar;
	private TiltedImageView avatarWheelImage;
	private ImageView avatarSphereImage, avatarStatusImage;

	RecyclerView onlineUsersView;
	private RecyclerView recommendMatesView;

	/****************************************************
	 * *密友推荐
	 **************************************************/
	private TextView showMoreText;
	/**
	 * Recommended schoolmates backing RecommendMateAdapter; their ids are sent back on the next
	 * request so the server knows which ones are already shown.
	 */
	List<Schoolmate> schoolmates;
	RecommendMateAdapter recommendMateAdapter;

	List<SimpleWord> simpleWords;

	/****************************************************
	 * *推荐同学圈
	 **************************************************/
	int recommendCountdown;
	/**
	 * Recommended circles waiting to be inserted into the feed; buildCircles removes them from the
	 * front one at a time as it places them.
	 */
	List<CloseCircle> recommendCircles;

	/****************************************************
	 * *新鲜事数据 *积极圈数据
	 **************************************************/
	List<CloseCircle> featuredCircles;
	/**
	 * The paged feed shown by contentListView; featuredCircles, declared above, holds the one or
	 * two items shown in the header list on page 1.
	 */
	List<CloseCircle> gridCircles;
	CircleAdapter featuredAdapter;
	CircleAdapter gridAdapter;

	/**
	 * Shared by reference with onlineAdapter, so adding friends here is what the adapter displays
	 * after it is notified.
	 */
	List<LineFriend> onlineFriends;
	OnlineUserAdapter onlineAdapter;

	/**
	 * Unread album and diary notices merged by refreshNotices; the first entry supplies the avatar
	 * shown in the header and the size gives the badge count.
	 */
	List<UserNotice> notices;

	private EmptyLayout emptyLayout;

	AlertDialog tipDialog;
	private HomeWheelController lifecycleHelper;
	private DiaryCommentBuilder frontHelper;
	private ShareManager profileHelper;
	private ConfigExecutor checkInExecutor;
	FriendContactsExecutor contactUploadExecutor;
	private SmallImagePicker imageExecutor;
	ContactDao contactDao;
	/**
	 * 评论区域 关键盘高度
	 */
	int keyboardOffset;

	private AlbumDashangDao albumNoticeStore;
	private DiaryNoticeDao diaryNoticeStore;
	private AlbumNoticeDao circleStore;

	/**
	 * Cover URL currently displayed; loadUserInfo compares it with the saved preference to decide
	 * whether the cover must be fetched again.
	 */
	private String coverUrl;
	/**
	 * Relationship-request flags from the server; showRelationMenu shows a red dot for each flag
	 * equal to 1, and RelationMenuClickListener sets a flag back to 0 locally once that entry is
	 * opened.
	 */
	MyScPairStatus pairStatus;

	/**
	 * Request codes for screens started for a result; onActivityResult does not act on these two
	 * itself, only on the image picker codes.
	 */
	private static final int REQUEST_EDIT_EDUCATION = 1001;
	public static final int RESULT_DIARY_ADD = 1002;
	private PopupWindow relationPopup;

	/**
	 * Order matters: bindViews must run first because initData, setListener and setupViews all use
	 * the bound views, and setupViews needs the adapters that initData creates.
	 */
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_front);
		bindViews();
		initData();
		setListener();
		setupViews();
	}

	/**
	 * Builds the lists, adapters and helpers used by the rest of the screen. The lists are handed
	 * to adapters by reference, so they must not be replaced by new list objects later.
	 */
	@Override
	public void initData() {
		hostActivity = this;
		schoolmates = new ArrayList<>();
		recommendMateAdapter = new RecommendMateAdapter();
		simpleWords = new ArrayList<>();
		recommendCircles = new ArrayList<>();
		frontHelper = new DiaryCommentBuilder(this);
		frontHelper.setKeyboardListener(this);

		featuredCircles = new ArrayList<>();
		featuredAdapter = new CircleAdapter(this, featuredCircles, frontHelper);
		gridCircles = new ArrayList<>();
		gridAdapter = new CircleAdapter(this, gridCircles, frontHelper);

		onlineFriends = new ArrayList<>();
		onlineAdapter = new OnlineUserAdapter(this, onlineFriends);

		notices = new ArrayList<>();

		lifecycleHelper = new HomeWheelController(this, true);
		lifecycleHelper.startPictureFetch();
		checkInExecutor = new ConfigExecutor(this);
		albumNoticeStore = new AlbumDashangDao(hostActivity);
		diaryNoticeStore = new DiaryNoticeDao(hostActivity);
		circleStore = new AlbumNoticeDao(hostActivity);
		contactDao = new ContactDao(hostActivity);
		contactUploadExecutor = new FriendContactsExecutor(this);
		imageExecutor = new SmallImagePicker(this);
		// Crop settings of 17:10 with a 340x200 limit; both describe the same ratio, since 340/200
		// = 17/10.
		imageExecutor.setAspectX(17); // cropping
		imageExecutor.setAspectY(10);
		imageExecutor.setMaxWidth(340);
		imageExecutor.setMaxHeight(200);
	}

	/**
	 * Scrolls the feed so the comment box stays above the keyboard. The height is total minus
	 * visible minus extra, and keyboardOffset is added when extra is not zero. For example, 1920,
	 * 1000 and 0 scroll by 920 px over 200 ms, while 1920, 1000 and 100 with an offset of 50
	 * scroll by 870 px. Arguments other than Integer make the casts throw.
	 */
	@Override
	public void onShowKeyBoard(Object totalHeight, Object visibleHeight, Object extraHeight) {
		int keyboardHeight = ((Integer) totalHeight).intValue() - ((Integer) visibleHeight).intValue() - ((Integer) extraHeight).intValue();
		if (((Integer) extraHeight).intValue() != 0) {
			keyboardHeight = this.keyboardOffset + keyboardHeight;
		}
		logMessage("onShowKeyBoard " + totalHeight + "," + visibleHeight + "," + extraHeight + "," + keyboardOffset + "," + keyboardHeight);
		contentListView.smoothScrollBy(keyboardHeight, 200);
	}

	/**
	 * Closes the comment input. Called on every click and in onPause so an open comment box does
	 * not outlive the action that replaced it.
	 */
	final void dismissCommentBox() {
		frontHelper.dismiss();
	}

	/**
	 * Click handling for the header views goes through onClick below; the pull-to-refresh, touch
	 * and scroll listeners are wired to the inner list taken from refreshListView.
	 */
	@Override
	public void setListener() {
		setListeners(noticeLayout, gossipLayout, relationButton, editEduButton, showMoreText, newLayout, shadowView, signText,
				coverImage, homeAvatar);
		refreshListView.setOnRefreshListener(new FrontRefreshListener(this));

		contentListView.setOnTouchListener(new FrontTouchListener(this));
		contentListView.setOnScrollListener(new FrontScrollListener(this));
	}

	/**
	 * Any click first closes the comment box, then dispatches on the view id. Clicking the notice
	 * entry clears the in-memory notices before opening the notice screen, so the badge is not
	 * rebuilt from stale data.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);

		final int id = v.getId();
		dismissCommentBox();
		switch (id) {
		case R.id.v_shadow:
			composerLayout.collapse();
			break;
		case R.id.iv_relation:
			// 显示关系按钮
			showRelationMenu();
			break;
		case R.id.iv_edit_edu:
			// 编辑学校信息
			openEditEducation();
			break;
		case R.id.ll_new:
			// 跳到 *新鲜事
			openDiaryEditor(0);
			break;
		case R.id.tv_show_more:
			// 显示更多推荐同学
			openRelationRecommend();
			break;
		// 封面
		case R.id.iv_cover:
			imageExecutor.showSourceDialog();
			break;
		case R.id.iv_home_avatar:
			checkEducationForPermission();
			break;
		case R.id.tv_sign: // 签到
			loadCheckInConfig();
			ImageUtils.trackUmengEvent(hostActivity, "Home_Check_In");
			break;
		case R.id.rl_gossip:
			hide(gossipRedText);
			startActivity(new Intent(hostActivity, GossipActivity.class));
			break;
		case R.id.ll_notice: // 打开通知
			notices.clear();
			hide(noticeLayout);
			startActivity(new Intent(this, CloseCircleNoticeActivity.class));
			break;
		default:
			break;
		}
	}

	@SuppressWarnings("unused")
	private void doNothing() {
	}

	/**
	 * Runs the education check with a callback that receives the resulting status; the callback is
	 * called at once when the status is already known to be 2.
	 */
	private void checkEducationForPermission() {
		checkEducationInfo(new FrontSignCallback(this));
	}

	/**
	 * Creates the ShareManager only on first use and reuses it afterwards, fetching its
	 * configuration on each call.
	 */
	private void showProfileHelper() {
		if (profileHelper == null) {
			profileHelper = new ShareManager(activity);
		}
		profileHelper.fetchConfig();
	}

	/************************************************************
	 * sign
	 *************************************************************/
	private void loadCheckInConfig() {
		// The check-in configuration is loaded asynchronously; FrontCheckInCallback handles the
		// reply.
		checkInExecutor.loadConfig(new FrontCheckInCallback(this));
	}

	/**
	 * Opens the post editor. Passing -1 leaves out the contentType extra, while any other value,
	 * such as the 0 used by the "new" entry, is sent to the editor.
	 */
	void openDiaryEditor(int contentType) {
		Intent intent = new Intent(this, DiaryAddActivity.class);
		intent.putExtra("title", "发布新鲜事");
		if (contentType != -1) {
			intent.putExtra("contentType", contentType);
		}
		startActivityForResult(intent, RESULT_DIARY_ADD);
	}

	/**
	 * Opens the recommendation screen on tab 1.
	 */
	private void openRelationRecommend() {
		Intent intent = new Intent(this, RelationRecommendActivity.class);
		intent.putExtra("tab", 1);
		startActivity(intent);
	}

	/**
	 * Opens the education editor in add mode and passes the real name from the cached profile card
	 * when one is loaded.
	 */
	private void openEditEducation() {
		Intent intent = new Intent(activity, EditEducationInfoActivity.class);
		intent.putExtra("action", EditEducationInfoActivity.ACTION_ADD);
		if (UserSession.currentCard != null) {
			intent.putExtra("realName", UserSession.currentCard.getRealName());
		}
		startActivityForResult(intent, REQUEST_EDIT_EDUCATION);
	}

	/**
	 * Only results from the three image picker request codes, and only when they succeed, are
	 * passed to imageExecutor together with a crop callback; all other results are only logged.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		logMessage("onActivityResult , requestCode = " + requestCode + ",resultCode = " + resultCode);
		if (resultCode == Activity.RESULT_OK
				&& (requestCode == 3021 || requestCode == 3023 || requestCode == 6709)) {
			imageExecutor.handleResult(requestCode, data, new FrontCropCallback(this));
		}
	}

	/**
	 * Uploads the bitmap as the profile cover: it is encoded to bytes, Base64-wrapped with
	 * Base64.DEFAULT (which inserts line breaks) and posted with a jpeg suffix. A null bitmap
	 * sends nothing.
	 */
	final void uploadAvatar(Bitmap bitmap) {
		if (bitmap != null) {
			RequestParams params = new RequestParams();
			params.put("userId", UserSession.currentUser.getUserID());
			params.put("suffix", "jpeg");
			params.put("picture", Base64.encodeToString(BitmapUtils.toByteArray(bitmap), Base64.DEFAULT));
			String url = ApiUrls.buildDefaultUrl(ApiUrls.updateUserProfileCoverPhp);
			fh.post(url, params.toAjaxParams(), new ProfileCoverCallback(this, bitmap));
		}
	}

	/**
	 * Builds a new relation popup on every call. The red dots for couple, family, bestie and
	 * intimate follow pairStatus, and when pairStatus is null every dot keeps its layout default.
	 * The transparent ColorDrawable background together with setFocusable(true) lets the popup be
	 * dismissed by the back key.
	 */
	private void showRelationMenu() {
		hide(relationRedDot);
		View menuView = LayoutInflater.from(this).inflate(R.layout.chat_single_more_popupwindow, null);
		LinearLayout coupleLayout, friendLayout, familyLayout, blueLayout, broLayout, mateLayout;
		ImageView redCouple, redFriend, redFamily, redBlue, redBro, redMate;
		coupleLayout = (LinearLayout) menuView.findViewById(R.id.ll_couple);
		friendLayout = (LinearLayout) menuView.findViewById(R.id.ll_friend);
		familyLayout = (LinearLayout) menuView.findViewById(R.id.ll_family);
		blueLayout = (LinearLayout) menuView.findViewById(R.id.ll_blue);
		broLayout = (LinearLayout) menuView.findViewById(R.id.ll_bro);
		mateLayout = (LinearLayout) menuView.findViewById(R.id.ll_mate);

		redCouple = (ImageView) menuView.findViewById(R.id.iv_red_couple);
		redFriend = (ImageView) menuView.findViewById(R.id.iv_red_friend);
		redFamily = (ImageView) menuView.findViewById(R.id.iv_red_family);
		redBlue = (ImageView) menuView.findViewById(R.id.iv_red_blue);
		redBro = (ImageView) menuView.findViewById(R.id.iv_red_bro);
		redMate = (ImageView) menuView.findViewById(R.id.iv_red_mate);
		if (pairStatus != null) {
			if (pairStatus.getCoupleStatus() == 1) {
				showView(redCouple);
			} else {
				hideView(redCouple);
			}
			if (pairStatus.getFamilyStatus() == 1) {
				showView(redFamily);
			} else {
				hideView(redFamily);
			}
			if (pairStatus.getBestieStatus() == 1) {
				showView(redBro);
			} else {
				hideView(redBro);
			}
			if (pairStatus.getIntimateStatus() == 1) {
				showView(redBlue);
			} else {
				hideView(redBlue);
			}
		}
		coupleLayout.setOnClickListener(new RelationMenuClickListener(redCouple));
		friendLayout.setOnClickListener(new RelationMenuClickListener(redFriend));
		familyLayout.setOnClickListener(new RelationMenuClickListener(redFamily));
		blueLayout.setOnClickListener(new RelationMenuClickListener(redBlue));
		broLayout.setOnClickListener(new RelationMenuClickListener(redBro));
		mateLayout.setOnClickListener(new RelationMenuClickListener(redMate));
		relationPopup = new PopupWindow(menuView);
		relationPopup.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置动画效果
		relationPopup.setAnimationStyle(R.style.popwin_move_anim_style);
		// 设置背景
		ColorDrawable popbackground = new ColorDrawable(0);
		relationPopup.setBackgroundDrawable(popbackground);
		relationPopup.setOutsideTouchable(false);
		// 设置可以获取焦点
		relationPopup.setFocusable(true);
		// Drops the menu down from the relation button, shifted 40 px to the left.
		relationPopup.showAsDropDown(relationButton, -40, 0);

	}

	/**
	 * Attaches the adapters and lays out both recycler views horizontally (orientation 0 is
	 * HORIZONTAL).
	 */
	private void setupViews() {
		circleListView.setAdapter(featuredAdapter);
		contentListView.setAdapter(gridAdapter);
		refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		ImageUtils.loadAvatarOrImage(this, UserSession.getAvatarUrl(), newImage, UserSession.getNickName(), UserSession.getAvatarType(), 10.0F);
		homeAvatar.setCircleScaleType(1);
		homeAvatar.scaleAnimation(handler);
		loadUserInfo();
		LinearLayoutManager onlineManager = new LinearLayoutManager(this);
		onlineManager.setOrientation(0);
		onlineUsersView.setLayoutManager(onlineManager);
		onlineUsersView.setAdapter(onlineAdapter);
		LinearLayoutManager mateManager = new LinearLayoutManager(this);
		mateManager.setOrientation(0);
		recommendMatesView.setLayoutManager(mateManager);
		recommendMatesView.setAdapter(recommendMateAdapter);
		// 弹出按钮的半径为屏宽的 3/12
		int radius = DisplayUtil.getScreenWidth(this) * 3 / 12;
		composerLayout.init(new int[] { R.drawable.ic_add_diary_text, R.drawable.ic_add_diary_picture,
				R.drawable.ic_add_diary_camera, R.drawable.ic_add_diary_voice,
				R.drawable.ic_add_diary_music }, R.drawable.ic_add_diary,
				R.drawable.ic_add_diary, ComposerLayout.CENTERBOTTOM, radius, 300);
		composerLayout.setOnShowAndDispearListener(new ComposerVisibilityListener(this));
		composerLayout.setButtonsOnClickListener(new ComposerItemClickListener(this));
		// Posted 300 ms later, giving the views time to be laid out before the runnable runs.
		handler.postDelayed(new HeightMeasureRunnable(this), 300L);
	}

	/**
	 * Fetches the cover only when none is shown yet or the shown one differs from the saved URL,
	 * so repeated onResume calls do not refetch an unchanged cover.
	 */
	final void loadUserInfo() {
		if (coverUrl == null || !coverUrl.equals(UserSession.getCoverUrl(this))) {
			RequestParams params = new RequestParams();
			params.put("userId", UserSession.getCurrentUserId());
			params.put("loginUserId", UserSession.getCurrentUserId());
			String url = ApiUrls.buildUrlWithParams(ApiUrls.getUserProfileCover, params.toMap());
			fh.get(url, new CoverInfoCallback(this, false));
		}
	}

	/**
	 * Accepts the URL only if isCorrect passes, then records it both in coverUrl and in
	 * preferences, which keeps loadUserInfo from fetching the same cover again.
	 */
	final void showCover(String url) {
		if (isCorrect(url)) {
			coverUrl = url;
			ImageUtils.displayImage(this, url, coverImage);
			UserSession.saveCoverUrl(this, url);
		}
	}

	/**
	 * Resumes the startup sequence at the pending step. STEP_CACHE_LOADING and STEP_PAGE_READY
	 * only repost handler message 0, and STEP_TIP_DIALOG repeats the update check. The rest of the
	 * screen is refreshed on every resume: the feed restarts from page 1, while online friends and
	 * recommended mates load only when their lists are empty.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		loadProfile();
		// 联系人同步
		if (currentStep == STEP_START) {
			checkContactsUpload();
		} else if (currentStep == STEP_STORAGE_CHECK) {
			checkCacheThenLoad();
		} else if (currentStep == STEP_CACHE_LOADING || currentStep == STEP_PAGE_READY) {
			handler.sendEmptyMessageDelayed(0, 10);
		} else if (currentStep == STEP_EDUCATION_CHECK) {
			checkEducation();
		}else if (currentStep == STEP_TIP_DIALOG) {
			new AppUpdater(hostActivity, FrontActivity.class).checkUpdate(new FrontStateListener(this));
		}
		loadUserInfo();
		lifecycleHelper.startWheel();
		lifecycleHelper.refreshCard();
		// 显示红点
		updateSignRedPoint();
		pageIndex = 1;
		loadCircles();

		// 在线用户
		if (onlineFriends.isEmpty()) {
			loadOnlineFriends();
		}
		// 通知
		refreshNotices();
		if (educationStatus != 2) {
			checkEducation();
		}

		loadConfig();
		if (schoolmates.isEmpty()) {
			loadRecommendMates();
		}
	}

	/**
	 * The sign-in red point is shown unless the stored sign date for this user, keyed per user id,
	 * is today.
	 */
	final void updateSignRedPoint() {
		if (!DateUtils.isToday(PreferenceHelper.getString3(this, "KEY_FRONT_SIGN_DATE" + UserSession.getCurrentUserId(), ""))) {
			show(signRedPoint);
		} else {
			hide(signRedPoint);
		}

	}

	// 用于同步通讯录
	private void checkContactsUpload() {
		// Contact-sync step. When the flag is 0 or lower, the permission dialog is shown at most
		// once a day per user because today's date is stored right after showing it; the dialog
		// buttons carry the flow forward. A flag of 1 uploads contacts and moves straight on.
		// Without a logged-in user the prompt is skipped and the storage step starts.
		if (UserSession.hasCurrentUser()) {
			int kISUPLOADCONTACTS = PreferenceHelper.getInt3(hostActivity, "KEY_IS_UPLOADCONTACTS", 0);
			if (kISUPLOADCONTACTS <= 0) {
				if (!DateUtils.isToday(PreferenceHelper.getString3(this, "KEY_UPLOAD_CONTACTS_PROMPT_DATE" + UserSession.getCurrentUserId(), ""))) {
					AlertDialog.Builder alertDialog = new AlertDialog.Builder(hostActivity);
					alertDialog.setMessage("两面需要查看并上传你的手机通讯录，来找到你联系人中的两面好友，方便你与Ta们互动，还可匿名聊天。");
					alertDialog.setPositiveButton("允许", new UploadContactsConfirmListener(this)); // 确定按钮
					alertDialog.setNegativeButton("拒绝", new UploadContactsCancelListener(this)); // 取消按钮
					alertDialog.show(); // 显示对话框
					PreferenceHelper.putString3(hostActivity, "KEY_UPLOAD_CONTACTS_PROMPT_DATE" + UserSession.getCurrentUserId(), DateUtils.getTodayDate());
				} else {
					currentStep = STEP_STORAGE_CHECK;
					checkCacheThenLoad();
				}
			} else if (kISUPLOADCONTACTS == 1) {
				uploadContacts();
				contactUploadExecutor.loadContactsIfEmpty();
				currentStep = STEP_STORAGE_CHECK;
				checkCacheThenLoad();
			}
		} else {
			currentStep = STEP_STORAGE_CHECK;
			checkCacheThenLoad();
		}

	}

	/**
	 * Uploads only contacts reported as new by ContactDao, and at most once a day, as set by
	 * KEY_ISUPLOAD_CONTACT_NOW. When the JSON is empty no request is made; otherwise the uploaded
	 * list is handed to ContactUploadCallback.
	 */
	final void uploadContacts() {
		String time = PreferenceHelper.getString3(hostActivity, "KEY_ISUPLOAD_CONTACT_NOW", "");
		if (time.length() <= 0 || !DateUtils.isToday(time)) {
			contactDao.loadPhoneContacts();
			List<Contact> newContacts = contactDao.getNewContacts();
			String phoneNumbers = contactDao.toJson(newContacts);
			if (!TextUtils.isEmpty(phoneNumbers)) {
				RequestParams params = new RequestParams();
				params.put("userID", UserSession.currentUser.getUserID());
				params.put("phoneNumbers", phoneNumbers);
				String url = ApiUrls.buildDefaultUrl(ApiUrls.uploadPhoneNumberPhp);
				fh.post(url, params.toAjaxParams(), new ContactUploadCallback(this, newContacts));
			}
		}
	}

	/**
	 * Storage step. When MediaFileUtils.hasEnoughSpace() returns true, a two-button cache dialog
	 * is shown and its listeners decide what follows. Otherwise the step becomes
	 * STEP_CACHE_LOADING and handler message 0 is sent after 10 ms.
	 */
	final void checkCacheThenLoad() {
		if (MediaFileUtils.hasEnoughSpace()) {
			DialogUtils.showTwoChoiceDialog(hostActivity, "储存空间不足，查看两面缓存", "取消", "确定", new ClearStorageDialogListener(this), new CacheCancelListener(this));
		} else {
			currentStep = STEP_CACHE_LOADING;
			handler.sendEmptyMessageDelayed(0, 10);
		}

	}

	/**
	 * Fetches the profile card only when none is cached or the cached card belongs to a different
	 * user id.
	 */
	final void loadProfile() {
		if (UserSession.currentCard == null || !TextUtils.equals(UserSession.getCurrentUserId(), UserSession.currentCard.getUserId())) {
			RequestParams params = new RequestParams();
			params.put("profileOwnerId", UserSession.getCurrentUserId());
			params.put("userId", UserSession.getCurrentUserId());
			String url = ApiUrls.buildUrlWithParams(ApiUrls.getDatingUserProfilePhp, params.toMap());
			fh.get(url, new UserCardCallback(this, false));
		}
	}

	/**
	 * Dismisses any earlier tip first. isFirstTodayAndRecord makes the add-education tip appear at
	 * most once a day per user; on other calls the sequence moves straight to STEP_TIP_DIALOG and
	 * the update check.
	 */
	final void showEditEducationTip() {
		if (tipDialog != null) {
			tipDialog.dismiss();
			tipDialog = null;
		}
		if (!PreferenceHelper.isFirstTodayAndRecord("TIP_ADD_EDU_" + UserSession.getCurrentUserId())) {
			currentStep = STEP_TIP_DIALOG;
			new AppUpdater(hostActivity, FrontActivity.class).checkUpdate(new AppUpdateCompleteCallback(this));
		} else {
			View view = View.inflate(hostActivity, R.layout.dialog_tip_add_edu, null);
			ImageView mIvCancel = (ImageView) view.findViewById(R.id.iv_cancel);
			TextView tvEditUserCard = (TextView) view.findViewById(R.id.tv_edit_user_card);

			mIvCancel.setOnClickListener(new UpdateCheckClickListener(this));
			tvEditUserCard.setOnClickListener(new EditEducationClickListener(this));

			tipDialog = new AlertDialog.Builder(hostActivity).create();
			tipDialog.setCanceledOnTouchOutside(false);
			tipDialog.show();
			Window window = tipDialog.getWindow();
			if (null != window) {
				window.setBackgroundDrawable(new ColorDrawable());
				window.setWindowAnimations(android.R.style.Animation_Dialog);
				// Gravity 17 is Gravity.CENTER; the content view is set after show() so the custom
				// layout replaces the dialog's own layout.
				window.setGravity(17);
				window.setContentView(view);
			}
		}
	}

	/**********************************************************
	 * *显示更多推荐
	 *************************************************************/
	final void loadRecommendMates() {
		// Requests 10 more recommended schoolmates and sends the ids already held. The adapter
		// calls this again when its last item is attached, which gives endless scrolling.
		RequestParams params = new RequestParams();
		params.put("userId", UserSession.getCurrentUserId());
		params.put("recommendUserIds", joinSchoolmateIds());
		params.put("pageSize", 10);
		params.put("type", 1);
		String url = ApiUrls.buildDefaultUrl(ApiUrls.getRecommendMate);
		fh.post(url, params.toAjaxParams(), new SchoolmateListCallback(this, false));
	}

	/**
	 * Joins the held schoolmate ids with commas, for example ids 12 and 34 give "12,34"; an empty
	 * list gives "".
	 */
	private String joinSchoolmateIds() {
		String ids;
		if (schoolmates.size() == 0) {
			ids = "";
		} else {
			StringBuilder builder = new StringBuilder();
			for (Schoolmate schoolmate : schoolmates) {
				if (builder.length() != 0) {
					builder.append(",");
				}
				builder.append(schoolmate.getUserId());
			}
			ids = builder.toString();
		}
		return ids;
	}

	/**
	 * Requests the relationship flags with no extra parameters; the reply is expected to fill
	 * pairStatus.
	 */
	private void loadConfig() {
		RequestParams params = new RequestParams();
		String url = ApiUrls.buildUrlWithParams(ApiUrls.getMyScPairStatus, params.toMap());
		fh.get(url, new MyScPairStatusCallback(this, false));
	}

	/**
	 * Education check without a callback, used by the startup sequence and by onResume.
	 */
	final void checkEducation() {
		checkEducationInfo(null);
	}

	/**
	 * Skips the request when the status is already 2 or when the cached card belongs to the
	 * current user and has a non-empty education. In that case the status becomes 2, the callback
	 * gets 2, and if the sequence is waiting at STEP_EDUCATION_CHECK it moves on to the update
	 * check. Otherwise CheckEducationCallback handles the server answer, together with the
	 * callback, which may be null.
	 */
	void checkEducationInfo(final BaseExcutor.ResultCallback<Integer> callback) {
		if (educationStatus == 2 || (UserSession.currentCard != null && UserSession.currentCard.getEducation() != null && !UserSession.currentCard.getEducation().isEmpty() && UserSession.isCurrentUser(UserSession.currentCard.getUserId()))) {
			hide(editEduButton);
			educationStatus = 2;
			if (callback != null) {
				callback.onResult(educationStatus);
			}
			if (currentStep ==STEP_EDUCATION_CHECK) {
				currentStep = STEP_TIP_DIALOG;
				new AppUpdater(hostActivity, FrontActivity.class).checkUpdate(new AppUpdateDismissCallback(this));
			}
		} else {
			RequestParams params = new RequestParams();
			params.put("userId", UserSession.getCurrentUserId());
			String url = ApiUrls.buildUrlWithParams(ApiUrls.checkEducation, params.toMap());
			fh.get(url, new CheckEducationCallback(this, false, callback));
		}

	}

	/**
	 * Rebuilds the notice list from unchecked album notices followed by unread diary notices. The
	 * avatar of the first entry and the total count are shown; when both sources are empty the
	 * entry is hidden. The empty-state check runs at the end because notices count as content.
	 */
	private void refreshNotices() {
		List<AlbumDashangTongzhi> albumNotices = new AlbumDashangDao(this).findAllUnchecked();
		List<DiaryNotice> diaryNotices = DiaryNoticeDao.getInstance().findUnread();
		notices.clear();
		if (isCorrect(albumNotices)) {
			notices.addAll(albumNotices);
		}
		if (isCorrect(diaryNotices)) {
			notices.addAll(diaryNotices);
		}
		if (!notices.isEmpty()) {
			UserNotice notice = notices.get(0);
			if (notice instanceof AlbumDashangTongzhi) {
				ImageUtils.displayImage(activity, ((AlbumDashangTongzhi) notice).getAvatar(), noticeImage);
			} else if (notice instanceof DiaryNotice) {
				ImageUtils.displayImage(activity, ((DiaryNotice) notice).getAvatar(), noticeImage);
			}
			noticeNumText.setText(String.valueOf(notices.size()));
			show(noticeLayout);
		} else {
			hide(noticeLayout);
		}
		updateEmptyState();
	}

	/**********************************************************
	 * *密友最新的分享
	 *************************************************************/
	volatile boolean circleLoading;

	/**
	 * Sends one feed page request at a time. circleLoading stays set until something clears it, so
	 * extra calls meanwhile, such as scroll-triggered ones, are ignored. The page number is copied
	 * into the callback so the reply knows which page it answers.
	 */
	final void loadCircles() {
		if (circleLoading == false) {
			circleLoading = true;
			int pageIndex = this.pageIndex;
			RequestParams params = new RequestParams();
			params.put("page", pageIndex);
			params.put("pageSize", pageSize);
			String url = ApiUrls.buildUrlWithParams(ApiUrls.getRelationCircle, params.toMap());
			fh.get(url, new CirclesCallback(this, false, pageIndex));
		}
	}

	/**
	 * Processes a feed page. info4 carries the gossip summary text and unread count, and a
	 * malformed JSON there is only logged. On page 1 the recommendations and greeting words are
	 * replaced and both lists cleared; the newest merged circle, plus one recommended circle when
	 * available, goes into the featured list. pageIndex only advances when the merged list passes
	 * isCorrect.
	 */
	void buildCircles(ApiResponse response, int currentPageIndex) {
		logMessage("build circle " + response.getInfo());
		List<CloseCircle> neweast = response.parseInfoList(CloseCircle.class);
		if (!TextUtils.isEmpty(response.getInfo4())) {
			try {
				JSONObject json = new JSONObject(response.getInfo4());
				String noteContent = json.optString("noteContent");
				int unreadNum = json.optInt("unreadNum", 0);
				if (!TextUtils.isEmpty(noteContent)) {
					gossipDescText.setText(noteContent);
				}
				if (unreadNum > 0) {
					show(gossipRedText);
					gossipRedText.setText(NumberParser.formatNumber(unreadNum));
				} else {
					hide(gossipRedText);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		List<CloseCircle> circles = mergeCircles(neweast);
		if (isCorrect(circles)) {
			if (currentPageIndex == 1) {
				logMessage("推荐同学的新鲜事： " + response.getInfo2());
				List<CloseCircle> recommend = response.parseInfo2List(CloseCircle.class);
				List<SimpleWord> shortWord = response.parseInfo3List(SimpleWord.class);
				if (recommend != null && !recommend.isEmpty()) {
					recommendCircles.clear();
					recommendCircles.addAll(recommend);
				}
				if (shortWord != null && !shortWord.isEmpty()) {
					simpleWords.clear();
					simpleWords.addAll(shortWord);
				}
				handler.post(new GreetingUpdater(this));
				featuredCircles.clear();
				gridCircles.clear();
				// remove(0) takes the newest circle out of the page so it appears only in the
				// featured list and not again in the grid.
				featuredCircles.add(circles.remove(0));// 插入第一个元素
				if (recommendCircles.size() > 0) {
					CloseCircle circle = recommendCircles.remove(0);
					circle.setIsRecommend(1);
					featuredCircles.add(circle);
				}
				handler.sendEmptyMessage(0);
			}
			// Interleaves recommended circles into the grid. When the countdown hits 0 it is reset
			// to 2, 3 or 4. It only decreases while recommendations remain, and at 0 one is
			// inserted. For example, a countdown of 3 places a recommendation after every third
			// post. The countdown is a field, so the spacing carries over from one page to the
			// next.
			Random rand = new Random();
			for (int i = 0; i < circles.size(); i++) {
				if (recommendCountdown == 0) {
					recommendCountdown = rand.nextInt(3) + 2;
				}
				gridCircles.add(circles.get(i));
				if (recommendCircles.size() > 0) {
					recommendCountdown--;
					if (recommendCountdown == 0) { // 出现推荐同学圈
						CloseCircle circle = recommendCircles.remove(0);
						circle.setIsRecommend(1);
						gridCircles.add(circle);
					}
				}
			}
			handler.sendEmptyMessage(1);
			pageIndex++;
			// Records when the first page was loaded and tells HomeActivity, if it is on the
			// stack, to hide its red point for this tab.
			if (currentPageIndex == 1) {
				PreferenceHelper.putString3(this, "KEY_DATE_CLOSECIRECLE_NUM", DateUtils.formatUrlDateTimeStrict(new Date()));
				// 通知HomeActivity
				Activity activity = ActivityStack.get("HomeActivity");
				if (activity != null) {
					((HomeActivity) activity).showFrontRedPoint(false);
				}
			}
		}

	}

	/**
	 * Merges album posts that belong together. The walk goes from the end of the page backwards,
	 * and contentType 0 posts are always kept. Other posts are grouped by userId_albumType, and a
	 * post within 60 s of the last kept post of its group has its photos appended to that post and
	 * is then dropped. Example with one group: C 09:58:00, then B 10:00:00 (120 s apart, kept),
	 * then A 10:00:30 (30 s from B, merged into B), giving [B, C]. Missing dates prevent merging.
	 */
	private List<CloseCircle> mergeCircles(List<CloseCircle> neweast) {
		int len = neweast.size();
		CloseCircle circle = null;
		List<CloseCircle> list = new ArrayList<CloseCircle>();
		Map<String, Integer> cache = new HashMap<String, Integer>();
		for (int i = len - 1; i >= 0; i--) {
			circle = neweast.get(i);
			if (circle.getContentType() == 0) {
				list.add(circle);
			} else {
				String key = circle.getUserId() + "_" + circle.getAlbumType();
				if (!cache.containsKey(key)) {
					list.add(circle);
					cache.put(key, i);
				} else {
					int index = cache.get(key);
					CloseCircle preCircle = neweast.get(index);
					boolean isSameTime = true;
					if (preCircle.getUpdateDate() != null && circle.getUpdateDate() != null) {
						long preTime = preCircle.getUpdateDate().getTime();
						long circleTime = circle.getUpdateDate().getTime();
						if (Math.abs(circleTime - preTime) > 60000) {
							isSameTime = false;
						}
					} else {
						isSameTime = false;
					}
					if (isSameTime) {
						preCircle.getPhotos().addAll(circle.getPhotos());
					} else {
						list.add(circle);
						cache.put(key, i);
					}
				}
			}
		}
		// The backward walk collects posts oldest-first, so the list is reversed to return them in
		// the server's order.
		Collections.reverse(list);
		return list;
	}

	/**
	 * Picks one of three server words by time of day: 06:00–09:59 uses word 0, 10:00–19:59 word 1,
	 * and the rest word 2, so 07:30 shows word 0. Both the current time and the fixed limits are
	 * parsed from HH:mm:ss, which puts them on the same day and makes them comparable. With fewer
	 * than 3 words the entry is shown with its existing text.
	 */
	final void updateGreeting() {
		if (simpleWords.size() < 3) {
			show(newLayout);
		} else {
			SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
			try {
				long now = format.parse(format.format(new Date())).getTime();
				long sixAm = format.parse("06:00:00").getTime();
				long tenAm = format.parse("10:00:00").getTime();
				long eightPm = format.parse("20:00:00").getTime();
				logMessage(now + "," + sixAm + "," + tenAm + "," + eightPm);
				if ((now >= sixAm) && (now < tenAm)) {
					newText.setText(simpleWords.get(0).getWord());
				} else if ((now >= tenAm) && (now < eightPm)) {
					newText.setText(simpleWords.get(1).getWord());
				} else {
					newText.setText(simpleWords.get(2).getWord());
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
			show(newLayout);
		}
	}

	/**
	 * Acts only when emptyCheckEnabled is set. The empty view appears only when no notices,
	 * featured or grid circles and schoolmates exist and educationStatus is not 1.
	 */
	final void updateEmptyState() {
		if (emptyCheckEnabled) {
			if (notices.isEmpty() && educationStatus != 1 && featuredCircles.isEmpty() && gridCircles.isEmpty() && schoolmates.isEmpty()) {
				show(emptyLayout);
			} else {
				hide(emptyLayout);
			}
		}
	}

	/**********************************************************
	 * *显示等级
	 *************************************************************/
	final void checkLevelUp() {
		// USER_LEVEL_UP holds a pending level-up message and is cleared after reading, so the
		// popup appears once. When no popup is shown and the sequence is at STEP_CACHE_LOADING, it
		// moves on to the education check. When the popup is shown, the step is left unchanged
		// here.
		String content = PreferenceHelper.getString3(hostActivity, "USER_LEVEL_UP", "");
		if (isCorrect(content)) {
			MessagePlate message = ForwardUris.parseMessagePlate(content);
			if (message != null) {
				showLevelUpPopup(message.getNowLevel(), message.getIconAddr());
			} else {
				if (currentStep == STEP_CACHE_LOADING) {
					currentStep = STEP_EDUCATION_CHECK;
					checkEducation();
				}
			}
			PreferenceHelper.putString3(hostActivity, "USER_LEVEL_UP", "");
		} else if (currentStep == STEP_CACHE_LOADING) {
			currentStep = STEP_EDUCATION_CHECK;
			checkEducation();
		}
	}

	/**
	 * Only one level popup exists at a time. Levels 1–9, 10–18 and 19–27 choose the three badge
	 * images, and other levels keep the layout's image. The window is dimmed to alpha 0.4 and the
	 * popup is centred (gravity 17).
	 */
	private void showLevelUpPopup(int nowLevel, String iconAddr) {
		if (levelPopup != null) {
			levelPopup.dismiss();
			levelPopup = null;
		}

		View menuView = LayoutInflater.from(hostActivity).inflate(R.layout.my_level_popupwindow, null);

		ImageView close = (ImageView) menuView.findViewById(R.id.iv_close);
		ImageView level = (ImageView) menuView.findViewById(R.id.iv_level);
		TextView levelText = (TextView) menuView.findViewById(R.id.tv_level);
		TextView info = (TextView) menuView.findViewById(R.id.tv_info);
		TextView check = (TextView) menuView.findViewById(R.id.tv_check);
		info.setText("两面等级升级到" + nowLevel + "级啦!");
		levelText.setText(nowLevel + "级");
		if (nowLevel > 0) {
			if (nowLevel <= 9) {
				level.setImageResource(R.drawable.ic_mylevel1);
			} else if (nowLevel > 9 && nowLevel <= 18) {
				level.setImageResource(R.drawable.ic_mylevel2);
			} else if (nowLevel > 18 && nowLevel <= 27) {
				level.setImageResource(R.drawable.ic_mylevel3);
			}
		}
		close.setOnClickListener(new LevelPopupCloseListener(this));
		check.setOnClickListener(new LevelPopupMyLevelListener(this));
		levelPopup = new PopupWindow(menuView);
		levelPopup.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		levelPopup.setTouchInterceptor(new TouchDismissListener(this));
		WindowManager.LayoutParams lp = hostActivity.getWindow().getAttributes();
		lp.alpha = 0.4F;
		hostActivity.getWindow().setAttributes(lp);
		View rootview = hostActivity.findViewById(android.R.id.content).getRootView();
		levelPopup.setOnDismissListener(new LevelDismissListener(this));
		if (levelPopup != null && (!levelPopup.isShowing())) {
			levelPopup.showAtLocation(rootview, 17, 0, 0);
		}

	}

	/**
	 * Requests 20 online friends and sends the ids already shown; the adapter calls this again
	 * when its last item is attached.
	 */
	final void loadOnlineFriends() {
		RequestParams params = new RequestParams();
		params.put("pageType", 0);
		params.put("pageSize", 20);
		params.put("userIds", joinFriendUserIds());
		String url = ApiUrls.buildDefaultUrl(ApiUrls.getOnlineFriends);
		fh.post(url, params.toAjaxParams(), new OnlineFriendsCallback(this, false));
	}

	/**
	 * Joins the ids of the held online friends with commas in list order, and gives "" when none
	 * are held.
	 */
	private String joinFriendUserIds() {
		String ids;
		if (onlineFriends.size() == 0) {
			ids = "";
		} else {
			StringBuilder builder = new StringBuilder();
			for (LineFriend friend : onlineFriends) {
				if (builder.length() != 0) {
					builder.append(",");
				}
				builder.append(friend.getUserId());
			}
			ids = builder.toString();
		}
		return ids;
	}

	/**
	 * Stops the avatar wheel and media playback while the screen is hidden; onResume starts the
	 * wheel again.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		lifecycleHelper.stopWheel();
		featuredAdapter.stopPlayback();
		gridAdapter.stopPlayback();
		dismissCommentBox();
	}

	/**
	 * Releases the players and removes every pending handler message and runnable, so none of them
	 * runs after the activity is destroyed.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		lifecycleHelper.stopPictureCycle();
		featuredAdapter.releasePlayer();
		gridAdapter.releasePlayer();
		handler.removeCallbacksAndMessages(null);
	}

	private ImageView coverImage;

	/**
	 * The header is inflated separately and added as a list header, so it scrolls with the feed.
	 * Its lookups must use the inflated header view, because those ids are not yet part of the
	 * activity's layout. The local headerRootView hides the field, which receives the rl_header
	 * child.
	 */
	private void bindViews() {
		rootLayout = findViewById(R.id.root_layout);
		headerView = findViewById(R.id.v_header);

		relationButton = (ImageView) findViewById(R.id.iv_relation);
		relationRedDot = findViewById(R.id.iv_relation_red);
		refreshListView = (PullToRefreshListView) findViewById(R.id.refresh_view);
		shadowView = findViewById(R.id.v_shadow);
		composerLayout = (ComposerLayout) findViewById(R.id.button_bottom);
		contentListView = refreshListView.getRefreshableView();
		View headerRootView = inflate(R.layout.activity_front_header);
		this.headerRootView = headerRootView.findViewById(R.id.rl_header);
		coverImage = (ImageView) headerRootView.findViewById(R.id.iv_cover);
		homeLayout = (RelativeLayout) headerRootView.findViewById(R.id.v_home);
		homeAvatar = (CircleImageView) headerRootView.findViewById(R.id.iv_home_avatar);
		avatarStatusImage = (ImageView) headerRootView.findViewById(R.id.iv_avatar_status);
		avatarWheelImage = (TiltedImageView) headerRootView.findViewById(R.id.iv_home_avatar_wheel);
		avatarSphereImage = (ImageView) headerRootView.findViewById(R.id.iv_home_avatar_sphere);
		wheelTipsText = (TextView) headerRootView.findViewById(R.id.tv_wheel_tips);
		signText = (TextView) headerRootView.findViewById(R.id.tv_sign);
		signRedPoint = (ImageView) headerRootView.findViewById(R.id.iv_sign_redpoint);

		onlineUsersView = (RecyclerView) headerRootView.findViewById(R.id.rv_online_users);
		noticeLayout = (LinearLayout) headerRootView.findViewById(R.id.ll_notice);
		noticeNumText = (TextView) headerRootView.findViewById(R.id.tv_notice_num);
		noticeImage = (ImageView) headerRootView.findViewById(R.id.iv_notice);
		editEduButton = (ImageView) headerRootView.findViewById(R.id.iv_edit_edu);
		newLayout = (LinearLayout) headerRootView.findViewById(R.id.ll_new);
		newImage = (ImageView) headerRootView.findViewById(R.id.iv_new);
		newText = (TextView) headerRootView.findViewById(R.id.tv_new);
		gossipLayout = headerRootView.findViewById(R.id.rl_gossip);
		gossipDescText = (TextView) headerRootView.findViewById(R.id.tv_gossip_desc);
		gossipRedText = (TextView) headerRootView.findViewById(R.id.tv_gossip_red);
		circleListView = (ListView) headerRootView.findViewById(R.id.lv_circle1);
		mateRecommendLayout = (RelativeLayout) headerRootView.findViewById(R.id.rl_mate_recommend);
		showMoreText = (TextView) headerRootView.findViewById(R.id.tv_show_more);
		recommendMatesView = (RecyclerView) headerRootView.findViewById(R.id.rv_recommend_mates);
		emptyLayout = (EmptyLayout) headerRootView.findViewById(R.id.empty);
		contentListView.addHeaderView(headerRootView);
	}

	/********************************************************************
	 * *推荐密友
	 ***************************************************************************/
	class RecommendMateAdapter extends RecyclerView.Adapter {
		/**
		 * Adapter over the outer schoolmates list; it has no copy of its own, so changes to that
		 * list are what it shows.
		 */
		final FrontActivity frontActivity = FrontActivity.this;


		private RecommendMateAdapter() {
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			bindMate((RecommendMateViewHolder) holder, position);
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return createMateHolder(parent, viewType);
		}

		@Override
		public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
			onMateAttached((RecommendMateViewHolder) holder);
		}

		public RecommendMateViewHolder createMateHolder(ViewGroup parent, int viewType) {
			View convertView = inflate(R.layout.item_recommend_mate, null);
			RecommendMateViewHolder holder = new RecommendMateViewHolder(convertView);
			return holder;
		}

		@Override
		public int getItemCount() {
			return schoolmates.size();
		}

		/**
		 * Attaching the last item asks for the next batch of recommended schoolmates.
		 */
		public void onMateAttached(RecommendMateViewHolder holder) {
			super.onViewAttachedToWindow(holder);
			int position = holder.getPosition();
			if (position == getItemCount() - 1) {
				loadRecommendMates();
			}
		}

		/**
		 * Binds one schoolmate and creates new click listeners carrying the schoolmate and the
		 * bound position, which the delete and follow handlers use.
		 */
		public void bindMate(RecommendMateViewHolder holder, final int position) {
			final Schoolmate mate = schoolmates.get(position);
			if (mate != null) {
				ImageUtils.loadAvatarOrImage(activity, mate.getImgUrl(), holder.avatarView, mate.getNickname(), 1, 20.0F);
				holder.nameText.setText(mate.getNickname());
				holder.avatarView.setOnClickListener(new SchoolmateProfileClickListener(this, mate));
				holder.relationText.setText(mate.getMateTypeString());
				holder.deleteView.setOnClickListener(new RecommendMateActionClickListener(this, mate, position));
				holder.addMateText.setOnClickListener(new RecommendMateFollowClickListener(this, mate, position));
			}
		}

		class RecommendMateViewHolder extends RecyclerView.ViewHolder {
			private ImageView avatarView, deleteView;
			private TextView nameText, relationText, addMateText;

			public RecommendMateViewHolder(View convertView) {
				super(convertView);
				avatarView = (ImageView) convertView.findViewById(R.id.iv_head);
				nameText = (TextView) convertView.findViewById(R.id.tv_name);
				relationText = (TextView) convertView.findViewById(R.id.tv_relation);
				addMateText = (TextView) convertView.findViewById(R.id.tv_add_mate);
				deleteView = (ImageView) convertView.findViewById(R.id.iv_delete);
			}
		}

		/**
		 * Posts the current user and the schoolmate id; the reply handler receives the position of
		 * the item.
		 */
		void addMate(Schoolmate mate, final int position) {
			RequestParams params = new RequestParams();
			params.put("userId", UserSession.getCurrentUserId());
			params.put("recommendUserId", mate.getUserId());
			String url = ApiUrls.buildDefaultUrl(ApiUrls.deleteRecommendMate);
			fh.post(url, params.toAjaxParams(), new RecommendMateRemoveCallback(this, false, position));
		}
	}

	/********************************************************************
	 * *在线用户
	 ***************************************************************************/
	class OnlineUserAdapter extends RecyclerView.Adapter {

		/**
		 * Adapter over the list passed in, here onlineFriends, shared by reference; a null list
		 * counts as empty.
		 */
		Activity hostActivity;
		List<LineFriend> friends;

		OnlineUserAdapter(Activity hostActivity, List<LineFriend> friends) {
			this.hostActivity = hostActivity;
			this.friends = friends;
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			bindUser((OnlineUserViewHolder) holder, position);
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return createUserHolder(parent, viewType);
		}

		@Override
		public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
			onUserAttached((OnlineUserViewHolder) holder);
		}

		/**
		 * Attaching the last friend asks for the next page of online friends.
		 */
		public void onUserAttached(OnlineUserViewHolder holder) {
			super.onViewAttachedToWindow(holder);
			int position = holder.getPosition();
			if (position == getItemCount() - 1) {
				loadOnlineFriends();
			}
		}

		@Override
		public int getItemCount() {
			return friends == null ? 0 : friends.size();
		}

		public OnlineUserViewHolder createUserHolder(ViewGroup parent, int viewType) {
			View convertView = inflate(R.layout.item_online_user, null);
			OnlineUserViewHolder holder = new OnlineUserViewHolder(convertView);
			return holder;
		}

		public void bindUser(OnlineUserViewHolder holder, int position) {
			LineFriend friend = friends.get(position);
			if (friend != null) {
				ImageUtils.loadAvatarOrImage(hostActivity, friend.getImgUrl(), holder.avatarView, friend.getNickName(), 1, 13.0F);
				holder.nameText.setText(friend.getNickName());
				holder.itemView.setOnClickListener(new LineFriendClickListener(this, friend));
			}
		}

		/**
		 * Chooses the chat type from the relation type: 0→4, 1 or 5→5, 2 or 6→6, 3 or 7→7, and
		 * anything else 8. When the friend has a positive cid, the request also carries the cid
		 * and mask flag; otherwise a plain chat request is sent.
		 */
		void sendFriendRequest(LineFriend friend) {
			int chatType = 8;
			switch (friend.getRelationType()) {
			case 0:
				chatType = 4;
				break;
			case 1:
			case 5:
				chatType = 5;
				break;
			case 2:
			case 6:
				chatType = 6;
				break;
			case 3:
			case 7:
				chatType = 7;
				break;
			default:
				break;
			}
			ConversationExecutor executor = new ConversationExecutor(activity);
			if (friend.getCid() > 0) {
				executor.requestChatUser(friend.getUserId(), friend.getCid(), friend.getApplySource(), chatType, friend.getHasMask(),
						null);
			} else {
				executor.requestChat(friend.getUserId(), friend.getApplySource(), chatType, null);
			}
		}

		class OnlineUserViewHolder extends RecyclerView.ViewHolder {
			ImageView avatarView;
			TextView nameText;

			OnlineUserViewHolder(View convertView) {
				super(convertView);
				avatarView = (ImageView) convertView.findViewById(R.id.iv_head);
				nameText = (TextView) convertView.findViewById(R.id.tv_nickname);

			}
		}
	}

	/**
	 * One listener per relation entry; it hides that entry's red dot and clears the matching
	 * pairStatus flag so the dot stays hidden when the menu is rebuilt.
	 */
	private class RelationMenuClickListener implements View.OnClickListener {

		ImageView targetView;

		RelationMenuClickListener(ImageView view) {
			targetView = view;
		}

		@Override
		public void onClick(View v) {
			hideView(targetView);
			switch (v.getId()) {
			case R.id.ll_mate:
				openRelationList(4);
				break;
			case R.id.ll_couple:
				if (pairStatus != null) {
					pairStatus.setCoupleStatus(0);
				}
				openRelationList(0);
				break;
			case R.id.ll_friend:
				if (relationPopup != null && relationPopup.isShowing()) {
					relationPopup.dismiss();
				}
				openRelationList(5);
				break;
			case R.id.ll_family:
				if (pairStatus != null) {
					pairStatus.setFamilyStatus(0);
				}
				openRelationList(3);
				break;
			case R.id.ll_blue:
				if (pairStatus != null) {
					pairStatus.setIntimateStatus(0);
				}
				openRelationList(1);
				break;
			case R.id.ll_bro:
				if (pairStatus != null) {
					pairStatus.setBestieStatus(0);
				}
				openRelationList(2);
				break;
			default:
				break;
			}
		}

		/**
		 * Closes the popup before leaving so it does not stay above the next screen.
		 */
		private void openRelationList(int relationType) {
			if (relationPopup != null && relationPopup.isShowing()) {
				relationPopup.dismiss();
			}
			Intent intent = new Intent(activity, RelationListActivity.class);
			intent.putExtra("relationType", relationType);
			// Maps the relation type to a tab index: types below 4 move up by 2 and the rest move
			// down by 4. Couple 0→2, intimate 1→3, bestie 2→4, family 3→5, mate 4→0 and friend
			// 5→1.
			int index = relationType < 4 ? relationType + 2 : relationType - 4;
			intent.putExtra("currentIndex", index);
			startActivity(intent);
		}
	}
}
