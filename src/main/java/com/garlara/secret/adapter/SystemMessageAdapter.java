/*
 * Renders a list of Chat entries as five kinds of row: messages not from the current user appear
 * as system rows or support rows, and the user's own messages appear as right-side
 * text/picture/emoji, sound or video bubbles. getItemViewType chooses the layout from isMe, chat
 * type and isSupport, and getView inflates a layout or reuses a recycled one through the holder
 * stored in its tag. System and support rows parse contentDetail into a MessagePlate whose numeric
 * type drives both the hint text on the row and the page SystemMessageClickListener opens. Sound
 * rows share one SoundPlayer and a per-Chat media status that updateMediaStatus and
 * clearMediaStatus rewrite across the whole list. Animated emoji are switched to their still frame
 * by a delayed Handler message, which also saves that change through ChatService.
 */
package com.garlara.secret.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlara.framework.base.IlunActivityAdapter;
import com.garlara.framework.util.ActivityContainer;
import com.garlara.framework.util.DataProvider;
import com.garlara.framework.util.DateUtil;
import com.garlara.framework.util.Tookit;
import com.garlara.secret.HomeActivity;
import com.garlara.secret.MyPropsActivity;
import com.garlara.secret.MyVindicateActivity;
import com.garlara.secret.R;
import com.garlara.secret.RelationAskActivity;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.MessagePlate;
import com.garlara.secret.executor.ConversationExcutor;
import com.garlara.secret.executor.VideoExcutor;
import com.garlara.secret.face.FaceConversionUtil;
import com.garlara.secret.media.SoundPlayer;
import com.garlara.secret.redpacket.MyluckPacketActivity;
import com.garlara.secret.service.ChatService;
import com.garlara.secret.service.ConversationService;
import com.garlara.secret.spacestation.SpaceInvitationAcitivity;
import com.garlara.secret.util.Client;
import com.garlara.secret.util.PageJump;
import com.garlara.secret.util.UriUtil;
import com.garlara.secret.video.VideoPlayActivity;
import com.garlara.view.ChatPhotoView;

import java.io.File;
import java.util.Date;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

import pl.droidsonroids.gif.GifImageView;

/**
 * 
 * 系统消息的Adapter<br>
 * 
 * 显示系统消息、支持我的消息以及我发出的文字、声音、视频消息
 * 
 */
public class SystemMessageAdapter extends IlunActivityAdapter<Chat> {

	/** 左边的系统消息 */
	public static final int VIEW_DEFAULT = 0;

	/** 支持我的消息 */
	public static final int VIEW_SUPPORT = 1;

	/** 右边的消息 */
	public static final int VIEW_RIGHT_DEFAULT = 2;

	/** 右边的声音消息 */
	public static final int VIEW_RIGHT_SOUND = 3;
	
	/** 右边的视频消息 */
	public static final int VIEW_RIGHT_VIDEO = 4;

	/** 视图的类型 */
	public static final int TYPE_COUNT = 5;

	/**
	 * Handles plate types 5 and 8 in SystemMessageClickListener: joining a conversation by id and
	 * sending a dating apply with the plate's extra.
	 */
	private ConversationExcutor excutor;

	/**
	 * Used by the handler to load a chat's stored row by id and update its contentDetail column.
	 */
	private ChatService chatService;
	
	/**
	 * Downloads remote videos for showVideo and converts download progress to a percentage.
	 */
	private VideoExcutor videoExcutor;
	
	private ConversationService conversationService;

	/**
	 * Shared singleton player, so stopping it here stops any sound it is playing, whichever screen
	 * started it.
	 */
	private SoundPlayer player;
	
	/**
	 * Passed as the "conversation" extra to VideoPlayActivity; its cid is set to -100, the same
	 * value setSystemListener tests on a chat.
	 */
	private Conversation conversation;

