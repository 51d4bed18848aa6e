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

	public static final int VIEW_TYPE_NORMAL = 0;
	public static final int VIEW_TYPE_CATEGORY = 1;
	public static final int VIEW_TYPE_GAME = 2;
	public static final int VIEW_TYPE_COUNT = 3;

	private ConversationDao conversationManager;
	private SystemMessageUnreadDao unreadCounter;


	public ConversationListAdapter(Context context, List<Conversation> datas) {
		super(context, datas);
		conversationManager = new ConversationDao(context);
		unreadCounter = new SystemMessageUnreadDao(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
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
		if(fcv.isFaces()){
			fcv.setConversationTopic("两面论坛");
		}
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
				ConversationViewHolder holder1 = null;
				if (null == convertView) {
					convertView = inflater.inflate(R.layout.conversation_item, parent, false);
					holder1 = new ConversationViewHolder(convertView);
					convertView.setTag(holder1);
				}
				else {
					holder1 = (ConversationViewHolder) convertView.getTag();
				}
				Drawable defaultBg = ImageUtils.getThemeDrawable(context.getTheme(), R.attr.selector_second_bg);
				Drawable finalBg = defaultBg;
				if (fcv.getOd() == 1) {// 置顶
					finalBg = ImageUtils.getThemeDrawable(context.getTheme(), R.attr.con_top_bg);
				} 
				holder1.backgroundView.setBackground(finalBg);
				holder1.avatarImage.setVisibility(View.VISIBLE);
				holder1.gamePicLayout.setVisibility(View.GONE);
				holder1.descText.setVisibility(View.GONE);
				
				if (fcv.getEntityType() > 0) {
					show(holder1.officialTagView);
					if (TextUtils.isEmpty(fcv.getIcon()) && !TextUtils.isEmpty(fcv.getConversationTopic())) {
						show(holder1.schoolIconView);
						holder1.schoolIconText.setText(fcv.getSchTextIcon());
					} else {
						hide(holder1.schoolIconView);
					}
				} else {
					hide(holder1.schoolIconView);
					hide(holder1.officialTagView);
				}

				if (fcv.isSystem()) {
					fcv.setNewMessageCount(unreadCounter.getUnreadCount());
				}
				if (fcv.getNewMessageCount() > 0) {
					if(fcv.isRank()){
						holder1.unreadText.setVisibility(View.GONE);
						holder1.muteRedPointImage.setVisibility(View.GONE);
					}else if(fcv.isFaces() && fcv.getIsExit() == 1){
						holder1.unreadText.setVisibility(View.GONE);
						holder1.muteRedPointImage.setVisibility(View.GONE);
					}else if (fcv.isGroupChat() && fcv.hasDontdisturb()) {
						holder1.muteRedPointImage.setVisibility(View.VISIBLE);
						holder1.unreadText.setVisibility(View.GONE);
					} else {
						holder1.unreadText.setVisibility(View.VISIBLE);
						holder1.muteRedPointImage.setVisibility(View.GONE);
						String unread = "";
						unread += fcv.getNewMessageCount();
						if (fcv.getNewMessageCount() > 99) {
							unread = "99+";
						}
						holder1.unreadText.setText(unread);
					}
				} else {
					holder1.unreadText.setVisibility(View.GONE);
					holder1.muteRedPointImage.setVisibility(View.GONE);
				}
				
				if (fcv.isRank()) {
					holder1.timeText.setVisibility(View.GONE);
				} else {
					holder1.timeText.setVisibility(View.VISIBLE);
				}
				ImageUtils.applyThemeAlpha(holder1.avatarImage);
				if (fcv.isRank()) {
					ImageUtils.displayImageWithPlaceholder(context, fcv.getIcon(), holder1.avatarImage, R.drawable.ic_ranking);
				} else if (-102 == fcv.getCid() && 0 == fcv.getChildId()) {
					holder1.avatarImage.setImageResource(R.drawable.icon_singlechat);
				} else if (-100 == fcv.getCid() && 0 == fcv.getChildId()) {
					holder1.avatarImage.setImageResource(R.drawable.ic_launcher);

				} else if (fcv.isPrvChatGroup()) {
					loadGroupAvatar(holder1.avatarImage, fcv);
				} else if (!fcv.isPrvChat()) {
					ImageUtils.displayImageWithPlaceholder(context, fcv.getIcon(), holder1.avatarImage, R.drawable.default_conversation_avatar);
				} else {
					ImageUtils.loadAvatarOrImage(context, fcv.getIcon(), holder1.avatarImage, fcv.getUserNickname(), fcv.getUserSex(), 16);
				}

				if (fcv.isPrvChat()) {
					if (UserSession.sessionCounter == 1 && fcv.hasFlag(16)) {
						show(holder1.onlineTagView);
					} else {
						hide(holder1.onlineTagView);
					}
				} else {
					hide(holder1.onlineTagView);
				}

				if(fcv.isPrvChat()){
					if (!TextUtils.isEmpty(fcv.getUserNickname())) {
						holder1.topicText.setText(fcv.getUserNickname());
					} else {
						holder1.topicText.setText("");
					}
					if(-102 == fcv.getCid()){
						SpannableString spannableString = FaceManager.getInstance(context).parseExpression(context, fcv.getLastChatContent());
						holder1.contentText.setText(spannableString);
					}else{
						if (TextUtils.isEmpty(fcv.getConversationTopic())) {
							holder1.contentText.setText("");
						} else {
							holder1.contentText.setText("群【" + fcv.getConversationTopic() + "】");
						}
					}
				} else if(fcv.isPrvChatGroup()){
					holder1.topicText.setText(fcv.getUserNickname());
					if (TextUtils.isEmpty(fcv.getConversationTopic())) {
						holder1.contentText.setText("");
					} else {
						holder1.contentText.setText("群【" + fcv.getConversationTopic() + "】");
					}
				}else {
					setText(holder1.topicText, fcv.getConversationTopic());
					SpannableString spannableString = FaceManager.getInstance(context).parseExpression(context, fcv.getLastChatContent());
					holder1.contentText.setText(spannableString);
				}
				if (null != fcv.getLastChatTime()) {
					String timeString = DateUtils.formatMonthDayTime(fcv.getLastChatTime());
					if(!TextUtils.isEmpty(timeString)){
						holder1.timeText.setText(timeString);
					}else{
						holder1.timeText.setText("");
					}
				} else {
					holder1.timeText.setText("");
				}

				if (fcv.getAtFlag() > 0 && fcv.getAtRemindChatIndex() > 0) {
					holder1.atMeText.setVisibility(View.VISIBLE);
					holder1.dividerText.setVisibility(View.VISIBLE);
				} else {
					holder1.atMeText.setVisibility(View.GONE);
					holder1.dividerText.setVisibility(View.GONE);
				}

				if (fcv.isPrvChat()) {
					switch (fcv.getRelation()) {
						case 0:
							holder1.relationImage.setVisibility(View.VISIBLE);
							holder1.relationImage.setImageResource(R.drawable.ic_relation_qinglv);
							break;
						case 1:
							holder1.relationImage.setVisibility(View.VISIBLE);
							holder1.relationImage.setImageResource(R.drawable.ic_relation_lanyan);
							break;
						case 2:
							holder1.relationImage.setVisibility(View.VISIBLE);
							holder1.relationImage.setImageResource(R.drawable.ic_relation_guimi);
							break;
						case 3:
							holder1.relationImage.setVisibility(View.VISIBLE);
							holder1.relationImage.setImageResource(R.drawable.ic_relation_jiaren);
							break;
						default:
							holder1.relationImage.setVisibility(View.GONE);
							holder1.friendImage.setVisibility(View.GONE);
							break;
					}
					if (fcv.getIsFriend() == 1) {
						holder1.friendImage.setVisibility(View.VISIBLE);
					} else {
						holder1.friendImage.setVisibility(View.GONE);
					}
				} else {
					holder1.relationImage.setVisibility(View.GONE);
					holder1.friendImage.setVisibility(View.GONE);
				}
				
				if (fcv.isGroup()) {
					
					if (fcv.getIsLocked() == 1 || fcv.getAvatarType() > 0) {
						show(holder1.groupTypeImage);
					} else {
						hide(holder1.groupTypeImage);
						break;
					}
					
					switch (fcv.getAvatarType()) {
					case 0:
						if (fcv.getIsLocked() == 1) {
							holder1.groupTypeImage.setImageResource(R.drawable.ic_group_secret);
						}
						break;
					case 1:
						if (fcv.getIsLocked() == 1) {
							holder1.groupTypeImage.setImageResource(R.drawable.ic_group_pair_lock);
						} else {
							holder1.groupTypeImage.setImageResource(R.drawable.ic_group_pairs);
						}
						break;
					case 4:
						if (fcv.getIsLocked() == 1) {
							holder1.groupTypeImage.setImageResource(R.drawable.ic_group_blue_lock);
						} else {
							holder1.groupTypeImage.setImageResource(R.drawable.ic_group_blue);
						}

						break;
					case 5:
						if (fcv.getIsLocked() == 1) {
							holder1.groupTypeImage.setImageResource(R.drawable.ic_group_bro_lock);
						} else {
							holder1.groupTypeImage.setImageResource(R.drawable.ic_group_bro);
						}

						break;
					case 6:
						if (fcv.getIsLocked() == 1) {
							holder1.groupTypeImage.setImageResource(R.drawable.ic_group_family_lock);
						} else {
							holder1.groupTypeImage.setImageResource(R.drawable.ic_group_family);
						}
						break;
					case 7:
						if (fcv.getIsLocked() == 1) {
							holder1.groupTypeImage.setImageResource(R.drawable.ic_group_friend_lock);
						} else {
							holder1.groupTypeImage.setImageResource(R.drawable.ic_group_friend);
						}

						break;
					}
					
					
				} else {
					hide(holder1.groupTypeImage);

				}

				break;

			case VIEW_TYPE_GAME:
				ConversationViewHolder holder2 = null;
				if (null == convertView) {
					convertView = inflater.inflate(R.layout.conversation_item, parent, false);
					holder2 = new ConversationViewHolder(convertView);
					convertView.setTag(holder2);
				}
				else {
					holder2 = (ConversationViewHolder) convertView.getTag();
				}
				Drawable defaultBg2 = ImageUtils.getThemeDrawable(context.getTheme(), R.attr.selector_second_bg);
				Drawable finalBg2 = defaultBg2;
				
				if (fcv.getOd() == 1) {// 置顶
					finalBg2 = ImageUtils.getThemeDrawable(context.getTheme(), R.attr.con_top_bg);
				} 
				holder2.backgroundView.setBackground(finalBg2);
				
				holder2.groupTypeImage.setVisibility(View.GONE);
				holder2.unreadText.setVisibility(View.GONE);
				holder2.muteRedPointImage.setVisibility(View.GONE);
				holder2.topicText.setText("一起玩游戏");

				holder2.avatarImage.setVisibility(View.GONE);
				holder2.gamePicLayout.setVisibility(View.VISIBLE);

				holder2.contentText.setText(fcv.getLastChatContent());

				Animation animation = AnimationUtils.loadAnimation(context, R.anim.game_anim1);
				LinearInterpolator lin = new LinearInterpolator();
				animation.setInterpolator(lin);
				holder2.gameAnimImage.setAnimation(animation);
				animation.start();

				if (fcv.getUserSex() > 0) {
					holder2.descText.setVisibility(View.VISIBLE);
					holder2.descText.setText(fcv.getUserSex() + "人正在玩游戏");
				} else {
					holder2.descText.setVisibility(View.GONE);
				}
				break;

			default:
				break;
		}
		return convertView;
	}

	private void loadGroupAvatar(ImageView imageView, Conversation fcv) {
		List<Conversation> childs = conversationManager.findAvatarChildren(fcv.getCid(), fcv.getParentId());
		if (!isCorrect(childs)) {
			imageView.setImageBitmap(null);
			return;
		}

		List<MyBitmapEntity> beans = null;
		List<Bitmap> bitmaps = new ArrayList<Bitmap>();
		Bitmap bitmap = null;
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

			backgroundView = (View) view.findViewById(R.id.v_background);// 背景
			onlineTagView = (View) view.findViewById(R.id.v_online_tag);// 是否在线
			atMeText = (TextView) view.findViewById(R.id.tv_atme);// 艾特我
			dividerText = (TextView) view.findViewById(R.id.tv_divider);// 分割
			
			friendImage = (ImageView) view.findViewById(R.id.ic_relation_haoyou);// 是否好友
			relationImage = (ImageView) view.findViewById(R.id.ic_relation);// 关系
			groupTypeImage = (ImageView) view.findViewById(R.id.iv_group_type);// 群的类型
			muteRedPointImage = (ImageView) view.findViewById(R.id.iv_redpoint); // 免打扰
			descText = (TextView) view.findViewById(R.id.tv_desc);
			
			officialTagView = (View) view.findViewById(R.id.tv_official_tag); // 认证标识
			
			schoolIconView = (View) view.findViewById(R.id.v_school_icon);
			schoolIconText = (TextView) view.findViewById(R.id.tv_school_icon);
		}

	}

}
