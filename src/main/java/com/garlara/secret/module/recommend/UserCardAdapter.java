/*
 * Binds recommended user cards into pages of a RecyclerView: each card fills a scrollable profile
 * view with cover, name, level, interests, basic details, schools, optional distance and an album.
 * fromType picks the variant: 3 shows interests shared with the session user in the lower area
 * instead of the header, and 2 adds the distance line. Album photos come from the card or, when
 * absent, from a request whose result is cached on the card. The add-friend button records the
 * tapped card in selectedCard and opens a relation popup whose options this adapter handles
 * through onClick.
 */
package com.garlara.secret.module.recommend;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.content.Intent;

import com.garlara.framework.util.DisplayUtil;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.AlbumScanActivity;
import com.garlara.secret.R;
import com.garlara.secret.adapter.InterestLabelAdapter;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.DialogUtils;
import com.garlara.secret.api.HttpRequestBuilder;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.FriendInfoDao;
import com.garlara.secret.entity.ParentUserPhoto;
import com.garlara.secret.entity.UserCard;
import com.garlara.secret.entity.UserInterest;
import com.garlara.secret.entity.UserPhoto;
import com.garlara.secret.executor.ConversationExecutor;
import com.garlara.secret.executor.FriendContactsExecutor;
import com.garlara.secret.executor.RelationExecutor;
import com.garlara.secret.module.user.adapter.EduAdapter;
import com.garlara.secret.module.user.adapter.UserPhotoAdapter;
import com.garlara.secret.util.HttpCallback;
import com.garlara.view.FlowCenterLayout;