	/**
	 * The context is an Activity because click handling calls finish() on it and starts activities
	 * from it.
	 */
	public SystemMessageAdapter(Activity context, List<Chat> datas) {
		super(context, datas);
		this.excutor = new ConversationExcutor(context);
		this.chatService = new ChatService(context);
		this.conversationService = new ConversationService(context);
		this.videoExcutor = new VideoExcutor(context);
		this.player = SoundPlayer.getInstance();
		
		this.conversation = new Conversation();
		this.conversation.setCid(-100L);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// getView reads datas without a range check, unlike getItemViewType, so position must be
		// valid for the current list.
		final Chat chat = datas.get(position);
		View v = convertView;
		// Each view type always uses the same holder class, so the cast of a recycled view's tag
		// below matches the layout the framework hands back for that type.
		int type = getItemViewType(position);
		ViewHolder holder;
		switch (type) {
		case VIEW_DEFAULT:
			if (v == null) {
				v = inflate(R.layout.system_message_item, parent);
				holder = new ViewHolder(v);
				v.setTag(holder);
			} else {
				holder = (ViewHolder) v.getTag();
			}

			// System rows always show the launcher icon rather than a sender avatar.
			holder.iv_avatar.setImageResource(R.drawable.ic_launcher);
			// The plate may be null when contentDetail does not parse; setContent and
			// setClickableView each have a null path.
			MessagePlate plate = UriUtil.parseSystemMessage(chat.getContentDetail());
			setTime(holder, position);
			setContent(holder, chat, plate);
			setClickableView(holder, plate);
			// The click listener is attached only when the chat's cid is -100.
			setSystemListener(holder, chat);

			break;

		case VIEW_SUPPORT:

			SupportHolder supportHolder = null;
			if (v == null) {
				v = inflate(R.layout.system_message_support_item, parent);
				supportHolder = new SupportHolder(v);
				v.setTag(supportHolder);
			} else {
				supportHolder = (SupportHolder) v.getTag();
			}

			// The support row takes its avatar URL and name from the plate; plate type 11 hides
			// the tap target and any other type shows it.
			MessagePlate supportPlate = UriUtil.parseSystemMessage(chat.getContentDetail());
			if (supportPlate != null) {
				Tookit.display(context, supportPlate.getUrl(), supportHolder.iv_avatar);
				supportHolder.tv_name.setText(supportPlate.getName());

				if (11 == supportPlate.getType()) {
					supportHolder.tv_click.setVisibility(View.GONE);
				} else {
					supportHolder.tv_click.setVisibility(View.VISIBLE);
				}
			}

			supportHolder.tv_content.setText(chat.getContent());
			// Support rows route taps through the same plate-type switch as system rows.
			SystemMessageClickListener clickListener = new SystemMessageClickListener(chat);
			supportHolder.tv_click.setOnClickListener(clickListener);

			break;
		case VIEW_RIGHT_DEFAULT:
			RightHolder rightHolder = null;
			if (v == null) {
				v = inflater.inflate(R.layout.chat_right_item, parent, false);
				rightHolder = new RightHolder(v);
				v.setTag(rightHolder);
			} else {
				rightHolder = (RightHolder) v.getTag();
			}

			// The time is written only when the chat has one.
			if (chat.getChatTime() != null) {
				rightHolder.tv_time.setText(DateUtil.formatChatDate(chat.getChatTime()));
			}

			showAvatar(chat, rightHolder.iv_avatar, false, rightHolder.iv_only_see_them_add);
			if (!TextUtils.isEmpty(chat.getAtUserAvatar())) {
				rightHolder.lay_atuser.setVisibility(View.VISIBLE);
				Tookit.display(context, chat.getAtUserAvatar(), rightHolder.iv_atuser_avatar);
			} else {
				rightHolder.lay_atuser.setVisibility(View.GONE);
			}

			if (Chat.TYPE_PICTURE == chat.getChatType()) {
				rightHolder.iv_photo.setVisibility(View.VISIBLE);
				rightHolder.tv_content.setVisibility(View.GONE);
				rightHolder.iv_photo.setTag(chat);
				rightHolder.iv_photo.setOnClickListener(new PhotoClickListener());

				if (chat.getIsSendSuccess() == 0) {
					if (chat.getContent() != null && !chat.getContent().contains("http://")) {
						Tookit.displayFromSDCard(context, chat.getContent(), rightHolder.iv_photo);
					} else {
						Tookit.display(context, chat.getContent(), rightHolder.iv_photo);
					}
				} else {
					Tookit.displayFromSDCard(context, chat.getContent(), rightHolder.iv_photo);
				}

			} else if (FaceConversionUtil.getInstace(context).matcherCustomEmoji(chat.getContent())) {
				// 表情
				rightHolder.iv_photo.setVisibility(View.VISIBLE);
				// Custom emoji show as an image: a contentDetail of "static" selects the still
				// drawable, anything else (including null) the animated GIF.
				rightHolder.tv_content.setVisibility(View.GONE);

				// 静止
				if (chat.getContentDetail() != null && chat.getContentDetail().equals("static")) {
					int resId = FaceConversionUtil.getInstace(context).getStaticResId(chat.getContent());
					Tookit.displayFromRES(context, resId, rightHolder.iv_photo);
				} else {
					// gif
					int resId = FaceConversionUtil.getInstace(context).getGifResId(chat.getContent());
					Tookit.displayGIFFromRAW(context, resId, rightHolder.iv_photo);
					try {
						// The message carries the row position in arg1, not the Chat; after 2000
						// ms the handler marks the chat at that position static, so later binds
						// show the still frame. Until then each bind of the row plays the GIF
						// again and queues another message.
						Message msg = Message.obtain(handler, 1, position, 0);
						handler.sendMessageDelayed(msg, 2000);
					} catch (Exception e) {
						e.printStackTrace();
					}

				}

			} else {

				// Plain text goes through getExpressionString so emoji codes inside it become
				// image spans.
				rightHolder.iv_photo.setVisibility(View.GONE);
				rightHolder.tv_content.setVisibility(View.VISIBLE);

				SpannableString spannableString = FaceConversionUtil.getInstace(context).getExpressionString(context, chat.getContent());
				rightHolder.tv_content.setText(spannableString);
			}

			// The resend marker is shown only when isSendSuccess is 1.
			if (chat.getIsSendSuccess() == 1) {
				rightHolder.iv_resend_sign.setVisibility(View.VISIBLE);
			} else {
				rightHolder.iv_resend_sign.setVisibility(View.GONE);
			}

			rightHolder.tv_chat_nickName.setText(chat.getNickname());

			break;
		case VIEW_RIGHT_SOUND:
			RightSoundHolder rightSoundHolder = null;
			if (v == null) {
				v = inflater.inflate(R.layout.chat_sound_right_item, parent, false);
				rightSoundHolder = new RightSoundHolder(v);
				v.setTag(rightSoundHolder);
			} else {
				rightSoundHolder = (RightSoundHolder) v.getTag();
			}

			showAvatar(chat, rightSoundHolder.iv_avatar, false, rightSoundHolder.iv_only_see_them_add);

			// Bubble width grows with duration; for example, on a 1080 px wide screen a 10 second
			// clip gives 180 + 1080*10/3/60 = 240 px.
			int width = getSoundViewWidth(chat.getMediaDuration());
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.CENTER_VERTICAL);
			rightSoundHolder.v_content.setLayoutParams(params);

			if (chat.isPlaying()) {
				// The foreground image is cleared so the animation set as background is visible;
				// it is started on every bind while the chat reports playing.
				rightSoundHolder.iv_content.setImageResource(0);
				rightSoundHolder.iv_content.setBackgroundResource(R.drawable.anim_sound_playing);
				AnimationDrawable animationDrawable = (AnimationDrawable) rightSoundHolder.iv_content.getBackground();
				animationDrawable.start();
			} else {
				// The static icon replaces the animation and the background is reset to 0, so a
				// recycled view does not keep a running animation.
				rightSoundHolder.iv_content.setImageResource(R.drawable.chatto_voice_playing);
				rightSoundHolder.iv_content.setBackgroundResource(0);
			}

			rightSoundHolder.tv_time.setText(DateUtil.formatChatDate(chat.getChatTime()));
			// Duration is shown with an apostrophe suffix, e.g. 12 becomes 12'.
			rightSoundHolder.tv_duration.setText(chat.getMediaDuration() + "'");

			setRightSoundListener(rightSoundHolder, chat);

			if (chat.getIsSendSuccess() == 1) {
				rightSoundHolder.iv_resend_sign.setVisibility(View.VISIBLE);
			} else {
				rightSoundHolder.iv_resend_sign.setVisibility(View.GONE);
			}

			rightSoundHolder.tv_chat_nickName.setText(chat.getNickname());
			break;
		case VIEW_RIGHT_VIDEO:
			
			VideoHolder righVideotHolder = null;
			if (v == null) {
				v = inflater.inflate(R.layout.chat_video_right_item, parent, false);
				righVideotHolder = new VideoHolder(v);
				v.setTag(righVideotHolder);
			} else {
				righVideotHolder = (VideoHolder) v.getTag();
			}
			
			if (chat.getChatTime() != null) {
				righVideotHolder.tv_time.setText(DateUtil.formatChatDate(chat.getChatTime()));
			}
			
			showAvatar(chat, righVideotHolder.iv_avatar, false, righVideotHolder.iv_only_see_them_add);
			if (!TextUtils.isEmpty(chat.getAtUserAvatar())) {
				righVideotHolder.lay_atuser.setVisibility(View.VISIBLE);
				Tookit.display(context, chat.getAtUserAvatar(), righVideotHolder.iv_atuser_avatar);
			} else {
				righVideotHolder.lay_atuser.setVisibility(View.GONE);
			}
			
			// Sets the download progress overlay and pause icon before the thumbnail is loaded.
			clearPhotoProgress(chat, righVideotHolder.iv_photo, righVideotHolder.iv_video_pause);
			if (chat.getIsSendSuccess() == 0) {
				if (chat.getContent() != null && !chat.getContent().contains("http://")) {
					Tookit.displayFromSDCard(context, chat.getContent(), righVideotHolder.iv_photo);
				} else {
					Tookit.display(context, chat.getContent(), righVideotHolder.iv_photo);
				}
			} else {
				Tookit.displayFromSDCard(context, chat.getContent(), righVideotHolder.iv_photo);
			}
			
			if (chat.getIsSendSuccess() == 1) {
				righVideotHolder.iv_resend_sign.setVisibility(View.VISIBLE);
			} else {
				righVideotHolder.iv_resend_sign.setVisibility(View.GONE);
			}
			
			// Both the pause icon and the thumbnail carry the chat as tag, so tapping either one
			// reaches showVideo through PhotoClickListener.
			righVideotHolder.iv_video_pause.setTag(chat);
			righVideotHolder.iv_video_pause.setOnClickListener(new PhotoClickListener());
			righVideotHolder.iv_photo.setTag(chat);
			righVideotHolder.iv_photo.setOnClickListener(new PhotoClickListener());
			righVideotHolder.tv_chat_nickName.setText(chat.getNickname());
			break;
		}
		return v;
	}

	/**
	 * Tapping the bubble toggles playback: a playing chat stops itself and the shared player and
	 * then resets every row; otherwise playback starts only if content, which is the audio path,
	 * is non-empty.
	 */
	private void setRightSoundListener(final RightSoundHolder holder, final Chat chat) {
		holder.v_content.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (chat != null) {
					if (chat.isPlaying()) {
						chat.stop();
						player.stop();
						clearMediaStatus();
					} else {
						String path = chat.getContent();
						if (!TextUtils.isEmpty(path)) {
							playSound(chat);
						}
					}
				}
			}
		});
	}

	/**
	 * The row is marked active before playback starts, and the completion callback resets all rows
	 * when the clip ends.
	 */
	private void playSound(Chat chat) {
		if (chat != null) {
			updateMediaStatus(chat);
			player.play(chat.getContent(), new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					clearMediaStatus();
				}
			});
		}
	}

	/**
	 * Compares by reference, so only this exact Chat instance gets status 10 and every other entry
	 * gets 0, leaving at most one active row; the list is then redrawn.
	 */
	private void updateMediaStatus(Chat chat) {
		if (Tookit.isCorrect(datas) && chat != null) {
			for (Chat c : datas) {
				if (c == chat) {
					c.setMediaStatus(10);
				} else {
					c.setMediaStatus(0);
				}
			}
			notifyDataSetChanged();
		}
	}

	/**
	 * Resets every entry's media status to 0 and redraws, leaving no row in the playing state.
	 */
	public void clearMediaStatus() {
		if (Tookit.isCorrect(datas)) {
			for (Chat chat : datas){
				chat.setMediaStatus(0);
			}
			notifyDataSetChanged();
		}
	}

	/**
	 * Stops the shared player and then resets all row states, keeping the list in step with the
	 * player.
	 */
	public void stopPlay() {
		player.stop();
		clearMediaStatus();
	}

	/**
	 * All calls in this adapter pass isLeft false, so the only-see-them marker is never hidden
	 * here. A negative childId always uses the default drawable for the sex (1 selects the boy
	 * image, any other value the girl image); otherwise a non-empty avatar URL is loaded and an
	 * empty one falls back to the default set as background.
	 */
	private void showAvatar(Chat chat, ImageView iv_avatar, boolean isLeft, ImageView iv_only_see_them_add) {

		if (isLeft) {
			// 左边
			iv_only_see_them_add.setVisibility(View.GONE);// 屏蔽左边的只看他人标识
		}

		String avatarStr = chat.getAvatar();

		if (chat.getChildId() < 0) {

			// 是游客的，用默认的头像
			if (chat.getSex() == 1) {
				iv_avatar.setImageResource(R.drawable.iv_default_avatar_boy);
			} else {
				iv_avatar.setImageResource(R.drawable.iv_default_avatar_girl);
			}

		} else {

			// 不是游客的，有头像则加载，否则用默认的头像
			if (avatarStr != null && avatarStr.length() > 0) {
				Tookit.display(context, avatarStr, iv_avatar);
			} else {
				if (chat.getSex() == 1) {
					iv_avatar.setBackgroundResource(R.drawable.iv_default_avatar_boy);
				} else {
					iv_avatar.setBackgroundResource(R.drawable.iv_default_avatar_girl);
				}
			}
		}

	}

	/**
	 * Reads the chat again by position; a null entry leaves the time view as it was.
	 */
	private void setTime(ViewHolder holder, int position) {
		Chat chat = datas.get(position);
		if (chat != null) {
			buildTimeView(holder, chat.getChatTime());
		}
	}

	/**
	 * Plate type 12 shows the plate's dataId as an image loaded at width only, with a default
	 * placeholder, and hides both text views; every other plate, and a null plate, shows the
	 * content text with emoji spans.
	 */
	private void setContent(ViewHolder holder, Chat chat, MessagePlate plate) {
		if (plate != null) {
			if (12 == plate.getType()) {
				holder.iv_smallphoto.setVisibility(View.GONE);
				holder.tv_content.setVisibility(View.GONE);
				holder.iv_photo.setVisibility(View.VISIBLE);
				Tookit.displayWidthOnly(context, plate.getDataId(), holder.iv_photo, R.drawable.default_image);
			} else {

				if (!TextUtils.isEmpty(chat.getContent())) {
					SpannableString spannableString = FaceConversionUtil.getInstace(context).getExpressionString(context, chat.getContent());
					holder.tv_content.setText(spannableString);
				}

				holder.tv_content.setVisibility(View.VISIBLE);
				holder.iv_photo.setVisibility(View.GONE);
			}

		} else {
			// With no plate, empty content clears the text to "" so a recycled row does not show
			// old text.
			holder.tv_content.setText(TextUtils.isEmpty(chat.getContent()) ? "" : FaceConversionUtil.getInstace(context).getExpressionString(context, chat.getContent()));
			holder.tv_content.setVisibility(View.VISIBLE);
			holder.iv_photo.setVisibility(View.GONE);
		}
	}

	/**
	 * A null date hides the time view entirely instead of leaving it blank.
	 */
	private void buildTimeView(ViewHolder holder, Date date) {
		String dataStr;
		if (date != null) {
			holder.tv_time.setVisibility(View.VISIBLE);
			dataStr = DateUtil.formatChatDate(date);
			holder.tv_time.setText(dataStr);
		} else {
			holder.tv_time.setVisibility(View.GONE);
		}
	}

	/**
	 * The plate predicates first decide between "点击查看", "点击私聊" or no tap area; types 13 to 18 then
	 * force the "点击查看" area on, whatever the predicates returned. A null plate leaves the area
	 * untouched.
	 */
	private void setClickableView(ViewHolder holder, MessagePlate plate) {
		if (plate != null) {
			if (plate.isHotspotDetail() || plate.isDiary() || plate.isUsercard() || plate.isUserProfile() || plate.isUrl()
					|| plate.isConversation() || plate.isDatting() || plate.isFacesMoney()) {
				buildClickableArea(holder, true, "点击查看");
			} else if (plate.isPrivate()) {
				buildClickableArea(holder, true, "点击私聊");
			} else {
				buildClickableArea(holder, false, "");
			}

			switch (plate.getType()) {
			// 我的道具
			case 13:
				buildClickableArea(holder, true, "点击查看");
				break;
			// 我的伴侣
			case 14:
				buildClickableArea(holder, true, "点击查看");
				break;
			// 我的复仇单
			case 15:
				buildClickableArea(holder, true, "点击查看");
				break;
			case 16:
				buildClickableArea(holder, true, "点击查看");
				break;
			case 17:
				// 红包
				buildClickableArea(holder, true, "点击查看");
				break;
			case 18:
				// 空间邀请
				buildClickableArea(holder, true, "点击查看");
			default:
				break;
			}

		}

	}

	/**
	 * Text is only replaced when the area is shown; hiding it leaves the old text in place.
	 */
	private void buildClickableArea(ViewHolder holder, boolean visible, String text) {
		if (visible) {
			holder.tv_scan.setText(text);
			holder.v_clickarea.setVisibility(View.VISIBLE);
		} else {
			holder.v_clickarea.setVisibility(View.GONE);
		}
	}

	/**
	 * -100 is compared against the chat's cid, the same value the constructor gives the
	 * placeholder conversation.
	 */
	private void setSystemListener(ViewHolder holder, Chat chat) {
		if (-100L == chat.getCid()) {
			SystemMessageClickListener clickListener = new SystemMessageClickListener(chat);
			holder.lay_content.setOnClickListener(clickListener);
		}
	}

	/**
	 * Caches the system-row child views so a recycled row skips findViewById.
	 */
	class ViewHolder {
		ImageView iv_avatar;
		TextView tv_content;
		TextView tv_time;
		TextView tv_scan;
		View lay_content;
		View v_content;
		View v_clickarea;
		ImageView iv_photo;
		ImageView iv_smallphoto;

		public ViewHolder(View convertView) {
			iv_avatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
			tv_content = (TextView) convertView.findViewById(R.id.tv_content);
			tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			tv_scan = (TextView) convertView.findViewById(R.id.tv_scan);
			lay_content = convertView.findViewById(R.id.lay_content);
			v_content = convertView.findViewById(R.id.v_content);
			v_clickarea = convertView.findViewById(R.id.v_clickarea);
			iv_photo = (ImageView) convertView.findViewById(R.id.iv_photo);
			iv_smallphoto = (ImageView) convertView.findViewById(R.id.iv_smallphoto);
		}
	}

	/** 支持我的*/
	class SupportHolder {
		/**
		 * Views of the support row, filled from the plate and the chat content.
		 */
		ImageView iv_avatar;
		TextView tv_content;
		TextView tv_click;
		TextView tv_name;

		public SupportHolder(View convertView) {
			iv_avatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
			tv_content = (TextView) convertView.findViewById(R.id.tv_content);
			tv_click = (TextView) convertView.findViewById(R.id.tv_click);
			tv_name = (TextView) convertView.findViewById(R.id.tv_name);
		}
	}

	/** 右边的 */
	class RightHolder {
		/**
		 * Views of the right-side text/picture/emoji row; lay_avatar, iv_avatar_masking and
		 * iv_manager are looked up but not bound in getView.
		 */
		TextView tv_chat_nickName;
		ImageView iv_avatar;// 头像
		View lay_avatar;// 头像的载体
		ImageView iv_avatar_masking;// 点击头像
		TextView tv_content;// 内容
		TextView tv_time;// 时间
		View lay_atuser;// 艾特用戶
		ImageView iv_atuser_avatar;// 艾特用戶的头像
		GifImageView iv_photo;// 图片
		ImageView iv_manager;// 管理员
		ImageView iv_only_see_them_add;// 只看他人
		ImageView iv_resend_sign;// 重发标识

		public RightHolder(View convertView) {
			tv_chat_nickName = (TextView) convertView.findViewById(R.id.tv_chat_nickName);
			iv_avatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
			lay_avatar = convertView.findViewById(R.id.lay_avatar);
			iv_avatar_masking = (ImageView) convertView.findViewById(R.id.iv_avatar_masking);
			tv_content = (TextView) convertView.findViewById(R.id.tv_content);
			tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			lay_atuser = convertView.findViewById(R.id.lay_atuser);
			iv_atuser_avatar = (ImageView) convertView.findViewById(R.id.iv_atuser_avatar);
			iv_photo = (GifImageView) convertView.findViewById(R.id.iv_photo);
			iv_manager = (ImageView) convertView.findViewById(R.id.iv_manager);
			iv_only_see_them_add = (ImageView) convertView.findViewById(R.id.iv_only_see_them_add);
			iv_resend_sign = (ImageView) convertView.findViewById(R.id.iv_resend_sign);
		}
	}

	/** 右边的声音 */
	class RightSoundHolder {

		/**
		 * Views of the right-side sound row; v_content is a RelativeLayout because getView gives
		 * it RelativeLayout.LayoutParams with a computed width.
		 */
		TextView tv_chat_nickName;
		RelativeLayout v_content;// 内容
		ImageView iv_avatar;// 头像
		ImageView iv_avatar_masking;// 点击头像
		ImageView iv_content;// 声音图标
		TextView tv_duration;// 时长
		TextView tv_time;// 时间
		ImageView iv_manager;// 管理员
		ImageView iv_only_see_them_add;// 只看他人
		ImageView iv_resend_sign;// 重发标识

		public RightSoundHolder(View convertView) {
			tv_chat_nickName = (TextView) convertView.findViewById(R.id.tv_chat_nickName);
			v_content = (RelativeLayout) convertView.findViewById(R.id.v_content);
			iv_avatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
			iv_avatar_masking = (ImageView) convertView.findViewById(R.id.iv_avatar_masking);
			iv_content = (ImageView) convertView.findViewById(R.id.iv_content);
			tv_duration = (TextView) convertView.findViewById(R.id.tv_duration);
			tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			iv_manager = (ImageView) convertView.findViewById(R.id.iv_manager);
			iv_only_see_them_add = (ImageView) convertView.findViewById(R.id.iv_only_see_them_add);
			iv_resend_sign = (ImageView) convertView.findViewById(R.id.iv_resend_sign);

		}
	}
	
	/** 右边的视频 */
	class VideoHolder {

		/**
		 * Views of the right-side video row; iv_photo is a ChatPhotoView because
		 * clearPhotoProgress sets and clears a progress overlay on it.
		 */
		TextView tv_chat_nickName;
		TextView tv_content;// 文字的内容
		TextView tv_content_extra;
		ImageView iv_avatar;// 头像
		View lay_avatar;// 头像的载体
		ImageView iv_avatar_masking;// 点击头像
		TextView tv_time;// 时间
		View lay_atuser;// 艾特用戶
		ImageView iv_atuser_avatar;// 艾特用戶的头像
		View lay_content;// 内容
		View v_content;
		ChatPhotoView iv_photo;// 图片
		ImageView iv_manager;// 管理员
		ImageView iv_only_see_them_add;// 只看他人
		ImageView iv_video_pause;
		ImageView iv_resend_sign;// 重发标识

		public VideoHolder(View convertView) {
			tv_chat_nickName = (TextView) convertView.findViewById(R.id.tv_chat_nickName);
			iv_avatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
			lay_avatar = convertView.findViewById(R.id.lay_avatar);
			iv_avatar_masking = (ImageView) convertView.findViewById(R.id.iv_avatar_masking);
			tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			lay_atuser = convertView.findViewById(R.id.lay_atuser);
			iv_atuser_avatar = (ImageView) convertView.findViewById(R.id.iv_atuser_avatar);
			lay_content = convertView.findViewById(R.id.lay_content);
			v_content = convertView.findViewById(R.id.v_content);
			iv_photo = (ChatPhotoView) convertView.findViewById(R.id.iv_photo);
			iv_manager = (ImageView) convertView.findViewById(R.id.iv_manager);
			iv_only_see_them_add = (ImageView) convertView.findViewById(R.id.iv_only_see_them_add);
			// The resend marker is assigned only when the layout contains it, and stays null
			// otherwise.
			View view = convertView.findViewById(R.id.iv_resend_sign);
			iv_video_pause = (ImageView) convertView.findViewById(R.id.iv_video_pause);
			if(view!=null){
				iv_resend_sign = (ImageView) convertView.findViewById(R.id.iv_resend_sign);
			}

		}
	}

	/**
	 * 系统消息的点击事件
	 * 
	 */
	private class SystemMessageClickListener implements View.OnClickListener {

		private Chat chat;

		/**
		 * Holds the chat so the plate is parsed again from contentDetail at tap time.
		 */
		public SystemMessageClickListener(Chat chat) {
			this.chat = chat;
		}

		/**
		 * Each plate type opens one destination. Types 4 and 7 switch the HomeActivity body (to 1
		 * and 3) when it is registered in ActivityContainer, and finish the current activity
		 * either way. Types 13 to 15 clear a stored new-item flag before opening their page. A
		 * null plate or an unlisted type does nothing.
		 */
		@Override
		public void onClick(View v) {
			MessagePlate plate = UriUtil.parseSystemMessage(chat.getContentDetail());
			if (plate != null) {
				switch (plate.getType()) {
				case 1:
					PageJump.openDiaryDetail(context, null, plate.getIntDataId());
					break;
				case 2:
					PageJump.openUserProfile(context, plate.getDataId());
					break;
				case 3:
					PageJump.openUserCard(context);
					break;
				case 4:// 消息列表
					HomeActivity home = (HomeActivity) ActivityContainer.get("HomeActivity");
					if (home != null) {
						home.changeBody(1);
					}
					context.finish();
					break;
				case 5:// 单独的对话
					excutor.isExsitAndJoinChat(plate.getIntDataId());
					break;
				case 6:
					PageJump.openWeb(context, plate.getDataId());
					break;
				case 7:// 热点列表
					HomeActivity hom = (HomeActivity) ActivityContainer.get("HomeActivity");
					if (hom != null) {
						hom.changeBody(3);
					}
					context.finish();
					break;
				case 8:
					excutor.datingApply(plate.getExtra(), null);
					break;
				case 9:
					PageJump.openHotspotDetail(context, plate.getIntDataId());
					break;
				case 10:
					PageJump.openMyFacesMoney(context);
					break;
				case 13:
					DataProvider.setEditor(context, "KEY_IS_HAVE_NEW_PROPS", false);
					PageJump.open(context, MyPropsActivity.class);
					break;
				case 14:
					DataProvider.setEditor(context, "KEY_IS_HAVE_NEW_PAIR", false);
					PageJump.open(context, RelationAskActivity.class);
					break;
				case 15:
					DataProvider.setEditor(context, "KEY_IS_HAVE_NEW_VINDICATE", false);
					PageJump.open(context, MyVindicateActivity.class);
					break;
				case 16:
					PageJump.open(context, RelationAskActivity.class);
					break;
				// 收到红包
				case 17:
					PageJump.open(context, MyluckPacketActivity.class);
					break;
				case 18:
					// 点击跳转至空间邀请
					PageJump.openSpaceInvite(context, SpaceInvitationAcitivity.class, (long) plate.getIntDataId());
					break;

				default:
					break;
				}

			}
		}
	}
	
	/**
	 * Must match the five VIEW_ constants (0 to 4) so the framework keeps a separate recycle pool
	 * for each layout.
	 */
	@Override
	public int getViewTypeCount() {
		return TYPE_COUNT;
	}

	/**
	 * An empty list or an out-of-range position falls back to VIEW_DEFAULT. Own messages map sound
	 * to VIEW_RIGHT_SOUND, video to VIEW_RIGHT_VIDEO and every other chat type to
	 * VIEW_RIGHT_DEFAULT.
	 */
	@Override
	public int getItemViewType(int position) {
		int viewType = VIEW_DEFAULT;
		if (datas != null && datas.size() > 0 && position < datas.size()) {
			Chat chat = datas.get(position);
			if (chat.isMe()) {
				// 我的类型
				switch (chat.getChatType()) {
				case Chat.TYPE_SOUND:
					viewType = VIEW_RIGHT_SOUND;
					break;
				case Chat.TYPE_VIDEO:
					viewType = VIEW_RIGHT_VIDEO;
					break;
				default:
					viewType = VIEW_RIGHT_DEFAULT;
					break;
				}
			} else {
				viewType = chat.isSupport() ? VIEW_SUPPORT : VIEW_DEFAULT;
			}
		}
		return viewType;
	}
	
	/**===================================动画==============================================*/

	private Handler handler = new Handler() {
		// Runs on the thread whose Looper created the handler; messages with what 1 are queued by
		// the GIF branch of getView.
		@Override
		public void handleMessage(android.os.Message msg) {
			if (msg.what == 1) {
				int position = msg.arg1;
				// Position is checked against the current size because the list may have shrunk
				// during the 2000 ms delay.
				if (position < datas.size()) {
					Chat chat = datas.get(position);
					chat.setContentDetail("static");
					
					// gif播放完后，把数据库中的表情也标记为静止
					Chat dbchat = (Chat) chatService.findById("id", chat.getId());
					// The stored row is updated only when it exists and is not already "static",
					// so repeated messages do not rewrite it.
					if (dbchat != null && (dbchat.getContentDetail()==null || !dbchat.getContentDetail().equals("static"))) {
						dbchat.setContentDetail("static");
						chatService.update(dbchat, new String[]{"id"}, "contentDetail");
					}
				}
			}
			// Every message redraws the list, including those whose position was out of range.
			notifyDataSetChanged();
		};
	};
	
	
	
	/**=========================添加事件点击==============================*/
	
	private void showVideo(final Chat chat){
		String videoPath = chat.getContentDetail();
		if (videoPath!=null && videoPath.length()>0) {
			
			if(videoPath.contains("http://")){
				videoExcutor.downloadVideo(videoPath, new AjaxCallBack<File>() {
					
					@Override
					public void onSuccess(File t) {
						super.onSuccess(t);
						if (t!=null) {
							String localFilePath = t.getAbsolutePath();
							playVideo(localFilePath,chat.getContent());
						}
						
					}
					
					@Override
					public void onLoading(long count, long current) {
						super.onLoading(count, current);
						// Progress is stored on the chat and the list redrawn, so
						// clearPhotoProgress shows it on the next bind.
						int progress = VideoExcutor.getPrecentInt(current, count);
						chat.setProgress(progress);
						notifyDataSetChanged();
					}
					
					
				});
			}else{
				File file = new File(videoPath);
				if(file.exists()){
					playVideo(videoPath, chat.getContent());
				}
			}
		}
	}
	
	/**
	 * Base width is 180 px; a positive duration adds a third of the screen width per 60 seconds,
	 * computed with integer division. Zero or negative durations give exactly 180.
	 */
	private int getSoundViewWidth(int duration) {
		int width = 180;
		if (duration > 0) {
			width = width + (Client.screenWidth * duration) / 3/ 60;
		}
		return width;
	}
	
	/**
	 * The Intent carries video type 1, the video path, the thumbnail path and the placeholder
	 * conversation; an empty path starts nothing.
	 */
	private void playVideo(String videoPath,String imagePath){
		if(videoPath!=null && videoPath.length()>0){
			Intent intent = new Intent(context, VideoPlayActivity.class);
			intent.putExtra("videoType", 1);
			intent.putExtra("videoPath", videoPath);
			intent.putExtra("imagePath", imagePath);
			intent.putExtra("conversation", conversation);
			context.startActivity(intent);
		}
	}

	
	/**
	 * Reads the Chat back from the view tag set in getView.
	 */
	class PhotoClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			Chat chat = (Chat) v.getTag();

			if (chat != null) {

				switch (chat.getChatType()) {
				case Chat.TYPE_PICTURE:
					// Pictures open only with send status 0; an empty contentDetail is first
					// filled from content so the viewer always gets a path.
					if (chat.getIsSendSuccess() == 0) {

						if (TextUtils.isEmpty(chat.getContentDetail())) {
							// 没有大图地址时，用原图来做查看
							chat.setContentDetail(chat.getContent());
						}

						PageJump.openChatImageScan(context, chat);
					}
					break;

				case Chat.TYPE_VIDEO:
					showVideo(chat);
					break;

				default:
					break;
				}
			}
		}
	}
	
	/**
	 * The overlay always takes the chat's progress. With send status 0 the overlay is cleared and
	 * the pause icon shown only at 100 or -1, so e.g. 40 keeps the progress visible and the icon
	 * hidden; any other status always clears and shows the icon.
	 */
	private void clearPhotoProgress(Chat chat,ChatPhotoView photoView, ImageView iv_video_pause){
		if (iv_video_pause!=null) {
			iv_video_pause.setVisibility(View.GONE);
		}
		photoView.setProgress(chat.getProgress());
		if(chat.getIsSendSuccess() == 0){
			if (chat.getProgress()==100) {
				photoView.clear();
				if (iv_video_pause!=null) {
					iv_video_pause.setVisibility(View.VISIBLE);
				}
			}else if(chat.getProgress()==-1){
				//-1为失败或者中断
				photoView.clear();
				if (iv_video_pause!=null) {
					iv_video_pause.setVisibility(View.VISIBLE);
				}
			}
		}else{
			photoView.clear();
			if (iv_video_pause!=null) {
				iv_video_pause.setVisibility(View.VISIBLE);
			}
		}
	}
	

}
