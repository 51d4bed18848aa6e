/*
 * Builds and runs the signed-in user's personal centre screen: it shows the avatar, name, cover
 * and friend and visitor counts, the red "new" markers and a grid of entries that open other
 * screens. onCreate creates the helpers and calls init(). Every onResume first redraws from local
 * state, meaning session data, PreferenceHelper flags, RedPointDao read state and the unread
 * notice count. It then asks the server for fresh counts, which showUserDynamic draws from the
 * userDynamic field. The refresh methods read the same preference keys and red-point nodes that
 * the onClick branches clear, so a marker cleared on tap stays hidden on return. The avatar picker
 * feeds submit, which uploads the chosen image.
 */
package com.garlara.secret;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.ActivityStack;
import com.garlara.framework.util.BitmapUtils;
import com.garlara.framework.util.ImageUtils;
import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.ChannelUtils;
import com.garlara.secret.api.HttpRequestBuilder;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.RedPointDao;
import com.garlara.secret.dao.SystemMessageUnreadDao;
import com.garlara.secret.entity.RedPoint;
import com.garlara.secret.entity.UserCard;
import com.garlara.secret.entity.UserDynamic;
import com.garlara.secret.entity.UserSetting;
import com.garlara.secret.executor.ConversationActionExecutor;
import com.garlara.secret.executor.RelationshipExecutor;
import com.garlara.secret.executor.SmallImagePicker;
import com.garlara.secret.executor.UserCardExecutor;
import com.garlara.secret.extra.ShareManager;
import com.garlara.secret.module.pay.MyWalletActivity;
import com.garlara.secret.module.school.MySchActionActivity;
import com.garlara.secret.redpacket.MyluckPacketActivity;
import com.garlara.view.toast.IlunToast;

import net.tsz.afinal.annotation.view.ViewInject;

import skin.night.theme.support.util.ThemeApplier;

public class UserCenterActivity extends IlunActivity {
	@ViewInject(id = R.id.v_theme)
	private View vTheme;
	@ViewInject(id = R.id.iv_theme)
	private ImageView ivTheme;
	@ViewInject(id = R.id.tv_theme)
	private TextView tvTheme;
	@ViewInject(id = R.id.iv_avatar_status)
	private ImageView ivAvatarStatus;
	@ViewInject(id = R.id.v_treasure)
	private View vTreasure;

	/**
	 * Only submit uses the toast, to show the message from checkInput.
	 */
	private IlunToast toast;
	private UserSetting userSetting;
	/**
	 * Created in onCreate. The invite entry calls fetchConfig on it, and it also gets every
	 * RESULT_OK activity result.
	 */
	private ShareManager inviteManager;

	@ViewInject(id = R.id.iv_wallet)
	private ImageView ivWallet;
	@ViewInject(id = R.id.tv_dynamic)
	private TextView tvDynamic;
	/**
	 * Keeps read state for nodes under RedPoint.ROOT_MY. The settings and faces-money markers both
	 * query it and mark it read through it.
	 */
	private RedPointDao redPointStore;
	@ViewInject(id = R.id.rl_collect)
	private View collectRow;
	@ViewInject(id = R.id.iv_collect_redpoint)
	private ImageView ivCollectRedpoint;
	@ViewInject(id = R.id.rl_my_action)
	private View myActionRow;
	@ViewInject(id = R.id.iv_my_action)
	private ImageView ivMyAction;
	/**
	 * Its important-unread count decides whether the system-notice dot shows.
	 */
	private SystemMessageUnreadDao noticeStore;
	/**
	 * Used only in refreshData, to draw the avatar status badge.
	 */
	private UserCardExecutor avatarLoader;
	@ViewInject(id = R.id.iv_my_action_redpoint)
	private ImageView ivMyActionRedpoint;
	@ViewInject(id = R.id.rl_favorite)
	private View favoriteRow;
	@ViewInject(id = R.id.iv_favorite_redpoint)
	private View ivFavoriteRedpoint;
	@ViewInject(id = R.id.iv_favorite)
	private ImageView ivFavorite;

