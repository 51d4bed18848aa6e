/*
 * Binds leaderboard rows for five layouts chosen by the adapter-wide viewType rather than by
 * position, so every row in one list uses the same layout. getView reuses or inflates the row,
 * gives the first three positions a numbered background and a running frame animation, draws the
 * rank badge, fills texts and images, and attaches new click listeners that capture the adapter
 * and that row's Ranking. The package-level helper fields are read by those separate listener
 * classes, and showRelationMenu stores the popup it opens in relationPopup so the relation
 * listeners can dismiss it before showing their request dialog.
 */
package com.garlara.secret.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.util.DisplayUtil;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.dao.FriendInfoDao;
import com.garlara.secret.entity.Ranking;
import com.garlara.secret.executor.ConversationExecutor;
import com.garlara.secret.executor.FriendContactsExecutor;
import com.garlara.secret.executor.RelationExecutor;
import com.garlara.view.rounded.CircleImageView;

import java.util.List;

public class RankingAdapter extends BaseDataAdapter<Ranking> {
	
	// selects the item layout: 1 conversation, 2 host, 3 user, 4 couple, 5 face
	private int viewType;
	
	FriendContactsExecutor activityHelper = null;
	/**
	 * Shows the relation request dialogs for the AddFriend, BlueRelation and FamilyRelation popup
	 * entries.
	 */
	RelationExecutor friendHelper = null;
	
	
	/**
	 * Used by the chat and conversation listeners; package-private so those classes in the same
	 * package can reach it.
	 */
	ConversationExecutor userHelper;
	/**
	 * Decides in showRelationMenu whether the first entry reads as delete friend or add friend.
	 */
	FriendInfoDao friendChecker;
	/**
	 * Most recent popup opened by showRelationMenu; null until the first menu is shown, which is
	 * why the listeners check it before dismissing.
	 */
	PopupWindow relationPopup;
	
	
	/**
	 * The context is cast to Activity here and again in showRelationMenu, so the adapter must be
	 * built with an Activity or construction throws ClassCastException.
	 */
	public RankingAdapter(Context context, List<Ranking> datas) {
		super(context, datas);
		userHelper = new ConversationExecutor(context);
		activityHelper = new FriendContactsExecutor((Activity)context);
		friendChecker = new FriendInfoDao(context);
		
		friendHelper = new RelationExecutor(context);
	}
	
	/**
	 * Rows already on screen keep their layout until rebound, while AvatarClickListener reads this
	 * field at click time, so a change affects existing avatar clicks at once.
	 */
	public void setViewType(int viewType) {
		this.viewType = viewType;
	}
	
	
	@Override
	public int getViewTypeCount() {
		return 4;
	}
	
	
	/**
	 * Shows the 1-based rank as digit images: ranks up to 10 use one whole image in rankView, ranks
	 * 11 to 99 use two child digits in rankLeftView and rankRightView, and anything else shows nothing.
	 */
	private void bindRankBadge(int position, ImageView rankView, ImageView rankLeftView,
			ImageView rankRightView) {
		// Example: position 36 gives rank 37, which takes the two-digit branch; position 9 gives
		// rank 10, which still uses the single image rk_10.
		int rank = position + 1;
		if (rank <= 10) {
			String the_rank = "rk_" + rank;
			int resID = context.getResources().getIdentifier(the_rank, "drawable",
					context.getPackageName());
			rankView.setImageResource(resID);

			// The unused slots are cleared because a recycled row may still show images from its
			// earlier rank.
			rankLeftView.setImageBitmap(null);
			rankRightView.setImageBitmap(null);

		} else if (rank > 10 && rank < 100) {

			// For rank 37, part1 is 3 and part2 is 7, so the left slot gets rk_child_3 and the
			// right slot rk_child_7.
			int part1 = rank / 10;
			int part2 = rank % 10;

			String the_rank1 = "rk_child_" + part1;
			String the_rank2 = "rk_child_" + part2;

			int resID1 = context.getResources().getIdentifier(the_rank1, "drawable",
					context.getPackageName());
			int resID2 = context.getResources().getIdentifier(the_rank2, "drawable",
					context.getPackageName());
			rankLeftView.setImageResource(resID1);
			rankRightView.setImageResource(resID2);
			rankView.setImageBitmap(null);
		} else {
			// Rank 100 or higher shows no badge at all.
			rankView.setImageBitmap(null);
			rankLeftView.setImageBitmap(null);
			rankRightView.setImageBitmap(null);
		}

	}
	
