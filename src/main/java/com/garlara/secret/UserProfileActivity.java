/*
 * Shows a user's profile: a header holding cover, avatar, gender, orientation, city and up to five
 * interest tags sits over a two-page pager with an info page and a diary page. The target user
 * comes from the launching intent, and isMe compares it with the signed-in user to decide what the
 * action-bar buttons and the cover and avatar taps do. Creation requests the cover; each resume
 * refetches the user card and rebinds the header. After a short delay the cover is measured, the
 * header is sized and the fragments are created with that height. Their list scrolls come back
 * through onScroll, which slides the header up until only the tab strip shows. Popup items, follow
 * changes and cropped images turn into server requests; cropped images are sent as Base64.
 */
package com.garlara.secret;

import android.text.TextUtils;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.SparseArrayCompat;
import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlara.framework.base.IlunFragment;
import com.garlara.framework.base.IlunFragmentActivity;
import com.garlara.framework.base.Params;
import com.garlara.framework.base.UIControllor;
import com.garlara.framework.util.DataProvider;
import com.garlara.framework.util.IlunToast;
import com.garlara.framework.util.ImageHelper;
import com.garlara.framework.util.Tookit;
import com.garlara.secret.entity.DatingUser;
import com.garlara.secret.entity.ForwardUri;
import com.garlara.secret.entity.ProfileCover;
import com.garlara.secret.entity.UserCard;
import com.garlara.secret.entity.UserCardPhoto;
import com.garlara.secret.entity.UserInterest;
import com.garlara.secret.executor.FriendDynamicExcutor;
import com.garlara.secret.executor.FriendExcutor;
import com.garlara.secret.executor.FriendInfoExcutor;
import com.garlara.secret.executor.Photo2edExcutor;
import com.garlara.secret.executor.PhotoExcutor;
import com.garlara.secret.fragment.DiaryListFragment;
import com.garlara.secret.fragment.UserProfileInfoFragment;
import com.garlara.secret.service.FriendInfoService;
import com.garlara.secret.util.ApiConstans;
import com.garlara.secret.util.Client;
import com.garlara.secret.util.DialogCreater;
import com.garlara.secret.util.HttpData;
import com.garlara.secret.util.PageJump;
import com.garlara.secret.util.UriUtil;
import com.garlara.secret.view.module.GuidanceStub;
import com.kmshack.newsstand.PagerSlidingTabStrip2;
import com.kmshack.newsstand.ScrollTabHolder;
import com.nineoldandroids.view.ViewHelper;

import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;

