/*
 * Shows a swipeable pager of one user's album photos, with a bottom bar of counts and a slide-up
 * panel of interaction tabs for the current photo. Intent extras read in onCreate set the photo
 * list, the start position, whether the album is the viewer's own, and the album type. When an
 * imageId is given, the photo is requested first; otherwise the pager is built at once. setupPager
 * creates the photo adapter, the tab fragments and the counts, so refreshStats, scrollToPage and
 * restoreLayout depend on currentPhoto and the adapters it sets up. Bottom-bar taps either slide
 * the photo up to open a tab or slide it back, and isCommentMode tracks which state is active.
 */
package com.garlara.secret;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlara.framework.base.AbstractViewPagerAdapter;
import com.garlara.framework.base.IlunFragment;
import com.garlara.framework.base.IlunFragmentActivity;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.ActivityStack;
import com.garlara.framework.util.DisplayUtil;
import com.garlara.framework.util.ImageUtils;
import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.adapter.FragmentViewPagerAdapter;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.DialogUtils;
import com.garlara.secret.api.ForwardUris;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Secret;
import com.garlara.secret.entity.UserPhoto;
import com.garlara.secret.executor.AlbumExecutor;
import com.garlara.secret.fragment.AlbumContentFragment;
import com.garlara.secret.fragment.AlbumInteractFragment;
import com.garlara.view.ImageEraser;
import com.garlara.view.PhotoWallView;
import com.garlara.view.UnScrollViewPager;
import com.kmshack.newsstand.PagerSlidingTabStrip;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class AlbumVideoPlayActivity extends IlunFragmentActivity  {

	Activity activity;
	private boolean isMine;
	private int albumType;
	UserPhoto currentPhoto;
	private String imageId;
	int position;
	List<UserPhoto> photos;
	int pushType;
	View scanView;
	private View commentHeight_view;
	private PagerSlidingTabStrip tabStrip;
	private ViewPager fragmentPager;
	private FragmentViewPagerAdapter fragmentAdapter;
	private PopupWindow operatePopup;
	private AlbumExecutor albumExecutor;
	private PhotoPagerAdapter photoAdapter;
	private int contentHeight;
	private AlbumInteractFragment rewardFragment;
	private AlbumInteractFragment supportFragment;
	private AlbumInteractFragment commentFragment;
	private AlbumContentFragment contentFragment;
	/**
	 * Static, so it is shared by every instance and outlives this activity; setupFragments moves
	 * the tab pager to it, so a new instance opens on the last selected tab.
	 */
	public static int currentIndex = 0;
	/**
	 * Keys are tab positions in the fragment pager, assigned in setupFragments.
	 */
	private HashMap<Integer, IlunFragment> fragmentMap = new HashMap<Integer,IlunFragment>();
	private ViewPager.OnPageChangeListener pageChangeListener= new PageChangeListener(); 
	PhotoView photoView;
	ImageEraser imageEraser;
	int commentHeight;
	/**
	 * This becomes true only once setupFragments has built the fragments. Until then,
	 * bottom-bar taps that would open the tab panel are ignored.
	 */
	private boolean isFragmentsReady = false;
	Map<Integer,Bitmap> bitmaps = new HashMap<Integer, Bitmap>();
	List<Integer> ids = new ArrayList<Integer>();
	/**
	 * True while the photo area is slid up and the tab panel shows. scrollToPage sets it,
	 * restoreLayout clears it, and bottom-bar taps read it to decide whether to open or close.
	 */
	boolean isCommentMode = false;
	RelativeLayout scrapeLayout;
	PopupWindow rewardPopup;
	private RelativeLayout imageLayout;
	ImageView redCoinDot;
	ImageView redCommentDot;
	ImageView redStepDot;
	ImageView redSupportDot;
	ImageView supportIcon;
	ImageView stepIcon;
	private ImageView commentIcon;
	private ImageView coinIcon;
	private TextView coinText;
	TextView supportText;
	TextView stepText;
	private TextView commentText;
	private LinearLayout coinLayout;
	private LinearLayout supportLayout;
	private LinearLayout stepLayout;
	private LinearLayout commentLayout;
	private LinearLayout bottomLayout;
	private View coinDivider;
	private UnScrollViewPager unScrollPager;
	@ViewInject(id = R.id.iv_back)
	private ImageView backIcon;
	@ViewInject(id = R.id.iv_operate)
	private ImageView operateIcon;
	@ViewInject(id = R.id.ll_container)
	private RelativeLayout container;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.album_scan_scroll_layout);
		activity = this;
		// May be null, in which case setupPager builds nothing; position must be a valid index
		// into this list.
		photos = (List<UserPhoto>) this.getIntent().getSerializableExtra("photos");
		position = this.getIntent().getIntExtra("position", 0);
		isMine = this.getIntent().getBooleanExtra("isMe", false);
		albumType = this.getIntent().getIntExtra("albumType", 0);
		imageId = this.getIntent().getStringExtra("imageId");
		// Defaults to -1, and onDestroy acts only on a positive value.
		pushType = this.getIntent().getIntExtra("pushType", -1);
		albumExecutor = new AlbumExecutor(activity);
		initAndActionBar();
	}
	
	@Override
	public void initView() {
		super.initView();
		actionBar.hide();
		scanView=inflate(R.layout.album_scan_layout);
		commentHeight_view=inflate(R.layout.albul_scroll_conment_layout);
		// For example, a 1920 px screen with a 72 px status bar gives contentHeight 1848 and
		// commentHeight 1386 (1848 × 0.75, truncated).
		contentHeight=DisplayUtil.getScreenHeight(activity)-DisplayUtil.getStatusBarHeight(activity);
		commentHeight=(int)(contentHeight*0.75f);
		LayoutParams ll=new LayoutParams(LayoutParams.MATCH_PARENT, contentHeight);
		scanView.setLayoutParams(ll);
		// The panel is pinned to the container's bottom at commentHeight tall, so when scanView
		// moves up by commentHeight the panel sits exactly in the space it uncovers.
		RelativeLayout.LayoutParams ll_N=new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, commentHeight);
		ll_N.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		commentHeight_view.setLayoutParams(ll_N);
		// Must run before the coin visibility checks below, because coinDivider and coinLayout are
		// looked up here.
		bindViews(scanView);
		fragmentPager = (ViewPager)commentHeight_view.findViewById(R.id.fragment_container);
		tabStrip=(PagerSlidingTabStrip)commentHeight_view.findViewById(R.id.tabs);
		// Only scanView is added now; setupPager later inserts the comment panel at index 0, so it
		// is drawn beneath scanView.
		container.addView(scanView);
		// The coin item shows only for the viewer's own album of type 1, the same condition that
		// adds the reward tab in buildTabTitles and setupFragments.
		if (isMine) {
			if(albumType != 1){
				coinDivider.setVisibility(View.GONE);
				coinLayout.setVisibility(View.GONE);
			}else{
				coinDivider.setVisibility(View.VISIBLE);
				coinLayout.setVisibility(View.VISIBLE);
			}
		} else {
			coinDivider.setVisibility(View.GONE);
			coinLayout.setVisibility(View.GONE);
		}
		// Looked up on the activity rather than on scanView, so it must exist in the activity's
		// content view.
		scrapeLayout = (RelativeLayout) activity.findViewById(R.id.rl_scrape);
	}

	private void bindViews(View v) {
		imageLayout = (RelativeLayout) v.findViewById(R.id.rl_image);
		redCoinDot = (ImageView)v.findViewById(R.id.red_coin);
		redCommentDot = (ImageView)v.findViewById(R.id.red_comment);
		redStepDot = (ImageView)v.findViewById(R.id.red_cai);
		redSupportDot = (ImageView)v.findViewById(R.id.red_zan);
		supportIcon = (ImageView)v.findViewById(R.id.iv_zan);
		stepIcon = (ImageView)v.findViewById(R.id.iv_cai);
		commentIcon = (ImageView)v.findViewById(R.id.iv_comment);
		coinIcon = (ImageView)v.findViewById(R.id.iv_coin);
		coinText = (TextView)v.findViewById(R.id.tv_coin);
		supportText = (TextView)v.findViewById(R.id.tv_zan);
		stepText = (TextView)v.findViewById(R.id.tv_cai);
		commentText = (TextView)v.findViewById(R.id.tv_comment);
		coinLayout = (LinearLayout) v.findViewById(R.id.ll_coin);
		supportLayout = (LinearLayout) v.findViewById(R.id.ll_zan);
		stepLayout = (LinearLayout) v.findViewById(R.id.ll_cai);
		commentLayout = (LinearLayout) v.findViewById(R.id.ll_comment);
		bottomLayout = (LinearLayout)v.findViewById(R.id.ll_bottom);
		unScrollPager = (UnScrollViewPager) v.findViewById(R.id.viewPager);
		coinDivider = v.findViewById(R.id.dv_coin);
	}

	@Override
	public void initData() {
		super.initData();
		// This branch does not build the pager here; loadAlbumById passes the request result to
		// PhotoInfoCallBack together with this activity.
		if (imageId != null) {
			loadAlbumById();
			PreferenceHelper.putBoolean3(activity,"KEY_ALBUM_NEW_DYNAMIC", false);
		} else {
			setupPager();
		}
	}

	@Override
	public void setListener() {
		super.setListener();
		stepLayout.setOnClickListener(this);
		coinLayout.setOnClickListener(this);
		supportLayout.setOnClickListener(this);
		commentLayout.setOnClickListener(this);
		operateIcon.setOnClickListener(this);
		backIcon.setOnClickListener(this);
	}
	

	/**
	 * Each title gains its count in parentheses only when the count is positive; for example, a
	 * step count of 5 gives "踩(5)", while 0 leaves "踩". Four titles are returned for the viewer's
	 * own album of type 1 and three otherwise. When currentPhoto is null, the plain titles are
	 * used.
	 */
	private String[] buildTabTitles() {
		String[] tabTitles;
		if (currentPhoto != null) {
			String coin_title = "打赏";
			String step_title = "踩";
			String support_title = "赞";
			String comment_title = "评论";
			if (currentPhoto.getTotalMiancoins() > 0) {
				coin_title = "打赏" + "(" + currentPhoto.getTotalMiancoins() + ")";
			}
			if (currentPhoto.getStepNum() > 0) {
				step_title = "踩" + "(" + currentPhoto.getStepNum() + ")";
			}
			if (currentPhoto.getSupportNum() > 0) {
				support_title = "赞" + "(" + currentPhoto.getSupportNum() + ")";
			}
			if (currentPhoto.getCommentNum() > 0) {
				comment_title = "评论" + "(" + currentPhoto.getCommentNum() + ")";
			}
			if (isMine && albumType == 1) {
				tabTitles = new String[] { coin_title, step_title,support_title,comment_title,};
			} else {
				tabTitles = new String[] {step_title,support_title,comment_title,};
			}
		}else{
			if (isMine && albumType == 1) {
				tabTitles = new String[] { "打赏", "踩","赞", "评论", };
			} else {
				tabTitles = new String[] {"踩","赞", "评论", };
			}
		}
		return tabTitles;
	}

	
	/**
	 * Points each fragment that exists at the given photo and reloads it. rewardFragment stays
	 * null unless setupFragments created it, so that tab is skipped. photo must not be null.
	 */
	private void refreshFragments(UserPhoto photo){
		if(rewardFragment!=null){
			rewardFragment.setImageId(photo.getImageId());
			rewardFragment.refresh();
		}
		if(supportFragment!=null){
			supportFragment.setImageId(photo.getImageId());
			supportFragment.refresh();
		}
		if(commentFragment!=null){
			commentFragment.setImageId(photo.getImageId());
			commentFragment.refresh();
		}
		if(contentFragment!=null){
			contentFragment.setPhoto(photo);
			contentFragment.refresh();
		}
	}

	/**
	 * Reads currentPhoto, so it must be set first, as setupPager does. index starts at -1, so the
	 * keys are 0, 1, 2 without a reward tab and 0 to 3 with one. With at most four pages, an
	 * offscreen limit of 3 keeps every tab fragment alive. The tab strip is shown only for the
	 * viewer's own album; otherwise the pages change only through scrollToPage.
	 */
	private void setupFragments(boolean isMine) {
		// Set first so that bottom-bar taps can open the panel from now on.
		isFragmentsReady = true;
		int index = -1;
		fragmentPager.setOffscreenPageLimit(3);
		fragmentMap.clear();
		if (isMine && albumType == 1) {
			rewardFragment = AlbumInteractFragment.newInstance(1, currentPhoto.getImageId());
			fragmentMap.put(0, rewardFragment);
			index = 0;
		} 
		supportFragment = AlbumInteractFragment.newInstance(2, currentPhoto.getImageId());
		commentFragment = AlbumInteractFragment.newInstance(3, currentPhoto.getImageId());
		contentFragment=AlbumContentFragment.newInstance( 0,currentPhoto.getImageId());
		fragmentMap.put(index + 1, commentFragment);
		fragmentMap.put(index + 2, supportFragment);
		fragmentMap.put(index + 3, contentFragment);
		fragmentAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(),fragmentMap);
		String[] tabTitles = buildTabTitles();
		fragmentAdapter.setTitles(tabTitles);
		fragmentPager.setAdapter(fragmentAdapter);
		// Restores the tab saved in the static currentIndex.
		fragmentPager.setCurrentItem(currentIndex);
		fragmentPager.setOnPageChangeListener(pageChangeListener);
		fragmentAdapter.notifyDataSetChanged();
		if (isMine) {
			show(tabStrip);
			tabStrip.setViewPager(fragmentPager);
			tabStrip.setOnPageChangeListener(pageChangeListener);
		} else {
			hide(tabStrip);
		}
	}

	/**
	 * Titles are rebuilt only while the tab strip is shown. refreshStats then reads currentPhoto,
	 * so it must not be null.
	 */
	public void refreshTabAndBottom(){
		if (tabStrip.getVisibility() == View.VISIBLE) {
			String[] tabTitles = buildTabTitles();
			fragmentAdapter.setTitles(tabTitles);
			tabStrip.notifyDataSetChanged();
		}
		refreshStats();
	}
	
	class PageChangeListener implements ViewPager.OnPageChangeListener {  
		public void onPageScrollStateChanged(int state) {  
			
		}   
		public void onPageScrolled(int position, float positionOffset,int positionOffsetPixels) {  
			
		}   
		/**
		 * Stores the tab position in the static field so that scrollToPage and setupFragments
		 * share it.
		 */
		public void onPageSelected(int page) {
			currentIndex = page;
		}   
	} 
   
	/**
	 * The index follows the fragment keys set in setupFragments. Callers shift by one
	 * when albumType is 1, because the reward tab then occupies page 0.
	 */
	private void scrollToPage(int index){
		// Enters panel mode: selects the tab, hides the bottom bar and locks photo swiping, so the
		// open panel stays tied to one photo.
		isCommentMode=true;
		currentIndex=index;
		fragmentPager.setCurrentItem(currentIndex);
		hide(bottomLayout);
		unScrollPager.setNoScroll(true);
		refreshFragments(currentPhoto);
		if (tabStrip.getVisibility() == View.VISIBLE) {
			String[] tabTitles = buildTabTitles();
			fragmentAdapter.setTitles(tabTitles);
			tabStrip.notifyDataSetChanged();
		}
		// Slide the photo area up to uncover the interaction tabs below it
		TranslateAnimation animation=new TranslateAnimation(0.0f, 0.0f,0.0f, -commentHeight);
		// Fill-after is false, so the view snaps back when the animation ends. The task below is
		// posted with the same 200 ms as the duration, and restoreLayout later resets translationY
		// to 0.
		animation.setFillAfter(false);
		animation.setDuration(200);
		scanView.setAnimation(animation);
		animation.start();
		scanView.postDelayed(new VideoPlayTranslateTask(this), 200);
		// getItemView finds the view that instantiateItem stored under this position in the
		// adapter's views map.
		PhotoView iv=(PhotoView) photoAdapter.getItemView(position);
		iv.postDelayed(new AlbumVideoPhotoLoadRunnable(this, iv), 300);
	}
   
	/**
	 * Reverses scrollToPage and redraws the current photo at FIT_CENTER. When none of the three
	 * extra URLs is set, only the main URL is shown; otherwise all four URLs load with indexes 0
	 * to 3.
	 */
	final void restoreLayout() {
		isCommentMode=false;
		scanView.setTranslationY(0f);
		show(bottomLayout);
		unScrollPager.setNoScroll(false);
		PhotoView iv = (PhotoView) photoAdapter.getItemView(position);
		iv.setScaleType(ScaleType.FIT_CENTER);
		String imgUrl1=currentPhoto.getImgUrl1();
		String imgUrl2=currentPhoto.getImgUrl2();
		String imgUrl3=currentPhoto.getImgUrl3();
		if(TextUtils.isEmpty(imgUrl1) && TextUtils.isEmpty(imgUrl2) && TextUtils.isEmpty(imgUrl3)){
			ImageUtils.displayImage(activity, currentPhoto.getImgUrl(), iv);
		}else{
			loadImageInto(currentPhoto.getImgUrl(),  0, iv);
			loadImageInto(imgUrl1,  1, iv);
			loadImageInto(imgUrl2,  2, iv);
			loadImageInto(imgUrl3,  3, iv);
		}
	}
	  
	/**
	 * Opens the current user's profile only when pushType is positive and no activity named
	 * UserProfileActivity is on the stack.
	 */
	@Override  
	protected void onDestroy() {
		super.onDestroy();
		operatePopup = null;
		rewardPopup = null;
		if(ActivityStack.get("UserProfileActivity")==null && pushType>0){
			Navigator.openUserProfile(activity, UserSession.getCurrentUserId());
		}
	}

	private void loadAlbumById() {
		albumExecutor.getAlbumInfo(imageId, new PhotoInfoCallBack(this));
	}


	/**
	 * Does nothing when photos is null. currentPhoto is set first because setupFragments and
	 * refreshStats both read it. The eraser setup runs after 500 ms, and only for another user's
	 * album of type 1 that has not been paid for.
	 */
	final void setupPager() {
		if (photos != null) {
			currentPhoto=photos.get(position);
			photoAdapter = new PhotoPagerAdapter(activity,photos);
			unScrollPager.setAdapter(photoAdapter);
			unScrollPager.setCurrentItem(position);
			unScrollPager.setOnPageChangeListener(new PhotoPageChangeListener(this));
			// Index 0 places the panel beneath scanView, which was added in initView.
			container.addView(commentHeight_view, 0);
			setupFragments(isMine);
			refreshStats();
			if(currentPhoto != null && albumType==1 && !isMine && currentPhoto.getIsSpend()!=1 ){
				scrapeLayout.postDelayed(new EraserSetupTask(this), 500);
			}
		}
	}

	/**
	 * For album type 1, the image is drawn only when the album is the viewer's own or the photo is
	 * paid for; other types always draw it. The counts become text through string concatenation,
	 * and each icon shows its pressed state only when its flag equals 1.
	 */
	final void refreshStats(){
		if(albumType==1){
			if(isMine || currentPhoto.getIsSpend()==1){
				ImageUtils.displayImage(activity, currentPhoto.getImgUrl(), photoView);
			}
		}else{
			ImageUtils.displayImage(activity, currentPhoto.getImgUrl(), photoView);
		}
		supportText.setText(""+currentPhoto.getSupportNum());
		stepText.setText(""+currentPhoto.getStepNum());
		coinText.setText(""+currentPhoto.getTotalMiancoins());
		commentText.setText(""+currentPhoto.getCommentNum());
		if(currentPhoto.getIsStep()==1){
			stepIcon.setImageResource(R.drawable.ic_album_cai_press);
		}else{
			stepIcon.setImageResource(R.drawable.ic_album_cai_normal);
		}
		if(currentPhoto.getIsSupport()==1){
		  supportIcon.setImageResource(R.drawable.ic_album_zan_press);
		}else{
			supportIcon.setImageResource(R.drawable.ic_album_zan_normal);
		}
	}

	/**
	 * A new popup is built on every call. For another user's album, settings and delete are
	 * hidden, leaving only forward. The popup is focusable and appears below the operate icon,
	 * shifted 40 px left.
	 */
	private void showOperateMenu() {
		View view = LayoutInflater.from(activity).inflate(R.layout.album_popupwindow, null);
		LinearLayout forwardLayout = (LinearLayout) view.findViewById(R.id.ll_farward);
		LinearLayout settingLayout = (LinearLayout) view.findViewById(R.id.ll_setting);
		TextView deleteText = (TextView) view.findViewById(R.id.tv_delete);
		forwardLayout.setOnClickListener(this);
		settingLayout.setOnClickListener(this);
		deleteText.setOnClickListener(this);
		if (!isMine) {
			hide(settingLayout);
			hide(deleteText);
		}
		operatePopup = new PopupWindow(view);
		operatePopup.setWindowLayoutMode(LayoutParams.WRAP_CONTENT,	LayoutParams.WRAP_CONTENT);
		operatePopup.setAnimationStyle(R.style.popwin_move_anim_style);
		ColorDrawable drawable = new ColorDrawable(Color.TRANSPARENT);
		operatePopup.setBackgroundDrawable(drawable);
		operatePopup.setOutsideTouchable(false);
		operatePopup.setFocusable(true);
		operatePopup.showAsDropDown(operateIcon, -40, 0);
	}
	
	/**
	 * Shown centred over the window's root view. It is not focusable, so it does not take key
	 * focus from the activity.
	 */
	final void showRewardPopup() {
		View view = LayoutInflater.from(activity).inflate(R.layout.dashang_popupwindow, null);
		TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);
		TextView reward = (TextView) view.findViewById(R.id.tv_dashang);
		reward.setOnClickListener(this);
		cancel.setOnClickListener(this);
		rewardPopup = new PopupWindow(view);
		rewardPopup.setWindowLayoutMode(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		ColorDrawable drawable = new ColorDrawable(Color.TRANSPARENT);
		rewardPopup.setBackgroundDrawable(drawable);
		rewardPopup.setOutsideTouchable(false);
		rewardPopup.setFocusable(false);
		View curentPage = activity.findViewById(android.R.id.content).getRootView();
		rewardPopup.showAtLocation(curentPage, Gravity.CENTER, 0, 0);
	}

	@Override  
	protected void onResume() {
		super.onResume();
	}

	private void hideKeyboard() {
		InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		if (manager.isActive()) {
			manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Handles any OK result that has data, whatever the request code; the settings screen is
		// started with request code 0. It copies the returned album type into currentPhoto and
		// passes RESULT_OK back to this activity's caller.
		if (Activity.RESULT_OK == resultCode && data != null) {
			int type = data.getIntExtra("albumType", 0);
			currentPhoto.setAlbumType(type);
			setResult(Activity.RESULT_OK);
		}
	}


	private void showInsufficientCoinDialog() {
		// Each of the two buttons gets its own listener object, both built around this activity.
		DialogUtils.showDualChoiceDialogWithText(activity, "面币余额不足，无法支付", "下次再说", "如何赚面币", new AlbumPlayStartListener(this), new AlbumPlayFinishListener(this));
	}
	
	private void sendReward(){
		albumExecutor.deleteAlbum(currentPhoto.getImageId(), new AlbumPlayPaymentCallBack(this));
	}

	/**
	 * Posts userId, action "del" and imageId to the album update endpoint; the reply goes to
	 * AlbumPlayDeleteCallBack.
	 */
	private void deletePhoto(int imageId) {
		super.loadNetworkConnected();
		RequestParams params = new RequestParams();
		params.put("userId", UserSession.currentUser.getUserID());
		params.put("action", "del");
		params.put("imageId", imageId);
		String url = ApiUrls
				.buildDefaultUrl(ApiUrls.updateUserAlbumPhp);
		fh.post(url, params.build(), new AlbumPlayDeleteCallBack(this,true));
	}


	@Override  
	public void onClick(View v) {
		super.onClick(v);
		  // For bottom-bar items, the tab index moves up by one when albumType is 1, because the
		  // reward tab then takes page 0.
		  switch (v.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.ll_farward:
				if (operatePopup != null) {
					operatePopup.dismiss();
				}
				String url= ForwardUris.buildForwardUri(100,currentPhoto.getImgUrl(),null);
				Navigator.openForward(activity, url);
				break;
			case R.id.ll_setting:
				if (operatePopup != null) {
					operatePopup.dismiss();
				}
				Intent intent= new Intent(activity, AlbumModifyActivity.class);
				intent.putExtra("photo", currentPhoto);
				startActivityForResult(intent, 0);
				break;
			case R.id.tv_delete:
				if (operatePopup != null) {
					operatePopup.dismiss();
				}
				deletePhoto(currentPhoto.getImageId());
				break;
			case R.id.ll_coin:
				hide(redCoinDot);
				if(isFragmentsReady){
					if(isCommentMode){
						restoreLayout();
					}else{
						// This item is visible only for the viewer's own album of type 1, where
						// page 0 is the reward fragment.
						scrollToPage(0);
					}
				}
				break;
			case R.id.ll_cai:
				if (isMine) {
					hide(redStepDot);
					if(isFragmentsReady){
						if(isCommentMode){
							restoreLayout();
						}else{
							if(albumType==1){
								scrollToPage(1);
							}else{
								scrollToPage(0);
							}
						}
					}
				}else{
					// For a visitor, this item toggles a step action. It is refused on an unpaid
					// type-1 photo, and does nothing while the photo is supported. The second
					// argument is 1 to undo an existing step and 0 to add one.
					if(currentPhoto == null){
						break;
					}
					if(currentPhoto.getAlbumType()==1 && currentPhoto.getIsSpend()!=1){
						showToast("打赏后才能踩");
						break;
					}
					if(currentPhoto.getIsSupport() != 1){
						if(currentPhoto.getIsStep()==1){
							albumExecutor.doAlbumAction(1, 1, currentPhoto.getImageId(), new AlbumVideoStepDownCallBack(this));
						}else{
							albumExecutor.doAlbumAction(1, 0, currentPhoto.getImageId(), new AlbumVideoStepUpCallBack(this));
						}
					}
				}
				break;
			case R.id.ll_zan:
				if (isMine) {
					hide(redSupportDot);
					if(isFragmentsReady){
						if(isCommentMode){
							restoreLayout();
						}else{
							if(albumType==1){
								scrollToPage(2);
							}else{
								scrollToPage(1);
							}
						}
					}
				}else{
					// Mirrors the step case: it is refused on an unpaid type-1 photo, blocked
					// while the photo is stepped, and uses 1 to undo and 0 to add.
					if(currentPhoto == null){
						break;
					}
					if(currentPhoto.getAlbumType()==1  && currentPhoto.getIsSpend()!=1){
						showToast("打赏后才能赞");
						break;
					}
					if(currentPhoto.getIsStep()!=1){
						if(currentPhoto.getIsSupport()==1){
							albumExecutor.doAlbumAction(0, 1, currentPhoto.getImageId(), new AlbumVideoSupportCancelCallBack(this));
						}else{
							albumExecutor.doAlbumAction(0, 0, currentPhoto.getImageId(), new SupportResultCallBack(this));
						}
					}
				}
				break;
			case R.id.ll_comment:
				// Visitors pass the same payment check before the panel opens; owners skip it.
				if (!isMine) {
					if(currentPhoto == null){
						break;
					}
					if(currentPhoto.getAlbumType()==1  && currentPhoto.getIsSpend()!=1){
						showToast("打赏后才能评论");
						break;
					}
				}
				if(isFragmentsReady){
					if(isCommentMode){
						restoreLayout();
					}else{
						if(albumType==1){
							scrollToPage(3);
						}else{
							scrollToPage(2);
						}
						
					}
				}
				break;
			case R.id.iv_operate:
				showOperateMenu();
				break;
			case R.id.tv_cancel:
				finish();
				break;
			case R.id.tv_dashang:
				sendReward();
				break;
			case R.id.tv_support:
				if (operatePopup != null) {
					operatePopup.dismiss();
				}
				break;
			default:
				break;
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
	 * Builds one PhotoView per photo and stores it in the views map under its position, so
	 * getItemView can find it later.
	 */
	private class PhotoPagerAdapter extends AbstractViewPagerAdapter<UserPhoto> {

		public PhotoPagerAdapter(Context context, List<UserPhoto> beans) {
			super(context,beans);
		}

		@Override
		public View createItemView(int position) {
			UserPhoto photo= datas.get(position);
			if(photo == null){
				return null;
			}
			return createPhotoView(photo);
		}
		
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View item= createItemView(position);
			views.put(position, item);
			container.addView(item);
			return item;
		}
		
		@Override
		public int getItemPosition(Object object) {
			// Returning POSITION_NONE makes the pager rebuild every page whenever the data set
			// changes.
			return POSITION_NONE;
		}
		
		/**
		 * The progress is shown on the wall view, and the view is cleared once progress reaches
		 * 100 or -1.
		 */
		private void updateProgress(Secret video, PhotoWallView pwv) {
			pwv.setProgress(video.getProgress());
			if(video.getProgress() == 100 || video.getProgress() == -1){
				pwv.clear();
			}
		}
	}
	
	/**
	 * A photo of album type 1 that is neither the viewer's own nor paid for is not drawn now;
	 * PhotoLoadTask is posted after 500 ms instead. All other photos load immediately, either by
	 * their main URL alone or by all four URLs.
	 */
	private PhotoView createPhotoView(UserPhoto photo) {
		PhotoView photoView = new PhotoView(activity);
		RelativeLayout.LayoutParams rl=new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		photoView.setLayoutParams(rl);
		photoView.setScaleType(ScaleType.FIT_CENTER);
		if(albumType == 1){
			if (isMine || photo.getIsSpend()==1) {
				String imgUrl1=photo.getImgUrl1();
				String imgUrl2=photo.getImgUrl2();
				String imgUrl3=photo.getImgUrl3();
				if(TextUtils.isEmpty(imgUrl1) && TextUtils.isEmpty(imgUrl2) && TextUtils.isEmpty(imgUrl3)){
					ImageUtils.displayImage(activity, photo.getImgUrl(), photoView);
				}else{
					loadImageInto(photo.getImgUrl(),  0, photoView);
					loadImageInto(imgUrl1,  1, photoView);
					loadImageInto(imgUrl2,  2, photoView);
					loadImageInto(imgUrl3,  3, photoView);
				}
			}else{
			    photoView.postDelayed(new PhotoLoadTask(this,photo,photoView), 500);
			}
		}else{
			String imgUrl1=photo.getImgUrl1();
			String imgUrl2=photo.getImgUrl2();
			String imgUrl3=photo.getImgUrl3();
			if(TextUtils.isEmpty(imgUrl1) && TextUtils.isEmpty(imgUrl2) && TextUtils.isEmpty(imgUrl3)){
				 ImageUtils.displayImage(activity, photo.getImgUrl(), photoView);
			}else{
				loadImageInto(photo.getImgUrl(),  0, photoView);
				loadImageInto(imgUrl1,  1, photoView);
				loadImageInto(imgUrl2,  2, photoView);
				loadImageInto(imgUrl3,  3, photoView);
			}
		}
		PhotoViewAttacher pva = photoView.getAttacher();
		if(pva!=null){
			// Tapping the photo is routed to AlbumVideoPhotoTapListener, which holds this
			// activity.
			pva.setOnViewTapListener(new AlbumVideoPhotoTapListener(this));
		}
		return photoView;
	}
	
	/**
	 * Loads asynchronously through Universal Image Loader. index tells PhotoLoadingListener which
	 * URL finished: 0 is the main URL and 1 to 3 are the extra URLs.
	 */
	final void loadImageInto(String url,int index,PhotoView imageEraseView){
		ImageLoader.getInstance().loadImage(url,new PhotoLoadingListener(this,index,imageEraseView));
	}
	
}