	private void setItemBackground(int position, LinearLayout target) {

		// Called only for positions 0 to 2, so the names resolve to bg_item_1 through bg_item_3;
		// getIdentifier returns 0 when no drawable has the name.
		int bg_indx = position + 1;
		String bg_name = "bg_item_" + bg_indx;
		int resID = context.getResources().getIdentifier(bg_name, "drawable",
				context.getPackageName());
		target.setBackgroundResource(resID);

	}
	
	
	/**
	 * Shows content only when isCorrect accepts it and otherwise blanks the view, so a recycled
	 * row keeps no stale text.
	 */
	private void setTextOrEmpty(String content, TextView target) {
		if (isCorrect(content))
			target.setText(content);
		else
			target.setText("");

	}
	

	@SuppressWarnings("incomplete-switch")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// The switch below reads the adapter-wide viewType, not the position; for any value
		// outside 1 to 5 the convertView passed in is returned unchanged.
		Ranking data = datas.get(position);
		
		// Only the holder matching viewType is assigned; the rest stay null.
		ConversationViewHolder conversationHolder = null;
		HostViewHolder hostHolder = null;
		UserViewHolder userHolder = null;
		CoupleViewHolder coupleHolder = null;
		FaceViewHolder faceHolder = null;
		
		
		switch (viewType) {
		case 1: {
			if (convertView == null) {
				convertView = inflate(R.layout.ranking_conversation_item, null);
				conversationHolder = new ConversationViewHolder(convertView);
				convertView.setTag(conversationHolder);
			} else {
				// A recycled view tagged with another holder type came from a different layout, so
				// it is re-inflated rather than reused.
				if (!(convertView.getTag() instanceof ConversationViewHolder)) {
					convertView = inflate(R.layout.ranking_conversation_item, null);
					conversationHolder = new ConversationViewHolder(convertView);
					convertView.setTag(conversationHolder);
				} else {
					conversationHolder = (ConversationViewHolder) convertView.getTag();
				}
			}
			
			
			// The first three rows get their own background and a started frame animation; the
			// else branch hides the frame and resets the color because a recycled view may come
			// from one of those rows.
			if (position < 3) {
				setItemBackground(position, conversationHolder.containerLayout);

				show(conversationHolder.frameView);

				if (position == 0) {

					conversationHolder.frameView.setImageResource(R.drawable.anim_fram_first);
					// The cast relies on the frame drawable being an AnimationDrawable; the
					// animation is started again on every bind.
					AnimationDrawable anim = (AnimationDrawable) conversationHolder.frameView
							.getDrawable();
					anim.start();
				} else if (position == 1) {
					conversationHolder.frameView.setImageResource(R.drawable.anim_fram_second);
					AnimationDrawable anim = (AnimationDrawable) conversationHolder.frameView
							.getDrawable();
					anim.start();
				} else if (position == 2) {
					conversationHolder.frameView.setImageResource(R.drawable.anim_fram_third);
					AnimationDrawable anim = (AnimationDrawable) conversationHolder.frameView
							.getDrawable();
					anim.start();
				}

			} else {
				hide(conversationHolder.frameView);
				conversationHolder.containerLayout.setBackgroundColor(context.getResources()
						.getColor(R.color.corlor_334085));
			}
			
			bindRankBadge(position, conversationHolder.rankView, conversationHolder.rankLeftView,
					conversationHolder.rankRightView);
			
			// The join view opens the row's conversation by cid.
			conversationHolder.joinView.setOnClickListener(new CommentClickListener(this, data));
			
			ImageUtils.displayImage(context, data.getScIcon(), conversationHolder.avatarView);
			setTextOrEmpty(data.getScName(), conversationHolder.cnameView);
			// Counts are turned into strings by concatenation so they can pass through
			// setTextOrEmpty.
			setTextOrEmpty(data.getUserCount() + "", conversationHolder.userNumView);
			setTextOrEmpty(data.getPrvCount() + "", conversationHolder.chatNumView);
			setTextOrEmpty(data.getSupportCount() + "", conversationHolder.supportNumView);
			break;
		}
		case 2: {
			if (convertView == null) {
				convertView = inflate(R.layout.ranking_host_item, null);
				hostHolder = new HostViewHolder(convertView);
				convertView.setTag(hostHolder);
			} else {
				if (!(convertView.getTag() instanceof HostViewHolder)) {
					convertView = inflate(R.layout.ranking_host_item, null);
					hostHolder = new HostViewHolder(convertView);
					convertView.setTag(hostHolder);
				} else {
					hostHolder = (HostViewHolder) convertView.getTag();
				}
			}
			
			
			if (position < 3) {
				setItemBackground(position, hostHolder.containerLayout);

				show(hostHolder.frameView);

				if (position == 0) {

					hostHolder.frameView.setImageResource(R.drawable.anim_fram_first);
					AnimationDrawable anim = (AnimationDrawable) hostHolder.frameView
							.getDrawable();
					anim.start();
				} else if (position == 1) {
					hostHolder.frameView.setImageResource(R.drawable.anim_fram_second);
					AnimationDrawable anim = (AnimationDrawable) hostHolder.frameView
							.getDrawable();
					anim.start();
				} else if (position == 2) {
					hostHolder.frameView.setImageResource(R.drawable.anim_fram_third);
					AnimationDrawable anim = (AnimationDrawable) hostHolder.frameView
							.getDrawable();
					anim.start();
				}

			} else {
				hide(hostHolder.frameView);
				hostHolder.containerLayout.setBackgroundColor(context.getResources()
						.getColor(R.color.corlor_334085));
			}
			
			bindRankBadge(position, hostHolder.rankView, hostHolder.rankLeftView,
					hostHolder.rankRightView);
			ImageUtils.displayImage(context, data.getAvatar(), hostHolder.avatarView);
			// Host avatar clicks open the profile only when the row is not anonymous, decided in
			// AvatarClickListener case 2.
			hostHolder.avatarView.setOnClickListener(new AvatarClickListener(data));
			
			setTextOrEmpty(data.getNickName(), hostHolder.nameView);
			setTextOrEmpty("[" + data.getScName() + "]", hostHolder.cnameView);
			
			// The chat view requests a chat with both user id and cid; the join view opens the
			// conversation by cid.
			hostHolder.chatView.setOnClickListener(new RankingChatClickListener(this, data));
			hostHolder.joinView.setOnClickListener(new CidClickListener(this, data));
			break;
		}
		case 3: {
			if (convertView == null) {
				convertView = inflate(R.layout.ranking_user_item, null);
				userHolder = new UserViewHolder(convertView);
				convertView.setTag(userHolder);
			} else {
				// userHolder is still null here, so a recycled view is always re-inflated
				if (!(userHolder instanceof UserViewHolder)) {
					convertView = inflate(R.layout.ranking_user_item, null);
					userHolder = new UserViewHolder(convertView);
					convertView.setTag(userHolder);
				} else {
					userHolder = (UserViewHolder) convertView.getTag();
				}
			}
			
			
			if (position < 3) {
				setItemBackground(position, userHolder.containerLayout);

				show(userHolder.frameView);

				if (position == 0) {

					userHolder.frameView.setImageResource(R.drawable.anim_fram_first);
					AnimationDrawable anim = (AnimationDrawable) userHolder.frameView
							.getDrawable();
					anim.start();
				} else if (position == 1) {
					userHolder.frameView.setImageResource(R.drawable.anim_fram_second);
					AnimationDrawable anim = (AnimationDrawable) userHolder.frameView
							.getDrawable();
					anim.start();
				} else if (position == 2) {
					userHolder.frameView.setImageResource(R.drawable.anim_fram_third);
					AnimationDrawable anim = (AnimationDrawable) userHolder.frameView
							.getDrawable();
					anim.start();
				}

			} else {
				hide(userHolder.frameView);
				userHolder.containerLayout.setBackgroundColor(context.getResources()
						.getColor(R.color.corlor_334085));
			}
			
			bindRankBadge(position, userHolder.rankView, userHolder.rankLeftView,
					userHolder.rankRightView);
			
			setTextOrEmpty(data.getNickName(), userHolder.nameView);
			
			ImageUtils.displayImage(context, data.getAvatar(), userHolder.avatarView);
			userHolder.avatarView.setOnClickListener(new AvatarClickListener(data));
			
			
			userHolder.chatView.setOnClickListener(new ChatRequestClickListener(this, data));
			// The relationship view opens the relation popup anchored to the tapped view, with the
			// user id as the target name.
			userHolder.relationshipView.setOnClickListener(new RelationMenuClickListener(this, data));
			
			break;
		}
		case 4: {
			if (convertView == null) {
				convertView = inflate(R.layout.ranking_couple_item, null);
				coupleHolder = new CoupleViewHolder(convertView);
				convertView.setTag(coupleHolder);
			} else {
				// coupleHolder is still null here, so a recycled view is always re-inflated
				if (!(coupleHolder instanceof CoupleViewHolder)) {
					convertView = inflate(R.layout.ranking_couple_item, null);
					coupleHolder = new CoupleViewHolder(convertView);
					convertView.setTag(coupleHolder);
				} else {
					coupleHolder = (CoupleViewHolder) convertView.getTag();
				}
			}
			
			
			if (position < 3) {
				setItemBackground(position, coupleHolder.containerLayout);

				show(coupleHolder.frameView);

				if (position == 0) {

					coupleHolder.frameView.setImageResource(R.drawable.anim_fram_first);
					AnimationDrawable anim = (AnimationDrawable) coupleHolder.frameView
							.getDrawable();
					anim.start();
				} else if (position == 1) {
					coupleHolder.frameView.setImageResource(R.drawable.anim_fram_second);
					AnimationDrawable anim = (AnimationDrawable) coupleHolder.frameView
							.getDrawable();
					anim.start();
				} else if (position == 2) {
					coupleHolder.frameView.setImageResource(R.drawable.anim_fram_third);
					AnimationDrawable anim = (AnimationDrawable) coupleHolder.frameView
							.getDrawable();
					anim.start();
				}

			} else {
				hide(coupleHolder.frameView);
				coupleHolder.containerLayout.setBackgroundColor(context.getResources()
						.getColor(R.color.corlor_334085));
			}
			
			bindRankBadge(position, coupleHolder.rankView, coupleHolder.rankLeftView,
					coupleHolder.rankRightView);
			
			// The left avatar shows the ranking's own user and passes type 1, so its click checks
			// isAnonymous and opens getUserId; the right avatar shows the pair user with type 0.
			ImageUtils.displayImage(context, data.getUserAvatar(), coupleHolder.avatarView);
			coupleHolder.avatarView.setOnClickListener(new AvatarClickListener(data, 1));
			
			ImageUtils.displayImage(context, data.getPairUserAvatar(), coupleHolder.userAvatarView);
			coupleHolder.userAvatarView.setOnClickListener(new AvatarClickListener(data));
			
			setTextOrEmpty(data.getUserNickname(), coupleHolder.nameView);
			setTextOrEmpty(data.getPairUserNickname(), coupleHolder.userNameView);
			
			// The label is concatenated before the check, so setTextOrEmpty receives a non-empty
			// string here.
			setTextOrEmpty("长情" + data.getLovelyNum(), coupleHolder.num1View);
			setTextOrEmpty("亲密" + data.getCloseNum(), coupleHolder.num2View);
			
			break;
		}
		case 5: {
			if (convertView == null) {
				convertView = inflate(R.layout.ranking_face_item, null);
				faceHolder = new FaceViewHolder(convertView);
				convertView.setTag(faceHolder);
			} else {
				// faceHolder is still null here, so a recycled view is always re-inflated
				if (!(faceHolder instanceof FaceViewHolder)) {
					convertView = inflate(R.layout.ranking_face_item, null);
					faceHolder = new FaceViewHolder(convertView);
					convertView.setTag(faceHolder);
				} else {
					faceHolder = (FaceViewHolder) convertView.getTag();
				}
			}
			
			
			if (position < 3) {
				setItemBackground(position, faceHolder.containerLayout);

				show(faceHolder.frameView);

				if (position == 0) {

					faceHolder.frameView.setImageResource(R.drawable.anim_fram_first);
					AnimationDrawable anim = (AnimationDrawable) faceHolder.frameView
							.getDrawable();
					anim.start();
				} else if (position == 1) {
					faceHolder.frameView.setImageResource(R.drawable.anim_fram_second);
					AnimationDrawable anim = (AnimationDrawable) faceHolder.frameView
							.getDrawable();
					anim.start();
				} else if (position == 2) {
					faceHolder.frameView.setImageResource(R.drawable.anim_fram_third);
					AnimationDrawable anim = (AnimationDrawable) faceHolder.frameView
							.getDrawable();
					anim.start();
				}

			} else {
				hide(faceHolder.frameView);
				faceHolder.containerLayout.setBackgroundColor(context.getResources()
						.getColor(R.color.corlor_334085));
			}
			
			bindRankBadge(position, faceHolder.rankView, faceHolder.rankLeftView,
					faceHolder.rankRightView);
			
			setTextOrEmpty(data.getNickName(), faceHolder.nameView);
			
			ImageUtils.displayImage(context, data.getAvatar(), faceHolder.avatarView);
			
			// These two values are set directly, without going through setTextOrEmpty.
			faceHolder.scoreView.setText(data.getFaceScore());
			faceHolder.scoreNumView.setText(data.getMsgNum());
			
			faceHolder.avatarView.setOnClickListener(new AvatarClickListener(data));
			// The chat view requests a chat by user id through MessageClickListener.
			faceHolder.chatView.setOnClickListener(new MessageClickListener(this, data));
			faceHolder.relationshipView.setOnClickListener(new RankingClickListener(this, data));
			break;
		}
		}
		