import net.tsz.afinal.http.AjaxCallBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** 推荐卡片列表适配器 */
class UserCardAdapter extends RecyclerView.Adapter<UserCardAdapter.CardViewHolder>
		implements OnClickListener {

	/**
	 * Backing list, filled only through addCard and emptied by clearCards; getCards hands out this
	 * same list.
	 */
	private List<UserCard> cards;
	Activity activity;
	/**
	 * Selects the card variant; see the type checks in bindCardViewHolder and getInterestList.
	 */
	private int fromType;
	/**
	 * Card whose add-friend button was tapped last; the relation menu actions act on it.
	 */
	UserCard selectedCard;

	UserCardAdapter(Activity activity, int fromType) {
		this.activity = activity;
		this.cards = new ArrayList<>();
		this.fromType = fromType;
	}

	public List<UserCard> getCards() {
		return cards;
	}

	public void clearCards() {
		cards.clear();
		notifyDataSetChanged();
	}

	/**
	 * Appends one card; the first card after an empty list triggers a full refresh, later ones a
	 * single insertion at the old size, e.g. a list of 4 notifies insertion at 4.
	 */
	public void addCard(UserCard userInfo) {
		int pos = cards.size();
		cards.add(userInfo);
		if (cards.size() == 1) {
			notifyDataSetChanged();
		} else {
			notifyItemInserted(pos);
		}
	}

	@Override
	public int getItemCount() {
		return cards.size();
	}

	@Override
	public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return newCardViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(CardViewHolder holder, int position) {
		bindCardViewHolder(holder, position);
	}

	/**
	 * Every view type inflates the same card layout.
	 */
	public CardViewHolder newCardViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.item_recommend_user, parent, false);
		return new CardViewHolder(view);
	}

	/**
	 * Fills a holder from the card at position; an out-of-range position or a null card leaves the
	 * holder unchanged.
	 */
	public void bindCardViewHolder(final CardViewHolder holder,
			final int position) {
		if (position < cards.size()) {
			final UserCard card = cards.get(position);
			if (card != null) {
				// cover
				ImageUtils.displayImage(activity, card.getCoverUrl(),
						holder.coverImage);

				// name
				if (!TextUtils.isEmpty(card.getRealName())) {
					showView(holder.realNameLayout);
					holder.realNameText.setText(card.getRealName());
				} else {
					hideView(holder.realNameLayout);
				}
				ImageUtils.loadAvatarOrImage(activity, card.getHeadImgUrl(),
						holder.avatarImage, card.getName(), card.getSex(), 20.0F);
				// Tapping anywhere on the card body opens the profile of the card's user.
				holder.container.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Navigator.openUserProfile(activity, card.getUserId());
					}

				});
				holder.nicknameText.setText(card.getNickname());

				// userlevel
				bindLevel(holder, card);

				// introduction
				holder.introText.setText(card.getDefaultMonologue());

				// bind interestsHeaderLayout
				List<UserInterest> interestList = getInterestList(card
						.getInterest());
				// Other values show the card's own interests in the single-line header; 3 hides
				// the header and shows the shared-interest area.
				if (fromType != 3) {
					bindInterests(holder, interestList);
				} else { // 放在下方
					hideView(holder.interestsHeaderLayout);
					showView(holder.sameInterestLayout);
					bindSameInterests(holder, card, interestList);
				}

				// user info
				if (!TextUtils.isEmpty(card.getCity())) {
					// An empty city hides the whole city row.
					holder.cityLayout.setVisibility(View.VISIBLE);
					holder.cityText.setText(card.getCity());
				} else {
					holder.cityLayout.setVisibility(View.GONE);
				}
				// Orientation values of 0 or below hide the orientation row.
				if (card.getOrientation() > 0) {
					holder.orientationLayout.setVisibility(View.VISIBLE);
					holder.orientationText.setText(card.getSexualOrientation());
				} else {
					holder.orientationLayout.setVisibility(View.GONE);
				}
				// Sex 1 maps to male text and every other value to female.
				holder.genderText.setText(1 == card.getSex() ? "男" : "女");
				holder.generationText.setText(card.getGeneration() + "岁");
				// 星座
				holder.constellationText.setText(card.getConstellation());
				// 学校
				if (card.getEducation() == null || card.getEducation().isEmpty()) {
					// A null or empty school list hides the list so it takes no space.
					hideView(holder.educationList);
				} else {
					showView(holder.educationList);
					holder.educationList.setAdapter(new EduAdapter(activity,
							card.getEducation()));
				}
				// 和我相距
				if (fromType == 2) {
					// Only type 2 shows the distance, with the pronoun chosen by sex as above.
					showView(holder.distanceLayout);
					String sexStr = 1 == card.getSex() ? "他" : "她";
					holder.distanceText.setText("我和" + sexStr + "相距"
							+ card.getDistance() + "km");
				}

				// album
				loadCardPhotos(holder, card);

				// 私信他
				holder.privateChatButton
						.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View view) {
								sendGreeting(card);
							}
						});
				// 加好友
				holder.addFriendButton
						.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View view) {
								selectedCard = card;
								showRelationMenu(view);
							}
						});

				// A recycled holder may keep the previous card's scroll offset, so each bind
				// starts at the top.
				holder.scrollView.scrollTo(0, 0);
			}
		}
	}

	/** 获取interests */
	private List<UserInterest> getInterestList(String strInterest) {
		// Stays null when type 3 finds no session card, no session interests, or both lists empty;
		// both bind methods check for null.
		List<UserInterest> interestList = null;
		if (fromType != 3) {
			interestList = UserInterest.stringToList(strInterest, ",");
		} else {
			// For type 3, myInterestList is parsed from the card's string and cardInterestList
			// from the session user's card.
			if (UserSession.currentCard != null
					&& !TextUtils.isEmpty(UserSession.currentCard.getInterest())) {
				List<UserInterest> myInterestList = UserInterest
						.stringToList(strInterest, ",");
				List<UserInterest> cardInterestList = UserInterest
						.stringToList(UserSession.currentCard.getInterest(), ",");
				if (!myInterestList.isEmpty() || !cardInterestList.isEmpty()) {
					interestList = new ArrayList<>();
					// With one side empty, the first entry of the other side is used.
					if (myInterestList.isEmpty()) {
						interestList.add(cardInterestList.get(0)); // 默认
					} else if (cardInterestList.isEmpty()) {
						interestList.add(myInterestList.get(0));
					} else { // 查找共同兴趣
						// Keeps each card interest whose label matches any session label, once;
						// e.g. card labels A, B and session labels B, C give [B]; with no match
						// the first session interest is used.
						for (UserInterest myInterest : myInterestList) {
							for (UserInterest cardInterest : cardInterestList) {
								if (TextUtils.equals(
										myInterest.getInterest_label(),
										cardInterest.getInterest_label())) {
									interestList.add(myInterest);
									break;
								}
							}
						}
						if (interestList.isEmpty()) {
							// 默认
							interestList.add(cardInterestList.get(0));
						}
					}
				}
			}
		}
		return interestList;
	}

	/** 载入图片 */
	private void loadCardPhotos(final CardViewHolder holder,
			final UserCard card) {
		// Hidden first so a recycled holder does not show the previous card's album while this
		// card's photos load.
		hideView(holder.albumLayout);
		// Photos already on the card are shown directly, with no request.
		if (card.getUserPhoto() != null) {
			loadAlbum(holder, card);
		} else {
			// The request names both the card's user and the session user.
			HttpRequestBuilder.newBuilder()
					.addParam("userId", card.getUserId())
					.addParam("loginUserId", UserSession.getCurrentUserId())
					.addParam("versionType", Integer.valueOf(2))
					.executePost(ApiUrls.getUserAlbumPhp, new HttpCallback() {

						@Override
						public void onSuccessResult(ApiResponse response,
								String json) {
							super.onSuccessResult(response, json);
							ParentUserPhoto parent = response
									.parseInfo(ParentUserPhoto.class);
							// The result is cached on the card so later binds skip the request.
							if (parent != null && parent.getAlbum() != null) {
								card.setUserPhoto(parent);
								// The holder may have been recycled for another card while the
								// request ran, so the album is drawn only if it is still bound to
								// this same card object.
								int pos = holder.getAdapterPosition();
								if (pos != RecyclerView.NO_POSITION
										&& pos < cards.size()
										&& cards.get(pos) == card) {
									loadAlbum(holder, card);
								}
							}
						}

						// After a re-login the whole load is retried for the same holder and card.
						@Override
						public void onReLogin() {
							super.onReLogin();
							loadCardPhotos(holder, card);
						}

					});
		}
	}

	/** 加载相册 */
	final void loadAlbum(final CardViewHolder holder, final UserCard card) {
		List<UserPhoto> albumList = card.getUserPhoto().getAlbum();
		// An empty album leaves the section hidden.
		if (!albumList.isEmpty()) {
			// At most six photos are shown; subList gives a view of the first six, e.g. 9 photos
			// show indexes 0 to 5.
			if (albumList.size() > 6) {
				albumList = albumList.subList(0, 6);
			}
			showView(holder.albumLayout);
			final List<UserPhoto> photos = albumList;
			final UserPhotoAdapter photoAdapter = new UserPhotoAdapter(
					activity, albumList, false);
			photoAdapter.setCollapsed(false);
			holder.albumGrid.setAdapter(photoAdapter);
			// The click handler reads the trimmed list, so positions beyond six are ignored.
			holder.albumGrid.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					if (position < photos.size()) {
						UserPhoto selectPhoto = photos.get(position);
						// The viewer gets only the tapped photo, so it opens at index 0.
						ArrayList<UserPhoto> idImgs = new ArrayList<>();
						idImgs.add(selectPhoto);

						Intent intent = new Intent(activity,
								AlbumScanActivity.class);
						intent.putExtra("isMe", false);
						intent.putExtra("albumType", selectPhoto.getAlbumType());
						intent.putExtra("photos", idImgs);
						intent.putExtra("position", 0);
						activity.startActivity(intent);
					}
				}

			});
		}
	}

	/** 绑定兴趣 */
	private void bindInterests(CardViewHolder holder,
			List<UserInterest> interestList) {
		// Null or empty hides the header row.
		if (interestList != null && !interestList.isEmpty()) {
			// Sorts the list in place using UserInterest's own ordering before display.
			Collections.sort(interestList);
			InterestLabelAdapter interestAdapter = new InterestLabelAdapter(
					activity, interestList);
			interestAdapter.setMode(0);
			interestAdapter.setForcedChecked(0);
			interestAdapter.setLayoutRes(R.layout.item_interest_label_s);
			holder.interestsHeaderLayout.setAdapter(interestAdapter);
			showView(holder.interestsHeaderLayout);
		} else {
			hideView(holder.interestsHeaderLayout);
		}
	}

	/** 绑定共同兴趣 */
	private void bindSameInterests(CardViewHolder holder, UserCard card,
			List<UserInterest> interestList) {
		// Does nothing for a null or empty list.
		if (interestList != null && !interestList.isEmpty()) {
			InterestLabelAdapter interestAdapter = new InterestLabelAdapter(
					activity, interestList);
			interestAdapter.setMode(0);
			interestAdapter.setForcedChecked(1);
			interestAdapter.setLayoutRes(R.layout.item_interest_label_m);
			// 添加查看更多兴趣view
			interestList.add(UserInterest.generateCustomButton("更多共同兴趣", 3));
			// The extra button entry is added to the same list and then the whole list is sorted,
			// so its place follows UserInterest's ordering.
			Collections.sort(interestList);
			holder.interestsFlowLayout.setLineSpacing(DisplayUtil.dpToPx(6.0F));
			holder.interestsFlowLayout.setAdapter(interestAdapter);
		}
	}

	/** 绑定用户等级 */
	private void bindLevel(CardViewHolder holder, UserCard card) {
		showView(holder.levelLayout);
		holder.levelText.setText(card.getUserLevel() + "级");
		// Tiers: 0 uses the level-0 icon, while 1 to 9, 10 to 18 and 19 to 27 use icons 1 to 3;
		// above 27 or below 0 only the text is set.
		int level = card.getUserLevel();
		if (level > 0) {
			if (level <= 9) {
				holder.levelIcon.setImageResource(R.drawable.ic_mylevel1);
				holder.levelText
						.setBackgroundResource(R.drawable.shape_corner_level1);
			} else if (level > 9 && level <= 18) {
				holder.levelIcon.setImageResource(R.drawable.ic_mylevel2);
				holder.levelText
						.setBackgroundResource(R.drawable.shape_corner_level2);
			} else if (level > 18 && level <= 27) {
				holder.levelIcon.setImageResource(R.drawable.ic_mylevel3);
				holder.levelText
						.setBackgroundResource(R.drawable.shape_corner_level3);
			}
		} else if (level == 0) {
			holder.levelIcon.setImageResource(R.drawable.ic_mylevel0);
			holder.levelText
					.setBackgroundResource(R.drawable.shape_corner_a5a5a5);
		}
	}

	/**
	 * A chat request is made only when a session user exists with user setting 1; otherwise a
	 * dialog asks the user to edit their profile.
	 */
	private void sendGreeting(final UserCard card) {
		if (UserSession.hasCurrentUser()
				&& UserSession.currentUser.getUserSetting() == 1) {
			// A null card is ignored even when chat is allowed.
			if (card != null) {
				new ConversationExecutor(activity).requestChat(
						card.getUserId(), 1, 1, null);
			}
		} else {
			DialogUtils.showEditProfileDialog(activity,
					R.string.prompt_edit_profile4);
		}
	}

	/** 显示关系菜单 */
	public void showRelationMenu(View relationButton) {
		// Builds a fresh popup on each call and stores it in relationPopup so onClick and
		// sendRelation can dismiss it.
		View relationMenu = LayoutInflater.from(activity).inflate(
				R.layout.user_profile_relation, null);
		TextView relationTextFriend = (TextView) relationMenu
				.findViewById(R.id.tv_relation_friend);
		TextView relationTextCouple = (TextView) relationMenu
				.findViewById(R.id.tv_relation_couple);
		TextView relationTextKids = (TextView) relationMenu
				.findViewById(R.id.tv_relation_blue);
		TextView relationTextBrother = (TextView) relationMenu
				.findViewById(R.id.tv_relation_bro);
		TextView relationTextFamily = (TextView) relationMenu
				.findViewById(R.id.tv_relation_family);

		View menu = relationMenu.findViewById(R.id.menu);
		relationTextFriend.setText("加好友");
		menu.setBackgroundResource(R.drawable.menu_opt_up);

		// All five options route to this adapter's onClick, which tells them apart by view id.
		relationTextFriend.setOnClickListener(this);
		relationTextCouple.setOnClickListener(this);
		relationTextKids.setOnClickListener(this);
		relationTextBrother.setOnClickListener(this);
		relationTextFamily.setOnClickListener(this);

		relationPopup = new PopupWindow(relationMenu);
		relationPopup.setWindowLayoutMode((ViewGroup.LayoutParams.WRAP_CONTENT),
				(ViewGroup.LayoutParams.WRAP_CONTENT));
		ColorDrawable dw = new ColorDrawable(0);
		relationPopup.setBackgroundDrawable(dw);
		// 弹出框点击外部区域是否消失
		relationPopup.setOutsideTouchable(false);
		// popupwindow获取焦点。在popupwindow获取焦点的情况下，点击其他区域时，弹出框会消失。
		relationPopup.setFocusable(true);
		// 关系菜单
		if (relationButton != null) {
			int[] itemLocation = new int[2];
			// Measuring with 0 specs (unspecified) gives the menu's natural height before it is
			// shown.
			relationMenu.measure(0, 0);
			relationButton.measure(0, 0);
			relationButton.getLocationOnScreen(itemLocation);
			int menuHeight = relationMenu.getMeasuredHeight();
			// Places the popup's left edge at the button's screen x and its bottom at the button's
			// top, e.g. a button at y 1200 with menu height 300 puts the popup at 900.
			relationPopup.showAtLocation(relationButton, Gravity.NO_GRAVITY,
					itemLocation[0], itemLocation[1] - menuHeight);
		}
	}

	/**
	 * Last popup built by showRelationMenu; null until the menu is first opened.
	 */
	private PopupWindow relationPopup;

	@Override
	public void onClick(View view) {
		// Couple, blue, bro and family map to relation types 0 to 3; the friend option goes to
		// addFriend instead.
		switch (view.getId()) {
		case R.id.tv_relation_couple:
			sendRelation(0);
			break;
		case R.id.tv_relation_blue:
			sendRelation(1);
			break;
		case R.id.tv_relation_bro:
			sendRelation(2);
			break;
		case R.id.tv_relation_family:
			sendRelation(3);
			break;
		// Only the friend option dismisses the popup here; sendRelation dismisses it for the other
		// four.
		case R.id.tv_relation_friend:
			if (relationPopup != null) {
				relationPopup.dismiss();
			}
			addFriend();
			break;
		default:
			break;
		}
	}

	/** 发起好友关系验证 */
	private void sendRelation(final int relationType) {
		if (relationPopup != null) {
			relationPopup.dismiss();
		}
		// Acts on the card saved when the add-friend button was tapped; with none saved nothing is
		// sent.
		if (selectedCard != null) {
			final UserCard card = selectedCard;
			// Type 0 opens the pair request dialog; types 1 to 3 open the general relation dialog
			// with the type passed through.
			if (relationType == 0) {
				new RelationExecutor(activity).showPairRequestDialog(
						card.getNickname(), "", -102L, 0L, card.getUserId(), 0, 0,
						new AjaxCallBack<String>() {
						});
			} else { // 其他关系间的验证
				new RelationExecutor(activity).showRelationRequestDialog(
						card.getNickname(), "", -102L, 0L, card.getUserId(), 0,
						relationType, new AjaxCallBack<String>() {
						});
			}
		}
	}

	/** 添加至好友列表中 */
	private void addFriend() {
		// Checks FriendInfoDao first, so an existing friend gets a notice instead of a second
		// request.
		if (selectedCard != null) {
			// 好友验证
			if (FriendInfoDao.getInstance().hasFriend(selectedCard.getUserId())) {
				DialogUtils.showAcknowledgeDialog(activity, "Ta已经是你的好友了",
						null);
			} else {
				new FriendContactsExecutor(activity).showFriendRequestDialog(
						selectedCard.getUserId(), 0L,
						new AjaxCallBack<String>() {
						});
			}
		}
	}

	/** 封装的显示view */
	private void showView(View targetView) {
		if (targetView != null) {
			targetView.setVisibility(View.VISIBLE);
		}
	}

	/** 封装的隐藏view */
	private void hideView(View targetView) {
		// Uses GONE rather than INVISIBLE so the hidden view takes no layout space; a null view is
		// ignored.
		if (targetView != null) {
			targetView.setVisibility(View.GONE);
		}
	}

	/** ViewHolder */
	class CardViewHolder extends RecyclerView.ViewHolder {

		/** 内容区域 */
		private ScrollView scrollView;
		private View container;
		private ImageView coverImage;
		private ImageView avatarImage;
		private View realNameLayout;
		private TextView realNameText;
		private View nicknameLayout;
		private TextView nicknameText;
		private View levelLayout;
		private ImageView levelIcon;
		private TextView levelText;
		private TextView introText;
		/** 兴趣1区域 */
		private FlowCenterLayout interestsHeaderLayout;
		/** 基本信息区域 */
		private View userInfoLayout;
		private TextView genderText;
		private TextView generationText;
		private TextView constellationText;
		private View cityLayout;
		private TextView cityText;
		private View orientationLayout;
		private TextView orientationText;
		private ListView educationList;
		/** 照片区域相关 */
		private LinearLayout albumLayout;
		private TextView albumTitleText;
		private TextView albumDescText;
		private GridView albumGrid;
		private TextView addFriendButton;
		private TextView privateChatButton;
		/** 距离区域 */
		private View distanceLayout;
		private TextView distanceText;
		/** 共同兴趣区域 */
		private View sameInterestLayout;
		private FlowCenterLayout interestsFlowLayout;

		/**
		 * Looks up every child view once per holder so binds only set values.
		 */
		public CardViewHolder(View view) {
			super(view);
			scrollView = (ScrollView) view.findViewById(R.id.scroll_view);
			container = view.findViewById(R.id.ll_container);
			coverImage = (ImageView) view.findViewById(R.id.iv_cover);
			avatarImage = (ImageView) view.findViewById(R.id.iv_avatar);
			realNameLayout = view.findViewById(R.id.ll_real_name);
			realNameText = (TextView) view.findViewById(R.id.tv_real_name);
			nicknameLayout = view.findViewById(R.id.ll_nickname);
			nicknameText = (TextView) view.findViewById(R.id.tv_nickname);
			levelLayout = view.findViewById(R.id.ll_level);
			levelIcon = (ImageView) view.findViewById(R.id.iv_level);
			levelText = (TextView) view.findViewById(R.id.tv_level);
			introText = (TextView) view.findViewById(R.id.tv_introduction);
			interestsHeaderLayout = (FlowCenterLayout) view
					.findViewById(R.id.fcl_interests_h);
			interestsHeaderLayout.setMaxLines(1); // 仅单行
			userInfoLayout = view.findViewById(R.id.ll_user_info);
			genderText = (TextView) view.findViewById(R.id.tv_gender);
			generationText = (TextView) view.findViewById(R.id.tv_generation);
			constellationText = (TextView) view
					.findViewById(R.id.tv_constellation);
			cityLayout = view.findViewById(R.id.ll_city);
			cityText = (TextView) view.findViewById(R.id.tv_city);
			orientationLayout = view.findViewById(R.id.ll_orientation);
			orientationText = (TextView) view.findViewById(R.id.tv_orientation);
			educationList = (ListView) view.findViewById(R.id.lv_education);
			albumLayout = (LinearLayout) view.findViewById(R.id.ll_album);
			albumTitleText = (TextView) view.findViewById(R.id.tv_album_title);
			albumDescText = (TextView) view.findViewById(R.id.tv_album_desc);
			albumGrid = (GridView) view.findViewById(R.id.gv_album);
			// 私聊 加好友
			addFriendButton = (TextView) view.findViewById(R.id.tv_add_friend);
			privateChatButton = (TextView) view
					.findViewById(R.id.tv_private_chat);
			// distance
			distanceLayout = view.findViewById(R.id.v_distance);
			distanceText = (TextView) view.findViewById(R.id.tv_distance);
			// 共同兴趣
			sameInterestLayout = view.findViewById(R.id.v_same_interest);
			interestsFlowLayout = (FlowCenterLayout) view
					.findViewById(R.id.fcl_interests);
			// The shared-interest area allows up to two lines.
			interestsFlowLayout.setMaxLines(2);
			interestsFlowLayout.setFixedEnd(true);
		}

	}

}