	@ViewInject(id = R.id.iv_see_me)
	private ImageView ivSeeMe;
	@ViewInject(id = R.id.iv_collect)
	private ImageView ivCollect;
	@ViewInject(id = R.id.iv_invitation)
	private ImageView ivInvitation;
	@ViewInject(id = R.id.iv_notice)
	private ImageView ivNotice;
	@ViewInject(id = R.id.iv_money)
	private ImageView ivMoney;
	@ViewInject(id = R.id.iv_gift)
	private ImageView ivGift;
	@ViewInject(id = R.id.iv_packet)
	private ImageView ivPacket;
	@ViewInject(id = R.id.iv_hotspot)
	private ImageView ivHotspot;
	@ViewInject(id = R.id.iv_conversation)
	private ImageView ivConversation;
	@ViewInject(id = R.id.iv_grade)
	private ImageView ivGrade;
	@ViewInject(id = R.id.iv_treasure)
	private ImageView ivTreasure;
	@ViewInject(id = R.id.iv_setting)
	private ImageView ivSetting;

	/**
	 * These six views are found by findViewById in initView, not injected. setListener and
	 * showUserDynamic use them, so initView must already have run.
	 */
	private View relationRow;
	private TextView tvRelationNum;
	private TextView tvRelationNew;
	private View visitorRow;
	private TextView tvVisitorNum;
	private TextView tvVisitorNew;

	/**
	 * Holds the counts that showUserDynamic draws. It is null until a response is stored, and
	 * showUserDynamic does nothing in that case.
	 */
	UserDynamic userDynamic;
	/**
	 * Set to this in onCreate and used as the Context for the helpers and preference calls.
	 */
	Activity activity;
	/**
	 * Holds the chosen avatar bitmap. checkInput and submit test it, and onActivityResult fills it
	 * through handleResult.
	 */
	private SmallImagePicker avatarPicker;
	@ViewInject(id = R.id.iv_avatar)
	ImageView ivAvatar;
	@ViewInject(id = R.id.v_visitprofile)
	private View vVisitProfile; // 访问记录
	@ViewInject(id = R.id.v_invent)
	private View vInvent; // 邀请好友
	@ViewInject(id = R.id.v_myconversations)
	private View vMyConversations; // 我的消息
	@ViewInject(id = R.id.v_setting)
	private View vSetting; // 设置
	@ViewInject(id = R.id.v_packet)
	private View vPacket; // 幸运红包
	@ViewInject(id = R.id.v_wallet)
	private View vWallet; // 我的钱包
	@ViewInject(id = R.id.v_myspace)
	private View vMySpace; // 去私密空间
	@ViewInject(id = R.id.v_grade)
	private View vGrade; // 我的积分
	@ViewInject(id = R.id.v_gift)
	private View vGift; // 分享有礼
	@ViewInject(id = R.id.v_notice)
	private View vNotice; // 系统消息
	@ViewInject(id = R.id.iv_notice_redpoint)
	private View ivNoticeRedpoint; // 是否有新消息
	@ViewInject(id = R.id.v_faces_money)
	private View vFacesMoney; // 看脸赚钱
	@ViewInject(id = R.id.tv_name)
	private TextView tvName; // 姓名
	@ViewInject(id = R.id.iv_setting_redpoint)
	private ImageView ivSettingRedpoint; // 设置小红点

	/** 看脸赚钱新消息小红点 */
	@ViewInject(id = R.id.iv_facesmoney_redpoint)
	private ImageView ivFacesmoneyRedpoint;

	@ViewInject(id = R.id.iv_v_visitprofile_redpoint)
	private ImageView ivVisitprofileRedpoint;
	@ViewInject(id = R.id.rl_hotspot)
	private View rlHotspot; // 热点
	@ViewInject(id = R.id.iv_hotspot_redpoint)
	private ImageView ivHotspotRedpoint;

	@ViewInject(id = R.id.iv_speakRequest_redpoint)
	private ImageView ivSpeakrequestRedpoint;

