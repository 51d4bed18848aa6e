/*
 * Full-screen viewer for a list of posted items (photos, videos and music). The viewer can page
 * through them, like or tread them, open a sliding comment panel, and send friend, relation or
 * chat requests to the owner. onCreate injects the views, then runs initView, setListener and
 * initData in that order. initData reads the launching Intent into secrets, currentSecret, cid and
 * currentPosition, builds SecretPagerAdapter and shows the first page. showPage resets the shared
 * state, currentSecret and isOwner, on every page change, and the click handlers and owner header
 * read it. Network results come back through callback and runnable classes that receive this
 * activity.
 */
package com.garlara.secret;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlara.framework.base.AbstractViewPagerAdapter;
import com.garlara.framework.base.BaseFragmentActivity;
import com.garlara.framework.base.DialogUtils;
import com.garlara.framework.base.IlunFragment;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.BitmapUtils;
import com.garlara.framework.util.DisplayUtil;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.adapter.FragmentViewPagerAdapter;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.HttpRequestBuilder;
import com.garlara.secret.api.MediaFileUtils;
import com.garlara.secret.api.StorageUtils;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.ChatDao;
import com.garlara.secret.dao.CustomEmojiDao;
import com.garlara.secret.dao.MediaCacheDao;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.CustomEmojj;
import com.garlara.secret.entity.PhotoSupportUser;
import com.garlara.secret.entity.PhotoWallDetail;
import com.garlara.secret.entity.Secret;
import com.garlara.secret.entity.Song;
import com.garlara.secret.executor.AvatarDownloadExecutor;
import com.garlara.secret.executor.ConversationExecutor;
import com.garlara.secret.executor.ConversationGuard;
import com.garlara.secret.executor.FriendContactsExecutor;
import com.garlara.secret.executor.RelationExecutor;
import com.garlara.secret.executor.SecretExecutor;
import com.garlara.secret.executor.TopicExecutor;
import com.garlara.secret.extra.ShareManager;
import com.garlara.secret.fragment.PhotoCommentFragment;
import com.garlara.secret.fragment.PhotoInteractFragment;
import com.garlara.secret.media.MusicPlayer;
import com.garlara.secret.video.PlayView;
import com.garlara.view.PhotoWallView;
import com.garlara.view.UnScrollViewPager;
import com.garlara.view.rounded.CircleImageView;
import com.garlara.view.toast.IlunToast;
import com.kmshack.newsstand.PagerSlidingTabStrip;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoWallShowActivity extends BaseFragmentActivity {

	/**
	 * Conversation passed in the "conversation" extra. It can be null: the like and tread paths
	 * test it before use, but the chat, relation-window and music-detail paths call it directly.
	 */
	Conversation conversation;
	private ImageLoader imageLoader;
	private CustomEmojiDao customEmojiStore;
	MediaCacheDao photoWallDataStore;
	private TopicExecutor topicExecutor;
	com.garlara.secret.executor.ConversationExecutor chatExecutor;
	com.garlara.secret.executor.FriendContactsExecutor friendExecutor;
	private RelationExecutor relationExecutor;

	/**
	 * Conversation id sent with every vote and detail request. It comes from chat when a chat was
	 * passed, otherwise from the "cid" extra, which defaults to 0.
	 */
	long cid;
	private View rootView;
	// 微视图
	private View commentView;
	/**
	 * Screen height minus status bar height, in pixels. commentHeight is derived from it.
	 */
	private int contentHeight;
	/**
	 * Height of the comment panel and the distance the display layout slides up in comment mode.
	 */
	int commentHeight;
	private UnScrollViewPager fragmentPager;
	private PagerSlidingTabStrip tabStrip;
	// 状态小红点
	private ImageView redCommentDot;
	private ImageView redCaiDot;
	private ImageView redZanDot;
	// 状态图标
	private ImageView zanIcon;
	private ImageView caiIcon;
	private ImageView commentIcon;
	// 状态计数
	private TextView zanCountView;
	private TextView caiCountView;
	private TextView commentCountView;
	// 状态布局
	private LinearLayout zanLayout;
	private LinearLayout caiLayout;
	private LinearLayout commentLayout;

	// fragment适配器
	private FragmentViewPagerAdapter fragmentAdapter;
	// 当前tab页索引 0 踩、1 赞、2 评论
	private int currentTab;

	private PhotoInteractFragment supportFragment;
	private PhotoInteractFragment treadFragment;
	private PhotoCommentFragment commentFragment;

	/**
	 * Popups are kept in fields so later clicks can reach them; the relation handlers dismiss
	 * relationPopup before opening a dialog.
	 */
	PopupWindow profilePopup;
	PopupWindow userPopup;

	MusicPlayer musicPlayer;
	PopupWindow relationPopup;
	private Chat chat;

	@ViewInject(id = R.id.tv_chat)
	private TextView chatButton;
	@ViewInject(id = R.id.tv_add_friend)
	private TextView addFriendButton;
	@ViewInject(id = R.id.ll_relationship)
	LinearLayout relationLayout;

	@ViewInject(id = R.id.disPlayView)
	RelativeLayout displayLayout;
	@ViewInject(id = R.id.vp_album)
	UnScrollViewPager viewPager;
	@ViewInject(id = R.id.v_operation)
	View operationView;
	@ViewInject(id = R.id.iv_back)
	ImageView backButton;

	@ViewInject(id = R.id.rl_owner)
	RelativeLayout ownerLayout;
	@ViewInject(id = R.id.rl_container)
	private RelativeLayout containerLayout;
	@ViewInject(id = R.id.ll_bottom)
	LinearLayout bottomLayout;
	@ViewInject(id = R.id.iv_ownerImageURL)
	private CircleImageView ownerAvatar;
	@ViewInject(id = R.id.tv_ownerDate)
	private TextView ownerDateView;
	@ViewInject(id = R.id.tv_ownerName)
	private TextView ownerNameView;

	// 视频专用
	@ViewInject(id = R.id.rl_video)
	RelativeLayout videoLayout;
	@ViewInject(id = R.id.pv_video)
	PlayView playView;
	/**
	 * Recreated in initData and reused by updateSecretList. Because its getItemPosition returns
	 * POSITION_NONE, every notifyDataSetChanged rebuilds all pages.
	 */
	SecretPagerAdapter pagerAdapter;

	private String pendingTopic;
	/**
	 * Filled only by extractPictures results if a caller stores them; the pages themselves read
	 * pictures straight from secrets.
	 */
	private List<String> pictureUrls = new ArrayList<>();
	List<Secret> secrets = new ArrayList<>();
	private ChatDao photoCache;
	SecretExecutor secretVoteExecutor;
	/**
	 * Item on the page now showing. The header, the vote buttons, the menus and the result sent
	 * back on the back key all read it.
	 */
	Secret currentSecret;

	AvatarDownloadExecutor videoExecutor = null;

	/**
	 * Recomputed by showPage for each page. It decides whether the vote buttons open the fragment
	 * tabs (owner) or send a vote (anyone else).
	 */
	private boolean isOwner = false;
	// 正在显示页面索引
	int currentPosition;
	// 是否自己的图片：1 是

	private int mineFlag = 0;
	/**
	 * Set once setupFragments has built the three fragments and attached commentView. It stops a
	 * second attach of the same panel view.
	 */
	private boolean adapterReady = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window feature must be requested before the content view is set, so this call comes
		// before super.onCreate and setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_wall_show);
		shareHelper = new ShareManager(this);

		photoCache = new ChatDao(activity);
		secretVoteExecutor = new SecretExecutor(this);

		customEmojiStore = new CustomEmojiDao(activity);
		chatExecutor = new ConversationExecutor(activity);
		friendExecutor = new FriendContactsExecutor(activity);
		relationExecutor = new RelationExecutor(activity);
		videoExecutor = new AvatarDownloadExecutor(this);

		photoWallDataStore = new MediaCacheDao(activity);
		topicExecutor = new TopicExecutor(this);
		musicPlayer = MusicPlayer.getInstance();

		// Binds the @ViewInject fields. It must run before initView and setListener, which use
		// playView, backButton and the other injected views.
		net.tsz.afinal.FinalActivity.initInjectedView(this);

		getData();
		initView();
		setListener();
		initData();

		// chat is set inside initData. When a chat was passed but no item came with it, the item
		// is looked up from the chat's image.
		if (chat != null && currentSecret == null) {
			refreshData();
		}

	}

	ShareManager shareHelper;

	/**
	 * Replaces the list with the single given secret. A null secret is ignored. isOwner is only
	 * ever switched on here, never back off. The adapter is created lazily, and
	 * notifyDataSetChanged rebuilds every page because the adapter returns POSITION_NONE.
	 */
	final void updateSecretList(Secret secret) {
		if (secret != null) {
			// 最后显示资源为自己的
			if (secret.getOwnerId()
					.equals(com.garlara.secret.api.UserSession.getCurrentUserId())) {
				isOwner = true;
			}
			secrets.clear();
			secrets.add(secret);
			// 数据源为空时创建
			if (pagerAdapter == null) {
				pagerAdapter = new SecretPagerAdapter(activity, secrets);
			}

			pagerAdapter.notifyDataSetChanged();

		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (playView != null) {
			playView.stop();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops every pending message and runnable on handler, so a late PhotoWallRefreshHandler
		// message does not reach a destroyed activity.
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press is handled, not key repeats. The possibly changed currentSecret
		// goes back under the "secret" extra with RESULT_OK only after a vote or comment click set
		// dataChanged. Otherwise the activity just finishes.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

			if (getIntent() != null && dataChanged) {
				getIntent().putExtra("secret", currentSecret);
				setResult(Activity.RESULT_OK, getIntent());
			}
			finish();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void initView() {
		this.redCommentDot = (ImageView) findViewById(R.id.red_comment);
		this.redCaiDot = (ImageView) findViewById(R.id.red_cai);
		this.redZanDot = (ImageView) findViewById(R.id.red_zan);
		this.zanIcon = (ImageView) findViewById(R.id.iv_zan);
		this.caiIcon = (ImageView) findViewById(R.id.iv_cai);
		this.commentIcon = (ImageView) findViewById(R.id.iv_comment);
		this.zanCountView = (TextView) findViewById(R.id.tv_zan);
		this.caiCountView = (TextView) findViewById(R.id.tv_cai);
		this.commentCountView = (TextView) findViewById(R.id.tv_comment);

		this.zanLayout = (LinearLayout) findViewById(R.id.ll_zan);
		this.caiLayout = (LinearLayout) findViewById(R.id.ll_cai);
		this.commentLayout = (LinearLayout) findViewById(R.id.ll_comment);
		this.bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);

		// super.initView runs after the bottom-panel views are found, so any base-class setup can
		// see them.
		super.initView();

		// playView is an injected view, so this depends on initInjectedView having run in
		// onCreate.
		playView.init(activity);
		commentView = inflate(R.layout.albul_scroll_conment_layout);
		// 微视图设置：宽与父元素相等，高为可用高度的75%
		contentHeight = DisplayUtil.getScreenHeight(activity)
				- DisplayUtil.getStatusBarHeight(activity);
		// Example: a 1920 px screen with a 72 px status bar gives contentHeight 1848, so
		// commentHeight is (int)(1848 × 0.75) = 1386.
		commentHeight =(int) ( contentHeight * 0.75F);
		android.widget.RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, commentHeight);
		// The panel is pinned to the bottom of its parent, and the photo area slides up by the
		// same height to make room for it.
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		commentView.setLayoutParams(params);

		// Both the fragment pager and the tab strip live inside commentView, so they can only be
		// found after it is inflated.
		fragmentPager = (UnScrollViewPager) commentView
				.findViewById(R.id.fragment_container);
		tabStrip = (PagerSlidingTabStrip) commentView.findViewById(R.id.tabs);
	}

	@Override
	public void setListener() {
		// Every clickable view routes to this activity's onClick, which switches on the view id.
		backButton.setOnClickListener(this);
		operationView.setOnClickListener(this);
		ownerLayout.setOnClickListener(this);

		addFriendButton.setOnClickListener(this);
		chatButton.setOnClickListener(this);

		zanLayout.setOnClickListener(this);
		caiLayout.setOnClickListener(this);
		commentLayout.setOnClickListener(this);

	}

	@Override
	public void initData() {
		Intent intent = getIntent();
		// The activity runs in two modes: with a "secrets" list it pages through it, and with a
		// single "secret" it shows only that item. Any "chat" extra supplies cid and enables the
		// chat-based vote path.
		conversation = (Conversation) intent.getSerializableExtra("conversation");
		chat = (Chat) intent.getSerializableExtra("chat");
		if (chat != null) {
			this.cid= chat.getCid();
		}else{
			this.cid= intent.getLongExtra("cid", 0);
		}
		currentPosition = intent.getIntExtra("currentPosition", 0);
		// The whole list branch assumes currentPosition is a valid index into the passed list. The
		// fragments are built at once here, so the owner tabs are ready before any click.
		if (getIntent().getSerializableExtra("secrets") != null) {
			this.secrets = (List<Secret>) getIntent().getSerializableExtra(
					"secrets");

			if (secrets != null && secrets.size() > 0) {
				// 如果是自己的图片
				currentSecret = secrets.get(currentPosition);
				if (currentSecret.getOwnerId().equals(
						com.garlara.secret.api.UserSession.getCurrentUserId())) {
					isOwner = true;
				}
				this.setupFragments();
				operationView.setVisibility(View.VISIBLE);
			} else {
				operationView.setVisibility(View.GONE);
			}
		}

		// A single "secret" extra wins over a passed list. The list is cut to that one item, while
		// currentPosition keeps its passed value. If that value is not 0, showPage below is
		// skipped because the size check fails.
		if (intent.getSerializableExtra("secret") != null) {
			currentSecret = (Secret) intent.getSerializableExtra("secret");
			if (secrets == null) {
				secrets = new ArrayList<>();
			}
			// 添加单张图片
			this.secrets.clear();
			this.secrets.add(currentSecret);
		}

		// 处理按钮显示，如果事自己的图片
		mineFlag = intent.getIntExtra("isMine", 0);
		// isMine == 1 hides the add-friend and chat buttons. Any other value, including a missing
		// extra, shows them.
		if (mineFlag == 1) {
			hiddenView(addFriendButton);
			hiddenView(chatButton);
		} else {
			show(addFriendButton);
			show(chatButton);
		}

		// A fresh adapter is always built here, even if updateSecretList made one earlier, so the
		// pager binds to the list that initData left.
		pagerAdapter = new SecretPagerAdapter(activity, secrets);
		viewPager.setAdapter(pagerAdapter);
		viewPager.addOnPageChangeListener(new PhotoWallPageChangeListener(this));

		if (secrets != null && secrets.size() > currentPosition) {
			viewPager.setCurrentItem(currentPosition);
			showPage(currentPosition);
		}
		// The relation row is hidden when the current user owns the shown item and shown for
		// anyone else. showPage and showOwnerInfo repeat this check later.
		if (currentSecret != null
				&& com.garlara.secret.api.UserSession
						.isCurrentUser(this.currentSecret.getOwnerId())) {
			hide(relationLayout);
		} else {
			show(relationLayout);
		}
	}

	/**
	 * Maps tab index to fragment; FragmentViewPagerAdapter pages through it by key. Keys 0, 1 and
	 * 2 must line up with the title order from getTabTitles.
	 */
	private HashMap<Integer, IlunFragment> fragmentMap = new HashMap<>();

	private OnPageChangeListener pageChangeListener = new PageChangeListener();

	private void setupFragments() {
		// Set first so that a click arriving during setup does not start a second build.
		this.adapterReady = true;

		// A limit of 3 keeps all three tabs alive while switching between them, so their loaded
		// lists are not torn down.
		fragmentPager.setOffscreenPageLimit(3);
		fragmentMap.clear();
		supportFragment = PhotoInteractFragment.newInstance(0,
				currentSecret.getTopicId(), currentSecret.getThumbUrl(), cid);
		treadFragment = PhotoInteractFragment.newInstance(1,
				currentSecret.getTopicId(), currentSecret.getThumbUrl(), cid);
		commentFragment = PhotoCommentFragment.newInstance(2,
				currentSecret.getTopicId(), currentSecret.getThumbUrl(), cid);

		// Tab 0 is the tread list and tab 1 is the support list. This matches the title order in
		// getTabTitles and the tab numbers passed by the ll_cai and ll_zan clicks.
		fragmentMap.put(0, treadFragment);
		fragmentMap.put(1, supportFragment);

		fragmentMap.put(2, commentFragment);

		fragmentAdapter = new FragmentViewPagerAdapter(
				getSupportFragmentManager(), fragmentMap);
		String[] tabTitles = getTabTitles();
		fragmentAdapter.setTitles(tabTitles);
		fragmentPager.setAdapter(fragmentAdapter);
		// currentTab stays 0 until a tab is picked, so the first build opens the tread tab.
		fragmentPager.setCurrentItem(currentTab);
		// The same listener is set on the pager and on the tab strip, so currentTab follows swipes
		// and tab taps alike.
		fragmentPager.setOnPageChangeListener(pageChangeListener);
		fragmentAdapter.notifyDataSetChanged();

		tabStrip.setViewPager(fragmentPager);
		tabStrip.setOnPageChangeListener(pageChangeListener);

		// 如果是自己的资源
		if (isOwner) {
			// 自己可见全部
			show(tabStrip);
			// 自己可滑动
			fragmentPager.setNoScroll(false);
		} else {
			hide(tabStrip);
			fragmentPager.setNoScroll(true);
		}

		// Index 0 puts the panel beneath the container's other children. addView fails if
		// commentView already has a parent, which is why adapterReady guards a second call.
		containerLayout.addView(commentView, 0);

	}

	/**
	 * 生成tab文字数组
	 */
	private String[] getTabTitles() {
		// These defaults are used when no detail has loaded yet.
		String[] tabTitles = { "踩", "赞", "评论" };

		if (currentSecret != null && currentSecret.getDetail() != null) {
			// A count is appended only when it is above zero. Example: tread 3, support 0, comment
			// 12 gives {"踩(3)", "赞", "评论(12)"}.
			tabTitles = new String[] {
					currentSecret.getDetail().getTreadNum() > 0 ? "踩("
							+ currentSecret.getDetail().getTreadNum() + ")"
							: "踩",
					currentSecret.getDetail().getSupportNum() > 0 ? "赞("
							+ currentSecret.getDetail().getSupportNum() + ")"
							: "赞",
					currentSecret.getDetail().getCommentNum() > 0 ? "评论("
							+ currentSecret.getDetail().getCommentNum() + ")"
							: "评论" };

		}
		return tabTitles;
	}

	private void fetchSecret(Secret secret) {
		// Runs SecretProgressRunnable on a plain background thread. Any UI work from it has to go
		// through handler.
		new Thread(new SecretProgressRunnable(this, secret)).start();
	}

	/**
	 * Takes messages from background work. Its queue is cleared in onDestroy.
	 */
	Handler handler = new PhotoWallRefreshHandler(this);

	/**
	 * Called with the pager's new position by PhotoWallPageChangeListener and once from initData.
	 * Positions outside the list are ignored.
	 */
	final void showPage(int position) {

		if (secrets != null && secrets.size() > position) {

			// 获取展示出来的图片
			this.currentSecret = secrets.get(position);

			if (com.garlara.secret.api.UserSession.isCurrentUser(this.currentSecret
					.getOwnerId())) {
				this.isOwner = true;
			} else {
				this.isOwner = false;
			}
			if (isOwner) {
				hide(relationLayout);
			} else {
				show(relationLayout);
			}

			if (currentSecret != null && currentSecret.getDetail() != null) {

				if (this.currentSecret.getTopicType() == 2) {
					if (currentSecret.getDetail().getVideoUrl()
							.contains("http://")) {
						videoExecutor.downloadAvatar(currentSecret.getDetail()
								.getVideoUrl(), new CurrentSecretVideoDownloadCallBack(
								this));
					} else {
						String url = currentSecret.getDetail().getVideoUrl();
						videoLayout.setVisibility(View.VISIBLE);

						playView.play(url);
					}
				} else {
					// Non-video pages hide the video layer, so a clip from an earlier page does
					// not stay on screen.
					videoLayout.setVisibility(View.GONE);
				}

				// The header is filled only when detail is loaded. For an item without detail it
				// keeps the previous page's owner until the detail callback arrives.
				showOwnerInfo(currentSecret.getDetail());
			}

		}
	}

	/**
	 * Returns one picture URL per secret, in order. A null or empty list gives an empty result; it
	 * never returns null.
	 */
	private List<String> extractPictures(List<Secret> secretList) {
		List<String> pictures = new ArrayList<>();
		if (secretList != null && secretList.size() > 0) {
			for (Secret secret : secretList) {
				pictures.add(secret.getPicture());
			}
		}
		return pictures;
	}

	class PageChangeListener implements OnPageChangeListener {

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int position) {

			// Remembering the tab lets setupFragments and enterCommentMode reopen the last one
			// selected.
			currentTab = position;

		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

	}

	private void showProfileWindow(final PhotoWallDetail detail) {
		View content = LayoutInflater.from(activity).inflate(
				R.layout.avatar_click_window, null);
		TextView addFriendView = (TextView) content
				.findViewById(R.id.tv_add_friend);
		TextView chatView = (TextView) content
				.findViewById(R.id.tv_chat);

		// The popup's add-friend and chat buttons get their own listeners, not this activity's
		// onClick.
		addFriendView.setOnClickListener(new OwnerClickListener(this, detail));
		chatView.setOnClickListener(new BlockOwnerDialogListener(this));

		profilePopup = new PopupWindow(content);
		profilePopup.setWindowLayoutMode(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		profilePopup.setAnimationStyle(R.style.popwin_move_anim_style);

		// A color of 0 is fully transparent, so the popup shows no frame of its own.
		ColorDrawable dw = new ColorDrawable(0);
		profilePopup.setBackgroundDrawable(dw);

		profilePopup.setOutsideTouchable(false);
		profilePopup.setFocusable(true);
		// Focusable lets the popup take key input, including back, while outside touches do not
		// dismiss it.
		profilePopup.showAsDropDown(operationView, 0, 0);
	}

	/**
	 * Points each existing fragment at the current secret and reloads it. Fragments that were
	 * never created are skipped; one not yet added loads on its own when it resumes.
	 */
	private void refreshFragments() {

		if (supportFragment != null) {
			supportFragment.setTopicInfo(currentSecret.getTopicId(),
					currentSecret.getThumbUrl());
			if (supportFragment.isAdded()) {
				supportFragment.loadTopics();
			}

		}

		if (treadFragment != null) {
			treadFragment.setTopicInfo(currentSecret.getTopicId(),
					currentSecret.getThumbUrl());
			if (treadFragment.isAdded()) {
				treadFragment.loadTopics();
			}

		}

		if (commentFragment != null) {
			commentFragment.setTopicInfo(currentSecret.getTopicId(),
					currentSecret.getThumbUrl());
			commentFragment.setPhotoDetail(currentSecret.getDetail());
			commentFragment.setConversation(conversation);
			if (commentFragment.isAdded()) {
				commentFragment.loadTopics();
			}
		}

	}

	/**
	 * Titles are rebuilt only while the tab strip is visible, which in practice means owner mode.
	 * The bottom counters are refreshed every time from currentSecret's detail, so that detail
	 * must not be null.
	 */
	public void refreshTabAndBottom() {
		if (tabStrip.getVisibility() == View.VISIBLE) {
			String[] tabTitles = getTabTitles();
			fragmentAdapter.setTitles(tabTitles);
			tabStrip.notifyDataSetChanged();

		}

		updateCounters(currentSecret.getDetail());
	}

	/**
	 * Shows the three counts and switches each icon to its pressed image when its flag is exactly
	 * 1.
	 */
	private void updateCounters(PhotoWallDetail detail) {
		zanCountView.setText(detail.getSupportNum() + "");
		commentCountView.setText(detail.getCommentNum() + "");
		caiCountView.setText(detail.getTreadNum() + "");
		if (detail.getIsTreaded() == 1) {
			caiIcon.setImageResource(R.drawable.ic_album_cai_press);
		} else {
			caiIcon.setImageResource(R.drawable.ic_album_cai_normal);
		}
		if (detail.getIsSupported() == 1) {
			zanIcon.setImageResource(R.drawable.ic_album_zan_press);
		} else {
			zanIcon.setImageResource(R.drawable.ic_album_zan_normal);

		}
	}

	boolean commentMode = false;

	/**
	 * tab is the index into fragmentMap: 0 tread, 1 support, 2 comment. The order is: lock the
	 * main pager, point the fragments at currentSecret, retitle the tabs, then slide the photo
	 * area up. The fragments therefore load the shown item's data before the panel appears.
	 */
	private void enterCommentMode(int tab) {

		if (isOwner) {
			show(tabStrip);
			// 自己可滑动
			fragmentPager.setNoScroll(false);
		} else {
			hide(tabStrip);
			fragmentPager.setNoScroll(true);
		}

		// 微视图显示，底部选项卡隐藏
		commentMode = true;
		currentTab = tab;
		fragmentPager.setCurrentItem(currentTab);

		hide(bottomLayout);
		// The main pager is locked so a swipe cannot change currentSecret under the open panel.
		viewPager.setNoScroll(true);

		refreshFragments();
		if (tabStrip.getVisibility() == View.VISIBLE) {
			String[] tabTitles = getTabTitles();
			fragmentAdapter.setTitles(tabTitles);
			tabStrip.notifyDataSetChanged();
		}

		// Moves displayLayout from 0 to −commentHeight, for example −1386 px on the 1920 px screen
		// above, over 200 ms.
		TranslateAnimation animation = new TranslateAnimation(0, 0, 0,
				commentHeight * -1);
		// With fillAfter false, the animated offset is dropped when the animation ends.
		// TranslateRunnable is posted for the same 200 ms so it runs as the slide finishes.
		animation.setFillAfter(false);
		animation.setDuration(200);
		displayLayout.setAnimation(animation);
		animation.start();
		displayLayout.postDelayed(new TranslateRunnable(this), 200);
		// Only photo pages get the delayed reload. It waits 300 ms, after the 200 ms slide, and
		// video and music pages are left unchanged.
		if (pagerAdapter.getItemView(currentPosition) instanceof PhotoView) {
			final PhotoView imageView = (PhotoView) pagerAdapter
					.getItemView(currentPosition);

			imageView.postDelayed(new LoadPhotoRunnable(this, imageView), 300);
		}

	}

	/**
	 * Undoes enterCommentMode: it clears the slide offset, shows the bottom bar and unlocks
	 * paging. A photo page is reset to FIT_CENTER and its full picture is shown again.
	 */
	final void exitCommentMode() {
		commentMode = false;
		// 微视图隐藏，底部选项卡显示
		displayLayout.setTranslationY(0);
		show(bottomLayout);
		viewPager.setNoScroll(false);
		// 返回普通浏览
		if (pagerAdapter.getItemView(currentPosition) instanceof PhotoView) {
			final PhotoView imageView = (PhotoView) pagerAdapter
					.getItemView(currentPosition);
			imageView.setScaleType(ScaleType.FIT_CENTER);

			ImageUtils.displayImage(activity, currentSecret.getPicture(),
					imageView);
		}

	}

	/**
	 * Set by the vote and comment clicks. The back key uses it to decide whether the caller gets
	 * RESULT_OK with the updated secret.
	 */
	private boolean dataChanged = false;

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_back:
			finish();
			break;

		case R.id.ll_zan:
			logMessage("isMe " + isOwner);
			// 自己
			if (isOwner) {
				if (adapterReady) {
					enterCommentMode(1);
				}
				break;

				// 其他
			} else {
				// 检查对话权限
				if (conversation != null && !conversation.checkAuthority()) {
					return;
				}

				// 检验聊天入口
				if (ConversationGuard.checkConversationEntry(activity,
						conversation) == 0) {
					return;
				}

				if (currentSecret != null && currentSecret.getDetail() != null) {

					// 已踩,不可操作赞
					if (currentSecret.getDetail().getIsTreaded() == 1) {
						return;
					}
					// 已赞,取消赞
					if (currentSecret.getDetail().getIsSupported() == 1) {

						// The detail is updated locally and the icon and count change at once. The
						// request below then sends the new isSupported value.
						currentSecret.getDetail().unlike();
						zanIcon.setImageResource(R.drawable.ic_album_zan_normal);
					} else {
						// 未赞，赞
						currentSecret.getDetail().like();
						zanIcon.setImageResource(R.drawable.ic_album_zan_press);
					}
					zanCountView.setText(currentSecret.getDetail().getSupportNum()
							+ "");

					// 操作赞
					if (currentSecret.getTopicType() == 3
							&& !TextUtils.isEmpty(currentSecret.getTopicId())) {
						secretVoteExecutor.supportSecret(currentSecret,
								currentSecret.getDetail().getIsSupported(), 0);
					} else {

						if (chat != null) {
							topicExecutor.supportComment(
									currentSecret.getThumbUrl(), currentSecret
											.getDetail().getIsSupported(), cid, 0);
						} else {
							secretVoteExecutor.supportSecret(currentSecret,
									currentSecret.getDetail().getIsSupported(), 0);
						}
					}
				}
			}

			// Reached even when currentSecret or its detail is null, so the caller may get
			// RESULT_OK with nothing changed.
			dataChanged = true;
			break;
		case R.id.ll_cai:

			// For the owner this opens the tread list (tab 0) instead of voting.
			if (isOwner) {
				if (adapterReady) {
					enterCommentMode(0);

				}
				break;

			} else {
				// 检查对话权限
				if (conversation != null && !conversation.checkAuthority()) {
					return;
				}

				// 检验聊天入口
				if (ConversationGuard.checkConversationEntry(activity,
						conversation) == 0) {
					return;
				}

				if (currentSecret != null && currentSecret.getDetail() != null) {

					// 已赞,不可操作踩
					if (currentSecret.getDetail().getIsSupported() == 1) {
						return;
					}
					// 踩
					if (currentSecret.getDetail().getIsTreaded() == 1) {
						currentSecret.getDetail().unCai();
						caiIcon.setImageResource(R.drawable.ic_album_cai_normal);
					} else {
						currentSecret.getDetail().cai();
						caiIcon.setImageResource(R.drawable.ic_album_cai_press);
					}

					caiCountView.setText(currentSecret.getDetail().getTreadNum()
							+ "");

					// 操作踩
					if (currentSecret.getTopicType() == 3
							&& !TextUtils.isEmpty(currentSecret.getTopicId())) {
						secretVoteExecutor.supportSecret(currentSecret, currentSecret
								.getDetail().getIsTreaded(), 1);
					} else {
						if (chat != null) {
							topicExecutor.supportComment(
									currentSecret.getThumbUrl(), currentSecret
											.getDetail().getIsTreaded(), cid, 1);
						} else {
							secretVoteExecutor.supportSecret(currentSecret, currentSecret
									.getDetail().getIsTreaded(), 1);
						}
					}
				}
			}

			dataChanged = true;
			break;
		case R.id.ll_comment:
			// The fragments are built on first use when initData had no list to build them from.
			// adapterReady stops commentView from being attached twice.
			if (!adapterReady && currentSecret != null) {
				setupFragments();
			}
			// 进入微视图
			enterCommentMode(2);

			dataChanged = true;
			break;
		case R.id.tv_add_friend:
			showRelationWindow();
			break;
		case R.id.v_support:
			// 显示操作
			if (currentSecret.getDetail() != null) {
				if (currentSecret.getDetail().getIsSupported() == 1) {
					currentSecret.getDetail().unlike();
				} else {
					currentSecret.getDetail().like();
				}
				// 如果评论赞
				if (chat != null) {

					topicExecutor.supportComment(currentSecret.getThumbUrl(),
							currentSecret.getDetail().getIsSupported(), cid, 0);
					// 非评论赞
				} else {

					secretVoteExecutor.supportSecret(currentSecret, currentSecret
							.getDetail().getIsSupported(), 0);
				}
			}
			break;
		case R.id.v_operation:
			// 显示操作
			if (currentSecret != null)
				switch (currentSecret.getTopicType()) {
				case 1:
					showPhotoMenu();
					break;
				case 2:
					showVideoMenu();
					break;
				case 3:
					showMusicMenu();

					break;
				default:
					break;
				}
			break;
		case R.id.tv_chat:
			// Both currentSecret's detail and conversation must be non-null here; the mask flag
			// comes from the conversation.
			chatExecutor.requestChatUser(currentSecret.getDetail().getOwnerId(),
					cid, 3, 3, conversation.getCurrentHasMask(), null);
			break;
		case R.id.tv_relation_friend:
			// 显示好友添加信息
			this.friendExecutor.showFriendRequestDialog(currentSecret
					.getDetail().getOwnerId(),
					ImageUtils.parseLongSafe(currentSecret.getCid()),
					new FriendRequestCallBack(this));
			break;
		case R.id.tv_relation_couple:

			// 显示情侣关系信息
			if (relationPopup != null) {
				relationPopup.dismiss();
			}

			// The couple option opens the pair dialog. The other relation options below share
			// showRelationRequestDialog and differ only in the type number: 1, 2 or 3.
			relationExecutor.showPairRequestDialog(currentSecret.getDetail()
					.getOwnerName(), "", -102, 0, currentSecret.getDetail()
					.getOwnerId(), 0, 0, new PhotoWallTextCallBack(this));
			break;
		case R.id.tv_relation_blue:
			// 显示关系申请
			if (relationPopup != null) {
				relationPopup.dismiss();
			}

			relationExecutor.showRelationRequestDialog(currentSecret
					.getDetail().getOwnerName(), "", -102, 0, currentSecret
					.getDetail().getOwnerId(), 0, 1,
					new PhotoWallTextCallback(this));
			break;
		case R.id.tv_relation_bro:
			// 显示兄弟关系信息
			if (relationPopup != null) {
				relationPopup.dismiss();
			}

			relationExecutor.showRelationRequestDialog(currentSecret
					.getDetail().getOwnerName(), "", -102, 0, currentSecret
					.getDetail().getOwnerId(), 0, 2,
					new PhotoWallRequestCallback(this));
			break;
		case R.id.tv_relation_family:
			if (relationPopup != null) {
				relationPopup.dismiss();
			}
			// 显示家庭关系信息
			relationExecutor.showRelationRequestDialog(currentSecret
					.getDetail().getOwnerName(), "", -102, 0, currentSecret
					.getDetail().getOwnerId(), 0, 3,
					new PhotoWallUploadCallback(this));
			break;
		default:
			break;
		}
	}

	/**
	 * Builds the relation chooser under the add-friend button. Its option clicks come back to
	 * onClick by view id. A paired conversation offers only the couple option and otherwise every
	 * option but couple; the friend option is always shown.
	 */
	private void showRelationWindow() {
		View content = LayoutInflater.from(activity).inflate(
				R.layout.user_profile_relation, null);
		TextView relationFriendView = (TextView) content
				.findViewById(R.id.tv_relation_friend);
		TextView coupleView = (TextView) content
				.findViewById(R.id.tv_relation_couple);
		TextView blueView = (TextView) content.findViewById(R.id.tv_relation_blue);
		TextView broView = (TextView) content.findViewById(R.id.tv_relation_bro);
		TextView familyView = (TextView) content
				.findViewById(R.id.tv_relation_family);
		View divCoupleView = content.findViewById(R.id.div_couple);
		View divBlueView = content.findViewById(R.id.div_blue);
		View divBroView = content.findViewById(R.id.div_bro);
		View divFamilyView = content.findViewById(R.id.div_family);

		// conversation must be non-null when this window opens.
		if (conversation.isPair()) {

			coupleView.setVisibility(View.VISIBLE);
			divCoupleView.setVisibility(View.VISIBLE);
			blueView.setVisibility(View.GONE);
			broView.setVisibility(View.GONE);
			familyView.setVisibility(View.GONE);
			divBlueView.setVisibility(View.GONE);
			divBroView.setVisibility(View.GONE);
			divFamilyView.setVisibility(View.GONE);
		} else {

			coupleView.setVisibility(View.GONE);
			divCoupleView.setVisibility(View.GONE);
			blueView.setVisibility(View.VISIBLE);
			broView.setVisibility(View.VISIBLE);
			familyView.setVisibility(View.VISIBLE);
			divBlueView.setVisibility(View.VISIBLE);
			divBroView.setVisibility(View.VISIBLE);
			divFamilyView.setVisibility(View.VISIBLE);

		}

		relationFriendView.setOnClickListener(this);
		coupleView.setOnClickListener(this);
		blueView.setOnClickListener(this);
		broView.setOnClickListener(this);
		familyView.setOnClickListener(this);

		relationPopup = new PopupWindow(content);
		relationPopup.setWindowLayoutMode(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		relationPopup.setAnimationStyle(R.style.popwin_move_anim_style);

		ColorDrawable dw = new ColorDrawable(0);
		relationPopup.setBackgroundDrawable(dw);

		relationPopup.setOutsideTouchable(false);
		relationPopup.setFocusable(true);
		// The x offset of −30 moves the popup 30 px left of the button's left edge.
		relationPopup.showAsDropDown(addFriendButton, -30, 0);
	}

	private void showPhotoMenu() {
		String[] items = { "转发", "分享", "保存图片", "举报", "添加为表情" };

		AlertDialog.Builder builder = DialogUtils.createDialogBuilder(activity, 0, 0);
		// The listener receives the index of the chosen entry, so reordering this array changes
		// which action each entry runs.
		builder.setItems(items, new PhotoMenuClickListener(this));
		builder.show();

	}

	private void showVideoMenu() {
		String[] items = { "转发", "分享", "保存视频", "举报" };

		AlertDialog.Builder builder = DialogUtils.createDialogBuilder(activity, 0, 0);
		builder.setItems(items, new VideoMenuClickListener(this));
		builder.show();

	}

	private void showMusicMenu() {
		// Music items without a song entity open no menu.
		if (currentSecret == null || currentSecret.getSongEntity() == null) {
			return;
		}
		String[] items;
		// The owner gets forward only; others also get report. Forward stays at index 0 in both
		// arrays, so one listener can serve both.
		if (com.garlara.secret.api.UserSession.isCurrentUser(currentSecret
				.getOwnerId())) {
			items = new String[] { "转发" };

		} else {
			items = new String[] { "转发", "举报" };

		}

		AlertDialog.Builder builder = DialogUtils.createDialogBuilder(activity, 0, 0);
		builder.setItems(items, new MusicMenuClickListener(this));
		builder.show();

	}

	/**
	 * Needs mounted storage with space and a network connection; each failed check returns without
	 * downloading.
	 */
	final void addEmoji(final String imgUrl) {
		if (!checkSDKStorageStatus()) {
			return;
		}

		if (!super.loadNetworkConnected()) {
			return;
		}

		// The name keeps its leading slash: "a/b/c.gif" gives "/c.gif", which is appended straight
		// to emojjPath. The URL must contain a slash, since lastIndexOf returns −1 otherwise and
		// substring(−1) throws.
		final String fileName = imgUrl.substring(imgUrl.lastIndexOf("/"));
		String targetPath = MediaFileUtils.emojjPath + fileName;
		File targetFile = new File(targetPath);
		// An existing file of that name counts as already added, so the same URL is never
		// downloaded twice.
		if (targetFile.exists()) {
			IlunToast.show(activity, "已添加为表情");

		} else {
			// The download runs asynchronously. SaveBitmapCallBack gets the name and path it needs
			// to build the small copy afterwards.
			fh.download(imgUrl, targetPath,
					new SaveBitmapCallBack(this, fileName, targetPath));

		}

	}

	@SuppressLint("SimpleDateFormat")
	public void saveBitmap(String fileName, String targetPath) {
		if (!checkSDKStorageStatus()) {
			return;
		}

		// 生成小表情图
		Bitmap bitmap = BitmapUtils
				.toSmallBitmap(BitmapUtils.loadBitmap(targetPath));
		String smallPath = MediaFileUtils.smallEmojjPath + fileName;
		BitmapUtils.saveBitmap(bitmap, smallPath);

		CustomEmojj emojj = new CustomEmojj();
		emojj.setBigEmojj(targetPath);
		emojj.setSmallEmojj(smallPath);
		customEmojiStore.save(emojj);
		IlunToast.show(activity, "添加成功");

		Intent intent = new Intent();
		intent.setAction("addEmojj");
		sendBroadcast(intent);

	}

	@SuppressLint("SimpleDateFormat")
	private String createEmojiName() {
		Date date = new Date();
		// The name is "cusEmojj_" followed by 14 digits: year, month, day, hour, minute, second.
		return "cusEmojj_" + new SimpleDateFormat("yyyyMMddHHmmss").format(date);
	}

	/**
	 * Returns true only when external storage is mounted and has more than 10 KB free; it also
	 * creates both emoji folders if needed. Example: 10,240 bytes free gives 10 and fails, while
	 * 11,264 bytes gives 11 and passes.
	 */
	public boolean checkSDKStorageStatus() {
		boolean hasEnoughSpace = false;
		if (!StorageUtils.isExternalStorageMounted()) {
			IlunToast.show(activity, "无SDK");
			return hasEnoughSpace;
		}
		// 检查是否有足够存储空间
		if (StorageUtils.getAvailableExternalBytes() / 1024 <= 10) {
			IlunToast.show(activity, "SDK空间不足");
			return hasEnoughSpace;
		}

		File emojjPathFile = new File(MediaFileUtils.emojjPath);
		if (!emojjPathFile.exists()) {
			emojjPathFile.mkdirs();

		}
		// 小表情
		File smallPathFile = new File(MediaFileUtils.smallEmojjPath);
		if (!smallPathFile.exists()) {
			smallPathFile.mkdirs();

		}

		hasEnoughSpace = true;

		return hasEnoughSpace;

	}

	@Override
	public void refreshData() {
		super.refreshData();

		RequestParams params = new RequestParams();
		params.put("conversationId", chat.getCid());
		params.put("userId",UserSession.getCurrentUserId());
		String imageUrl = chat.getContentDetail();
		// 发送生成的图片
		if (chat.getChatType() == 4) {
			imageUrl = chat.getContent();
		}
		params.put("imageUrl", imageUrl);
		String url = ApiUrls.buildUrlWithParams(ApiUrls.getTopicByImage, params.build());
		fh.get(url, new SecretInfoCallBack(this, true));
	}

	/**
	 * Requests up to 20 topics around the current one in direction 0. Both currentSecret and chat
	 * must be set; the result goes to DirectionTopicCallBack.
	 */
	final void loadDirectionTopic() {
		RequestParams params = new RequestParams();
		params.put("topicId", currentSecret.getTopicId());
		params.put("cid", chat.getCid());
		params.put("topicDate", chat.getChatTime());
		params.put("direction", 0);
		params.put("pageSize", 20);
		params.put("contentText", currentSecret.getContentText());
		params.put("chatIndex", chat.getChatIndex());

		String url = ApiUrls.buildUrlWithParams(
				ApiUrls.getDirectionTopic, params.build());
		logMessage("getDirectionTopic :" + url);

		fh.get(url, new DirectionTopicCallBack(this,
				false));

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Playback stops after the base handling, so leaving with the back button does not leave a
		// clip running.
		playView.stop();
	}

	// 生成PhotoView
	private PhotoView createPhotoView(Secret secret, int position) {
		// One page per photo. Without detail it shows the best picture it has and requests the
		// detail. With detail it shows the thumbnail first, then the full picture on top.
		PhotoView photoView = new PhotoView(activity);

		String imgUrl = secret.getPicture();
		String replaceUrl = secret.getThumbUrl();
		PhotoWallDetail detail = secret.getDetail();
		// Only the page at currentPosition may fill the shared owner header; neighbouring pages
		// built in advance must not overwrite it.
		if (detail != null && position == currentPosition) {
			showOwnerInfo(detail);
		}
		if (detail == null) {
			// 判断是否存在原始图片
			boolean isOriginExist = !TextUtils.isEmpty(imgUrl);
			if (isOriginExist) {
				ImageUtils.displayImageWithPlaceholder(activity, imgUrl,
						photoView, R.drawable.default_photo_medium);
			} else {
				ImageUtils.displayImageWithPlaceholder(activity, replaceUrl,
						photoView, R.drawable.default_photo_medium);
			}
			topicExecutor.saveTopicThumb(secret.getTopicId(),
					replaceUrl,
					cid, new PhotoDetailCallBack(
							this, position, isOriginExist, photoView));

		} else {
			// For a GIF the thumbnail step is skipped; the original is shown directly.
			boolean isGif = ImageUtils.isGifSource(imgUrl, photoView);
			if (!isGif) {
				ImageUtils.displayImageWithPlaceholder(activity, replaceUrl,
						photoView, R.drawable.default_photo_medium);

			}
			if (imgUrl != null && imgUrl.length() > 0) {

				ImageUtils.displayImageWithPlaceholder(activity, imgUrl,
						photoView, R.drawable.default_photo_medium);

			}

		}

		PhotoViewAttacher mAttacher = photoView.getAttacher();
		if (mAttacher != null) {
			// Taps on the zoomable photo go through the attacher's view-tap listener, not a normal
			// click listener.
			mAttacher.setOnViewTapListener(new PhotoWallPhotoTapListener(this));
		}
		return photoView;
	}

	// 显示界面拥有者信息
	final void showOwnerInfo(PhotoWallDetail detail) {
		// The relation row is decided from currentSecret's own detail, not from the detail passed
		// in. The passed detail only fills the header text and counters.
		if (com.garlara.secret.api.UserSession.hasCurrentUser()
				&& currentSecret.getDetail() != null
				&& com.garlara.secret.api.UserSession.getCurrentUserId().equals(
						currentSecret.getDetail().getOwnerId())) {
			relationLayout.setVisibility(View.GONE);
		} else {
			relationLayout.setVisibility(View.VISIBLE);
		}
		// 显示赞踩面板
		backButton.setVisibility(View.VISIBLE);
		operationView.setVisibility(View.VISIBLE);
		ownerLayout.setVisibility(View.VISIBLE);
		bottomLayout.setVisibility(View.VISIBLE);

		// 设置头像
		final String ownerDate = detail.getOwnerDate();
		String ownerImageURL = detail.getOwnerImageURL();

		final String ownerName = detail.getOwnerName();
		// Each header field is set only when present, so a null value leaves the previous page's
		// text in place.
		if (ownerImageURL != null) {
			ImageUtils.displayImage(activity, ownerImageURL, ownerAvatar);
		}
		if (ownerName != null) {
			ownerNameView.setText(ownerName);
		}
		if (ownerDate != null) {
			ownerDateView.setText(ownerDate);
		}
		updateCounters(detail);
	}

	public void showItemClickWindow(View view, PhotoSupportUser secretUser) {
		View content = LayoutInflater.from(activity).inflate(
				R.layout.avatar_click_window, null);
		TextView addFriendView = (TextView) content
				.findViewById(R.id.tv_add_friend);
		TextView chatView = (TextView) content
				.findViewById(R.id.tv_chat);

		addFriendView.setOnClickListener(new SupportUserClickListener(this,
				secretUser));
		chatView.setOnClickListener(new BlockOwnerClickListener(this));
		userPopup = new PopupWindow(content);
		userPopup.setWindowLayoutMode(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		userPopup.setAnimationStyle(R.style.popwin_move_anim_style);
		ColorDrawable dw = new ColorDrawable(0);
		userPopup.setBackgroundDrawable(dw);

		userPopup.setOutsideTouchable(false);
		userPopup.setFocusable(true);
		// The popup appears 100 px left and 180 px above the anchor's lower-left corner.
		userPopup.showAsDropDown(view, -100, -180);
	}

	public void download(String picture, String targetPath) {
		if (imageLoader == null) {
			imageLoader = ImageLoader.getInstance();
		}
		// An empty or null picture URL starts no download. The file is written to targetPath, and
		// SaveToAlbumCallBack handles the result.
		if (!TextUtils.isEmpty(picture)) {

			fh.download(picture, targetPath,
					new SaveToAlbumCallBack(this));

		}

	}

	class SecretPagerAdapter extends AbstractViewPagerAdapter<Secret> {
		final PhotoWallShowActivity activity = PhotoWallShowActivity.this;


		public SecretPagerAdapter(Context ctx, List<Secret> secretList) {
			super(ctx, secretList);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// A music page shown again must not look like it is still playing, so its play flag
			// and the play icon stored in the view's tag are reset.
			Object object = super.instantiateItem(container, position);

			// 音乐页重新实例化时重置播放状态
			if (datas.size() > position && datas.get(position) != null
					&& datas.get(position).getTopicType() == 3) {

				datas.get(position).setIsPlay(0);
				if (object instanceof View && ((View) object).getTag() != null) {
					Object playIcon = ((View) object).getTag();
					if (playIcon instanceof ImageView) {
						((ImageView) playIcon)
								.setImageResource(R.drawable.ic_play);
					}
				}

			}

			return object;

		}

		@Override
		public int getItemPosition(Object object) {
			// Returning POSITION_NONE makes the pager discard and rebuild every page on
			// notifyDataSetChanged. updateSecretList relies on this to swap in a new item.
			return POSITION_NONE;
		}

		@Override
		public View newView(int position) {
			logMessage("newView + position=" + position + " ,datas.size="
					+ datas.size());
			View view = null;
			Secret secret = datas.get(position);

			if (secret == null) {

				return null;

			}

			// Type 2 builds a video page, type 3 a music page, and every other type a zoomable
			// photo page.
			switch (secret.getTopicType()) {

			case 2:
				logMessage("newView + 视频=" + position + " ,datas.size="
						+ datas.size());
				view = createVideoView(secret, position);
				logMessage("newView + 视频完成=" + position + " ,datas.size="
						+ datas.size());

				break;
			case 3:
				view = createMusicView(secret, position);

				break;

			default:
				view = createPhotoView(secret, position);
				break;

			}
			return view;
		}

		/**
		 * When the song and detail are cached, the page is bound at once. Otherwise the topic is
		 * requested again and the returned view is filled in later by SecretRefreshHandler. That
		 * request uses conversation's cid, so conversation must be set.
		 */
		private View createMusicView(final Secret secret, int position) {
			View view = inflate(R.layout.layout_photo_wall_music);

			Song song = secret.getSongEntity();

			if (song != null && secret.getDetail() != null) {

				bindMusicView(song, view, secret, position);

			} else {
				RequestParams params = new RequestParams();
				params.put("topicId", secret.getTopicId());
				params.put("contentText", secret.getContentText());
				params.put("cid",conversation.getCid());
				HttpRequestBuilder.getInstance().request(ApiUrls.getOneTopic,
						params, new SecretRefreshHandler(this, position, view));

			}

			return view;
		}

		final void bindMusicView(final Song song, View view,
				final Secret secret, int position) {
			if (song != null) {
				final PhotoWallDetail detail = secret.getDetail();

				if (detail != null) {

					ImageView imgIcon = (ImageView) view
							.findViewById(R.id.iv_img);
					final ImageView playIcon = (ImageView) view
							.findViewById(R.id.iv_music_play);
					TextView authorView = (TextView) view
							.findViewById(R.id.tv_author);
					TextView musicNameView = (TextView) view
							.findViewById(R.id.tv_music_name);
					ImageUtils.displayImage(context, song.getImgUrl(), imgIcon);
					authorView.setText(song.getAuthor());
					musicNameView.setText(song.getTitle());
					// Only the page under the pager's current item may update the shared header
					// and counters.
					if (viewPager.getCurrentItem() == position) {
						// 显示操作面板
						if (com.garlara.secret.api.UserSession
								.isCurrentUser(secret.getOwnerId())) {
							relationLayout.setVisibility(View.GONE);
						} else {
							relationLayout.setVisibility(View.VISIBLE);
						}
						// 显示赞踩面板
						backButton.setVisibility(View.VISIBLE);
						operationView.setVisibility(View.VISIBLE);
						ownerLayout.setVisibility(View.VISIBLE);
						bottomLayout.setVisibility(View.VISIBLE);
						// 设置头像
						final String ownerDate = detail.getOwnerDate();
						String ownerImageURL = detail.getOwnerImageURL();
						final String ownerName = detail.getOwnerName();
						if (ownerImageURL != null) {
							ImageUtils.displayImage(context, ownerImageURL,
									ownerAvatar);
						}
						if (ownerName != null) {
							ownerNameView.setText(ownerName);
						}
						if (ownerDate != null) {
							ownerDateView.setText(ownerDate);
						}

						updateCounters(detail);

					}

					// Each bind starts stopped; PlayToggleClickListener switches the icon and
					// state from here.
					secret.setIsPlay(0);
					playIcon.setImageResource(R.drawable.ic_play);

					imgIcon.setOnClickListener(new PlayToggleClickListener(
							this, secret, playIcon, song));

					view.setOnClickListener(new PhotoWallToggleListener(this,
							secret));

					// The tag holds the play icon so instantiateItem can reset it when the page is
					// recreated.
					view.setTag(playIcon);
				}

			}
		}

		private void bindProgress(Secret secret, PhotoWallView photoView) {
			photoView.setProgress(secret.getProgress());
			// At either 100 or −1 the progress overlay is cleared; other values show it.
			if (secret.getProgress() == 100 || secret.getProgress() == -1) {
				photoView.clear();
			}

		}

		private PhotoWallView createVideoView(Secret secret, int position) {
			PhotoWallView photoView = new PhotoWallView(context);
			photoView.setScaleType(ScaleType.FIT_CENTER);

			// 设置播放进度
			bindProgress(secret, photoView);

			// A video page without detail asks for it; PhotoWallDetailCallBack receives the page
			// position to bind the result.
			if (secret.getDetail() == null) {

				topicExecutor.saveTopicThumb(secret.getTopicId(),
						secret.getThumbUrl(),
						cid, new PhotoWallDetailCallBack(
								this, position));

			}

			photoView.setOnClickListener(new PhotoWallShowListener(this));

			return photoView;
		}
	}

	/**
	 * 照片赞列表
	 */
	class SupportUserAdapter extends BaseAdapter {
		final PhotoWallShowActivity activity = PhotoWallShowActivity.this;


		private List<PhotoSupportUser> users;

		private SupportUserAdapter(List<PhotoSupportUser> users) {
			super();
			this.users = users;
		}

		@Override
		public int getCount() {

			return users.size();
		}

		@Override
		public Object getItem(int position) {

			return users.get(position);
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			PhotoSupportUser secretUser = users.get(position);
			// A new view is inflated for every call and convertView is ignored, so nothing is
			// recycled between rows.
			View view = inflate(R.layout.circle_imageview);

			CircleImageView imgView = (CircleImageView) view
					.findViewById(R.id.cv);
			ImageUtils.displayImage(activity, secretUser.getImgurl(),
					imgView);
			view.setOnClickListener(new SecretItemClickListener(this,
					secretUser));
			return view;
		}
	}

}
