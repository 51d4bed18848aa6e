/*
 * Shows a new user five circular relationship choices with rotating pictures and sends a tap on
 * one to the next screen. onCreate requests the picture lists from the server. parsePictures
 * splits the five comma-separated answers into lists, and loadImages shows entry step of each list
 * while preloading entry step+1. setListener starts the per-image animations and posts delayed
 * runnables on one shared handler, which onDestroy clears along with the lists and the
 * connectivity receiver. On first launch a tap opens the recommendation screen; otherwise it asks
 * relationLoader for user info with a relation type, and callbacks that hold this activity handle
 * the replies.
 */
package com.garlara.secret;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.ActivityStack;
import com.garlara.framework.util.DisplayUtil;
import com.garlara.framework.util.ImageUtils;
import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.audioAndVideo.WaitingChatActivity;
import com.garlara.secret.entity.NewUserSelectPictures;
import com.garlara.secret.executor.MatchExecutor;
import com.garlara.view.rounded.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class NewUserSelectActivity2 extends IlunActivity {

	/**
	 * The five picture lists stay null until a successful response reaches parsePictures, and
	 * onDestroy sets them to null again. loadImages and its preload steps call size() on every one
	 * of them.
	 */
	private List<String> virtualLovers;
	private List<String> boyGirlConfidantes;
	private List<String> virtualFamily;
	private List<String> maleFemaleConfidantes;
	List<String> friends;
	@ViewInject(id = R.id.rl_new_user_select)
	RelativeLayout rootLayout;
	@ViewInject(id = R.id.v_cover)
	private View coverView;
	@ViewInject(id = R.id.iv_close)
	private ImageView closeButton;
	RelativeLayout coupleLayout;
	RelativeLayout brotherLayout;
	RelativeLayout familyLayout;
	RelativeLayout colorLayout;
	RelativeLayout friendLayout;
	CircleImageView coupleImage;
	CircleImageView brotherImage;
	CircleImageView familyImage;
	CircleImageView colorImage;
	CircleImageView friendImage;
	/**
	 * One handler carries every delayed runnable posted in setListener, so onDestroy can cancel
	 * them all with a single removeCallbacksAndMessages(null).
	 */
	Handler handler = new Handler();
	int pendingCount = 0;
	boolean pendingFlag = false;
	private final CircleImageView[] circleImages = new CircleImageView[5];
	String userId = "0";
	int pageSize = 5;
	int pageNumber = 1;
	private final int shortDelay = 1000;
	/**
	 * 300 ms: shortDelay of 1000 times 0.3, truncated to int.
	 */
	private final int animationDelay = (int) (shortDelay * 0.3);
	/**
	 * Used both as the wait before the cover runnables start in setListener and as the 2000 ms
	 * length of the register-success zoom.
	 */
	private final int coverDelay = 2000;
	/**
	 * closeRunnable runs this long, 5000 ms, after setListener posts it.
	 */
	private final int closeDelay = 5000;
	public static final int MAX_SIZE = 25;
	boolean firstLaunch = true;
	private boolean registerSuccess = false;
	/**
	 * Relation codes sent through requestRelation when this is not the first launch. They use a
	 * different numbering from the relationType indexes passed to openRecommendActivity: couple is
	 * 2 here but 0 there.
	 */
	int typeFriend = 1;
	int typeCouple = 2;
	int typeFamily = 3;
	int typeColor = 4;
	int typeBrother = 5;
	private Context context;
	private String createType;
	private MatchExecutor relationLoader;
	private BroadcastReceiver networkReceiver = new NetworkChangeReceiver(this);
	private List<String> tempList = new ArrayList<String>();
	/**
	 * Counts retries made after a code-700 response; parsePictures sets the limit.
	 */
	private int loadRetryCount = 0;
	private Runnable closeRunnable = new ListRefreshRunnable(this);
	private Runnable coverHideRunnable = new StepRevealRunnable(this);
	int animationState = 0;
	Runnable coverShowRunnable = new CarouselRunnable(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before content is set, so this comes before
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.context = this;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_user_select2);
		relationLoader = new MatchExecutor(context.getApplicationContext());
		loadPictures();
		// If either stored flag is missing, both are rewritten with the current version code, so
		// one missing key resets both.
		String welcomeFlag  =	PreferenceHelper.getString3(NewUserSelectActivity2.this,"KEY_IS_SHOWWELCOME", "");
		String updateFlag =	PreferenceHelper.getString3(NewUserSelectActivity2.this,"KEY_IS_UPDATE_116_VERSION", "");
		if(TextUtils.isEmpty(welcomeFlag) || TextUtils.isEmpty(updateFlag)){
			PreferenceHelper.putString3(NewUserSelectActivity2.this,"KEY_IS_SHOWWELCOME", ""+ UserSession.versionCode);
			PreferenceHelper.putString3(NewUserSelectActivity2.this,"KEY_IS_UPDATE_116_VERSION", ""+ UserSession.versionCode);
		}
		ActivityStack.register("NewUserSelectActivity2", this);
		// When an extra is missing, the screen falls back to a first launch with no register
		// animation.
		firstLaunch = getIntent().getBooleanExtra("ifFirst", true);
		createType = getIntent().getStringExtra("create");
		registerSuccess = getIntent().getBooleanExtra("registerSuccess", false);

		init();

		registerNetworkReceiver();
	}

	/**
	 * Registered here and unregistered in onDestroy, so each create is matched by one unregister.
	 */
	private void registerNetworkReceiver() {
		// 注册网络状态变更的广播接受者
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(networkReceiver, filter);
	}

	private void loadPictures() {
		userId = UserSession.getCurrentUserId();
		requestPictures(userId, pageSize, pageNumber);
	}

	/**
	 * Sends userId, pageSize and page as query parameters. The response comes back through
	 * SelectActivityCallBack, which holds this activity.
	 */
	final void requestPictures(String userId, int pageSize, int pageNumber) {
		RequestParams httpParams = new RequestParams();
		httpParams.put("userId", userId);
		httpParams.put("pageSize", pageSize);
		httpParams.put("page", pageNumber);
		String url = ApiUrls.buildUrlWithParams(ApiUrls.NEW_USER_PICTURES, httpParams.getParams());
		fh.get(url, new SelectActivityCallBack(NewUserSelectActivity2.this, true));
	}

	/**
	 * On success every list is rebuilt from its comma-separated field. A 700 code retries the same
	 * request while loadRetryCount is at most 3. The counter starts at 0, so the checks at 0, 1, 2
	 * and 3 pass and up to four retries are sent before a fifth 700 is dropped. Any other code
	 * leaves the lists unchanged.
	 */
	void parsePictures(String data) {
		ApiResponse response = new ApiResponse(data);
		if (response.isCodeOk()) {
			NewUserSelectPictures info = response.parseInfo(NewUserSelectPictures.class);
			virtualLovers = splitToList(info.getVirtualLovers());
			boyGirlConfidantes = splitToList(info.getBoyGirlConfidante());
			virtualFamily = splitToList(info.getVirtualFamily());
			maleFemaleConfidantes = splitToList(info.getMaleFemaleConfidante());
			friends = splitToList(info.getFriends());
		} else if (response.getCode() == 700 && loadRetryCount <= 3) {
			loadRetryCount++;
			requestPictures(userId, pageSize, pageNumber);
		}
	}

	/**
	 * A null or empty virtualLovers counts as empty. The other four lists only count when they are
	 * non-null with zero entries, so a null in one of those does not make this true.
	 */
	final boolean hasEmptyList() {
		if ((virtualLovers == null || virtualLovers.size() == 0)
				|| (boyGirlConfidantes != null && boyGirlConfidantes.size() == 0)
				|| (virtualFamily != null && virtualFamily.size() == 0)
				|| (maleFemaleConfidantes != null && maleFemaleConfidantes.size() == 0)
				|| (friends != null && friends.size() == 0)) {
			return true;
		}
		return false;
	}

	/**
	 * step indexes all five lists at once. A list shorter than step+1 gives an empty string for
	 * its image instead of indexing past its end; with 3 couple pictures and step 3, the couple
	 * slot gets an empty string.
	 */
	void loadImages(int step) {
		String couple = (step < virtualLovers.size() ? virtualLovers.get(step) : "");
		String brother = (step < boyGirlConfidantes.size() ? boyGirlConfidantes.get(step) : "");
		String family = (step < virtualFamily.size() ? virtualFamily.get(step) : "");
		String book = (step < maleFemaleConfidantes.size() ? maleFemaleConfidantes.get(step) : "");
		String friend = (step < friends.size() ? friends.get(step) : "");
		ImageUtils.displayImageWithPlaceholder(context.getApplicationContext(), couple,
				coupleImage, R.drawable.default_image);
		// initView hides the brother circle for male users, so its image is only loaded for other
		// users.
		if (!UserSession.isMale()) {
			ImageUtils.displayImageWithPlaceholder(context.getApplicationContext(), brother,
					brotherImage, R.drawable.default_image);
		}
		ImageUtils.displayImageWithPlaceholder(context.getApplicationContext(), family,
				familyImage, R.drawable.default_image);
		ImageUtils.displayImageWithPlaceholder(context.getApplicationContext(), book, colorImage,
				R.drawable.default_image);
		ImageUtils.displayImageWithPlaceholder(context.getApplicationContext(), friend,
				friendImage, R.drawable.default_image);

		// Preload the images for the next step
		ImageLoader imageLoader = ImageLoader.getInstance();
		// Each next entry is fetched only when it exists, so the last step preloads nothing.
		if (step + 1 < virtualLovers.size()) {
			imageLoader.loadImage(virtualLovers.get(step + 1), null);
		}
		if (step + 1 < boyGirlConfidantes.size()) {
			imageLoader.loadImage(boyGirlConfidantes.get(step + 1), null);
		}
		if (step + 1 < virtualFamily.size()) {
			imageLoader.loadImage(virtualFamily.get(step + 1), null);
		}
		if (step + 1 < maleFemaleConfidantes.size()) {
			imageLoader.loadImage(maleFemaleConfidantes.get(step + 1), null);
		}
		if (step + 1 < friends.size()) {
			imageLoader.loadImage(friends.get(step + 1), null);
		}
	}

	/**
	 * Splits on commas with String.split, which drops trailing empty pieces: "a,b," gives [a, b].
	 * An input with no comma becomes a single-entry list. sources must be non-null.
	 */
	private List<String> splitToList(String sources) {
		List<String> result = new ArrayList<String>();
		String[] array = sources.split(",");
		for (String str : array) {
			result.add(str);
		}
		return result;
	}

	@Override
	public void initView() {
		super.initView();
		coupleLayout = (RelativeLayout) findViewById(R.id.rl_couple);
		brotherLayout = (RelativeLayout) findViewById(R.id.rl_brother);
		familyLayout = (RelativeLayout) findViewById(R.id.rl_family);
		colorLayout = (RelativeLayout) findViewById(R.id.rl_color);
		friendLayout = (RelativeLayout) findViewById(R.id.rl_friend);
		coupleImage = (CircleImageView) findViewById(R.id.civ_couple);
		brotherImage = (CircleImageView) findViewById(R.id.civ_brother);
		familyImage = (CircleImageView) findViewById(R.id.civ_family);
		colorImage = (CircleImageView) findViewById(R.id.civ_color);
		friendImage = (CircleImageView) findViewById(R.id.civ_friend);
		// The order here is couple, brother, family, color, friend. setListener walks this array,
		// so every slot must be filled before it runs.
		circleImages[0] = coupleImage;
		circleImages[1] = brotherImage;
		circleImages[2] = familyImage;
		circleImages[3] = colorImage;
		circleImages[4] = friendImage;
		// For male users the brother choice is removed and the couple and family circles move to
		// fill the gap. Couple is pinned to the right edge, 215 dp from the top and 60 dp from the
		// right, sized 160 by 160 dp. Family gets a 40 dp left margin and a 370 dp top margin.
		if (UserSession.isMale()) {
			brotherLayout.setVisibility(View.GONE);
			RelativeLayout.LayoutParams relParams = (RelativeLayout.LayoutParams) coupleLayout.getLayoutParams();
			relParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
			relParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			relParams.setMargins(0, DisplayUtil.dpToPx(context, 215), DisplayUtil.dpToPx(context, 60), 0);
			relParams.width = DisplayUtil.dpToPx(context, 160);
			relParams.height = DisplayUtil.dpToPx(context, 160);
			coupleLayout.setLayoutParams(relParams);

			RelativeLayout.LayoutParams familyLayoutParams = (RelativeLayout.LayoutParams) familyLayout.getLayoutParams();
			familyLayoutParams.setMargins(DisplayUtil.dpToPx(context, 40), DisplayUtil.dpToPx(context, 370), 0, 0);
			familyLayout.setLayoutParams(familyLayoutParams);
		}

		// On first launch the close button is hidden, so no close is offered on this screen.
		if (firstLaunch) {
			hide(closeButton);
		}

		if (registerSuccess) {
			playRegisterAnimation();
		}

		// A user whose setting is 0 is sent on to RegisterInfoZeroActivity with type 2 right after
		// the views are set up, with CLEAR_TOP and NEW_TASK added to the intent.
		if (UserSession.currentUser != null && UserSession.currentUser.getUserSetting() == 0) {
			Intent intent = new Intent(context, RegisterInfoZeroActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("type", 2);
			startActivity(intent);
		}
	}

	@Override
	public void setListener() {
		super.setListener();
		// Each circle gets setCircleScaleType(1) and scaleAnimation with the shared handler, which
		// onDestroy clears.
		for (CircleImageView iv : circleImages) {
			iv.setCircleScaleType(1);
			iv.scaleAnimation(handler);
		}
		// Both cover runnables are posted for the same 2000 ms delay. Posts with equal delay run
		// in posting order, so the hide runnable runs before the show runnable.
		handler.postDelayed(coverHideRunnable, coverDelay);
		handler.postDelayed(coverShowRunnable, coverDelay);
		coupleLayout.setOnClickListener(this);
		brotherLayout.setOnClickListener(this);
		familyLayout.setOnClickListener(this);
		colorLayout.setOnClickListener(this);
		friendLayout.setOnClickListener(this);
		closeButton.setOnClickListener(this);

		handler.postDelayed(closeRunnable, closeDelay);
	}

	@Override
	public void onClick(View view) {
		// On first launch each circle opens the recommendation screen with its index (couple 0,
		// color 1, brother 2, family 3, friend 4). Otherwise it calls requestRelation with the
		// matching type field.
		switch (view.getId()) {
			case R.id.rl_friend:
				if (firstLaunch) {
					openRecommendActivity(4);
				} else {
					requestRelation(typeFriend);
				}
				break;
			case R.id.rl_brother:
				if (firstLaunch) {
					openRecommendActivity(2);
				} else {
					requestRelation(typeBrother);
				}
				break;
			case R.id.rl_couple:
				if (firstLaunch) {
					openRecommendActivity(0);
				} else {
					requestRelation(typeCouple);
				}
				break;
			case R.id.rl_family:
				if (firstLaunch) {
					openRecommendActivity(3);
				} else {
					requestRelation(typeFamily);
				}
				break;
			case R.id.rl_color:
				if (firstLaunch) {
					openRecommendActivity(1);
				} else {
					requestRelation(typeColor);
				}
				break;
			case R.id.iv_close:
			// The flag defaults to true when the key is absent, so close opens HomeActivity at
			// position 0 unless the flag was stored as false. Both paths finish this screen.
			boolean isUnlockHome = PreferenceHelper.getBoolean3(context,
					"KEY_USER_ISUNLOCK_HOME", true);
			if (isUnlockHome) {
					Intent intent = new Intent(this, HomeActivity.class);
					intent.putExtra("position", 0);
					startActivity(intent);
					finish();
				}else {
					finish();
				}
				break;
			default:
				break;
		}
	}

	/**
	 * The chosen type travels with RelationTypeCallBack, which receives the fetched user info.
	 */
	private void requestRelation(int type) {
		relationLoader.fetchUserInfo(userId, new RelationTypeCallBack(NewUserSelectActivity2.this, type));
	}

	/**
	 * Only userId is sent; the relation type stays with the callback, not in the request.
	 */
	private void loadPartner(int type) {
		RequestParams httpParams = new RequestParams();
		httpParams.put("userId", userId);
		String url = ApiUrls.buildUrlWithParams(ApiUrls.USER_RELATION, httpParams.getParams());
		fh.get(url, new RelationActionCallBack(NewUserSelectActivity2.this, type));
	}

	/**
	 * The level-check request carries no parameters; false and the relation type go to
	 * LevelCheckCallBack.
	 */
	void loadRecommendation(int type) {
		RequestParams httpParams = new RequestParams();
		String url = ApiUrls.buildUrlWithParams(ApiUrls.LEVEL_CHECK, httpParams.getParams());
		fh.get(url, new LevelCheckCallBack(NewUserSelectActivity2.this, false, type));
	}

	private void openWaitingChat() {
		Intent intent = new Intent();
		intent.setClass(this, WaitingChatActivity.class);
		startActivity(intent);
	}

	private void openRecommendActivity(int relationType) {
		// Reuses this activity's own intent, so extras such as ifFirst, create and registerSuccess
		// travel with relationType to the recommendation screen.
		Intent intent = getIntent();
		intent.setClass(this, NewUserRecomendActivity.class);
		intent.putExtra("relationType", relationType);
		startActivity(intent);
		// Event names end with the relation index: tapping the couple circle on first launch logs
		// NewUser_First_Click_0.
		if (firstLaunch) {
			ImageUtils.trackUmengEvent(context.getApplicationContext(), "NewUser_First_Click_" + relationType);
		} else {
			ImageUtils.trackUmengEvent(context.getApplicationContext(), "NewUser_Click_" + relationType);
		}
	}

	/**
	 * Grows each view from 1 to 1.4 times over 1000 ms around a point 30% across and 40% down. All
	 * views share one Animation instance and so share one timeline.
	 */
	private void scaleUpViews(ImageView[] views) {
		float scale = (float) 1.4;
		Animation scaleAnimation = new ScaleAnimation(1, scale, 1, scale,
				Animation.RELATIVE_TO_SELF, (float) 0.3,
				Animation.RELATIVE_TO_SELF, (float) 0.4);
		scaleAnimation.setDuration(shortDelay);
		for (ImageView iv : views) {
			iv.setAnimation(scaleAnimation);
		}
		scaleAnimation.startNow();
	}

	/**
	 * Reverse of scaleUpViews: 1.4 back to 1 with the same pivot and duration.
	 */
	private void scaleDownViews(ImageView[] views) {
		float scale = (float) 1.4;
		Animation scaleAnimation = new ScaleAnimation(scale, 1, scale, 1,
				Animation.RELATIVE_TO_SELF, (float) 0.3,
				Animation.RELATIVE_TO_SELF, (float) 0.4);
		scaleAnimation.setDuration(shortDelay);
		for (ImageView iv : views) {
			iv.setAnimation(scaleAnimation);
		}
		scaleAnimation.startNow();
	}

	/**
	 * Fades from 30% to full opacity over 1000 ms; setFillAfter keeps the view opaque once the
	 * fade ends.
	 */
	void fadeInView(ImageView view) {
		Animation alphaAnimation = new AlphaAnimation((float) 0.3, 1);
		alphaAnimation.setDuration(shortDelay);
		alphaAnimation.setFillAfter(true);
		view.setAnimation(alphaAnimation);
		alphaAnimation.startNow();
	}

	private void clearViewAnimations(ImageView[] views) {
		for (ImageView iv : views) {
			iv.clearAnimation();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels every pending runnable and message on the handler, including closeRunnable and
		// the cover runnables, so none runs after the activity is destroyed.
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
			coverHideRunnable = null;
			coverShowRunnable = null;
			handler = null;
		}
		if (virtualLovers != null) {
			virtualLovers.clear();
			virtualLovers = null;
		}
		if (boyGirlConfidantes != null) {
			boyGirlConfidantes.clear();
			boyGirlConfidantes = null;
		}
		if (virtualFamily != null) {
			virtualFamily.clear();
			virtualFamily = null;
		}
		if (maleFemaleConfidantes != null) {
			maleFemaleConfidantes.clear();
			maleFemaleConfidantes = null;
		}
		if (friends != null) {
			friends.clear();
			friends = null;
		}
		// Pairs with the registerReceiver call in onCreate.
		if (networkReceiver != null) {
			unregisterReceiver(networkReceiver);
		}
	}

	private void playRegisterAnimation() {
		// Shows the cover, then centers a 149 by 38 dp image on the root layout. The image zooms
		// from 1 to 2 times around its center over coverDelay, 2000 ms, and setFillAfter holds it
		// at double size. FadeOutListener receives both the cover and the image.
		coverView.setVisibility(View.VISIBLE);
		ImageView successImage = new ImageView(this);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(new ViewGroup.LayoutParams(DisplayUtil.dpToPx(this,
				149), DisplayUtil.dpToPx(this, 38)));
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		successImage.setLayoutParams(layoutParams);
		successImage.setImageResource(R.drawable.register_success);
		rootLayout.addView(successImage);
		ScaleAnimation anim = new ScaleAnimation(1, 2, 1, 2,
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		anim.setDuration(coverDelay);
		anim.setFillAfter(true);
		successImage.setAnimation(anim);
		anim.start();
		anim.setAnimationListener(new FadeOutListener(this, coverView, successImage));
	}
}