	@ViewInject(id = R.id.iv_user_background)
	private ImageView ivUserBackground;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_center);
		// Assigned before the helpers below, which are built with it as their Context.
		activity = this;
		avatarPicker = new SmallImagePicker(this);
		inviteManager = new ShareManager(this);
		redPointStore = new RedPointDao(activity);
		toast = new IlunToast(activity);
		noticeStore = new SystemMessageUnreadDao(activity);
		avatarLoader = new UserCardExecutor(activity);
		// Called last so that every helper field exists before the base-class setup runs.
		init();

	}

	@Override
	public void refreshData() {
		super.loadNetworkConnected();
		// The avatar is loaded from the session URL. The display name and sex go along with it.
		ImageUtils.loadAvatarOrImage(activity, UserSession.getHeadImageUrl(), ivAvatar, UserSession.getDisplayName(), UserSession.getSex(), 16.0F);
		// The cached card's image level is preferred. With no card cached yet, the status comes
		// from UserSession.getAvatarStatus instead, so the badge is drawn in both cases.
		UserCard card = UserSession.currentCard;
		if (card == null) {
			int status = UserSession.getAvatarStatus(activity);
			avatarLoader.setAvatarStatus(ivAvatarStatus, status);
		} else {
			int status = card.getImgLevel();

			// 加载自己的头像鉴定状态
			avatarLoader.setAvatarStatus(ivAvatarStatus, status);
		}
	}

	@Override
	public void initView() {
		super.initView();
		relationRow = findViewById(R.id.ll_relation);
		tvRelationNum = (TextView) findViewById(R.id.tv_relation_num);
		tvRelationNew = (TextView) findViewById(R.id.tv_relation_new);
		visitorRow = findViewById(R.id.ll_visitor);
		tvVisitorNum = (TextView) findViewById(R.id.tv_visitor_num);
		tvVisitorNew = (TextView) findViewById(R.id.tv_visitor_new);
		// A placeholder is set before refreshData loads the real image. Sex 0 gets the girl
		// drawable and any other value gets the boy one. With no current user, nothing is set.
		if (UserSession.hasCurrentUser()) {

			if (UserSession.currentUser.getSex() == 0) {
				ivAvatar.setImageResource(R.drawable.iv_default_avatar_girl);
			} else {
				ivAvatar.setImageResource(R.drawable.iv_default_avatar_boy);
			}
		}
	}

	@Override
	public void setListener() {
		// All of these route to onClick, which dispatches on the view id.
		ivAvatar.setOnClickListener(this);
		vInvent.setOnClickListener(this);
		vSetting.setOnClickListener(this);
		vMySpace.setOnClickListener(this);
		vFacesMoney.setOnClickListener(this);
		vPacket.setOnClickListener(this);
		vGrade.setOnClickListener(this);
		vWallet.setOnClickListener(this);
		favoriteRow.setOnClickListener(this);
		myActionRow.setOnClickListener(this);
		rlHotspot.setOnClickListener(this);
		collectRow.setOnClickListener(this);
		vMyConversations.setOnClickListener(this);
		vVisitProfile.setOnClickListener(this);
		vNotice.setOnClickListener(this);
		vGift.setOnClickListener(this);
		vTheme.setOnClickListener(this);
		vTreasure.setOnClickListener(this);
		relationRow.setOnClickListener(this);
		visitorRow.setOnClickListener(this);
	}

	/**
	 * 私密空间新动态提示
	 */
	private void refreshDynamicTip() {
		// Shows the private-space "new" hint while KEY_ALBUM_NEW_DYNAMIC is true. The avatar tap
		// clears this flag for private-space users.
		if (PreferenceHelper.getBoolean3(activity, "KEY_ALBUM_NEW_DYNAMIC", false)) {
			show(tvDynamic);
		} else {
			hide(tvDynamic);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The local refreshes run first so the screen shows cached state at once. The network
		// request comes last, in loadUserDynamic.
		refreshDynamicTip();
		refreshData();
		refreshSettingRedPoint();
		refreshCollectRedPoint();
		// 看脸赚钱
		refreshFacesMoneyRedPoint();
		refreshHotspotRedPoint();
		refreshSpeakRequestRedPoint();
		refreshStorageRedPoint();
		refreshNoticeRedPoint();
		// The name view is changed only when a real name exists. Otherwise it keeps whatever text
		// it already has.
		if (!TextUtils.isEmpty(UserSession.getRealName())) {
			tvName.setText(UserSession.getRealName());
		}
		applyThemeIcons();
		// 加载封面
		String coverUrl = UserSession.getCoverUrl(this);
		// The cover is loaded only when a URL is stored. An empty value leaves the current
		// background.
		if (!TextUtils.isEmpty(coverUrl)) {
			ImageUtils.displayImage(this, coverUrl, ivUserBackground);
		}
		loadUserDynamic();
	}

	/**
	 * The visit-log time is stored under a key that includes the current user id, so each account
	 * on the device keeps its own baseline; with none stored an empty string is sent. The result
	 * arrives in UserCenterHttpCallback.
	 */
	final void loadUserDynamic() {
		String currentUserId = UserSession.getCurrentUserId();
		String visitLogBefore = PreferenceHelper.getString2("VISIT_PRO_LOG" + currentUserId, "");
		// Both baselines go as parameters of a single GET, and UserCenterHttpCallback receives the
		// reply.
		HttpRequestBuilder.newUserBuilder().addParam("visitorTime", visitLogBefore)
				.addParam("friendTime", RelationshipExecutor.loadPairTime())
				.executeGet(ApiUrls.getUserDynamic, new UserCenterHttpCallback(this));
	}

	final void showUserDynamic() {
		// Example: newFriendNum 3 shows "+3", while 0 or less clears the text.
		if (userDynamic != null) {
			tvRelationNum.setText(String.valueOf(userDynamic.getFriendNum()));
			if (userDynamic.getNewFriendNum() > 0) {
				tvRelationNew.setText(String.valueOf("+" + userDynamic.getNewFriendNum()));
			} else {
				tvRelationNew.setText("");
			}
			tvVisitorNum.setText(String.valueOf(userDynamic.getVisitorNum()));
			// A positive new-visitor count also shows the visitor dot. A zero count only clears
			// the text and leaves the dot as it was; the visitor click handler is what hides it.
			if (userDynamic.getNewVisitorNum() > 0) {
				show(ivVisitprofileRedpoint);
				tvVisitorNew.setText(String.valueOf("+" + userDynamic.getNewVisitorNum()));
			} else {
				tvVisitorNew.setText("");
			}
		}
	}

	private void applyThemeIcons() {
		// Day mode shows the night-mode icon and label on the toggle, and night mode shows the
		// daytime ones, so the toggle names the mode a tap switches to.
		boolean isDaytime = !UserSession.isDarkTheme();
		if (isDaytime) {
			ivTheme.setImageResource(R.drawable.ic_me_theme_night);
			tvTheme.setText("夜间模式");
			// Each icon has a day drawable and a _night drawable. A new entry has to be added to
			// both branches, or it keeps the wrong icon after a switch.
			int i = R.drawable.ic_me_visitprofile;
			ivSeeMe.setImageResource(i);
			ivCollect.setImageResource(R.drawable.ic_me_collect);
			ivInvitation.setImageResource(R.drawable.ic_me_invitation);
			ivNotice.setImageResource(R.drawable.ic_me_notice);
			ivMoney.setImageResource(R.drawable.ic_me_coins);
			ivGift.setImageResource(R.drawable.ic_me_gift);
			ivPacket.setImageResource(R.drawable.ic_me_money);
			ivHotspot.setImageResource(R.drawable.ic_me_hot);
			ivFavorite.setImageResource(R.drawable.ic_my_favorite);
			ivConversation.setImageResource(R.drawable.ic_me_topic);
			ivGrade.setImageResource(R.drawable.ic_me_grade);
			ivTreasure.setImageResource(R.drawable.ic_me_treasure);
			ivSetting.setImageResource(R.drawable.ic_me_setting);
			ivMyAction.setImageResource(R.drawable.ic_school_action);
			ivWallet.setImageResource(R.drawable.ic_me_wallet);
		} else {
			ivTheme.setImageResource(R.drawable.ic_me_theme_daytime);
			tvTheme.setText("日间模式");
			int i = R.drawable.ic_me_visitprofile_night;
			ivSeeMe.setImageResource(i);
			ivCollect.setImageResource(R.drawable.ic_me_collect_night);
			ivInvitation.setImageResource(R.drawable.ic_me_invitation_night);
			ivNotice.setImageResource(R.drawable.ic_me_notice_night);
			ivMoney.setImageResource(R.drawable.ic_me_coins_night);
			ivGift.setImageResource(R.drawable.ic_me_gift_night);
			ivPacket.setImageResource(R.drawable.ic_me_money_night);
			ivHotspot.setImageResource(R.drawable.ic_me_hot_night);
			ivFavorite.setImageResource(R.drawable.ic_my_favorite_night);
			ivConversation.setImageResource(R.drawable.ic_me_topic_night);
			ivGrade.setImageResource(R.drawable.ic_me_grade_night);
			ivTreasure.setImageResource(R.drawable.ic_me_treasure_night);
			ivSetting.setImageResource(R.drawable.ic_me_setting_night);
			ivMyAction.setImageResource(R.drawable.ic_school_action_night);
			ivWallet.setImageResource(R.drawable.ic_me_wallet_night);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onClick(View v) {
		// Set only in the collect branch, where an extra has to be added.
		Intent intent;
		switch (v.getId()) {
			case R.id.button:
				// 提交
				submit();
				break;
			case R.id.iv_avatar:
				// Users whose setting is 1 clear the album flag and go straight to their own
				// profile. Everyone else, including a missing user, opens the card screen.
				if (UserSession.hasCurrentUser() && UserSession.currentUser.getUserSetting() == 1) {
					// 私密空间
					PreferenceHelper.putBoolean3(activity, "KEY_ALBUM_NEW_DYNAMIC", false);
					// 私密空间直接跳到个人中心
					Navigator.openUserProfile(activity, UserSession.getCurrentUserId());
					ImageUtils.trackUmengEvent(activity, "Me_Space_Click");
				} else {
					Navigator.openUserCard(activity);
				}
				break;
			case R.id.ll_relation:
				// 好友关系
				Navigator.openRelationList(this, 0);
				// Only the "+N" text is cleared here. The counts are fetched again on the next
				// onResume.
				tvRelationNew.setText("");
				break;
			// The visitor row and the visit-profile entry share this branch. It clears both the
			// stored KEY_VISITPROFILE_RED_POINT flag and the visible dot.
			case R.id.ll_visitor:
			case R.id.v_visitprofile:
				PreferenceHelper.putBoolean3(activity, "KEY_VISITPROFILE_RED_POINT", false);

				Navigator.openActivity(activity, VisitprofileActivity.class);
				ImageUtils.trackUmengEvent(activity, "More_See_Me");
				tvVisitorNew.setText("");
				hide(ivVisitprofileRedpoint);
				break;
			case R.id.rl_collect:
				ImageUtils.trackUmengEvent(activity, "Me_Intimate_Collection");
				// The dot's visibility decides whether isCheck=true is passed. Clearing the
				// per-user KEY_COLLECTED flag keeps refreshCollectRedPoint from showing the dot
				// again on return.
				if (ivCollectRedpoint.getVisibility() == View.VISIBLE) {
					hide(ivCollectRedpoint);
					PreferenceHelper.putBoolean3(activity, "KEY_COLLECTED" + UserSession.getCurrentUserId(),
							false);
					intent = new Intent(activity, CollectActivity.class);
					intent.putExtra("isCheck", true);
					startActivity(intent);
				} else {
					startActivity(CollectActivity.class);
				}

				break;
			case R.id.v_invent:
				// 邀请好友
				ImageUtils.trackUmengEvent(activity, "Me_Invite");
				// Shared results come back through onActivityResult, which forwards them to
				// inviteManager.
				inviteManager.fetchConfig();
				break;
			case R.id.v_notice:
				Navigator.openActivity(activity, NoticeActivity.class);
				ImageUtils.trackUmengEvent(activity, "More_Notification");
				break;
			case R.id.v_faces_money:
				// 看脸赚钱
				startActivity(FacesMoneyMyActivity.class);
				// 标记看脸赚钱已读
				markFacesMoneyRead();
				ImageUtils.trackUmengEvent(activity, "Me_Money");
				break;
			case R.id.v_gift:
				Navigator.openActivity(activity, GiftHomeActivity.class);
				ImageUtils.trackUmengEvent(activity, "More_Gift");
				break;
			case R.id.v_wallet:
				startActivity(MyWalletActivity.class);
				break;
			case R.id.v_packet:
				// 啦币红包
				startActivity(MyluckPacketActivity.class);
				ImageUtils.trackUmengEvent(activity, "More_Lucky_Money");
				break;
			case R.id.rl_my_action:
				// 我的校园活动
				startActivity(MySchActionActivity.class);
				hide(ivMyActionRedpoint);
				break;
			case R.id.rl_hotspot:
				// 热点
				clearHotspotRedPoint();
				startActivity(HotspotMainActivity.class);
				ImageUtils.trackUmengEvent(activity, "Me_Hotnews_Home");
				break;
			case R.id.rl_favorite:
				// 我的收藏
				 startActivity(MyFavoriteActivity.class);
				break;
			case R.id.v_myconversations:
				// 啦啦队
				clearSpeakRequestRedPoint();
				startActivity(MyConversationsActivity.class);
				ImageUtils.trackUmengEvent(activity, "More_My_Conversation");
				break;
			case R.id.v_grade:
				// 我的积分
				new ConversationActionExecutor(activity).listChildren(1, 20, "", new ScoreCallback(this));
				ImageUtils.trackUmengEvent(activity, "More_My_Score");
				break;
			case R.id.v_treasure:
				// 宝箱
				if (!ChannelUtils.isChannelMatch(activity, "010002W")
						&& !ChannelUtils.isChannelMatch(activity, "010003G")
						&& !ChannelUtils.isChannelMatch(activity, "010001H")
						&& !ChannelUtils.isChannelMatch(activity, "010003W")) {
					Navigator.openActivity(this, TreasureChestActivity.class);
				} else {
					IlunToast.show(activity, "暂未开放");
				}
				break;
			case R.id.v_theme:
				toggleTheme();
				ImageUtils.trackUmengEvent(activity, "More_Night");
				break;
			case R.id.v_setting:
				// 设置
				startActivity(SettingActivity.class);
				// Hides the settings dot and marks the same settings node read that
				// refreshSettingRedPoint queries.
				clearStorageRedPoint();
				ImageUtils.trackUmengEvent(activity, "Me_Setting");
				break;
			case R.id.v_blacklist:
				// 黑名单
				Navigator.openActivity(activity, BlacklistActivity.class);
				ImageUtils.trackUmengEvent(activity, "Me_Blackuser");
				break;
		}
	}

	/**
	 * 切换日间/夜间模式
	 */
	private void toggleTheme() {
		// The order matters. The stored theme is flipped first, because applyThemeIcons reads
		// UserSession.isDarkTheme to choose the icon set.
		UserSession.toggleTheme(this);
		ThemeApplier.apply(this, this.getTheme());
		applyThemeIcons();
		ImageUtils.applyThemeAlpha(ivAvatar);
		// HomeActivity is found on the activity stack by name so it can be recoloured too. If it
		// isn't on the stack, the lookup returns null and only this screen changes.
		HomeActivity home = (HomeActivity) ActivityStack.get("HomeActivity");
		if (home != null) {
			home.changeTheme();
			home.setStatuColoe();
		}
	}

	/**
	 * 热点消息
	 */
	private void refreshHotspotRedPoint() {
		// The flag defaults to false, so with nothing stored the dot stays GONE.
		// clearHotspotRedPoint sets it back to false.
		boolean isHaveNewHotspot = PreferenceHelper.getBoolean3(activity, "KEY_IS_HAVE_NEW_HOTSPOT",
				false);
		if (isHaveNewHotspot) {
			ivHotspotRedpoint.setVisibility(View.VISIBLE);
		} else {
			ivHotspotRedpoint.setVisibility(View.GONE);
		}
	}

	private void refreshStorageRedPoint() {
	}

	/**
	 * 啦啦消息
	 */
	private void refreshSpeakRequestRedPoint() {
		// Shows the dot while KEY_IS_HAVE_NEW_SPEAKREQUEST is true. The conversations entry clears
		// it.
		boolean isHaveNewSpeakRequest = PreferenceHelper.getBoolean3(activity, "KEY_IS_HAVE_NEW_SPEAKREQUEST", false);
		if (isHaveNewSpeakRequest) {
			ivSpeakrequestRedpoint.setVisibility(View.VISIBLE);
		} else {
			ivSpeakrequestRedpoint.setVisibility(View.GONE);
		}
	}

	/**
	 * 啦啦消息
	 */
	private void clearSpeakRequestRedPoint() {
		// Both the view and the stored flag are cleared, so the next onResume refresh doesn't
		// bring the dot back.
		ivSpeakrequestRedpoint.setVisibility(View.GONE);
		PreferenceHelper.putBoolean3(activity, "KEY_IS_HAVE_NEW_SPEAKREQUEST", false);
	}

	private void clearHotspotRedPoint() {
		// The stored flag is reset as well as the view, for the same reason as
		// clearSpeakRequestRedPoint.
		ivHotspotRedpoint.setVisibility(View.GONE);
		PreferenceHelper.putBoolean3(activity, "KEY_IS_HAVE_NEW_HOTSPOT", false);
	}

	private void clearStorageRedPoint() {
		ivSettingRedpoint.setVisibility(View.GONE);
		// The node path ROOT_MY then ROOT_MY_SEETTING must match the one that
		// refreshSettingRedPoint checks. Otherwise the dot would show again on resume.
		RedPoint point = new RedPoint();
		point.setRootNodeId(RedPoint.ROOT_MY);
		point.setOneNodeId(RedPoint.ROOT_MY_SEETTING);
		point.setIsRead(1);
		redPointStore.markRead(point);
	}

	private void markFacesMoneyRead() {
		ivFacesmoneyRedpoint.setVisibility(View.GONE);
		// Uses the same ROOT_MY / ROOT_MY_FACESMONEY node that refreshFacesMoneyRedPoint queries.
		RedPoint point = new RedPoint();
		point.setRootNodeId(RedPoint.ROOT_MY);
		point.setOneNodeId(RedPoint.ROOT_MY_FACESMONEY);
		point.setIsRead(1);
		redPointStore.markRead(point);
	}

	/**
	 * 设置小红点
	 */
	private void refreshSettingRedPoint() {
		RedPoint point = new RedPoint();
		point.setRootNodeId(RedPoint.ROOT_MY);
		point.setOneNodeId(RedPoint.ROOT_MY_SEETTING);
		// The dot stays visible until every entry under this node is marked read.
		boolean isAllRead = redPointStore.isAllRead(point);
		if (isAllRead) {
			ivSettingRedpoint.setVisibility(View.GONE);
		} else {
			ivSettingRedpoint.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * 是否已收藏
	 */
	private void refreshCollectRedPoint() {
		// The key includes the current user id, so each account on the device has its own collect
		// marker.
		boolean hasCollected = PreferenceHelper.getBoolean3(activity,
				"KEY_COLLECTED" + UserSession.getCurrentUserId(), false);
		if (hasCollected) {
			show(ivCollectRedpoint);
		} else {
			hide(ivCollectRedpoint);
		}
	}

	/**
	 * 有未读系统消息显示红点
	 */
	private void refreshNoticeRedPoint() {
		// Only important unread notices count. Any count above zero shows the dot.
		if (noticeStore.getImportantCount() > 0) {
			show(ivNoticeRedpoint);
		} else {
			hide(ivNoticeRedpoint);
		}
	}

	/**
	 * 看脸赚钱小红点
	 */
	private void refreshFacesMoneyRedPoint() {

		RedPoint point = new RedPoint();
		point.setRootNodeId(RedPoint.ROOT_MY);
		point.setOneNodeId(RedPoint.ROOT_MY_FACESMONEY);
		// Same rule as the settings dot: the dot is hidden only when isAllRead reports every entry
		// read.
		boolean isAllRead = redPointStore.isAllRead(point);
		if (isAllRead) {
			ivFacesmoneyRedpoint.setVisibility(View.GONE);
		} else {
			ivFacesmoneyRedpoint.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void submit() {
		super.submit();
		// A non-null message means validation failed. It is shown and nothing is posted.
		String message = checkInput();
		if (message != null) {
			toast.show(message);
		} else {
			RequestParams params = new RequestParams();
			// Dereferences UserSession.currentUser, so a signed-in user is required here.
			params.put("userID", UserSession.currentUser.getUserID());
			// Without a bitmap, only userID is posted. With one, the image is sent as Base64 text
			// with suffix "jpeg".
			if (avatarPicker.getBitmap() != null) {
				params.put("suffix", "jpeg");
				params.put("picture", Base64.encodeToString(BitmapUtils.toByteArray(avatarPicker.getBitmap()), Base64.DEFAULT));
			}
			String btnSubmitUrl = ApiUrls.buildDefaultUrl(ApiUrls.usersettingPhp);
			// The POST is sent to the usersettingPhp URL and its reply goes to
			// UserSettingSubmitCallback.
			httpClient.post(btnSubmitUrl,
					params.toAjaxParams(), new UserSettingSubmitCallback(this, true));
		}
	}

	/**
	 * 未选择头像时返回提示语
	 */
	private String checkInput() {
		// The prompt comes back only when no bitmap has been picked and userSetting is also null.
		// Either one being present passes the check.
		if (avatarPicker.getBitmap() == null && userSetting == null) {
			return "请您选择头像";
		}
		return null;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK are ignored. Each OK result goes to both helpers together
		// with its requestCode.
		if (resultCode == RESULT_OK) {
			inviteManager.onActivityResult(requestCode, resultCode, data);
			avatarPicker.handleResult(requestCode, data, new AvatarLoadCallback(this));
		}
	}

}
