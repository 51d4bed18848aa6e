/*
 * Binds the conversation list, where getItemViewType picks a row kind from category and cid and
 * getView fills a conversation_item layout through a shared ConversationViewHolder. Regular rows
 * get the unread badge, avatar, title, content, time, relation and group-type icons, all derived
 * from flags on the Conversation. Game rows show a fixed title, an animation and a player count.
 * The two DAO fields supply what a Conversation does not carry: child conversations of an
 * aggregated private-chat group and the system unread count. Some bindings write back into the
 * Conversation (topic, unread count), so list items change as they are drawn.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.util.DateUtils;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.dao.ConversationDao;
import com.garlara.secret.dao.SystemMessageUnreadDao;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.MyBitmapEntity;
import com.garlara.secret.face.FaceManager;
import com.garlara.secret.api.AvatarComposer;
import com.garlara.secret.api.UserSession;
import com.garlara.view.rounded.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ConversationListAdapter extends BaseDataAdapter<Conversation> {

	/**
	 * View type ids must stay in 0..VIEW_TYPE_COUNT-1 because ListView uses them to index its
	 * recycler, and getViewTypeCount reports VIEW_TYPE_COUNT.
	 */
	public static final int VIEW_TYPE_NORMAL = 0;
	public static final int VIEW_TYPE_CATEGORY = 1;
	public static final int VIEW_TYPE_GAME = 2;
	public static final int VIEW_TYPE_COUNT = 3;

	/**
	 * Queried inside getView, on the thread that binds rows, for the children of aggregated
	 * private-chat groups.
	 */
	private ConversationDao conversationManager;
	/**
	 * Supplies the unread count shown for the system conversation, replacing whatever count the
	 * Conversation carried.
	 */
	private SystemMessageUnreadDao unreadCounter;


	public ConversationListAdapter(Context context, List<Conversation> datas) {
		super(context, datas);
		conversationManager = new ConversationDao(context);
		unreadCounter = new SystemMessageUnreadDao(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A null list, an out-of-range position or a null entry returns convertView unchanged
		// instead of throwing; the same guards in getItemViewType map these cases to
		// VIEW_TYPE_NORMAL.
		if (null == datas) {
			return convertView;
		}
		if (datas.size() <= position) {
			return convertView;
		}
		Conversation fcv = datas.get(position);
		if (null == fcv) {
			return convertView;
		}
		// Writes the topic into the model itself, so later reads of getConversationTopic,
		// including the school-icon check below, see this text.
		if(fcv.isFaces()){
			fcv.setConversationTopic("两面论坛");
		}
		// An aggregated private-chat group shows the sum of its children's new-message counts. For
		// example, children with 2, 0 and 5 give 7, and no children give 0. The sum is stored back
		// before the badge code reads it.
		if (fcv.isPrvChatGroup()) {
			List<Conversation> childs = conversationManager.findChildren(fcv.getCid(), fcv.getParentId());
			int unread = 0;
			if (null != childs && childs.size() > 0) {
				for (Conversation child : childs) {
					unread += child.getNewMessageCount();
				}
			}
			fcv.setNewMessageCount(unread);
		}

		int type = getItemViewType(position);

		switch (type) {
			case VIEW_TYPE_NORMAL:
				ConversationViewHolder normalHolder = null;
				// Recycled views come only from rows of the same view type, so this holder was
				// last bound as a normal row, and each badge below is set explicitly in both
				// states to clear values from that row.
				if (null == convertView) {
					convertView = inflater.inflate(R.layout.conversation_item, parent, false);
					normalHolder = new ConversationViewHolder(convertView);
					convertView.setTag(normalHolder);
				}
				else {
					normalHolder = (ConversationViewHolder) convertView.getTag();
				}
				// The background is reassigned on every bind because a recycled view may still
				// carry the con_top_bg background of another row.
				Drawable defaultBg = ImageUtils.getThemeDrawable(context.getTheme(), R.attr.selector_second_bg);
				Drawable finalBg = defaultBg;
				if (fcv.getOd() == 1) {// 置顶
					finalBg = ImageUtils.getThemeDrawable(context.getTheme(), R.attr.con_top_bg);
				} 
				normalHolder.backgroundView.setBackground(finalBg);
				normalHolder.avatarImage.setVisibility(View.VISIBLE);
				normalHolder.gamePicLayout.setVisibility(View.GONE);
				normalHolder.descText.setVisibility(View.GONE);
				
				// A positive entityType shows the official tag; the school icon text is used only
				// when such a conversation has a topic but no icon URL.
				if (fcv.getEntityType() > 0) {
					show(normalHolder.officialTagView);
					if (TextUtils.isEmpty(fcv.getIcon()) && !TextUtils.isEmpty(fcv.getConversationTopic())) {
						show(normalHolder.schoolIconView);
						normalHolder.schoolIconText.setText(fcv.getSchTextIcon());
					} else {
						hide(normalHolder.schoolIconView);
					}
				} else {
					hide(normalHolder.schoolIconView);
					hide(normalHolder.officialTagView);
				}

				// The system conversation's count is re-read from unreadCounter on every bind,
				// overriding the stored value.
				if (fcv.isSystem()) {
					fcv.setNewMessageCount(unreadCounter.getUnreadCount());
				}
				// Badge rules, checked in order: rank rows and exited faces rows show nothing, and
				// group chats with do-not-disturb show only the mute dot. All others show the
				// number as text, capped so that 100 becomes "99+" while 99 stays "99".
				if (fcv.getNewMessageCount() > 0) {
					if(fcv.isRank()){
						normalHolder.unreadText.setVisibility(View.GONE);
						normalHolder.muteRedPointImage.setVisibility(View.GONE);
					}else if(fcv.isFaces() && fcv.getIsExit() == 1){
						normalHolder.unreadText.setVisibility(View.GONE);
						normalHolder.muteRedPointImage.setVisibility(View.GONE);
					}else if (fcv.isGroupChat() && fcv.hasDontdisturb()) {
						normalHolder.muteRedPointImage.setVisibility(View.VISIBLE);
						normalHolder.unreadText.setVisibility(View.GONE);
					} else {
						normalHolder.unreadText.setVisibility(View.VISIBLE);
						normalHolder.muteRedPointImage.setVisibility(View.GONE);
						String unread = "";
						unread += fcv.getNewMessageCount();
						if (fcv.getNewMessageCount() > 99) {
							unread = "99+";
						}
						normalHolder.unreadText.setText(unread);
					}
				} else {
					normalHolder.unreadText.setVisibility(View.GONE);
					normalHolder.muteRedPointImage.setVisibility(View.GONE);
				}
				
				if (fcv.isRank()) {
					normalHolder.timeText.setVisibility(View.GONE);
				} else {
					normalHolder.timeText.setVisibility(View.VISIBLE);
				}
				ImageUtils.applyThemeAlpha(normalHolder.avatarImage);
				// Avatar source in order of precedence: rank rows load their icon with the ranking
				// placeholder, and cid -102 or -100 with childId 0 use fixed drawables.
				// Private-chat groups get a composed grid, non-private conversations load their
				// icon, and private chats use the nickname and sex based loader.
				if (fcv.isRank()) {
					ImageUtils.displayImageWithPlaceholder(context, fcv.getIcon(), normalHolder.avatarImage, R.drawable.ic_ranking);
				} else if (-102 == fcv.getCid() && 0 == fcv.getChildId()) {
					normalHolder.avatarImage.setImageResource(R.drawable.icon_singlechat);
				} else if (-100 == fcv.getCid() && 0 == fcv.getChildId()) {
					normalHolder.avatarImage.setImageResource(R.drawable.ic_launcher);

				} else if (fcv.isPrvChatGroup()) {
					loadGroupAvatar(normalHolder.avatarImage, fcv);
				} else if (!fcv.isPrvChat()) {
					ImageUtils.displayImageWithPlaceholder(context, fcv.getIcon(), normalHolder.avatarImage, R.drawable.default_conversation_avatar);
				} else {
					ImageUtils.loadAvatarOrImage(context, fcv.getIcon(), normalHolder.avatarImage, fcv.getUserNickname(), fcv.getUserSex(), 16);
				}

				if (fcv.isPrvChat()) {
					// The online tag needs both the session-wide switch equal to 1 and flag 16 on
					// the conversation; every other case hides it so a recycled row drops a stale
					// tag.
					if (UserSession.showPrivateOnlineTag == 1 && fcv.hasFlag(16)) {
						show(normalHolder.onlineTagView);
					} else {
						hide(normalHolder.onlineTagView);
					}
				} else {
					hide(normalHolder.onlineTagView);
				}

				// Private chats take the nickname as title. With cid -102 they show the parsed
				// last message, otherwise the topic inside the 群【】 wrapper. Groups do the same
				// with the topic, and all other rows title with the topic and show the last
				// message with expressions parsed by FaceManager.
				if(fcv.isPrvChat()){
					if (!TextUtils.isEmpty(fcv.getUserNickname())) {
						normalHolder.topicText.setText(fcv.getUserNickname());
					} else {
						normalHolder.topicText.setText("");
					}
					if(-102 == fcv.getCid()){
						SpannableString spannableString = FaceManager.getInstance(context).parseExpression(context, fcv.getLastChatContent());
						normalHolder.contentText.setText(spannableString);
					}else{
						if (TextUtils.isEmpty(fcv.getConversationTopic())) {
							normalHolder.contentText.setText("");
						} else {
							normalHolder.contentText.setText("群【" + fcv.getConversationTopic() + "】");
						}
					}
				} else if(fcv.isPrvChatGroup()){
					normalHolder.topicText.setText(fcv.getUserNickname());
					if (TextUtils.isEmpty(fcv.getConversationTopic())) {
						normalHolder.contentText.setText("");
					} else {
						normalHolder.contentText.setText("群【" + fcv.getConversationTopic() + "】");
					}
				}else {
					setText(normalHolder.topicText, fcv.getConversationTopic());
					SpannableString spannableString = FaceManager.getInstance(context).parseExpression(context, fcv.getLastChatContent());
					normalHolder.contentText.setText(spannableString);
				}
				// Time is cleared when it is absent or formats to an empty string, so a recycled
				// row never keeps another row's time.
				if (null != fcv.getLastChatTime()) {
					String timeString = DateUtils.formatMonthDayTime(fcv.getLastChatTime());
					if(!TextUtils.isEmpty(timeString)){
						normalHolder.timeText.setText(timeString);
					}else{
						normalHolder.timeText.setText("");
					}
				} else {
					normalHolder.timeText.setText("");
				}

				// The @-me marker and its divider appear together, and only when both the at flag
				// and the remind index are positive.
				if (fcv.getAtFlag() > 0 && fcv.getAtRemindChatIndex() > 0) {
					normalHolder.atMeText.setVisibility(View.VISIBLE);
					normalHolder.dividerText.setVisibility(View.VISIBLE);
				} else {
					normalHolder.atMeText.setVisibility(View.GONE);
					normalHolder.dividerText.setVisibility(View.GONE);
				}

				// Relation values 0 to 3 each map to a relation icon and any other value hides it.
				// The friend icon is decided afterwards from getIsFriend, which overrides the
				// default branch's hiding of friendImage.
				if (fcv.isPrvChat()) {
					switch (fcv.getRelation()) {
						case 0:
							normalHolder.relationImage.setVisibility(View.VISIBLE);
							normalHolder.relationImage.setImageResource(R.drawable.ic_relation_qinglv);
							break;
						case 1:
							normalHolder.relationImage.setVisibility(View.VISIBLE);
							normalHolder.relationImage.setImageResource(R.drawable.ic_relation_lanyan);
							break;
						case 2:
							normalHolder.relationImage.setVisibility(View.VISIBLE);
							normalHolder.relationImage.setImageResource(R.drawable.ic_relation_guimi);
							break;
						case 3:
							normalHolder.relationImage.setVisibility(View.VISIBLE);
							normalHolder.relationImage.setImageResource(R.drawable.ic_relation_jiaren);
							break;
						default:
							normalHolder.relationImage.setVisibility(View.GONE);
							normalHolder.friendImage.setVisibility(View.GONE);
							break;
					}
					if (fcv.getIsFriend() == 1) {
						normalHolder.friendImage.setVisibility(View.VISIBLE);
					} else {
						normalHolder.friendImage.setVisibility(View.GONE);
					}
				} else {
					normalHolder.relationImage.setVisibility(View.GONE);
					normalHolder.friendImage.setVisibility(View.GONE);
				}
				
				// For groups the type icon shows when the group is locked or has a positive
				// avatarType. Otherwise it is hidden, and the break leaves the switch over view
				// types, which is this branch's last step anyway.
				if (fcv.isGroup()) {
					
					if (fcv.getIsLocked() == 1 || fcv.getAvatarType() > 0) {
						show(normalHolder.groupTypeImage);
					} else {
						hide(normalHolder.groupTypeImage);
						break;
					}
					
					// Handled avatarType values are 0, 1, 4, 5, 6 and 7, and each uses its lock
					// variant when locked. Type 0 has only the locked icon, and it reaches this
					// switch only when locked because of the check above.
					switch (fcv.getAvatarType()) {
					case 0:
						if (fcv.getIsLocked() == 1) {
							normalHolder.groupTypeImage.setImageResource(R.drawable.ic_group_secret);
						}
						break;
					case 1:
						if (fcv.getIsLocked() == 1) {
							normalHolder.groupTypeImage.setImageResource(R.drawable.ic_group_pair_lock);
						} else {
							normalHolder.groupTypeImage.setImageResource(R.drawable.ic_group_pairs);
						}
						break;
					case 4:
						if (fcv.getIsLocked() == 1) {
							normalHolder.groupTypeImage.setImageResource(R.drawable.ic_group_blue_lock);
						} else {
							normalHolder.groupTypeImage.setImageResource(R.drawable.ic_group_blue);
						}

						break;
					case 5:
						if (fcv.getIsLocked() == 1) {
							normalHolder.groupTypeImage.setImageResource(R.drawable.ic_group_bro_lock);
						} else {
							normalHolder.groupTypeImage.setImageResource(R.drawable.ic_group_bro);
						}

						break;
					case 6:
						if (fcv.getIsLocked() == 1) {
							normalHolder.groupTypeImage.setImageResource(R.drawable.ic_group_family_lock);
						} else {
							normalHolder.groupTypeImage.setImageResource(R.drawable.ic_group_family);
						}
						break;
					case 7:
						if (fcv.getIsLocked() == 1) {
							normalHolder.groupTypeImage.setImageResource(R.drawable.ic_group_friend_lock);
						} else {
							normalHolder.groupTypeImage.setImageResource(R.drawable.ic_group_friend);
						}

						break;
					}
					
					
				} else {
					hide(normalHolder.groupTypeImage);

				}

				break;

			// The game row hides the avatar, badges and group icon, shows the picture layout and
			// uses a fixed title instead of the topic.
			case VIEW_TYPE_GAME:
				ConversationViewHolder gameHolder = null;
				if (null == convertView) {
					convertView = inflater.inflate(R.layout.conversation_item, parent, false);
					gameHolder = new ConversationViewHolder(convertView);
					convertView.setTag(gameHolder);
				}
				else {
					gameHolder = (ConversationViewHolder) convertView.getTag();
				}
				Drawable gameDefaultBg = ImageUtils.getThemeDrawable(context.getTheme(), R.attr.selector_second_bg);
				Drawable gameFinalBg = gameDefaultBg;
				
				if (fcv.getOd() == 1) {// 置顶
					gameFinalBg = ImageUtils.getThemeDrawable(context.getTheme(), R.attr.con_top_bg);
				} 
				gameHolder.backgroundView.setBackground(gameFinalBg);
				
				gameHolder.groupTypeImage.setVisibility(View.GONE);
				gameHolder.unreadText.setVisibility(View.GONE);
				gameHolder.muteRedPointImage.setVisibility(View.GONE);
				gameHolder.topicText.setText("一起玩游戏");

				gameHolder.avatarImage.setVisibility(View.GONE);
				gameHolder.gamePicLayout.setVisibility(View.VISIBLE);

				gameHolder.contentText.setText(fcv.getLastChatContent());

				// A fresh animation with a linear interpolator is loaded and started on every
				// bind, keeping its speed constant. setAnimation replaces any animation left on
				// this view from an earlier bind.
				Animation animation = AnimationUtils.loadAnimation(context, R.anim.game_anim1);
				LinearInterpolator lin = new LinearInterpolator();
				animation.setInterpolator(lin);
				gameHolder.gameAnimImage.setAnimation(animation);
				animation.start();

				// In this row userSex is read as a player count, so 3 gives "3人正在玩游戏"; zero or
				// less hides the line.
				if (fcv.getUserSex() > 0) {
					gameHolder.descText.setVisibility(View.VISIBLE);
					gameHolder.descText.setText(fcv.getUserSex() + "人正在玩游戏");
				} else {
					gameHolder.descText.setVisibility(View.GONE);
				}
				break;

			default:
				break;
		}
		return convertView;
	}

	/**
	 * Composes a private-chat group's avatar from at most nine child icons. AvatarComposer gives
	 * the cell sizes for that count, each icon is loaded synchronously with a placeholder, and
	 * combineBitmaps draws the result. Loading runs on the calling thread, here inside getView.
	 */
	private void loadGroupAvatar(ImageView imageView, Conversation fcv) {
		List<Conversation> childs = conversationManager.findAvatarChildren(fcv.getCid(), fcv.getParentId());
		// When isCorrect rejects the child list the image is cleared, so a recycled view shows no
		// previous avatar.
		if (!isCorrect(childs)) {
			imageView.setImageBitmap(null);
			return;
		}

		List<MyBitmapEntity> beans = null;
		List<Bitmap> bitmaps = new ArrayList<Bitmap>();
		Bitmap bitmap = null;
		// The count is min(children, 9): 12 children give 9 and 4 children give 4.
		int max = 9;
		if (childs.size() > max) {
			max = 9;
		} else {
			max = childs.size();
		}

		beans = AvatarComposer.getBitmapEntities(context, max);
		for (int i = 0; i < max; ++i) {
			Conversation child = childs.get(i);
			bitmap = ImageUtils.loadBitmapSync(context, child.getIcon(), R.drawable.default_conversation_avatar);
			ThumbnailUtils.extractThumbnail(bitmap, (int) beans.get(i).width, (int) beans.get(i).height);
			bitmaps.add(bitmap);
			if (i == 9) {
				break;
			}
		}
		bitmap = AvatarComposer.combineBitmaps(beans, bitmaps, context);
		imageView.setImageBitmap(bitmap);

	}

	/**
	 * Category 1 gives VIEW_TYPE_CATEGORY, but cid -200 on a non-private chat is checked last and
	 * so takes precedence as VIEW_TYPE_GAME.
	 */
	@Override
	public int getItemViewType(int position) {
		if (null == datas) {
			return VIEW_TYPE_NORMAL;
		}

		if (datas.size() <= position) {
			return VIEW_TYPE_NORMAL;
		}
		Conversation conversation = datas.get(position);
		if (null == conversation) {
			return VIEW_TYPE_NORMAL;
		}

		int type = VIEW_TYPE_NORMAL;
		if (1 == conversation.getCategory()) {
			type = VIEW_TYPE_CATEGORY;
		}
		if (-200L == conversation.getCid() && !conversation.isPrvChat()) {
			type = VIEW_TYPE_GAME;
		}

		return type;
	}

	@Override
	public int getViewTypeCount() {
		return VIEW_TYPE_COUNT;
	}

	/**
	 * Holds every view of conversation_item that either row kind touches, found once per inflated
	 * row.
	 */
	class ConversationViewHolder {

		View backgroundView, onlineTagView;
		CircleImageView avatarImage;
		TextView contentText, topicText, timeText;
		TextView unreadText;
		TextView atMeText, dividerText;
		ImageView friendImage, relationImage, groupTypeImage;
		ImageView muteRedPointImage;
		TextView descText; // 玩游戏的人数
		RelativeLayout gamePicLayout;
		ImageView gameAnimImage;
		View officialTagView;
		
		View schoolIconView;
		TextView schoolIconText;

		public ConversationViewHolder(View view) {
			avatarImage = (CircleImageView) view.findViewById(R.id.iv_backgroud);// 头像
			gamePicLayout = (RelativeLayout) view.findViewById(R.id.rl_pic);// 玩游戏的头像
			gameAnimImage = (ImageView) view.findViewById(R.id.iv_pic);// 专门用于显示动画
			contentText = (TextView) view.findViewById(R.id.tv_content);// 最新的聊天内容
			topicText = (TextView) view.findViewById(R.id.tv_topic); // 主题名字
			timeText = (TextView) view.findViewById(R.id.tv_time);// 消息时间
			unreadText = (TextView) view.findViewById(R.id.tv_redpoint);// 消息的提醒

			backgroundView = view.findViewById(R.id.v_background);// 背景
			onlineTagView = view.findViewById(R.id.v_online_tag);// 是否在线
			atMeText = (TextView) view.findViewById(R.id.tv_atme);// 艾特我
			dividerText = (TextView) view.findViewById(R.id.tv_divider);// 分割
			
			friendImage = (ImageView) view.findViewById(R.id.ic_relation_haoyou);// 是否好友
			relationImage = (ImageView) view.findViewById(R.id.ic_relation);// 关系
			groupTypeImage = (ImageView) view.findViewById(R.id.iv_group_type);// 群的类型
			muteRedPointImage = (ImageView) view.findViewById(R.id.iv_redpoint); // 免打扰
			descText = (TextView) view.findViewById(R.id.tv_desc);
			
			officialTagView = view.findViewById(R.id.tv_official_tag); // 认证标识
			
			schoolIconView = view.findViewById(R.id.v_school_icon);
			schoolIconText = (TextView) view.findViewById(R.id.tv_school_icon);
		}

	}

}