		return convertView;
	}
	
	
	
	//=========================== 标识点击事件 ===========================（判断是否是匿名）
	class AvatarClickListener implements View.OnClickListener {

		private Ranking ranking;
		/**
		 * Stays 0 with the one-argument constructor; only the couple layout's left avatar passes
		 * 1.
		 */
		private int type;
		
		public AvatarClickListener(Ranking ranking) {
			this.ranking = ranking;
		}
		
		public AvatarClickListener(Ranking ranking, int type) {
			this.ranking = ranking;
			this.type = type;
		}
		
		@Override
		public void onClick(View v) {
			
			if (ranking != null) {
				// Switches on the adapter's viewType at click time, not the value used when the
				// row was bound.
				switch (viewType) {
				case 4: {
					// type 0 (right avatar) is gated by the pair user's mask flag; type 1 (left
					// avatar) is gated by isAnonymous and opens getUserId.
					if (type == 0) {
						// Type 0 opens the pair user's profile only when getPairUserHasMask is 0.
						if (ranking.getPairUserHasMask() == 0) {
							Navigator.openUserProfile(context, ranking.getPairUserId());
						}
					} else {
						if (!ranking.isAnonymous()) {
							Navigator.openUserProfile(context, ranking.getUserId());
						}
					}
					
					break;
				}
				case 5: {
					// Face rows open the profile without any anonymity check.
					Navigator.openUserProfile(context, ranking.getUserId());
					break;
				}
				case 2: {
					if (!ranking.isAnonymous())
						Navigator.openUserProfile(context, ranking.getUserId());
					break;
				}
				case 3: {
					if (!ranking.isAnonymous())
						Navigator.openUserProfile(context, ranking.getUserId());
					break;
				}
				// Conversation rows and any other value do nothing; conversation rows attach no
				// avatar listener in getView.
				default:
					break;
				}
				
				
			}
			
		}

	}
	
	
	/**
	 * Builds and shows the relation popup for one row: it measures the menu, decides whether it
	 * fits below the anchor, labels the friend entry from the local friend check, wires one
	 * listener per entry and stores the popup in relationPopup.
	 */
	final void showRelationMenu(Ranking ranking, String targetName, View anchor) {
		
		View view = LayoutInflater.from(context).inflate(R.layout.user_profile_relation, null);
		
		// measure(0, 0) passes UNSPECIFIED specs in both axes, giving the menu's natural height
		// before it is attached to a window.
		view.measure(0, 0);
		view.getMeasuredWidth();
		int measuredHeight = view.getMeasuredHeight();

		int[] location = new int[2];
		// location receives the anchor's screen x in [0] and y in [1].
		anchor.getLocationOnScreen(location);

		int sh = DisplayUtil.pxToDp(context, 25.0F);

		boolean isdrop_down = false;

		// Example: content height 1000, sh 25, anchor y 800 and menu height 250 give 1000 - 25 -
		// 800 - 250 = -75, below zero, so the menu uses menu_opt_up and opens above the anchor at
		// y 550.
		if (DisplayUtil.getActivityContentView((Activity)context) - sh - location[1] - measuredHeight < 0) {

			view.setBackgroundResource(R.drawable.menu_opt_up);
			isdrop_down = false;
		} else {
			view.setBackgroundResource(R.drawable.menu_chat_opt2);
			isdrop_down = true;
		}
		
		TextView tv_friend = (TextView) view.findViewById(R.id.tv_relation_friend);
		TextView tv_couple = (TextView) view.findViewById(R.id.tv_relation_couple);
		TextView tv_blue = (TextView) view.findViewById(R.id.tv_relation_blue);
		TextView tv_bro = (TextView) view.findViewById(R.id.tv_relation_bro);
		TextView tv_family = (TextView) view.findViewById(R.id.tv_relation_family);
		
		// Only the label changes; the same ConfirmClickListener is attached either way.
		if (friendChecker.hasFriend(targetName)) {
			tv_friend.setText("删除好友");
		} else {
			tv_friend.setText("加好友");
		}
		
		tv_friend.setOnClickListener(new ConfirmClickListener(this, targetName));
		tv_couple.setOnClickListener(new PairRequestClickListener(this, ranking, targetName));
		tv_blue.setOnClickListener(new AddFriendClickListener(this, ranking, targetName));
		tv_bro.setOnClickListener(new BlueRelationClickListener(this, ranking, targetName));
		tv_family.setOnClickListener(new FamilyRelationClickListener(this, ranking, targetName));
		
		// Overwrites any earlier popup reference; the relation listeners dismiss whatever this
		// field holds when clicked.
		relationPopup = new PopupWindow(view);
		relationPopup.setWindowLayoutMode(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
		relationPopup.setBackgroundDrawable(dw);
		relationPopup.setOutsideTouchable(false);
		relationPopup.setFocusable(true);

		// When the menu fits below it drops down from the anchor; otherwise it is placed at the
		// anchor's x with its bottom edge at the anchor's top, since y is location[1] minus the
		// menu height.
		if (isdrop_down) {
			relationPopup.showAsDropDown(anchor, 0, 0);
		} else {
			relationPopup.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0],
					location[1] - measuredHeight);
		}

	}
	
	
	/**
	 * Caches the conversation layout's child views so a recycled row is rebound without repeated
	 * findViewById; getView reads the private fields because it belongs to the enclosing class.
	 */
	class ConversationViewHolder {
		
		private LinearLayout containerLayout;
		private CircleImageView avatarView;
		private ImageView rankView;
		private ImageView rankRightView;
		private ImageView rankLeftView;
		private ImageView frameView;
		
		private TextView cnameView;
		private TextView userNumView;
		private TextView chatNumView;
		private TextView supportNumView;
		private TextView joinView;
		
		private ConversationViewHolder(View v) {
			containerLayout = (LinearLayout) v.findViewById(R.id.ll_container);
			avatarView = (CircleImageView) v.findViewById(R.id.iv_avatar);
			rankView = (ImageView) v.findViewById(R.id.iv_rank);
			rankRightView = (ImageView) v.findViewById(R.id.iv_rank_right);
			rankLeftView = (ImageView) v.findViewById(R.id.iv_rank_left);
			frameView = (ImageView) v.findViewById(R.id.iv_frame);
			cnameView = (TextView) v.findViewById(R.id.tv_cname);
			userNumView = (TextView) v.findViewById(R.id.tv_user_num);
			chatNumView = (TextView) v.findViewById(R.id.tv_chat_num);
			supportNumView = (TextView) v.findViewById(R.id.tv_support_num);
			joinView = (TextView) v.findViewById(R.id.tv_join);
		}
	}
	
	
	/**
	 * Holder for the host layout: the shared container, frame, avatar and rank badge views plus
	 * name, cname, chat and join views.
	 */
	class HostViewHolder {
		
		private LinearLayout containerLayout;
		private CircleImageView avatarView;
		private ImageView rankView;
		private ImageView rankRightView;
		private ImageView rankLeftView;
		private ImageView frameView;
		private TextView nameView;
		private TextView cnameView;
		private TextView chatView;
		private TextView joinView;
		
		private HostViewHolder(View v) {
			frameView = (ImageView) v.findViewById(R.id.iv_frame);
			containerLayout = (LinearLayout) v.findViewById(R.id.ll_container);
			avatarView = (CircleImageView) v.findViewById(R.id.iv_avatar);
			rankView = (ImageView) v.findViewById(R.id.iv_rank);
			rankRightView = (ImageView) v.findViewById(R.id.iv_rank_right);
			rankLeftView = (ImageView) v.findViewById(R.id.iv_rank_left);
			nameView = (TextView) v.findViewById(R.id.tv_name);
			cnameView = (TextView) v.findViewById(R.id.tv_cname);
			chatView = (TextView) v.findViewById(R.id.tv_chat);
			joinView = (TextView) v.findViewById(R.id.tv_join);
		}
	}
	
	
	/**
	 * Holder for the user layout: the shared container, frame, avatar and rank views plus name,
	 * chat and relationship views.
	 */
	class UserViewHolder {
		
		private ImageView frameView;
		private LinearLayout containerLayout;
		private CircleImageView avatarView;
		private ImageView rankView;
		private ImageView rankRightView;
		private ImageView rankLeftView;
		private TextView nameView;
		private TextView chatView;
		private TextView relationshipView;
		
		private UserViewHolder(View v) {
			frameView = (ImageView) v.findViewById(R.id.iv_frame);
			containerLayout = (LinearLayout) v.findViewById(R.id.ll_container);
			avatarView = (CircleImageView) v.findViewById(R.id.iv_avatar);
			rankView = (ImageView) v.findViewById(R.id.iv_rank);
			rankRightView = (ImageView) v.findViewById(R.id.iv_rank_right);
			rankLeftView = (ImageView) v.findViewById(R.id.iv_rank_left);
			chatView = (TextView) v.findViewById(R.id.tv_chat);
			nameView = (TextView) v.findViewById(R.id.tv_name);
			relationshipView = (TextView) v.findViewById(R.id.tv_relationship);
		}
	}
	
	
	/**
	 * Holder for the couple layout, with two avatars and two names for the ranking's user and its
	 * pair user and two count labels.
	 */
	class CoupleViewHolder {
		
		private ImageView frameView;
		private LinearLayout containerLayout;
		private CircleImageView avatarView;
		private CircleImageView userAvatarView;
		private ImageView rankView;
		private ImageView rankRightView;
		private ImageView rankLeftView;
		
		private TextView nameView;
		
		private TextView userNameView;
		private TextView num1View;
		private TextView num2View;
		
		private CoupleViewHolder(View v) {
			frameView = (ImageView) v.findViewById(R.id.iv_frame);
			containerLayout = (LinearLayout) v.findViewById(R.id.ll_container);
			avatarView = (CircleImageView) v.findViewById(R.id.iv_avatar);
			userAvatarView = (CircleImageView) v.findViewById(R.id.iv_user_avatar);
			rankView = (ImageView) v.findViewById(R.id.iv_rank);
			rankRightView = (ImageView) v.findViewById(R.id.iv_rank_right);
			rankLeftView = (ImageView) v.findViewById(R.id.iv_rank_left);
			
			nameView = (TextView) v.findViewById(R.id.tv_name);
			userNameView = (TextView) v.findViewById(R.id.tv_user_name);
			num1View = (TextView) v.findViewById(R.id.tv_num1);
			num2View = (TextView) v.findViewById(R.id.tv_num2);
		}
	}
	
	
	/**
	 * Holder for the face layout: the shared rank and frame views plus name, chat, relationship,
	 * score and score-count views.
	 */
	class FaceViewHolder {
		
		private ImageView frameView;
		private LinearLayout containerLayout;
		private CircleImageView avatarView;
		private ImageView rankView;
		private ImageView rankRightView;
		private ImageView rankLeftView;
		private TextView nameView;
		private TextView chatView;
		private TextView relationshipView;
		private TextView scoreView;
		private TextView scoreNumView;
		
		private FaceViewHolder(View v) {
			frameView = (ImageView) v.findViewById(R.id.iv_frame);
			containerLayout = (LinearLayout) v.findViewById(R.id.ll_container);
			avatarView = (CircleImageView) v.findViewById(R.id.iv_avatar);
			rankView = (ImageView) v.findViewById(R.id.iv_rank);
			rankRightView = (ImageView) v.findViewById(R.id.iv_rank_right);
			rankLeftView = (ImageView) v.findViewById(R.id.iv_rank_left);
			nameView = (TextView) v.findViewById(R.id.tv_name);
			chatView = (TextView) v.findViewById(R.id.tv_chat);
			relationshipView = (TextView) v.findViewById(R.id.tv_relationship);
			scoreView = (TextView) v.findViewById(R.id.tv_score);
			scoreNumView = (TextView) v.findViewById(R.id.tv_score_num);
		}
	}

	
}