public class UserProfileActivity extends IlunFragmentActivity implements
		ScrollTabHolder, ViewPager.OnPageChangeListener {

	@ViewInject(id = R.id.iv_avatar)
	private ImageView iv_avatar;

	@ViewInject(id = R.id.iv_sex)
	private ImageView iv_sex;

	@ViewInject(id = R.id.iv_isline)
	private ImageView iv_isline;

	@ViewInject(id = R.id.lay_cover)
	private RelativeLayout lay_cover;

	@ViewInject(id = R.id.tv_nickname)
	private TextView tv_nickname;

	@ViewInject(id = R.id.ll_hobby)
	private LinearLayout ll_hobby;

	@ViewInject(id = R.id.tv_orientation)
	private TextView tv_orientation;

	@ViewInject(id = R.id.tv_city)
	private TextView tv_city;

	@ViewInject(id = R.id.tv_constellation)
	private TextView tv_constellation;

	@ViewInject(id = R.id.tv_generation)
	private TextView tv_generation;

	@ViewInject(id = R.id.tv_introduction)
	private TextView tv_introduction;

	@ViewInject(id = R.id.iv_cover)
	private ImageView iv_cover;

	@ViewInject(id = R.id.iv_orientation_split)
	private ImageView iv_orientation_split;

	@ViewInject(id = R.id.tabs)
	private PagerSlidingTabStrip2 tabs;

	@ViewInject(id = R.id.fragment_container)
	private ViewPager fragment_container;

	@ViewInject(id = R.id.iv_diary_redpoint)
	private ImageView iv_diary_redpoint;

	private PagerAdapter viewPagerAdapter;

	private HashMap<Integer, IlunFragment> fragments = new HashMap<Integer, IlunFragment>();

	/**
	 * Static, so it outlives this instance; onCreate resets it to 0. It decides what the first
	 * action-bar button does on one's own profile and whether getScrollY shifts the row index.
	 */
	public static int currentIndex = 0;

	private UserProfileInfoFragment infoFragment;

	private DiaryListFragment diaryFragment;

	private String userId;

	private ImageView rightButton;

	private ImageView operationButton;

	private FriendExcutor friendExcutor;

	/**
	 * Request code passed to startActivityForResult by openAddDiary; the result reaches the
	 * fragments through onActivityResult.
	 */
	public static final int RESULT_DIARY_ADD = 3022;

	public static final int RESULT_DIARY_DETAIL = 3023;

	private PhotoExcutor photoExcutor;

	private Photo2edExcutor photo2edExcutor;

	private UserCard userCard;

	private FriendInfoService friendInfoService = null;

	private FriendInfoExcutor friendInfoExcutor = null;

	private FriendDynamicExcutor friendDynamicExcutor = null;

	private DatingUser datingUser = null;

	private int lay_cover_height;
	private int mMinHeaderHeight; // lay_cover_height + line_height
	private int mHeaderHeight;
	private int mMinHeaderTranslation;

	@ViewInject(id = R.id.header)
	private View header;

	@ViewInject(id = R.id.guidance_stub)
	private ViewStub guidance_stub;

	private Context context;
	/**
	 * Both this listener and the activity's own onPageSelected write currentIndex, one from the
	 * pager and one from the tab strip.
	 */
	private ViewPager.OnPageChangeListener onPageChangeListener = new FragmentOnPageChangeListener();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Clears the page left in the static field by an earlier profile screen, so the pager
		// opens on the info page.
		currentIndex = 0;
		setContentView(R.layout.user_profile_new);
		context = this;
		photoExcutor = new PhotoExcutor(this);
		photo2edExcutor = new Photo2edExcutor(this);
		friendExcutor = new FriendExcutor(this);
		friendInfoExcutor = new FriendInfoExcutor(this);
		friendInfoService = new FriendInfoService(context);
		friendDynamicExcutor = new FriendDynamicExcutor(this);

		// Only the cover picker gets these crop settings: 16 on the X aspect and 320 by 200
		// output. The avatar picker keeps its own defaults.
		photoExcutor.setAspectX(16);
		photoExcutor.setOutputX(320);// 放大， 最终大小
		photoExcutor.setOutputY(200);
		initAndActionBar();

		refreshProfileCover();

		// Needs userId to be set already; the same 2 is passed to hideRedPoint when the diary page
		// is selected.
		friendDynamicExcutor.isShowRedPoint(iv_diary_redpoint, userId, 2);

		loadFragment();
	}

	/**
	 * Whether this profile is the signed-in user's own.
	 */
	final boolean isMe() {
		// TextUtils.equals accepts nulls, so when both ids are null this still returns true.
		return TextUtils.equals(userId, Client.getUserId());
	}

	private void loadFragment() {
		// The delay lets lay_cover be laid out first, because getHeight returns 0 before layout
		// and every header size below is derived from it.
		lay_cover.postDelayed(new Runnable() {

			@Override
			public void run() {
				lay_cover_height = lay_cover.getHeight();
				// Pins the measured height as an explicit layout size for the cover.
				lay_cover.setLayoutParams(new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.MATCH_PARENT, lay_cover_height));
				mMinHeaderHeight = lay_cover_height
						+ getDPSize(R.dimen.line_height);
				mHeaderHeight = mMinHeaderHeight
						+ getDPSize(R.dimen.profile_tab_height);
				header.setLayoutParams(new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.MATCH_PARENT, mHeaderHeight));
				mMinHeaderTranslation = -mMinHeaderHeight;

				// Fragments are created only here because each one receives mHeaderHeight, which
				// exists only after the measurement above.
				initFragment();
			}
		}, 300);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refetching on every resume lets the header pick up changes made on screens opened from
		// here.
		refreshData();

	}

	@Override
	public void getData() {
		// A serialized datingUser extra takes priority and supplies the id; otherwise the plain
		// userId extra is used. With no intent both stay null.
		Intent intent = this.getIntent();
		if (intent != null) {
			datingUser = (DatingUser) intent
					.getSerializableExtra("datingUser");
			if (datingUser != null) {
				userId = datingUser.getUserId();
			} else {
				userId = getIntent().getStringExtra("userId");
			}

		}

	}

	@Override
	public void initView() {
		actionBar.setBackground(R.drawable.profile_actionbar_bg);
		actionBar.setBackIcon(R.drawable.profile_back);
		rightButton = actionBar.enableImageButton2(R.drawable.ic_friend_add);
		operationButton = actionBar.enableImageButton(R.drawable.ic_add);

		// 不是自己添加跟随关注
		if (!isMe()) {
			buildSupportView(userId);
			operationButton.setImageResource(R.drawable.ic_profile_opt);
		} else {
			rightButton.setImageResource(R.drawable.ic_card_forward);
		}

		if (isMe()) {
			// The guidance overlay is shown only on one's own profile.
			new GuidanceStub(context, guidance_stub).showTopCenter(106, 0);
		}
	}

	/**
	 * The icon follows the local friend store, not the server. operateFriend calls this again
	 * after a successful add or delete so the icon flips.
	 */
	private void buildSupportView(String userId) {
		if (userId == null) {
			return;
		}
		if (friendInfoService.isExistFriend(userId)) {
			rightButton.setImageResource(R.drawable.ic_friendinfo_delete);
		} else {
			rightButton.setImageResource(R.drawable.ic_friendinfo_add);
		}
	}

	@Override
	public void setListener() {
		iv_cover.setOnClickListener(this);
		iv_avatar.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		operationButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Action-bar buttons and the popup's items share this handler. Cover and avatar taps only
		// open a picker on one's own profile.
		switch (v.getId()) {
		case R.id.imageButton:
			if (isMe()) {
				// On one's own profile the button opens the card screen on the info page and the
				// diary editor on any other page.
				if (currentIndex == 0) {
					Intent intent = new Intent(context, UserCardActivity.class);
					intent.putExtra("type", 1);
					startActivity(intent);
				} else {
					openAddDiary();
				}
			} else {
				showEventWindow();
			}
			break;
		case R.id.imageButton2:
			if (isMe()) {
				forward();
			} else {
				if (userId != null) {
					operateFriend(userId);
				}

			}
			break;
		case R.id.iv_cover:
			if (isMe()) {
				photoExcutor.selectAvatarPicture();
			}
			break;
		case R.id.iv_avatar:
			if (isMe()) {
				photo2edExcutor.selectAvatarPicture();
			}
			break;

		case R.id.tv_recommend:
			// Every popup item dismisses the popup before acting.
			if (evenWindow != null) {
				evenWindow.dismiss();
			}
			forward();
			break;

		case R.id.tv_blacklist:

			if (evenWindow != null) {
				evenWindow.dismiss();
			}
			if (userCard != null) {
				alertBlacklistDialog();
			}
			break;

		case R.id.ll_tipoff:
			if (evenWindow != null) {
				evenWindow.dismiss();
			}
			// The item's position plus one becomes the report type, so the first item sends 1 and
			// the sixth sends 6.
			CharSequence[] items = { "人身攻击", "暴力色情", "谣言及虚假信息", "广告", "违反法律法规",
					"其他" };
			AlertDialog.Builder imageDialog = UIControllor.buildDialog(context,
					R.string.alert_tipoff_title, 0);
			imageDialog.setItems(items, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					// The report item is made clickable only when userCard was loaded, so the card
					// is present here.
					tipoff(userCard.getUserId(), which + 1);
				}
			});
			imageDialog.show();
			break;

		default:
			break;
		}
	}

	/**
	 * Sends a GET whose callback overrides nothing, and shows the success toast at once without
	 * waiting for the response.
	 */
	private void tipoff(String userId, int tipoff_type) {
		Params params = new Params();
		params.put("conversationID", -102);
		params.put("userID", userId);
		params.put("reportUserId", Client.getUserId());
		params.put("tipoff_type", tipoff_type);
		String url = ApiConstans.getUrl(ApiConstans.CHAT_TIPOFF,
				params.getParams());
		this.fh.get(url, new AjaxCallBack<String>() {
		});
		new IlunToast(context).show(R.string.tipoff_sucess);

	}

	/**
	 * Null until the menu is first opened; each showEventWindow builds a new popup and replaces
	 * this reference.
	 */
	private PopupWindow evenWindow;

	private void showEventWindow() {
		View viewRoot = LayoutInflater.from(context).inflate(
				R.layout.user_profile_more, null);
		TextView tv_recommend = (TextView) viewRoot
				.findViewById(R.id.tv_recommend);
		TextView tv_blacklist = (TextView) viewRoot
				.findViewById(R.id.tv_blacklist);
		LinearLayout ll_tipoff = (LinearLayout) viewRoot
				.findViewById(R.id.ll_tipoff);

		// The label shows one of two texts, chosen by whether the card's blacklist flag equals 1.
		if (userCard != null) {
			String blacklistLabel = "加入黑名单";
			if (userCard.getInBlacklist() == 1) {
				blacklistLabel = "移出黑名单";
			}
			tv_blacklist.setText(blacklistLabel);
		}

		tv_recommend.setOnClickListener(this);
		tv_blacklist.setOnClickListener(this);

		// The report row is hidden when there is no card or card id, or when the check below
		// matches the signed-in user.
		if (userCard == null || userCard.getUserId() == null
				|| userCard.getUserId() == Client.getUserId()) {
			ll_tipoff.setVisibility(View.GONE);
		} else {
			ll_tipoff.setVisibility(View.VISIBLE);
			ll_tipoff.setOnClickListener(this);
		}

		evenWindow = new PopupWindow(viewRoot);
		evenWindow.setWindowLayoutMode(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		evenWindow.setAnimationStyle(R.style.popwin_move_anim_style);
		// Gives the popup a fully transparent background drawable.
		ColorDrawable backgroundDrawable = new ColorDrawable(0x0000000);
		evenWindow.setBackgroundDrawable(backgroundDrawable);
		evenWindow.setOutsideTouchable(false);
		evenWindow.setFocusable(true);
		// Drops the menu below the operation button, shifted 30 px to the right.
		evenWindow.showAsDropDown(operationButton, 30, 0);
	}

	private void forward() {

		// Does nothing offline or before the card has loaded. Otherwise it shares the card as a
		// type 3 forward built from its id, avatar and nickname.
		if (loadNetworkConnected() && userCard != null) {
			ForwardUri forwardUri = new ForwardUri();
			forwardUri.setType(3);
			forwardUri.setDataID(userCard.getUserId());
			forwardUri.setAvatar(userCard.getHeadImgUrl());
			forwardUri.setName(userCard.getNickname());
			forwardUri.setTitle("名片");
			String uri = UriUtil.buildForwardCardUri(forwardUri);
			PageJump.openForward(context, uri);
		}
	}

	private void alertBlacklistDialog() {
		String message = "移出黑名单后会收到Ta发来的消息。";
		// A flag of 0 means the user is not yet blacklisted, so the message for adding is shown.
		if (userCard.getInBlacklist() == 0) {
			message = "加入黑名单后将不再收到Ta发来的消息。";
		}
		AlertDialog.Builder dialog = UIControllor.buildDialog(context, null, message);
		dialog.setPositiveButton(R.string.confirm,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (loadNetworkConnected()) {
							// The current flag is sent first and then flipped locally without
							// waiting for the server. The next menu and dialog therefore show the
							// opposite state.
							friendExcutor.inBlacklist(userCard.getUserId(),
									userCard.getInBlacklist());
							userCard.switchBlacklist();
						}
					}
				});
		dialog.setNegativeButton(R.string.cancel,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		dialog.show();
	}

	private void operateFriend(final String userId) {

		// Both actions below need a network and a signed-in user whose setting equals 1; anyone
		// else is sent to edit the profile.
		if (!super.loadNetworkConnected()) {
			return;
		}

		if (!Client.isLogin() || Client.loginUser.getUserSetting() != 1) {
			DialogCreater.openEditProfile(context,
					R.string.prompt_edit_profile2);
			return;
		}
		// 取消关注
		boolean isExist = friendInfoService.isExistFriend(userId);
		if (isExist) {
			friendInfoExcutor.deleteFriend(userId, new AjaxCallBack<String>() {

				@Override
				public void onSuccess(String t) {
					super.onSuccess(t);
					buildSupportView(userId);
					// Only screens opened with a datingUser get the updated follow flag and count
					// sent back.
					if (datingUser != null) {
						datingUser.setIsSupported(0);
						datingUser.removeFriendNum();
						returnFollowState();
					}
				}
			});
		}
		// 添加关注
		else {
			friendInfoExcutor.addFriend(userId, new AjaxCallBack<String>() {

				@Override
				public void onSuccess(String t) {
					super.onSuccess(t);
					buildSupportView(userId);
					if (datingUser != null) {
						datingUser.setIsSupported(1);
						datingUser.addFriendNum();
						returnFollowState();
					}
				}
			});
		}

	}

	// 告诉前一个页面，关注状态改变了
	private void returnFollowState() {
		// Each change overwrites the result, so the caller receives the datingUser as it was after
		// the last successful change.
		Intent data = new Intent();
		data.putExtra("datingUser", datingUser);
		setResult(RESULT_OK, data);
	}

	private void openAddDiary() {
		// Uses the same profile-complete check as operateFriend, with a different prompt.
		if (!Client.isLogin() || Client.loginUser.getUserSetting() != 1) {
			DialogCreater.openEditProfile(context,
					R.string.prompt_edit_profile3);
			return;
		}

		Intent intent = new Intent();
		intent.setClass(context, DiaryAddActivity.class);
		startActivityForResult(intent, RESULT_DIARY_ADD);
	}

	@Override
	public void refreshData() {
		super.refreshData();
		Params params = new Params();
		params.put("profileOwnerId", userId);
		params.put("userId", Client.getUserId());
		String url = ApiConstans.getUrl(ApiConstans.USERCARD_GET,
				params.getParams());
		this.fh.get(url, new UCallBack(true) {

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				HttpData data = new HttpData(t);
				if (data.isCorrect()) {
					userCard = data.parse(UserCard.class);
					buildUserCard(userCard);
				}
			}
		});

	}

	private void buildUserCard(UserCard userCard) {
		if (userCard == null)
			return;
		// Publishes the card globally through Client before binding the views.
		Client.userCard = userCard;
		// 头像
		if (isMe()) {
			if (isCorrect(Client.loginUser.getImageURL())) {
				Tookit.display(context, Client.loginUser.getImageURL(),
						iv_avatar);
			} else {
				if (1 == userCard.getSex()) {
					iv_avatar
							.setImageResource(R.drawable.iv_default_avatar_boy);
				} else {
					iv_avatar.setImageResource(R.drawable.iv_default_avatar_girl);
				}
			}
		} else {
			if (isCorrect(userCard.getHeadImgUrl())) {
				Tookit.display(context, userCard.getHeadImgUrl(), iv_avatar);
			}
		}

		// 是否在线
		if (userCard.getUserStatus() == 1 && !isMe()) {
			iv_isline.setVisibility(View.VISIBLE);
		} else {
			iv_isline.setVisibility(View.GONE);

		}

		// 性别
		if (1 == userCard.getSex()) {
			iv_sex.setImageResource(R.drawable.ic_user_avatar_boy);
			tabs.setTabCheckedTextColorResource(R.color.corlor_00c6ff);
			tabs.setIndicatorColorResource(R.color.corlor_00c6ff);
		} else {
			iv_sex.setImageResource(R.drawable.ic_user_avatar_gril);
			tabs.setTabCheckedTextColorResource(R.color.corlor_ff667f);
			tabs.setIndicatorColorResource(R.color.corlor_ff667f);
		}
		// 取向
		if (userCard.getOrientation() > 0) {
			iv_orientation_split.setVisibility(View.VISIBLE);
			tv_orientation.setVisibility(View.VISIBLE);
			tv_orientation.setText(userCard.getSexualOrientation());
		} else {
			iv_orientation_split.setVisibility(View.GONE);
			tv_orientation.setVisibility(View.GONE);
		}
		tv_city.setText(userCard.getCity());
		// 配置信息
		bundText(tv_constellation, userCard.getConstellation());
		bundText(tv_generation, userCard.getGeneration());
		bundText(tv_nickname, userCard.getNickname());
		tv_introduction.setText(userCard.getMonologue());

		// The card stores interests as one comma-separated string.
		setInterests(userCard.getInterest());
	}



	/**
	 * Called only from onCreate, so the cover is not refetched on resume; uploadProfileCover
	 * refreshes it after a change.
	 */
	private void refreshProfileCover() {
		Params params = new Params();
		params.put("userId", userId);
		params.put("loginUserId", Client.getUserId());
		String url = ApiConstans.getUrl(ApiConstans.USERCARD_COVER_GET,
				params.getParams());
		this.fh.get(url, new UCallBack(true) {

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				HttpData data = new HttpData(t);
				if (data.isCorrect()) {
					ProfileCover cover = data.parse(ProfileCover.class);
					if (cover != null) {
						buildProfileCover(cover.getImgUrl());
					}
				}
			}
		});
	}

	/**
	 * Encodes the cropped bitmap's bytes with Base64.DEFAULT, which inserts line breaks, and posts
	 * them with a jpeg suffix. The returned cover URL is then displayed.
	 */
	private void uploadProfileCover(final Bitmap bitmap) {
		if (bitmap == null)
			return;
		Params params = new Params();
		params.put("userId", Client.loginUser.getUserID());
		params.put("suffix", "jpeg");
		String base64str = Base64.encodeToString(
				ImageHelper.bitmap2Bytes(bitmap), Base64.DEFAULT);
		params.put("picture", base64str);
		String url = ApiConstans.getUrl(ApiConstans.USERCARD_COVER_UPDATE);
		this.fh.post(url, params.buildParams(), new UCallBack(true) {

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);

			}

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				HttpData data = new HttpData(t);
				if (data.isCorrect()) {
					ProfileCover cover = data.parse(ProfileCover.class);
					if (cover != null) {
						buildProfileCover(cover.getImgUrl());
					}
				}
			}
		});
	}

	/**
	 * An invalid URL leaves the current cover untouched.
	 */
	private void buildProfileCover(String coverUrl) {
		if (isCorrect(coverUrl)) {
			Tookit.display(context, coverUrl, iv_cover);
		}
	}

	/**
	 * Posts the avatar the same way as the cover, but to the user-setting endpoint.
	 */
	private void uploadAvatar(final Bitmap avatarFile) {
		Params params = new Params();
		params.put("userID", Client.loginUser.getUserID());
		params.put("suffix", "jpeg");
		String base64str = Base64.encodeToString(
				ImageHelper.bitmap2Bytes(avatarFile), Base64.DEFAULT);
		params.put("picture", base64str);
		String url = ApiConstans.getUrl(ApiConstans.USER_SETTING);
		this.fh.post(url, params.buildParams(), new UCallBack(true) {

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				HttpData data = new HttpData(t);
				if (data.isCorrect()) {
					// Marking the setting as 1 lets the follow and diary checks pass without
					// restarting. The local bitmap is shown before the stored URL is updated.
					Client.loginUser.setUserSetting(1);
					iv_avatar.setImageBitmap(avatarFile);

					UserCardPhoto userCardPhoto = data
							.parse(UserCardPhoto.class);
					String imgUrl = userCardPhoto.getPicture();
					if (Tookit.isCorrect(imgUrl)) {
						Client.loginUser.setImageURL(imgUrl);
						// 保存头像地址
						DataProvider.setEditor(context,
								"KEY_USER_AVATAR", imgUrl);
					}
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (RESULT_OK == resultCode) {
			photoExcutor.onActivityResult(requestCode, data,
					new PhotoExcutor.ResultCallBack() {

						@Override
						public void onCropFinished(Bitmap avatarBitmap) {
							if (avatarBitmap != null) {
								uploadProfileCover(avatarBitmap);
							}
						}
					});
			photo2edExcutor.onActivityResult(requestCode, data,
					new Photo2edExcutor.ResultCallBack() {

						@Override
						public void onCropFinished(Bitmap avatarBitmap) {
							if (avatarBitmap != null) {
								uploadAvatar(avatarBitmap);
							}
						}
					});
			if (infoFragment != null) {
				infoFragment.onActivityResult(requestCode, resultCode, data);
			}
			if (diaryFragment != null) {
				diaryFragment.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

	class FragmentOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageSelected(int index) {
			// Keeps the static index in step with the pager so the action-bar button acts for the
			// visible page.
			currentIndex = index;
			checkTab(index);
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

	}

	public void checkTab(int index) {
		switch (index) {
		default:
			break;
		}
	}

	public void setTabOff(TextView tab) {
	}

	public void setTabOn(TextView tab) {
	}

	private void initFragment() {
		// With two pages, a limit of 1 keeps both fragments alive while either is shown.
		fragment_container.setOffscreenPageLimit(1);
		// Keys 0 and 1 are the page positions; the map's size becomes the adapter's page count.
		fragments.clear();
		infoFragment = UserProfileInfoFragment.newInstance(0, mHeaderHeight,
				userId);
		diaryFragment = DiaryListFragment.newInstance(1, mHeaderHeight, userId);
		fragments.put(0, infoFragment);
		fragments.put(1, diaryFragment);

		viewPagerAdapter = new PagerAdapter(getSupportFragmentManager(),
				fragments);
		viewPagerAdapter.setTabHolderScrollingContent(this);
		fragment_container.setAdapter(viewPagerAdapter);
		// Restores the saved page index, which is 0 right after onCreate.
		fragment_container.setCurrentItem(currentIndex);

		fragment_container.setOnPageChangeListener(onPageChangeListener);
		tabs.setViewPager(fragment_container);
		// The tab strip forwards page changes to the activity's onPageSelected, which aligns the
		// list scroll and clears the diary red point.
		tabs.setOnPageChangeListener(this);
	}

	/**
	 * Serves the prebuilt fragments by position. getItem also records each fragment as the scroll
	 * holder for its page and gives it this activity as its listener, so list scrolls reach
	 * onScroll.
	 */
	public class PagerAdapter extends FragmentPagerAdapter {

		private HashMap<Integer, IlunFragment> fragmentsList;

		private ScrollTabHolder mListener;

		private SparseArrayCompat<ScrollTabHolder> mScrollTabHolders;

		public void setTabHolderScrollingContent(ScrollTabHolder listener) {
			mListener = listener;
		}

		/**
		 * The count is the map's size (two), so only the first two titles are ever used.
		 */
		private final String[] TITLES = { "个人信息", "轻日记", "Page 3", "Page 4" };

		public PagerAdapter(FragmentManager fm,
				HashMap<Integer, IlunFragment> fragments) {
			super(fm);
			fragmentsList = fragments;
			mScrollTabHolders = new SparseArrayCompat<ScrollTabHolder>();

		}

		@Override
		public CharSequence getPageTitle(int position) {
			return TITLES[position];
		}

		@Override
		public int getCount() {
			return fragmentsList.size();
		}

		@Override
		public Fragment getItem(int position) {
			IlunFragment fragment = fragmentsList.get(position);
			fragment.setScrollTabHolder(mListener);
			mScrollTabHolders.put(position, fragment);

			if (mListener != null) {

				fragment.setScrollTabHolder(mListener);
			}

			return fragment;
		}

		public SparseArrayCompat<ScrollTabHolder> getScrollTabHolders() {
			return mScrollTabHolders;
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int position) {
		// Aligns the newly shown list to the visible part of the header. Example: height 492 and
		// translation -300 pass 192.
		currentIndex = position;
		SparseArrayCompat<ScrollTabHolder> scrollTabHolders = this.viewPagerAdapter
				.getScrollTabHolders();
		if (scrollTabHolders != null) {
			ScrollTabHolder currentHolder = scrollTabHolders.valueAt(position);
			if (currentHolder != null) {
				currentHolder.adjustScroll((int) (header.getHeight() + ViewHelper
						.getTranslationY(header)));
			}
		}
		// Selecting the diary page clears its red point with the same 2 used when it was shown.
		if (currentIndex == 1) {
			friendDynamicExcutor.hideRedPoint(iv_diary_redpoint, userId, 2);

		}

	}

	@Override
	public void adjustScroll(int scrollHeight) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount, int pagePosition) {
		// Only the visible page moves the header. The translation is -scrollY clamped at the
		// floor; with a 402 floor, scrollY 100 gives -100 and scrollY 600 gives -402.
		if (fragment_container.getCurrentItem() == pagePosition) {
			int scrollY = getScrollY(view);
			ViewHelper.setTranslationY(header,
					Math.max(-scrollY, mMinHeaderTranslation));
		}
	}

	/**
	 * Estimates scroll distance as if every row had the first visible child's height, and returns
	 * 0 for an empty list. The header height is added once the first row has scrolled away; on the
	 * diary page the row index is lowered by 2.
	 */
	public int getScrollY(AbsListView view) {
		View c = view.getChildAt(0);
		if (c == null) {
			return 0;
		}
		int firstVisiblePosition = view.getFirstVisiblePosition();

		int top = c.getTop();

		int headerHeight = 0;
		if (firstVisiblePosition >= 1) {
			headerHeight = mHeaderHeight;
		}

		if (currentIndex == 1) {
			firstVisiblePosition -= 2;
		}

		// Example on page 0: position 3, top -20, row height 100 and header 492 give 20 + 300 +
		// 492 = 812. On page 1 the position becomes 1, giving 612.
		return -top + firstVisiblePosition * c.getHeight() + headerHeight;
	}

	private void setInterests(String stringInterests) {

		List<UserInterest> interests = UserInterest.stringToList(stringInterests,
				",");
		bindInterestView(interests);

	}

	public void bindInterestView(List<UserInterest> interests) {
		// A null list keeps the existing tags; an empty one clears them.
		if (interests == null) {
			return;
		}
		ll_hobby.removeAllViews();
		if (isCorrect(interests)) {
			for (int i = 0; i < interests.size(); i++) {

				// At most five tags are shown. When there are exactly five, the first loses its
				// left margin and the last its right so the row fits; otherwise each gets 8 px on
				// both sides.
				if (i < 5) {
					UserInterest interest = interests.get(i);
					TextView tv = new TextView(context);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);

					if (i == 0 && interests.size() == 5) {
						params.setMargins(0, 0, 8, 0);
					} else if (i == 4 && interests.size() == 5) {
						params.setMargins(8, 0, 0, 0);
					} else {
						params.setMargins(8, 0, 8, 0);
					}

					tv.setLayoutParams(params);
					tv.setGravity(Gravity.CENTER);
					tv.setText(interest.getInterest_label());
					tv.setTextColor(getResources().getColor(R.color.corlor_545454));
					// The float overload of setTextSize uses scaled pixels, so this is 11 sp.
					tv.setTextSize(11);
					// The tag background follows the loaded card's isBoy, and falls back to the
					// other style when no card has loaded.
					if (userCard != null && userCard.isBoy()) {
						tv.setBackgroundResource(R.drawable.shape_corner_solid_user_boy);
					} else {
						tv.setBackgroundResource(R.drawable.shape_corner_solid_user_gril);
					}

					ll_hobby.addView(tv);
				}

			}
		}
	}
}
