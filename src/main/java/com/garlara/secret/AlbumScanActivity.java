/*
 * Full-screen viewer that pages through a list of album photos and videos, either passed in the
 * launching intent or fetched by image id, and shows per-item counts and toggles in a bottom bar.
 * Tapping a bar entry slides the viewer up to reveal a tabbed panel of interaction fragments, and
 * tapping again returns to paging. currentPhoto, currentPosition, albumType and isOwner are shared
 * by every method: they decide which images may be shown, which tabs exist and how tab indexes map
 * to fragments. setupPager needs the views bound in initView, and it must run before any click
 * that uses photoPagerAdapter or the fragments.
 */
package com.garlara.secret;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlara.framework.base.AbstractViewPagerAdapter;
import com.garlara.framework.base.BaseFragmentActivity;
import com.garlara.framework.base.IlunFragment;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.ActivityStack;
import com.garlara.framework.util.DisplayUtil;
import com.garlara.framework.util.ImageUtils;
import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.adapter.FragmentViewPagerAdapter;
import com.garlara.secret.entity.Secret;
import com.garlara.secret.entity.UserPhoto;
import com.garlara.secret.executor.AlbumExecutor;
import com.garlara.secret.executor.AvatarDownloadExecutor;
import com.garlara.secret.fragment.AlbumContentFragment;
import com.garlara.secret.fragment.AlbumInteractFragment;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.DialogUtils;
import com.garlara.secret.api.ForwardUris;
import com.garlara.secret.api.MediaFileUtils;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.video.PlayViewWrapper;
import com.garlara.view.ImageEraser;
import com.garlara.view.PhotoWallView;
import com.garlara.view.UnScrollViewPager;
import com.kmshack.newsstand.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class AlbumScanActivity extends BaseFragmentActivity {
	/**
	 * Static, so the last selected tab index outlives this activity and becomes the first tab
	 * shown by the next instance's setupFragments.
	 */
	public static int currentIndex = 0;
	@ViewInject(id = R.id.iv_back)
	private ImageView backIcon;
	private int albumType;
	@ViewInject(id = R.id.iv_operate)
	private ImageView operateIcon;
	private PopupWindow morePopup;
	List<UserPhoto> photos;
	UserPhoto currentPhoto;
	int currentPosition = 0;
	private boolean isOwner;

	@ViewInject(id = R.id.ll_container)
	private RelativeLayout container;

	private RelativeLayout imageContainer;

	PopupWindow rewardPopup;
	PhotoView photoView;
	private TextView coinText;
	private TextView commentText;
	TextView supportText;
	TextView stepText;

	private LinearLayout coinLayout;
	private LinearLayout commentLayout;
	private LinearLayout supportLayout;
	private LinearLayout stepLayout;
	private LinearLayout bottomLayout;

	View scanView;
	private View commentView;
	private View coinDivider;

	ImageEraser imageEraser;
	/**
	 * Tab position to fragment; the keys must match the order of titles returned by getTabTitles.
	 */
	private HashMap<Integer, IlunFragment> fragmentMap = new HashMap<Integer, IlunFragment>();
	private ViewPager fragmentPager;
	private FragmentViewPagerAdapter fragmentAdapter;
	private AlbumInteractFragment coinFragment;
	private AlbumInteractFragment supportFragment;
	private AlbumInteractFragment stepFragment;
	private AlbumContentFragment contentFragment;
	private ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener();
	private PagerSlidingTabStrip tabStrip;

	private Map<Integer, Bitmap> bitmapCache = new HashMap<Integer, Bitmap>();
	private List<Integer> visibleIndexes = new ArrayList<Integer>();
	Activity activity3;
	/**
	 * Set once setupFragments runs; until then the bar clicks that open tabs do nothing, for
	 * example while the photo is still being fetched by id.
	 */
	private boolean fragmentsReady = false;
	private UnScrollViewPager scrollPager;
	PhotoPagerAdapter photoPagerAdapter;
	private ImageView coinIcon;
	private ImageView commentIcon;

	private String imageId;
	int pushType;
	private AlbumExecutor albumExecutor;
	/**
	 * True while the viewer is slid up and the interaction panel is showing; the bar clicks use it
	 * to toggle between showTabAt and exitDetailMode.
	 */
	boolean isDetailMode = false;
	ImageView supportIcon;
	ImageView stepIcon;
	ImageView redCoinBadge;
	ImageView redCommentBadge;
	ImageView redSupportBadge;
	ImageView redStepBadge;
	/**
	 * Height of the interaction panel and the distance the viewer slides up; set in initView as
	 * three quarters of scanHeight.
	 */
	int commentHeight;
	private int scanHeight;
	RelativeLayout scrapeLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.album_scan_scroll_layout);
		activity3 = this;
		// The list, start position, owner flag and album type all come from the launching intent;
		// a missing "photos" extra leaves photos null, so setupPager builds nothing.
		photos = (List<UserPhoto>) getIntent().getSerializableExtra("photos");
		currentPosition = getIntent().getIntExtra("position", 0);
		isOwner = getIntent().getBooleanExtra("isMe", false);
		albumType = getIntent().getIntExtra("albumType", 0);
		imageId = getIntent().getStringExtra("imageId");
		// Defaults to -1 when absent; onDestroy only acts on values above zero.
		pushType = getIntent().getIntExtra("pushType", -1);
		albumExecutor = new AlbumExecutor(activity3);
		initAndActionBar();

	}

	@Override
	public void initView() {
		super.initView();

		actionBar.hide();
		scanView = inflate(R.layout.album_scan_layout);
		commentView = inflate(R.layout.albul_scroll_conment_layout);

		// Usable height below the status bar, e.g. 1920 - 60 = 1860 px, which gives commentHeight
		// = (int)(1860 * 0.75) = 1395 px.
		scanHeight = DisplayUtil.getScreenHeight(activity3) - DisplayUtil.getStatusBarHeight(activity3);
		commentHeight = (int) (scanHeight * 0.75f);

		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(-1, scanHeight);
		scanView.setLayoutParams(lp);

		// The panel is pinned to the bottom of the container, so sliding scanView up by
		// commentHeight exposes exactly the panel.
		RelativeLayout.LayoutParams editParams = new RelativeLayout.LayoutParams(-1, commentHeight);
		editParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		commentView.setLayoutParams(editParams);

		bindViews(scanView);
		fragmentPager = (ViewPager) commentView.findViewById(R.id.fragment_container);
		tabStrip = (PagerSlidingTabStrip) commentView.findViewById(R.id.tabs);
		container.addView(scanView);

		// This read defaults to 0 instead of -1, so albumType is forced to 1 only when the extra
		// was explicitly given as 1 or -1.
		if (1 == getIntent().getIntExtra("pushType", 0)) {
			albumType = 1;
		} else if (-1 == getIntent().getIntExtra("pushType", 0)) {
			albumType = 1;
		}

		// the reward entry is only shown to the owner of a paid album
		if (isOwner) {
			if (albumType != 1) {
				coinDivider.setVisibility(View.GONE);
				coinLayout.setVisibility(View.GONE);
			} else {
				coinDivider.setVisibility(View.VISIBLE);
				coinLayout.setVisibility(View.VISIBLE);
			}
		} else {
			coinDivider.setVisibility(View.GONE);
			coinLayout.setVisibility(View.GONE);
		}
		// Looked up on the whole activity rather than in scanView; the eraser setup posted from
		// setupPager is scheduled on this view.
		scrapeLayout = (RelativeLayout) activity3.findViewById(R.id.rl_scrape);
	}

	/**
	 * Caches every bottom-bar view from the inflated scan layout; it must run before setListener
	 * and refreshPhotoInfo, which use these fields directly.
	 */
	private void bindViews(View view) {
		imageContainer = (RelativeLayout) view.findViewById(R.id.rl_image);
		redCoinBadge = (ImageView) view.findViewById(R.id.red_coin);
		redCommentBadge = (ImageView) view.findViewById(R.id.red_comment);
		redStepBadge = (ImageView) view.findViewById(R.id.red_cai);
		redSupportBadge = (ImageView) view.findViewById(R.id.red_zan);
		supportIcon = (ImageView) view.findViewById(R.id.iv_zan);
		stepIcon = (ImageView) view.findViewById(R.id.iv_cai);
		commentIcon = (ImageView) view.findViewById(R.id.iv_comment);
		coinIcon = (ImageView) view.findViewById(R.id.iv_coin);
		coinText = (TextView) view.findViewById(R.id.tv_coin);
		supportText = (TextView) view.findViewById(R.id.tv_zan);
		stepText = (TextView) view.findViewById(R.id.tv_cai);
		commentText = (TextView) view.findViewById(R.id.tv_comment);
		coinLayout = (LinearLayout) view.findViewById(R.id.ll_coin);
		supportLayout = (LinearLayout) view.findViewById(R.id.ll_zan);
		stepLayout = (LinearLayout) view.findViewById(R.id.ll_cai);
		commentLayout = (LinearLayout) view.findViewById(R.id.ll_comment);
		bottomLayout = (LinearLayout) view.findViewById(R.id.ll_bottom);
		scrollPager = (UnScrollViewPager) view.findViewById(R.id.viewPager);
		coinDivider = view.findViewById(R.id.dv_coin);
	}

	@Override
	public void initData() {
		super.initData();
		// An image id means a single photo must be fetched first, so the pager is not built here;
		// the new-dynamic preference flag is also cleared.
		if (imageId != null) {
			loadPhotoById();
			PreferenceHelper.putBoolean3(activity3, "KEY_ALBUM_NEW_DYNAMIC", Boolean.valueOf(false));
		} else {
			setupPager();
		}

	}

	@Override
	public void setListener() {
		super.setListener();
		// The activity itself handles every click and dispatches on view id in onClick.
		stepLayout.setOnClickListener(this);
		coinLayout.setOnClickListener(this);
		supportLayout.setOnClickListener(this);
		commentLayout.setOnClickListener(this);
		operateIcon.setOnClickListener(this);
		backIcon.setOnClickListener(this);
	}

	/**
	 * Builds titles in the same order as the fragment map: step, support, comment, with reward
	 * first only for an owner of album type 1. A count is appended only when above zero, e.g. a
	 * support count of 5 gives "赞(5)" and a count of 0 leaves the bare title. Without a current
	 * photo the bare titles are used.
	 */
	private String[] getTabTitles() {
		String[] results;
		if (currentPhoto != null) {
			String rewardTitle = "打赏";
			String stepTitle = "踩";
			String supportTitle = "赞";
			String commentTitle = "评论";
			if (currentPhoto.getTotalMiancoins() > 0) {
				rewardTitle = rewardTitle + "(" + currentPhoto.getTotalMiancoins() + ")";
			}
			if (currentPhoto.getStepNum() > 0) {
				stepTitle = stepTitle + "(" + currentPhoto.getStepNum() + ")";
			}
			if (currentPhoto.getSupportNum() > 0) {
				supportTitle = supportTitle + "(" + currentPhoto.getSupportNum() + ")";
			}
			if (currentPhoto.getCommentNum() > 0) {
				commentTitle = commentTitle + "(" + currentPhoto.getCommentNum() + ")";
			}
			if (!isOwner || albumType != 1) {
				results = new String[] { stepTitle, supportTitle, commentTitle };
			} else {
				results = new String[] { rewardTitle, stepTitle, supportTitle, commentTitle };
			}
		} else {
			if (!isOwner || albumType != 1) {
				results = new String[] { "踩", "赞", "评论" };
			} else {
				results = new String[] { "打赏", "踩", "赞", "评论" };
			}
		}
		return results;
	}

	/**
	 * Points every existing fragment at the given photo and reloads it; the null checks cover the
	 * reward fragment, which exists only when the reward tab was created.
	 */
	private void refreshFragments(UserPhoto photo) {
		if (coinFragment != null) {
			coinFragment.setImageId(photo.getImageId());
			coinFragment.reload();
		}
		if (supportFragment != null) {
			supportFragment.setImageId(photo.getImageId());
			supportFragment.reload();
		}
		if (stepFragment != null) {
			stepFragment.setImageId(photo.getImageId());
			stepFragment.reload();
		}
		if (contentFragment != null) {
			contentFragment.setPhoto(photo);
			contentFragment.reload();
		}
	}

	/**
	 * Builds the tab fragments once per pager setup. With the reward tab, startIndex is 0 and the
	 * map is reward 0, step 1, support 2, content 3; without it, startIndex stays -1, giving step
	 * 0, support 1, content 2. The reward tab needs both hasCoinTab and albumType 1, while the tab
	 * strip is shown for hasCoinTab alone.
	 */
	private void setupFragments(boolean hasCoinTab) {
		fragmentsReady = true;
		// A limit of 3 keeps all tabs, at most four, alive, so switching tabs does not rebuild
		// fragments.
		fragmentPager.setOffscreenPageLimit(3);
		fragmentMap.clear();
		// the reward tab, when present, shifts the other tabs by one
		int startIndex = -1;

		if (hasCoinTab && albumType == 1) {
			coinFragment = AlbumInteractFragment.newInstance(1, currentPhoto.getImageId());
			fragmentMap.put(0, coinFragment);
			startIndex = 0;
		}

		supportFragment = AlbumInteractFragment.newInstance(2, currentPhoto.getImageId());
		stepFragment = AlbumInteractFragment.newInstance(3, currentPhoto.getImageId());
		contentFragment = AlbumContentFragment.newInstance(0, currentPhoto.getImageId());
		fragmentMap.put(startIndex + 1, stepFragment);
		fragmentMap.put(startIndex + 2, supportFragment);
		fragmentMap.put(startIndex + 3, contentFragment);
		fragmentAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), fragmentMap);
		String[] tabtitles = getTabTitles();
		fragmentAdapter.setTitles(tabtitles);
		fragmentPager.setAdapter(fragmentAdapter);
		// Reopens the tab selected last time, because currentIndex is static.
		fragmentPager.setCurrentItem(currentIndex);
		fragmentPager.setOnPageChangeListener(pageChangeListener);
		fragmentAdapter.notifyDataSetChanged();
		if (hasCoinTab) {
			show(tabStrip);
			tabStrip.setViewPager(fragmentPager);
			tabStrip.setOnPageChangeListener(pageChangeListener);
		} else {
			hide(tabStrip);
		}

	}

	/**
	 * Called after counts change, so that tab titles and bottom-bar numbers agree; titles are only
	 * rebuilt when the strip is visible.
	 */
	public void refreshTabAndBottom() {
		if (tabStrip.getVisibility() == View.VISIBLE) {
			String[] titles = getTabTitles();
			fragmentAdapter.setTitles(titles);
			tabStrip.notifyDataSetChanged();
		}
		refreshPhotoInfo();
	}

	final class PageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageSelected(int position) {
			// Keeps the static index in step with the panel so a later showTabAt or setupFragments
			// starts from the same tab.
			currentIndex = position;
		}
	}

	/**
	 * Enters detail mode: it selects the tab, hides the bar and locks horizontal paging so swipes
	 * cannot change the photo behind the panel. It then reloads the fragments for the current
	 * photo and slides the viewer up.
	 */
	private void showTabAt(int index) {
		isDetailMode = true;
		currentIndex = index;
		fragmentPager.setCurrentItem(currentIndex);
		hide(bottomLayout);
		scrollPager.setNoScroll(true);
		refreshFragments(currentPhoto);
		if (tabStrip.getVisibility() == View.VISIBLE) {
			String[] titles = getTabTitles();
			fragmentAdapter.setTitles(titles);
			tabStrip.notifyDataSetChanged();
		}

		TranslateAnimation transAnim = new TranslateAnimation(TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, 0,
				TranslateAnimation.ABSOLUTE, -commentHeight);
		// The animation does not keep its end position; the runnable posted after the same 200 ms
		// follows it.
		transAnim.setFillAfter(false);
		transAnim.setDuration(200);
		scanView.setAnimation(transAnim);
		transAnim.start();
		scanView.postDelayed(new AlbumScanTranslateRunnable(this), 200);
		// A video page is paused while the panel is open; a photo page has zoom turned off and is
		// animated back to scale 1 after 300 ms, once the slide has ended.
		View currentView = photoPagerAdapter.getView(currentPosition);
		if (currentView instanceof PlayViewWrapper) {
			pauseVideo(currentView);
		} else {
			final PhotoView pageView = (PhotoView) currentView;
			pageView.postDelayed(new Runnable() {

				@Override
				public void run() {
					PhotoViewAttacher attacher = pageView.getAttacher();
					if (attacher != null) {
						attacher.setZoomable(false);
						attacher.setScale(1f, true);
					}
				}
			}, 300);

		}

	}

	/**
	 * Reverses showTabAt: it puts the viewer back at translation 0, restores the bar and paging,
	 * resumes a video or reloads the photo at fit-center scale.
	 */
	final void exitDetailMode() {
		isDetailMode = false;
		scanView.setTranslationY(0);
		show(bottomLayout);
		scrollPager.setNoScroll(false);
		View currentView = photoPagerAdapter.getView(currentPosition);
		if (currentView instanceof PlayViewWrapper) {
			playVideo(currentView);
		} else {
			PhotoView pageView = (PhotoView) photoPagerAdapter.getView(currentPosition);
			pageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			loadPhotoImage(currentPhoto, pageView);

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		morePopup = null;
		rewardPopup = null;
		// Opens the current user's profile on close only when the screen was opened with a
		// positive pushType and no profile screen is already on the activity stack.
		if (ActivityStack.get("UserProfileActivity") == null) {
			if (pushType > 0) {
				Navigator.openUserProfile(activity3, UserSession.getCurrentUserId());
			}
		}
	}

	private void loadPhotoById() {
		// The result arrives in AlbumPhotoCallback; nothing else happens here until it returns.
		albumExecutor.getAlbumInfo(imageId, new AlbumPhotoCallback(this));

	}

	/**
	 * Requires photos to be set and currentPosition to be a valid index into it, since photos.get
	 * throws otherwise.
	 */
	final void setupPager() {
		if (photos != null) {
			currentPhoto = photos.get(currentPosition);
			photoPagerAdapter = new PhotoPagerAdapter(activity3, photos);
			scrollPager.setAdapter(photoPagerAdapter);

			scrollPager.addOnAttachStateChangeListener(new AlbumScanAttachListener(this));
			scrollPager.addOnPageChangeListener(new AlbumPageChangeListener(this));
			scrollPager.setCurrentItem(currentPosition);
			// Added at index 0 so the panel is drawn beneath scanView, which was added first in
			// initView; the panel is only seen once scanView slides up.
			container.addView(commentView, 0);
			setupFragments(isOwner);
			refreshPhotoInfo();

			if (currentPhoto != null && albumType == 1 && !isOwner && currentPhoto.getIsSpend() != 1) {
				// For a type-1 album viewed by someone who has not paid for this photo, the eraser
				// overlay is set up after 500 ms rather than at once.
				scrapeLayout.postDelayed(new AlbumEraserSetup(this), 500);
			}
		}
	}

	/**
	 * Requires currentPhoto to be non-null. The full image is shown for a type-1 album only to the
	 * owner or after payment; the counters and the pressed or normal step and support icons are
	 * always refreshed from the photo's fields.
	 */
	final void refreshPhotoInfo() {
		if (albumType == 1) {
			if (isOwner || currentPhoto.getIsSpend() == 1) {
				ImageUtils.displayImage(activity3, currentPhoto.getImgUrl(), photoView);
			}
		} else {
			ImageUtils.displayImage(activity3, currentPhoto.getImgUrl(), photoView);
		}

		supportText.setText("" + currentPhoto.getSupportNum());
		stepText.setText("" + currentPhoto.getStepNum());
		coinText.setText("" + currentPhoto.getTotalMiancoins());
		commentText.setText("" + currentPhoto.getCommentNum());
		if (currentPhoto.getIsStep() == 1) {
			stepIcon.setImageResource(R.drawable.ic_album_cai_press);
		} else {
			stepIcon.setImageResource(R.drawable.ic_album_cai_normal);
		}
		if (currentPhoto.getIsSupport() == 1) {
			supportIcon.setImageResource(R.drawable.ic_album_zan_press);
		} else {
			supportIcon.setImageResource(R.drawable.ic_album_zan_normal);
		}
	}

	private void showMorePopup() {
		View contentView = LayoutInflater.from(activity3).inflate(R.layout.album_popupwindow, null);
		LinearLayout farwardLayout = (LinearLayout) contentView.findViewById(R.id.ll_farward);
		LinearLayout settingLayout = (LinearLayout) contentView.findViewById(R.id.ll_setting);
		TextView deleteText = (TextView) contentView.findViewById(R.id.tv_delete);
		farwardLayout.setOnClickListener(this);
		settingLayout.setOnClickListener(this);
		deleteText.setOnClickListener(this);
		// Non-owners only get the forward entry; the settings and delete entries are hidden.
		if (!isOwner) {
			hide(settingLayout);
			hide(deleteText);
		}
		morePopup = new PopupWindow(contentView);
		morePopup.setWindowLayoutMode(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		morePopup.setAnimationStyle(R.style.popwin_move_anim_style);
		ColorDrawable cd = new ColorDrawable(0x0000);
		morePopup.setBackgroundDrawable(cd);
		morePopup.setOutsideTouchable(false);
		// Focusable so the popup takes touch and back-key events until dismissed; it drops below
		// the operate icon, shifted 40 px left.
		morePopup.setFocusable(true);
		morePopup.showAsDropDown(operateIcon, -40, 0);
	}

	/**
	 * Shows the reward confirmation centered on the window root; its two buttons are handled in
	 * onClick as tv_cancel and tv_dashang.
	 */
	final void showRewardPopup() {
		View contentView = LayoutInflater.from(activity3).inflate(R.layout.dashang_popupwindow, null);

		TextView cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
		TextView okText = (TextView) contentView.findViewById(R.id.tv_dashang);
		okText.setOnClickListener(this);
		cancel.setOnClickListener(this);

		rewardPopup = new PopupWindow(contentView);
		rewardPopup.setWindowLayoutMode(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		ColorDrawable cd = new ColorDrawable(0x0000);
		rewardPopup.setBackgroundDrawable(cd);
		rewardPopup.setOutsideTouchable(false);
		rewardPopup.setFocusable(false);
		View rootView = activity3.findViewById(android.R.id.content).getRootView();
		rewardPopup.showAtLocation(rootView, Gravity.CENTER, 0, 0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (photoPagerAdapter != null) {
			// Resumes the video on the current page and pauses its neighbours; onPause pauses
			// every instantiated video.
			photoPagerAdapter.playAround(currentPosition);
		}

	}

	@Override
	protected void onPause() {
		super.onPause();

		if (photoPagerAdapter != null) {
			photoPagerAdapter.pauseAllVideos();
		}

	}

	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Toggles the soft input with HIDE_NOT_ALWAYS only when the input method manager reports
		// it is active.
		if (imm.isActive()) {
			imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only AlbumModifyActivity is started for a result here; its new album type is copied onto
		// currentPhoto and RESULT_OK is passed on to this screen's caller.
		if (Activity.RESULT_OK == resultCode && data != null) {
			int albumType2 = data.getIntExtra("albumType", 0);
			currentPhoto.setAlbumType(albumType2);
			setResult(Activity.RESULT_OK);
		}
	}

	private void showNoCoinDialog() {
		DialogUtils.showDualChoiceDialog(activity3, "面币余额不足，无法支付", "下次再说", "如何赚面币", new AlbumScanDialogListener(this), new AlbumExitDialogListener(this));
	}

	private void rewardPhoto() {
		albumExecutor.reward(currentPhoto.getImageId(), new PaymentCallback(this));
	}

	/**
	 * Posts a form with the current user id, action "del" and the image id to the album update
	 * endpoint; the reply is handled by AlbumDeleteCallback.
	 */
	private void deletePhoto(int imageId) {
		this.loadNetworkConnected();
		RequestParams params = new RequestParams();
		params.put("userId", UserSession.currentUser.getUserID());
		params.put("action", "del");
		params.put("imageId", imageId);
		String requestUrl = ApiUrls.buildDefaultUrl(ApiUrls.updateUserAlbumPhp);
		fh.post(requestUrl, params.build(), new AlbumDeleteCallback(this, true));
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);

		switch (view.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.ll_farward:
			saveCurrentMedia();
			break;
		case R.id.ll_setting:
			if (morePopup != null) {
				morePopup.dismiss();
			}
			Intent intent = new Intent(activity3, AlbumModifyActivity.class);
			intent.putExtra("photo", currentPhoto);
			startActivityForResult(intent, 0);
			break;
		// Deletes the photo on the current page, not one picked elsewhere.
		case R.id.tv_delete:
			if (morePopup != null) {
				morePopup.dismiss();
			}
			deletePhoto(currentPhoto.getImageId());
			break;
		case R.id.ll_coin:
			hide(redCoinBadge);
			if (fragmentsReady) {
				if (isDetailMode) {
					exitDetailMode();
				} else {
					showTabAt(0);
				}
			}

			break;
		// For the owner this button opens or closes the step tab, at index 1 when the reward tab
		// exists and 0 otherwise. For others it sends a step action, blocked on an unpaid type-1
		// photo.
		case R.id.ll_cai:
			if (isOwner) {
				hide(redStepBadge);
				if (fragmentsReady) {
					if (isDetailMode) {
						exitDetailMode();
					} else {
						if (albumType == 1) {
							showTabAt(1);
						} else {
							showTabAt(0);
						}
					}
				}
				break;
			}
			if (currentPhoto.getAlbumType() == 1) {
				if (currentPhoto.getIsSpend() != 1) {
					showToast("打赏后才能踩");
					break;
				}
			}
			// Step and support exclude each other: a photo the user already supported cannot be
			// stepped.
			if (currentPhoto.getIsSupport() == 1) {
				break;
			}
			// The first action argument 1 selects step; the second carries the current state, 1
			// when already stepped and 0 when not, with a different callback for each case.
			if (currentPhoto.getIsStep() == 1) {
				albumExecutor.doAlbumAction(1, 1, currentPhoto.getImageId(), new AlbumStepResultCallback(this));
			} else {
				albumExecutor.doAlbumAction(1, 0, currentPhoto.getImageId(), new AlbumPraiseCallback(this));
			}
			break;
		// Mirrors the step case with the action argument 0: the owner toggles the support tab
		// (index 2 or 1), and others toggle support unless the photo was already stepped.
		case R.id.ll_zan:
			if (isOwner) {
				hide(redSupportBadge);

				if (fragmentsReady) {
					if (isDetailMode) {
						exitDetailMode();
					} else {
						if (albumType == 1) {
							showTabAt(2);
						} else {
							showTabAt(1);
						}
					}
				}

				break;
			}
			if (currentPhoto.getAlbumType() == 1) {
				if (currentPhoto.getIsSpend() != 1) {
					showToast("打赏后才能赞");
					break;
				}
			}

			if (currentPhoto.getIsStep() == 1) {
				break;
			}
			if (currentPhoto.getIsSupport() == 1) {
				albumExecutor.doAlbumAction(0, 1, currentPhoto.getImageId(), new AlbumSupportCallback(this));
			} else {
				albumExecutor.doAlbumAction(0, 0, currentPhoto.getImageId(), new AlbumSupportAddCallback(this));
			}

			break;
		case R.id.ll_comment:
			// Non-owners cannot comment on an unpaid type-1 photo; everyone else toggles the
			// comment tab, at index 3 with the reward tab and 2 without.
			if (!isOwner && currentPhoto.getAlbumType() == 1) {
				if (currentPhoto.getIsSpend() != 1) {
					showToast("打赏后才能评论");
					break;
				}
			}
			if (fragmentsReady) {
				if (isDetailMode) {
					exitDetailMode();
				} else {
					if (albumType == 1) {
						showTabAt(3);
					} else {
						showTabAt(2);
					}
				}
			}
			break;
		case R.id.iv_operate:
			showMorePopup();
			break;
		case R.id.tv_cancel:
			finish();
			break;
		case R.id.tv_dashang:
			rewardPhoto();
			break;
		case R.id.tv_support:
			if (morePopup != null) {
				morePopup.dismiss();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * A video is saved or shared through saveMediaFile; an image with a URL is handed to the
	 * forward screen using a forward URI of type 100.
	 */
	private void saveCurrentMedia() {
		if (currentPhoto != null) {
			logMessage("imgUrl = " + currentPhoto.getImgUrl() + "Thumb" + currentPhoto.getThumbnail() + " ,path " + currentPhoto.getPath() + ",videoUrl"
					+ currentPhoto.getVideoUrl());
			if (morePopup != null) {
				morePopup.dismiss();
			}
			if (currentPhoto.isVideo()) {
				saveMediaFile(currentPhoto.getPath(), currentPhoto.getImgUrl());
			} else {
				if (!TextUtils.isEmpty(currentPhoto.getImgUrl())) {
					String forwardUrl = ForwardUris.buildForwardUri(100, currentPhoto.getImgUrl(), null);
					Navigator.openForward(activity3, forwardUrl);
				}
			}
		}
	}

	/**
	 * Needs a non-empty local or remote video path. The thumbnail is the remote image URL; when
	 * that is empty, a frame is extracted from a local video into saveFilePath, and a remote video
	 * without a URL is skipped. A local thumbnail is shared directly, while a remote one is first
	 * downloaded to saveFilePath.
	 */
	private void saveMediaFile(String path, String remoteUrl) {
		if (!TextUtils.isEmpty(path)) {
			String tempDirPath = MediaFileUtils.ensureTempDir();
			String saveFilePath = tempDirPath + MediaFileUtils.newMediaFileName(remoteUrl);

			String thumbPath = remoteUrl;
			if (thumbPath == null || thumbPath.length() == 0) {
				if (!path.contains("http")) {
					thumbPath = MediaFileUtils.extractVideoFrame(path, saveFilePath);
				} else {
					return;
				}
			}

			AvatarDownloadExecutor avatarExecutor = new AvatarDownloadExecutor(activity3);
			if (!TextUtils.isEmpty(thumbPath)) {
				if (!thumbPath.contains("http")) {
					avatarExecutor.shareImage(path, thumbPath);
				} else {
					fh.download(thumbPath, saveFilePath, new AvatarDownloadCallback(this, avatarExecutor, path));
				}
			}
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * Pager adapter whose pages are a PlayViewWrapper for a video item or a PhotoView for an image
	 * item, built from the shared photo list.
	 */
	class PhotoPagerAdapter extends AbstractViewPagerAdapter<UserPhoto> {

		/**
		 * The page now shown at position, or null when it is not instantiated.
		 */
		View getView(int position) {
			return views.get(position);
		}


		public PhotoPagerAdapter(Context c, List<UserPhoto> photos) {
			super(c, photos);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			Log.e("zth video", "instantiateItem  position=" + position);
			return super.instantiateItem(container, position);
		}

		@Override
		public View createView(int position) {
			// A null entry produces no page; a video page starts playing at once only when it is
			// the current position.
			UserPhoto photo = data.get(position);
			View newView = null;
			if (photo != null) {
				if (photo.isVideo()) {
					PlayViewWrapper playView = createPlayView(photo);
					newView = playView;
					if (position == currentPosition) {
						playView.play();
					}
				} else {
					newView = createPhotoView(photo);
				}
			}
			return newView;
		}

		/**
		 * Returning POSITION_NONE makes the ViewPager drop and recreate every page on each data
		 * change instead of reusing them.
		 */
		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}

		/**
		 * Plays the page at the given position and pauses only the neighbours that exist; e.g.
		 * position 0 of 3 plays page 0 and pauses page 1.
		 */
		public void playAround(int currentPosition) {
			playVideo(getView(currentPosition));
			if (currentPosition > 0) {
				pauseVideo(getView(currentPosition - 1));
			}
			if (currentPosition < getCount() - 1) {
				pauseVideo(getView(currentPosition + 1));
			}
		}

		/**
		 * Walks every position up to getCount and pauses each instantiated video page; image pages
		 * and positions without a view are skipped.
		 */
		public void pauseAllVideos() {
			if (views != null) {
				View view;
				for (int i = 0; i < getCount(); i++) {
					view = views.get(i);
					if (view != null && view instanceof PlayViewWrapper) {
						pauseVideo(view);
					}
				}
			}

		}

		/**
		 * A progress of 100 or -1 ends the display and clears the progress view.
		 */
		private void updateProgress(Secret result, PhotoWallView progressView) {
			progressView.setProgress(result.getProgress());
			if (result.getProgress() == 100 || result.getProgress() == -1) {
				progressView.clear();
			}
		}

	}

	private PhotoView createPhotoView(UserPhoto photo) {
		PhotoView imageView = new PhotoView(activity3);
		imageView.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// In a type-1 album an image the viewer has not paid for (and does not own) is loaded
		// after 500 ms by PhotoLoadRunnable instead of at once.
		if (albumType == 1) {
			if (isOwner || photo.getIsSpend() == 1) {
				loadPhotoImage(photo, imageView);
			} else {
				imageView.postDelayed(new PhotoLoadRunnable(this, photo, imageView), 500);
			}
		} else {
			loadPhotoImage(photo, imageView);
		}

		PhotoViewAttacher attacher = imageView.getAttacher();
		if (attacher != null) {
			// Taps on the photo go to PhotoTapListener; the attacher may be absent, hence the null
			// check.
			attacher.setOnViewTapListener(new PhotoTapListener(this));
		}
		return imageView;
	}

	private PlayViewWrapper createPlayView(UserPhoto photo) {
		PlayViewWrapper playViewWarpper = new PlayViewWrapper(activity3);

		String videoPath = photo.getVideoUrl();

		playViewWarpper.setPath(videoPath);
		playViewWarpper.setOnClickListener(new AlbumScanClickListener(this));
		return playViewWarpper;
	}

	private void pauseVideo(View currentView) {
		if (currentView != null && currentView instanceof PlayViewWrapper) {
			((PlayViewWrapper) currentView).pause();
		}
	}

	void playVideo(View currentView) {
		if (currentView != null && currentView instanceof PlayViewWrapper) {
			((PlayViewWrapper) currentView).play();
		}
	}

	/**
	 * With a main URL and at least one extra URL, the main URL plus each non-empty extra is passed
	 * as frames; e.g. URL, "", URL2, "" gives [URL, URL2]. An empty main URL or no extras shows a
	 * single image.
	 */
	private void loadPhotoImage(UserPhoto photo, PhotoView imageView) {
		String imageUrl = photo.getImgUrl();
		String imageUrl1 = photo.getImgUrl1();
		String imageUrl2 = photo.getImgUrl2();
		String imageUrl3 = photo.getImgUrl3();
		if (TextUtils.isEmpty(imageUrl) || (TextUtils.isEmpty(imageUrl1) && TextUtils.isEmpty(imageUrl2) && TextUtils.isEmpty(imageUrl3))) {
			ImageUtils.displayImage(activity3, imageUrl, imageView);
		} else {
			List<String> imageUrls = new ArrayList<String>();
			imageUrls.add(imageUrl);
			if (!TextUtils.isEmpty(imageUrl1)) {
				imageUrls.add(imageUrl1);
			}
			if (!TextUtils.isEmpty(imageUrl2)) {
				imageUrls.add(imageUrl2);
			}
			if (!TextUtils.isEmpty(imageUrl3)) {
				imageUrls.add(imageUrl3);
			}
			ImageUtils.displayImageFrames(activity3, imageUrls, imageView);
		}
	}
}
