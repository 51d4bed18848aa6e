/*
 * Turns a list of Chat messages into chat rows and handles the taps on them. Each message gets one
 * of eight layouts: text, picture or face, video, voice, or forwarded card, placed on the right
 * for the current user's own messages and on the left for everyone else's. The adapter and its
 * caller share one chats list, and play state written into that list is redrawn through
 * notifyDataSetChanged. One long-press operation menu is built once and reused; its items are
 * re-tagged with the chosen chat each time it opens. The conversation field drives what is shown,
 * and the support state requested by the constructor is read by that menu. The adapter hands
 * itself to separate callback and listener classes, which reach back in through its
 * package-private final methods.
 */
package com.garlara.secret.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlara.framework.base.DialogUtils;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.BitmapUtils;
import com.garlara.framework.util.DateUtils;
import com.garlara.framework.util.ImageUtils;
import com.garlara.framework.util.NetworkUtils;
import com.garlara.framework.util.NumberParser;
import com.garlara.secret.ChatActivity;
import com.garlara.secret.R;
import com.garlara.secret.WebActivity;
import com.garlara.secret.dao.ChatDao;
import com.garlara.secret.dao.ConversationDao;
import com.garlara.secret.dao.CustomEmojiDao;
import com.garlara.secret.dao.FriendDao;
import com.garlara.secret.dao.MediaCacheDao;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.ConversationSupport;
import com.garlara.secret.entity.CustomEmojj;
import com.garlara.secret.entity.Hotspot;
import com.garlara.secret.executor.AccountExecutor;
import com.garlara.secret.executor.AvatarDownloadExecutor;
import com.garlara.secret.executor.ConversationActionExcutor;
import com.garlara.secret.executor.ConversationExecutor;
import com.garlara.secret.executor.RelationshipExecutor;
import com.garlara.secret.executor.FriendContactsExecutor;
import com.garlara.secret.executor.SecretExecutor;
import com.garlara.secret.face.FaceManager;
import com.garlara.secret.media.MusicPlayer;
import com.garlara.secret.util.AlertHelper;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.ConversationLinks;
import com.garlara.secret.api.ForwardUris;
import com.garlara.secret.api.MediaFileUtils;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.StorageUtils;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.video.VideoPlayActivity;
import com.garlara.view.ChatPhotoView;
import com.garlara.view.UProgressDialog;
import com.garlara.view.toast.IlunToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalHttp;

import pl.droidsonroids.gif.GifImageView;

/**
 * Each view holder is stored as the row's tag. getView reuses a recycled row only for the same
 * view type, so casting the tag back to the holder type of that branch always matches.
 */
public class PosterChatAdapter extends BaseAdapter{
	/**
	 * getViewTypeCount returns this value, and ListView requires every value from getItemViewType
	 * to be below it. getItemViewType returns only the eight types from 0 to 7.
	 */
	public static final int VIEW_TYPE_COUNT = 10;
	/**
	 * Even types are rows for other people's messages and use left-aligned layouts. Odd types are
	 * rows for the current user's own messages and use right-aligned layouts. getItemViewType
	 * picks the type from the chat type and from isOwnMessage.
	 */
	public static final int TYPE_LEFT_TEXT = 0;
	public static final int TYPE_RIGHT_TEXT = 1;
	public static final int TYPE_LEFT_VIDEO = 2;
	public static final int TYPE_RIGHT_VIDEO = 3;
	public static final int TYPE_LEFT_SOUND = 4;
	public static final int TYPE_RIGHT_SOUND = 5;
	public static final int TYPE_LEFT_CARD = 6;
	public static final int TYPE_RIGHT_CARD = 7;
	
	/**
	 * A new popup is created on each showUserPopup call. PopupClickListener dismisses it after an
	 * item is chosen.
	 */
	private PopupWindow userPopup;
	/**
	 * Inflated once, on the first showOperationMenu call, together with the popup that wraps it.
	 * Later calls reuse both.
	 */
	private View operationView;
	private PopupWindow operationPopup;
	/**
	 * Replaced on every showOperationMenu call and set on every menu item, so all items share the
	 * newest listener.
	 */
	private OperationMenuListener operationListener;
	
	/**
	 * Measured natural height of the operation menu, taken when the menu is first built. It is
	 * used to raise the menu above anchors that sit low on the screen.
	 */
	private int operationHeight;
	
	/**
	 * The constructor replaces this list with the caller's list object, so rows added or removed
	 * by the caller appear after notifyDataSetChanged.
	 */
	List<Chat> chats = new ArrayList<Chat>();
	public LayoutInflater inflater;
	
	/**
	 * Set only in the constructor. setConversation does not change it, so reportTipoff, kickOff
	 * and openChat keep using the first conversation.
	 */
	private Conversation currentConversation;
	
	/**
	 * Created on the first showProgress call and reused after that.
	 */
	private UProgressDialog progressDialog;
	
	private CustomEmojiDao emojiStore = null;
	private MediaCacheDao chatDao = null;
	private RelationshipExecutor chatExecutor = null;
	private FriendContactsExecutor friendExecutor = null;
	private ConversationExecutor userExecutor = null;
	private ConversationActionExcutor groupExecutor = null;
	private ConversationExecutor openChatExecutor;
	
	private AccountExecutor memberExecutor;
	// http请求框架
	private FinalHttp http;
	private SecretExecutor emojiExecutor;
	private ConversationDao avatarStore;
	private FriendDao settingStore;
	/**
	 * Start point for nextUnreadSound's scan through chats.
	 */
	int soundIndex = 0;
	ChatDao dbHelper;
	AvatarDownloadExecutor videoExecutor;
	/**
	 * Shared player instance from MusicPlayer.getInstance. stopAudio stops it, and playSound
	 * starts it.
	 */
	MusicPlayer audioPlayer;
	/**
	 * Read by most visibility rules, such as cid -100, type 102 or 103, and the host id.
	 * setConversation replaces it.
	 */
	Conversation conversation;
	Activity activity;
	/**
	 * Receives the delayed what = 1 messages that getView posts for animated faces.
	 */
	Handler handler = new ContentDetailHandler(this);
	/**
	 * Stays null until the callback started by loadSupport fills it. The menu's support label and
	 * the support action both check it for null first.
	 */
	ConversationSupport support;
	/**
	 * The value sent with the support action: 1 when the current support flag is not 1, and 0 when
	 * it is.
	 */
	int supportStatus = 0;
	
	/**
	 * These menu items and dividers are looked up once, when the operation menu is built. Before
	 * that first build they are null.
	 */
	private TextView supportItem;//点赞
	private View supportDivider;//点赞
	private TextView tipoffItem;//投诉
	private TextView showAvatarItem;//查看头像
	private TextView chatItem;//聊天
	private TextView addFriendItem;//加好友
	private TextView kickoffItem;//踢人
	private TextView atUserItem;//@ta
	
	private View kickoffDivider;
	private View showAvatarDivider;
	private View atUserDivider;
	private View addFriendDivider;
	
	/**
	 * The caller keeps ownership of chats and http; the adapter uses them but does not copy them.
	 */
	public PosterChatAdapter(Activity activity,
			Conversation conversation,List<Chat> chats,FinalHttp http) {
		this.activity = activity;
		this.conversation = conversation;
		// Each executor and DAO is created here, bound to this activity.
		groupExecutor = new ConversationActionExcutor(activity);
		userExecutor = new ConversationExecutor(activity);
		friendExecutor = new FriendContactsExecutor(activity);
		videoExecutor = new AvatarDownloadExecutor(activity);
		chatExecutor = new RelationshipExecutor(activity);
		chatDao = new MediaCacheDao(activity);
		emojiStore = new CustomEmojiDao(activity);
		openChatExecutor = new ConversationExecutor(activity);
		memberExecutor = new AccountExecutor(activity);
		emojiExecutor = new SecretExecutor(activity);
		avatarStore = new ConversationDao(activity);
		settingStore = new FriendDao(activity);
		dbHelper = new ChatDao(activity);
		audioPlayer = MusicPlayer.getInstance();
		// The list is stored by reference, which makes it the same object the caller holds.
		this.chats = chats;
		inflater = LayoutInflater.from(this.activity);
		currentConversation = conversation;
		this.http = http;
		// Called last because it needs both conversation and groupExecutor, and both are assigned
		// above.
		loadSupport();
	}
	
	/**
	 * Changes only conversation. It does not request support again, does not touch
	 * currentConversation, and does not refresh the list, so rows pick up the change the next time
	 * they are bound.
	 */
	public void setConversation(Conversation conversation) {
		this.conversation = conversation;
	}

	@Override
	public int getCount() {
		return chats.size();
	}

	@Override
	public Object getItem(int position) {
		return chats.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Example: a chat of type TYPE_SOUND posted by the current user gives TYPE_RIGHT_SOUND (5).
	 * Any chat type that is not forward, sound or video, including pictures and faces, uses the
	 * text layouts.
	 */
	@Override
	public int getItemViewType(int position) {
		int result = -1;
		Chat chat = chats.get(position);
		switch (chat.getChatType()) {
		case Chat.TYPE_FORWARD:
			result = isOwnMessage(position) ? 
					TYPE_RIGHT_CARD : TYPE_LEFT_CARD;
			break;
		case Chat.TYPE_SOUND:
			result = isOwnMessage(position) ?
					TYPE_RIGHT_SOUND : TYPE_LEFT_SOUND;
			break;
		case Chat.TYPE_VIDEO:
			result = isOwnMessage(position) ?
					TYPE_RIGHT_VIDEO : TYPE_LEFT_VIDEO;
			break;
		default:
			result = isOwnMessage(position) ? 
					TYPE_RIGHT_TEXT : TYPE_LEFT_TEXT;
			break;
		}
		return result;
	}

	@Override
	public int getViewTypeCount() {
		return VIEW_TYPE_COUNT;
	}
	
	/**
	 * Returns false when no user is saved. Otherwise it compares the current user id with the
	 * message's poster id using equals.
	 */
	public boolean isOwnMessage(int position) {
		return UserSession.getSavedUser(activity) != null
				&& UserSession.getCurrentUserId().equals(chats.get(position).getPosterId());
	}

	/**
	 * Only one of these holders is filled, the one for the row's view type. The returned row is
	 * the recycled convertView or a newly inflated layout.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RightMessageViewHolder rightHolder = null;
		LeftMessageViewHolder leftHolder = null;
		VideoViewHolder videoHolder = null;
		LeftSoundViewHolder leftSoundHolder = null;
		RightSoundViewHolder rightSoundHolder = null;
		CardViewHolder cardHolder = null;
		
		Chat chat = chats.get(position);
		
		// The row type comes from getItemViewType, so a recycled convertView in a branch always
		// has that branch's holder as its tag.
		int type = this.getItemViewType(position);
		switch (type) {
		case TYPE_LEFT_TEXT :
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.chat_left_item, parent, false);
				leftHolder = new LeftMessageViewHolder(convertView);
				convertView.setTag(leftHolder);
			}else{
				leftHolder = (LeftMessageViewHolder) convertView.getTag();
			}
			if (chat.getChatTime() != null) {
				leftHolder.timeView.setText(DateUtils.formatMonthDayTime(chat.getChatTime()));
			}
			loadAvatar(chat, leftHolder.avatar);
			updateGenderVisibility(chat, leftHolder.avatarMask);
			
			// The @-user badge is shown only when the chat carries an avatar for the mentioned
			// user. Otherwise it is hidden, so a recycled row does not keep another message's
			// badge.
			if (!TextUtils.isEmpty(chat.getAtUserAvatar())) {
				leftHolder.atUserLayout.setVisibility(View.VISIBLE);
				ImageUtils.displayImage(activity, chat.getAtUserAvatar(), leftHolder.atUserAvatar);
			}else{
				leftHolder.atUserLayout.setVisibility(View.GONE);
			}
			
			// The content is checked in a fixed order: a picture or face first, then a built-in
			// emoji found by FaceManager, and only then plain text with parsed expressions.
			if (chat.isPictureOrFace()) {
				leftHolder.photoView.setVisibility(View.VISIBLE);
				leftHolder.contentView.setVisibility(View.GONE);
				
				// The chat is stored as the tag so MessageClickListener and
				// MessageLongClickListener can act on this message.
				leftHolder.photoView.setTag(chat);
				leftHolder.photoView.setOnClickListener(new MessageClickListener());
				leftHolder.photoView.setOnLongClickListener(new MessageLongClickListener());
				ImageUtils.displayImage(activity, chat.getContent(), leftHolder.photoView);
			} else if (FaceManager.getInstance(activity).containsEmoji(
					chat.getContent())) {
				leftHolder.photoView.setVisibility(View.VISIBLE);
				leftHolder.contentView.setVisibility(View.GONE);
				// The tag is cleared because the photo view may still have click listeners from a
				// picture row it was recycled from. Both listeners do nothing when the tag is
				// null.
				leftHolder.photoView.setTag(null);
				// When the detail is exactly "static", the still drawable is shown stretched. Any
				// other detail, including null, uses the raw animated resource.
				if (chat.getContentDetail() != null && chat.getContentDetail().equals("static")) {
					int faceId = FaceManager.getInstance(activity).getDrawableId(
							chat.getContent());
					ImageUtils.displayResourceImageStretched(activity, faceId, leftHolder.photoView);
				}else{
					int faceId = FaceManager.getInstance(activity).getRawId(
							chat.getContent());
					ImageUtils.displayResourceImage(activity, faceId, leftHolder.photoView);
					try {
						// For animated faces, what = 1 with the chat as obj is posted to the
						// handler 2 seconds later.
						Message msg = Message.obtain(handler, 1, position, 0, chat);
						handler.sendMessageDelayed(msg, 2000L);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} else {
				leftHolder.photoView.setVisibility(View.GONE);
				leftHolder.contentView.setVisibility(View.VISIBLE);
			
				SpannableString spannableString = FaceManager.getInstance(
						activity).parseExpression(activity, chat.getContent());
				// parseExpression turns expression codes in the text into a SpannableString.
				// linkifyUrls then works on the spans that the text view now holds.
				leftHolder.contentView.setText(spannableString);
				linkifyUrls(leftHolder.contentView);
			}
			// The tag and the listeners are set even when the text view is hidden, so
			// TextLongClickListener always has a chat to read.
			leftHolder.contentView.setTag(chat);
			leftHolder.contentView.setOnLongClickListener(new TextLongClickListener());
			leftHolder.contentView.setOnClickListener(new LinkEnableClickListener());
			// The time label's visibility depends on the gap to the previous message, as decided
			// by needTimeLabel.
			showTimeLabel(leftHolder.timeView, position);
			setAuthorityBadge(leftHolder.managerIcon, chat);
			
			// On left rows, a tap on the avatar or its mask goes through ItemClickListener to the
			// operation menu for that poster.
			leftHolder.avatar.setTag(chat);
			leftHolder.avatarMask.setTag(chat);
			leftHolder.avatar.setOnClickListener(new ItemClickListener());
			leftHolder.avatarMask.setOnClickListener(new ItemClickListener());
			
			leftHolder.nicknameView.setText(chat.getNickname());
			setAnonymousVisibility(leftHolder.nicknameView, chat);
			break;
		case TYPE_RIGHT_TEXT :
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.chat_right_item, parent, false);
				rightHolder = new RightMessageViewHolder(convertView);
				convertView.setTag(rightHolder);
			}else{
				rightHolder = (RightMessageViewHolder) convertView.getTag();
			}
			if (chat.getChatTime() != null) {
				rightHolder.timeView.setText(DateUtils.formatMonthDayTime(chat.getChatTime()));
			}
			loadAvatar(chat, rightHolder.avatar);
			updateGenderVisibility(chat, rightHolder.avatarMask);
			
			if (!TextUtils.isEmpty(chat.getAtUserAvatar())) {
				rightHolder.atUserLayout.setVisibility(View.VISIBLE);
				ImageUtils.displayImage(activity, chat.getAtUserAvatar(), rightHolder.atUserAvatar);
			}else{
				rightHolder.atUserLayout.setVisibility(View.GONE);
			}
			
			if (chat.isPictureOrFace()) {
				rightHolder.photoView.setVisibility(View.VISIBLE);
				rightHolder.contentView.setVisibility(View.GONE);
				
				rightHolder.photoView.setTag(chat);
				rightHolder.photoView.setOnClickListener(new MessageClickListener());
				rightHolder.photoView.setOnLongClickListener(new MessageLongClickListener());
				if (chat.getIsSendSuccess() == 0) {
					if (chat.getContent()!=null&&!chat.getContent().contains("http://")) {
						ImageUtils.displayImageDefault(activity, chat.getContent(), rightHolder.photoView);
					}else{
						ImageUtils.displayImage(activity, chat.getContent(), rightHolder.photoView);
					}
				}else{
					ImageUtils.displayImageDefault(activity, chat.getContent(), rightHolder.photoView);
				}
				
			} else if (FaceManager.getInstance(activity).containsEmoji(
					chat.getContent())) {
				rightHolder.photoView.setVisibility(View.VISIBLE);
				rightHolder.contentView.setVisibility(View.GONE);
				// The tag is cleared for the same reason as on left rows: so a recycled picture
				// listener ignores emoji rows.
				rightHolder.photoView.setTag(null);
				if (chat.getContentDetail() != null && chat.getContentDetail().equals("static")) {
					int faceId = FaceManager.getInstance(activity).getDrawableId(
							chat.getContent());
					ImageUtils.displayResourceImageStretched(activity, faceId, rightHolder.photoView);
				}else{
					int faceId = FaceManager.getInstance(activity).getRawId(
							chat.getContent());
					ImageUtils.displayResourceImage(activity, faceId, rightHolder.photoView);
					try {
						Message msg = Message.obtain(handler, 1, position, 0, chat);
						handler.sendMessageDelayed(msg, 2000L);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} else {
				rightHolder.photoView.setVisibility(View.GONE);
				rightHolder.contentView.setVisibility(View.VISIBLE);
			
				SpannableString spannableString = FaceManager.getInstance(
						activity).parseExpression(activity, chat.getContent());
				rightHolder.contentView.setText(spannableString);
				linkifyUrls(rightHolder.contentView);
			}
			// Right rows always hide the resend sign.
			rightHolder.resendSign.setVisibility(View.GONE);
			rightHolder.contentView.setTag(chat);
			rightHolder.contentView.setOnLongClickListener(new TextLongClickListener());
			rightHolder.contentView.setOnClickListener(new LinkEnableClickListener());
			rightHolder.avatar.setTag(chat);
			// On own rows, the avatar, mask and manager badge open AvatarClickListener instead of
			// the operation menu.
			rightHolder.avatar.setOnClickListener(new AvatarClickListener());
			rightHolder.avatarMask.setTag(chat);
			rightHolder.avatarMask.setOnClickListener(new AvatarClickListener());
			rightHolder.managerIcon.setTag(chat);
			rightHolder.managerIcon.setOnClickListener(new AvatarClickListener());
			showTimeLabel(rightHolder.timeView, position);
			setAuthorityBadge(rightHolder.managerIcon, chat);
			
			rightHolder.nicknameView.setText(chat.getNickname());
			setAnonymousVisibility(rightHolder.nicknameView, chat);
			break;
		case TYPE_LEFT_CARD:
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.chat_left_card_item, parent, false);
				cardHolder = new CardViewHolder(convertView);
				convertView.setTag(cardHolder);
			}else{
				cardHolder = (CardViewHolder) convertView.getTag();
			}
			
			showTimeLabel(cardHolder.timeView, position);
			setAuthorityBadge(cardHolder.managerIcon, chat);
			
			// Unlike the text rows, card and voice rows format the chat time with no null check.
			cardHolder.timeView.setText(DateUtils.formatMonthDayTime(chat.getChatTime()));
			loadAvatar(chat, cardHolder.avatar);
			updateGenderVisibility(chat, cardHolder.avatarMask);
			
			cardHolder.avatar.setTag(chat);
			cardHolder.managerIcon.setTag(chat);
			cardHolder.avatarMask.setTag(chat);
			cardHolder.avatar.setOnClickListener(new ItemClickListener());
			cardHolder.avatarMask.setOnClickListener(new ItemClickListener());
			cardHolder.managerIcon.setOnClickListener(new ItemClickListener());
			// 解析卡片内容，并且针对不同的类型对卡片视图进行处理
			Map<String, String> cardContent = ForwardUris
					.parseParamsWithPrefix(chat.getContentDetail(),
							"content://2faces/forward/");
			// The card fields are filled only when the forward parameters parse after the prefix
			// is stripped. When the parse gives null, the card views are left as they are.
			if (cardContent != null) {
				cardHolder.contentContainer.setTag(cardContent);
				cardHolder.contentContainer
						.setOnClickListener(new CardClickListener());
				// The card type decides the labels. Types 1, 2 and 4 show a fixed label with the
				// title underlined and colored. Type 3 shows a title, a name and an avatar. Any
				// other type changes none of the card views.
				String typeString = cardContent.get("type");
				String title = cardContent.get("title");
				// An empty or missing title falls back to "点击查看" for types 1, 2 and 4.
				if (title == null || title.length() <= 0) {
					title = "点击查看";
				}
				switch (NumberParser.parseIntSafe(typeString)) {
				case 1:
					cardHolder.titleView.setText("话题");
					cardHolder.cardNameView.setText(colorUnderlineHtml(title));
					cardHolder.cardAvatar.setVisibility(View.GONE);
					break;
				case 2:
					cardHolder.titleView.setText("轻日记");
					cardHolder.cardNameView.setText(colorUnderlineHtml(title));
					cardHolder.cardAvatar.setVisibility(View.GONE);
					break;
				case 4:
					cardHolder.titleView.setText("今日热点");
					cardHolder.cardNameView.setText(colorUnderlineHtml(title));
					cardHolder.cardAvatar.setVisibility(View.GONE);
					break;
				// Type 3 reads the title again from the map, so the fallback text above does not
				// apply here. Any exception while filling the card is dropped, and the row still
				// gets its nickname.
				case 3:
					try {
						String avatar = cardContent.get("avatar");
						title = cardContent.get("title");
						String nickname = cardContent.get("name");
						cardHolder.titleView.setText(title);
						cardHolder.cardNameView.setText(nickname);
						// Name cards have their underline turned off on the card name view.
						removeUnderline(cardHolder.cardNameView);
						ImageUtils.displayImage(activity, avatar,
								cardHolder.cardAvatar);
						cardHolder.cardAvatar.setVisibility(View.VISIBLE);
					} catch (Exception e) {
					}
					break;
				default:
					break;
				}
			}
			
			cardHolder.nicknameView.setText(chat.getNickname());
			setAnonymousVisibility(cardHolder.nicknameView, chat);
			break;
		case TYPE_RIGHT_CARD:
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.chat_right_card_item, parent, false);
				cardHolder = new CardViewHolder(convertView);
				convertView.setTag(cardHolder);
			}else{
				cardHolder = (CardViewHolder) convertView.getTag();
			}
			
			showTimeLabel(cardHolder.timeView, position);
			setAuthorityBadge(cardHolder.managerIcon, chat);
			
			cardHolder.timeView.setText(DateUtils.formatMonthDayTime(chat.getChatTime()));
			loadAvatar(chat, cardHolder.avatar);
			updateGenderVisibility(chat, cardHolder.avatarMask);
			
			cardHolder.avatar.setTag(chat);
			cardHolder.avatar.setOnClickListener(new AvatarClickListener());
			cardHolder.avatarMask.setTag(chat);
			cardHolder.avatarMask.setOnClickListener(new AvatarClickListener());
			cardHolder.managerIcon.setTag(chat);
			cardHolder.managerIcon.setOnClickListener(new AvatarClickListener());
			Map<String, String> cardContentRight = ForwardUris
					.parseParamsWithPrefix(chat.getContentDetail(),
							"content://2faces/forward/");
			// On own cards, the title from the map is set first. Types 1, 2 and 4 then overwrite
			// it with their fixed label, while type 3 keeps it.
			if(cardContentRight != null){
				int cardType = NumberParser.parseIntSafe(cardContentRight.get("type"));
				String title = cardContentRight.get("title");
				cardHolder.titleView.setText(title);
				cardHolder.contentContainer.setTag(cardContentRight);
				cardHolder.contentContainer.setOnClickListener(new CardClickListener());
				
				// Each type reads and defaults its own title here. On left cards, one shared title
				// is used instead.
				switch (cardType) {
				case 3:
					String name = cardContentRight.get("name");
					String avatar = cardContentRight.get("avatar");
					cardHolder.cardNameView.setText(name);
					removeUnderline(cardHolder.cardNameView);
					ImageUtils.displayImage(activity, avatar, cardHolder.cardAvatar);
					cardHolder.cardAvatar.setVisibility(View.VISIBLE);
					break;
					//话题
				case 1:
					cardHolder.titleView.setText("话题");
					
					String topicTitle = cardContentRight.get("title");
					if (topicTitle == null || topicTitle.length() <= 0) {
						topicTitle = "点击查看";
					}
					
					cardHolder.cardNameView.setText(colorUnderlineHtml(topicTitle));
					cardHolder.cardAvatar.setVisibility(View.GONE);
					break;
					//轻日记
				case 2:
					cardHolder.titleView.setText("轻日记");
					
					String diaryTitle = cardContentRight.get("title");
					if (diaryTitle == null || diaryTitle.length() <= 0) {
						diaryTitle = "点击查看";
					}
					
					cardHolder.cardNameView.setText(colorUnderlineHtml(diaryTitle));
					cardHolder.cardAvatar.setVisibility(View.GONE);
					break;
				case 4:
					cardHolder.titleView.setText("今日热点");
					
					String hotspotTitle = cardContentRight.get("title");
					if (hotspotTitle == null || hotspotTitle.length() <= 0) {
						hotspotTitle = "点击查看";
					}
					cardHolder.cardNameView.setText(colorUnderlineHtml(hotspotTitle));
					cardHolder.cardAvatar.setVisibility(View.GONE);
					break;
				default:
					break;
			}
		}
			
			cardHolder.nicknameView.setText(chat.getNickname());
			setAnonymousVisibility(cardHolder.nicknameView, chat);
			break;
		case TYPE_LEFT_VIDEO :
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.chat_video_left_item, parent, false);
				videoHolder = new VideoViewHolder(convertView);
				convertView.setTag(videoHolder);
			}else{
				videoHolder = (VideoViewHolder) convertView.getTag();
			}
			
			if (chat.getChatTime() != null) {
				videoHolder.timeView.setText(DateUtils.formatMonthDayTime(chat.getChatTime()));
			}
			
			if (!TextUtils.isEmpty(chat.getAtUserAvatar())) {
				videoHolder.atUserLayout.setVisibility(View.VISIBLE);
				ImageUtils.displayImage(activity, chat.getAtUserAvatar(), videoHolder.atUserAvatar);
			}else{
				videoHolder.atUserLayout.setVisibility(View.GONE);
			}
			
			// Sets the upload progress and the play icon before the thumbnail loads. See
			// bindPhotoProgress for the state rules.
			bindPhotoProgress(chat, videoHolder.photoView, videoHolder.videoPauseIcon);
			loadAvatar(chat, videoHolder.avatar);
			updateGenderVisibility(chat, videoHolder.avatarMask);
			
			setAnonymousVisibility(videoHolder.nicknameView, chat);
			showTimeLabel(videoHolder.timeView, position);
			setAuthorityBadge(videoHolder.managerIcon, chat);
			// 加载视频缩略图
			ImageUtils.displayImage(activity, chat.getContent(), videoHolder.photoView);
			// Both the thumbnail and the play icon carry the chat. MessageClickListener sends chat
			// type 4 to playVideo.
			videoHolder.photoView.setTag(chat);
			videoHolder.photoView.setOnClickListener(new MessageClickListener());
			videoHolder.videoPauseIcon.setTag(chat);
			videoHolder.videoPauseIcon.setOnClickListener(new MessageClickListener());
			
			videoHolder.avatar.setTag(chat);
			videoHolder.avatarMask.setTag(chat);
			videoHolder.avatar.setOnClickListener(new ItemClickListener());
			videoHolder.avatarMask.setOnClickListener(new ItemClickListener());
			videoHolder.nicknameView.setText(chat.getNickname());
			break;
		case TYPE_RIGHT_VIDEO :
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.chat_video_right_item, parent, false);
				videoHolder = new VideoViewHolder(convertView);
				convertView.setTag(videoHolder);
			}else{
				videoHolder = (VideoViewHolder) convertView.getTag();
			}
			if (chat.getChatTime() != null) {
				videoHolder.timeView.setText(DateUtils.formatMonthDayTime(chat.getChatTime()));
			}
			loadAvatar(chat, videoHolder.avatar);
			updateGenderVisibility(chat, videoHolder.avatarMask);
			
			if (!TextUtils.isEmpty(chat.getAtUserAvatar())) {
				videoHolder.atUserLayout.setVisibility(View.VISIBLE);
				ImageUtils.displayImage(activity, chat.getAtUserAvatar(), videoHolder.atUserAvatar);
			}else{
				videoHolder.atUserLayout.setVisibility(View.GONE);
			}
			
			bindPhotoProgress(chat, videoHolder.photoView, videoHolder.videoPauseIcon);
			
			// Own video thumbnails follow the same send-state rule as own pictures.
			if (chat.getIsSendSuccess() == 0) {
				if (chat.getContent()!=null&&!chat.getContent().contains("http://")) {
					ImageUtils.displayImageDefault(activity, chat.getContent(), videoHolder.photoView);
				}else{
					ImageUtils.displayImage(activity, chat.getContent(), videoHolder.photoView);
				}
			}else{
				ImageUtils.displayImageDefault(activity, chat.getContent(), videoHolder.photoView);
			}
			// Works only when the right video layout has a resend sign, because VideoViewHolder
			// leaves the field null when the view is missing.
			videoHolder.resendSign.setVisibility(View.GONE);
			
			videoHolder.avatar.setTag(chat);
			videoHolder.avatar.setOnClickListener(new AvatarClickListener());
			videoHolder.avatarMask.setTag(chat);
			videoHolder.avatarMask.setOnClickListener(new AvatarClickListener());
			videoHolder.managerIcon.setTag(chat);
			videoHolder.managerIcon.setOnClickListener(new AvatarClickListener());
			videoHolder.videoPauseIcon.setTag(chat);
			videoHolder.videoPauseIcon.setOnClickListener(new MessageClickListener());
			videoHolder.photoView.setTag(chat);
			videoHolder.photoView.setOnClickListener(new MessageClickListener());
			
			showTimeLabel(videoHolder.timeView, position);
			setAuthorityBadge(videoHolder.managerIcon, chat);
			
			videoHolder.nicknameView.setText(chat.getNickname());
			setAnonymousVisibility(videoHolder.nicknameView, chat);
			break;
		case TYPE_LEFT_SOUND :
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.chat_sound_left_item, parent, false);
				leftSoundHolder = new LeftSoundViewHolder(convertView);
				convertView.setTag(leftSoundHolder);
			}else{
				leftSoundHolder = (LeftSoundViewHolder) convertView.getTag();
			}
			loadAvatar(chat, leftSoundHolder.avatar);
			updateGenderVisibility(chat, leftSoundHolder.avatarMask);
			
			leftSoundHolder.avatar.setTag(chat);
			leftSoundHolder.avatarMask.setTag(chat);
			leftSoundHolder.avatar.setOnClickListener(new ItemClickListener());
			leftSoundHolder.avatarMask.setOnClickListener(new ItemClickListener());
			// The bubble width grows with the clip length (see calcVoiceWidth). Example: 10
			// seconds on a 720-pixel-wide display gives 220 pixels.
			int voiceLength = calcVoiceWidth(chat.getMediaDuration());
			// New LayoutParams carry no rules, so CENTER_VERTICAL has to be added again each time
			// the row is bound.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(voiceLength,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.CENTER_VERTICAL);
			leftSoundHolder.contentLayout.setLayoutParams(params);
			// A playing row swaps the static image for an animated background and starts it. A row
			// that is not playing clears the background so no animation frame is left from reuse.
			if (chat.isPlaying()) {
				leftSoundHolder.contentIcon.setImageResource(0);
				leftSoundHolder.contentIcon.setBackgroundResource(R.drawable.anim_sound_playing_left);
				AnimationDrawable anim = (AnimationDrawable) leftSoundHolder.contentIcon
						.getBackground();
				anim.start();
			} else {
				leftSoundHolder.contentIcon
						.setImageResource(R.drawable.chatto_voice_playing_left);
				leftSoundHolder.contentIcon.setBackgroundResource(0);
			}
			
			// The red dot marks voice messages that have not been read yet.
			if (chat.isRead()) {
				leftSoundHolder.redPoint.setVisibility(View.GONE);
			}else {
				leftSoundHolder.redPoint.setVisibility(View.VISIBLE);
			}
			
			leftSoundHolder.timeView.setText(DateUtils.formatMonthDayTime(chat.getChatTime()));
			// The duration is shown followed by an apostrophe. For example, 12 is shown as 12'.
			leftSoundHolder.durationView.setText(chat.getMediaDuration() + "'");
			// A tap on the bubble of someone else's voice message goes to
			// PosterChatItemClickListener, which receives this adapter and the chat.
			bindSoundClick(leftSoundHolder, chat);
			
			showTimeLabel(leftSoundHolder.timeView, position);
			setAuthorityBadge(leftSoundHolder.managerIcon, chat);
			
			leftSoundHolder.nicknameView.setText(chat.getNickname());
			setAnonymousVisibility(leftSoundHolder.nicknameView, chat);
			break;
		case TYPE_RIGHT_SOUND :
			if (convertView == null) {
				convertView = inflater.inflate( R.layout.chat_sound_right_item, parent, false);
				rightSoundHolder = new RightSoundViewHolder(convertView);
				convertView.setTag(rightSoundHolder);
			}else{
				rightSoundHolder = (RightSoundViewHolder) convertView.getTag();
			}
			
			loadAvatar(chat, rightSoundHolder.avatar);
			updateGenderVisibility(chat, rightSoundHolder.avatarMask);
			
			// Own voice bubbles are sized with the same formula as left ones.
			int voiceLen = calcVoiceWidth(chat.getMediaDuration());
			RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(voiceLen,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			rightParams.addRule(RelativeLayout.CENTER_VERTICAL);
			rightSoundHolder.contentLayout.setLayoutParams(rightParams);
			if (chat.isPlaying()) {
				rightSoundHolder.contentIcon.setImageResource(0);
				rightSoundHolder.contentIcon.setBackgroundResource(R.drawable.anim_sound_playing);
				AnimationDrawable anim = (AnimationDrawable) rightSoundHolder.contentIcon
						.getBackground();
				anim.start();
			} else {
				rightSoundHolder.contentIcon.setImageResource(R.drawable.chatto_voice_playing);
				rightSoundHolder.contentIcon.setBackgroundResource(0);
			}
			rightSoundHolder.timeView.setText(DateUtils.formatMonthDayTime(chat.getChatTime()));
			rightSoundHolder.durationView.setText(chat.getMediaDuration() + "'");
			
			// A tap on an own voice bubble goes to PosterChatSoundClickListener instead of the
			// listener used on left rows.
			bindVoiceClick(rightSoundHolder, chat);
			showTimeLabel(rightSoundHolder.timeView, position);
			setAuthorityBadge(rightSoundHolder.managerIcon, chat);
			
			rightSoundHolder.resendSign.setVisibility(View.GONE);
			
			rightSoundHolder.avatar.setTag(chat);
			rightSoundHolder.managerIcon.setTag(chat);
			rightSoundHolder.avatarMask.setTag(chat);
			rightSoundHolder.avatar.setOnClickListener(new AvatarClickListener());
			rightSoundHolder.avatarMask.setOnClickListener(new AvatarClickListener());
			rightSoundHolder.managerIcon.setOnClickListener(new AvatarClickListener());
			
			rightSoundHolder.nicknameView.setText(chat.getNickname());
			setAnonymousVisibility(rightSoundHolder.nicknameView, chat);
			break;
		default:
			break;
		}
		return convertView;
	}
	
	/**
	 * Turns off the underline flag on the view's own TextPaint, so it affects all text drawn by
	 * that view.
	 */
	private void removeUnderline(TextView textView) {
		TextPaint paint = textView.getPaint();
		paint.setUnderlineText(false);
	}

	/**
	 * Acts only on views tagged with a chat. Chat type 1 starts an emoji sync, but only when the
	 * send state is 0. Chat type 4 plays the video. Other types do nothing.
	 */
	class MessageClickListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			Object object = v.getTag();
			if (object != null) {
				Chat chat = (Chat)object;
				int type = chat.getChatType();
				switch(type){
				case 1:
					if (chat.getIsSendSuccess() == 0) {
						syncEmoji(chat);
					}
					break;
				case 4:
					playVideo(chat);
					break;
				default:
					break;
				}
			}
		}
	}
	
	/**
	 * A non-empty avatar URL is loaded over the network. Otherwise the default avatar is chosen by
	 * sex: 1 gives the boy image, and any other value gives the girl image.
	 */
	private void loadAvatar(Chat chat,ImageView avatarView){
		String userPhoto = chat.getAvatar();
		if (userPhoto != null && userPhoto.length() > 0) {
			// 请求网络路径加载图片
			ImageUtils.displayImage(activity, userPhoto, avatarView);
		} else {
			if (chat.getSex() == 1) {
				avatarView.setBackgroundResource(R.drawable.iv_default_avatar_boy);
			} else {
				avatarView.setBackgroundResource(R.drawable.iv_default_avatar_girl);
			}
		}
	}
	
	/**
	 * In conversation cid -100 the mask is always hidden. In other conversations it is hidden for
	 * sex 1 and shown for any other value.
	 */
	private void updateGenderVisibility(Chat chat,ImageView avatarMask) {
		if (conversation.getCid() == -100) {
			avatarMask.setVisibility(View.GONE);
		} else {
			if (1 == chat.getSex()) {
				avatarMask.setVisibility(View.GONE);
			} else {
				avatarMask.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * Sets the click handler for someone else's voice message.
	 */
	private void bindSoundClick(LeftSoundViewHolder holder,Chat chat) {
		holder.contentLayout.setOnClickListener(new PosterChatItemClickListener(this, chat));
	}

	/**
	 * Marks this chat as playing first, so its row animates and every other row resets. A sound
	 * already stored locally (hasSound) is played from the path in the content detail. Otherwise
	 * the file is downloaded.
	 */
	final void playSound(Chat chat) {
		if (chat != null) {
			markPlaying(chat);
			if (chat.hasSound()) {
				audioPlayer.playPath(chat.getContentDetail(),
						new PosterChatSoundCompletionListener(this));
			}else {
				downloadPicture(chat);
			}
		}
	}
	
	/**
	 * 标记用户
	 * @param badge
	 * @param chat
	 */
	private void setAuthorityBadge(ImageView badge,Chat chat) {
		// A chat with a positive sid never shows a badge, whatever its authority. Otherwise
		// authority 300 and 200 each pick their own icon, and any other value hides the badge.
		if(chat.getSid() > 0){
			badge.setVisibility(View.GONE);
			return;
		}
		// 群主或者普通管理员显示标记
		if (chat.getAuthority() == 300) {
			badge.setVisibility(View.VISIBLE);
			badge.setImageResource(R.drawable.ic_manager_mark);
		} else if (chat.getAuthority() == 200) {
			badge.setVisibility(View.VISIBLE);
			badge.setImageResource(R.drawable.ic_manager);
		}else{
			badge.setVisibility(View.GONE);
		}
	}
	
	private boolean isHostMessage(Chat chat){
		return conversation.isGroup() && chat.getPosterId().equals(conversation.getHostId());
	}

	/**
	 * Matches by chat index, not by object identity, and returns the first match. It returns -1
	 * for a null chat, an empty list, or no match.
	 */
	final int indexOfChat(Chat chat) {
		int position = -1;
		if(ImageUtils.isListNotEmpty(chats) && chat != null){
			for(int index = 0; index < chats.size(); index++){
				Chat tempChat = chats.get(index);
				if(chat.getChatIndex() == tempChat.getChatIndex()){
					position = index;
					break;
				}
			}
		}
		return position;
	}

	final Chat nextUnreadSound(){
		soundIndex += 1;
		if(ImageUtils.isListNotEmpty(chats)){
			int size = chats.size();
			while(soundIndex < size){
				Chat chat = chats.get(soundIndex);
				if(chat.isSound() && !chat.isIpost() && !chat.isRead()){
					return chat;
				}
				nextUnreadSound();
			}
		}
		return null;
	}
	
	/**
	 * Sets the click handler for an own voice message.
	 */
	private void bindVoiceClick(RightSoundViewHolder holder, Chat chat) {
		holder.contentLayout.setOnClickListener(new PosterChatSoundClickListener(this, chat));
	}

	/**
	 * Width in pixels of a voice bubble: 180 plus UserSession.displayWidth * duration / 3 / 60, in
	 * integer steps. For example, displayWidth 720 and a 10 second clip give 720*10 = 7200, /3 =
	 * 2400, /60 = 40, so the width is 220. A duration of zero or less keeps the base of 180.
	 */
	private int calcVoiceWidth(int duration) {
		int part = 180;
		if (duration > 0) {
			part += UserSession.displayWidth * duration / 3 / 60;
		}
		return part;
	}
	
	/**
	 * Despite its name, downloads the voice file. It goes to a new AMR file name inside today's
	 * sound directory, built from the current user id, and ContentUpdateCallBack receives the chat
	 * and the target path. With no network only a toast is shown, and with empty content nothing
	 * happens.
	 */
	private void downloadPicture(Chat chat) {
		if (!NetworkUtils.isNetworkAvailable(activity)) {
			String content = activity.getResources().getString(
					R.string.toast_network_error);
			new IlunToast(activity).show(content);
		} else if(ImageUtils.isNotEmpty(chat.getContent())){
			String parentDir = MediaFileUtils.getSoundDirForToday();
			String filePaht = parentDir + MediaFileUtils.newAmrFileName(UserSession.getCurrentUserId());
			http.download(chat.getContent(), filePaht,
					new ContentUpdateCallBack(this, chat, filePaht));
		}
	}
	
	/**
	 * Called for type 4 cards. It builds a GET URL with topicid set to the card's id and lets
	 * HotspotResponseCallback handle the reply.
	 */
	private void loadTopicData(int topicId) {
		RequestParams params = new RequestParams();
		params.put("topicid", Integer.valueOf(topicId));
		String url = ApiUrls.buildUrlWithParams(ApiUrls.getEachDailyTopicPhp, params.build());
		http.get(url, new HotspotResponseCallback(this));
	}
	
	/**
	 * The file name keeps the slash. For a URL ending in /clip.mp4, fileName is "/clip.mp4", which
	 * is appended to videoDir. A cached file rewrites the hotspot's URL to the local path and
	 * opens it at once. Otherwise the file is downloaded first.
	 */
	final void downloadHotspotVideo(Hotspot hotspot) {
		String videoUrl = hotspot.getVideoUrl();
		String fileName = videoUrl.substring(videoUrl.lastIndexOf("/"));
		String path = MediaFileUtils.videoDir + fileName;
		File videoDir = new File(MediaFileUtils.videoDir);
		if (!videoDir.exists()) {
			videoDir.mkdirs();
		}
		if (!new File(path).exists()) {
			http.download(videoUrl, path, new VideoDownloadCallback(this, hotspot, path));
		} else {
			hotspot.setVideoUrl(path);
			Navigator.openHotspot(activity, hotspot);
		}
	}
	
	/**
	 * Passes the chat's sex on, which changes the wording of the @ item in the menu.
	 */
	private void handleItemClick(View view) {
		if (view.getTag() != null) {
			Chat chat = (Chat) view.getTag();
			if (chat != null) {
				showOperationMenu(view, chat, chat.getSex());
			}
		}
	}

	/**
	 * Builds a new popup with two items, "my space" and "invite", placed next to the tapped
	 * avatar.
	 */
	private void showUserPopup(View view,Chat chat) {
		View contentView = inflater.inflate(R.layout.chat_right_popuwindow, null);
		TextView tv_first = (TextView) contentView.findViewById(R.id.tv_myspace);
		TextView tv_invite = (TextView) contentView.findViewById(R.id.tv_invite);
		
		// Measuring with unspecified specs gives the natural size before the popup is shown. The
		// width moves the popup left by its own width, and the height is used to lift it.
		contentView.measure(0, 0);
		int height = contentView.getMeasuredHeight();
		int width = contentView.getMeasuredWidth();
		tv_first.setOnClickListener(new PopupClickListener());
		tv_invite.setOnClickListener(new PopupClickListener());
		userPopup = new PopupWindow(contentView);
		userPopup.setFocusable(true);
		userPopup.setOutsideTouchable(true);//允许点击外部关闭
		userPopup.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		userPopup.update();
		// On the Android versions this targets, a PopupWindow closes on an outside touch only when
		// it has a background, so an empty BitmapDrawable is set.
		userPopup.setBackgroundDrawable(new BitmapDrawable());
		
		if (!userPopup.isShowing()) {
			int[] position = new int[2];
			view.getLocationOnScreen(position);
			int offset = 0;
			// When the anchor sits below two-thirds of UserSession.displayHeight, the popup is raised
			// by its own height to open above it. Otherwise it is nudged up by 40 pixels.
			if(position[1] > UserSession.displayHeight * 2/3){
				offset = -height;
			}else{
				offset = -40;
			}

			// Showing a window for an activity that is finishing can fail, so the popup is skipped
			// in that case.
			if (!activity.isFinishing()) {
				userPopup.showAsDropDown(view, -width, offset);
			}
		}
	}
	
	/**
	 * A one-item list dialog. DeleteChatClickListener receives the adapter and the chat when the
	 * item is chosen.
	 */
	private void showCopyDialog(View view, Chat chat) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setItems(new String[] { "复制" }, new DeleteChatClickListener(PosterChatAdapter.this, chat));
		builder.show();
	}
	
	/**
	 * Copies the parsed text, with expression codes turned into spans, through the clipboard
	 * service, then shows a "copied" toast.
	 */
	final void copyText(Chat chat) {
		ClipboardManager clipboard = (ClipboardManager) 
				activity.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setText(FaceManager.getInstance(activity).parseExpression(activity, chat.getContent()));
		IlunToast.show(activity, "已复制");
	}
	
	/**
	 * Removing the movement method stops link handling from taking the touch, so the long press
	 * can open the copy dialog. The view stays focusable, clickable and long-clickable.
	 */
	private void disableLinkMovement(TextView textView) {
		textView.setMovementMethod(null);
		textView.setFocusable(true);
		textView.setClickable(true);
		textView.setLongClickable(true);
	}
	
	/**
	 * The play icon starts hidden and the progress is always applied. With send state 0, the view
	 * is cleared and the icon shown only at progress 100 or -1. For any other send state, it is
	 * cleared and the icon shown straight away.
	 */
	private void bindPhotoProgress(Chat chat, ChatPhotoView photoView, ImageView pauseIcon) {
		if (pauseIcon != null) {
			pauseIcon.setVisibility(View.GONE);
		}
		photoView.setProgress(chat.getProgress());
		if(chat.getIsSendSuccess() == 0){
			if(chat.getProgress() == 100 || chat.getProgress() == -1){
				photoView.clear();
				if (pauseIcon != null) {
					pauseIcon.setVisibility(View.VISIBLE);
				}
			}
		}else{
			photoView.clear();
			if(pauseIcon != null) {
				pauseIcon.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 在后台线程中处理该消息
	 * @param chat
	 *
	 */
	private void startDownloadThread(Chat chat) {
		Thread thread = new Thread(new ProgressRunnable(this, chat));
		thread.start();
	}
	
	private void playVideo(Chat chat) {
		String url = chat.getContentDetail();
		if (url != null && url.length() > 0) {
			if (url.contains("http://")) {
				videoExecutor.downloadAvatar(url, new PosterChatVideoDownloadCallBack(this, chat));
			} else {
				File file = new File(url);
				if (file.exists()) {
					openVideoPlayer(url, chat.getContent());
				}
			}
		}
	}
	
	/**
	 * Does nothing for a null or empty path. The conversation is put as an extra, so it travels
	 * inside the Intent to VideoPlayActivity.
	 */
	final void openVideoPlayer(String video, String picture) {
		if (video != null && video.length() > 0) {
			Intent intent = new Intent();
			intent.setClass(activity, VideoPlayActivity.class);
			// The player reads the video path and image path from these extras. The videoType
			// extra is always 1 here.
			intent.putExtra("videoType", 1);
			intent.putExtra("videoPath", video);
			intent.putExtra("imagePath", picture);
			intent.putExtra("conversation", conversation);
			activity.startActivity(intent);
		}
	}
	
	/**
	 * 设置表情
	 * @param chat
	 *
	 */
	private void showEmojiDialog(final Chat chat) {
		// Choosing the single "add as emoji" item goes to ChatMenuListener with this chat.
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setItems(new String[] { "添加为表情" },new ChatMenuListener(this,chat));
		builder.create();
		builder.show();
	}
	
	/**
	 * Shows the network error toast and returns false when no network is available.
	 */
	private boolean checkNetwork(){
		boolean result = true;
		if (!NetworkUtils.isNetworkAvailable(activity)) {
			String content = activity.getResources().getString(R.string.toast_network_error);
			new IlunToast(activity).show(content);
			result = false;
		}
		return result;
	}
	
	/**
	 * Needs both storage and a network connection. The file name is everything from the last slash
	 * in the content detail. If that file already exists in bigEmojiDir, only an "already added"
	 * toast is shown. Otherwise FileDownloadCallBack receives the name and the target path.
	 */
	final void saveEmoji(Chat chat) {
		if(checkStorage() && checkNetwork()){
			String url = chat.getContentDetail();
			
			String fileUrl = url.substring(url.lastIndexOf("/"));
			String path = MediaFileUtils.bigEmojiDir + fileUrl;
			File emojiFile = new File(path);
			 if (emojiFile.exists()) {
				 IlunToast.show(activity, "已添加为表情");
			 } else {
				 http.download(url, path, new FileDownloadCallBack(this, fileUrl, path));
			 }
		}
	}
	
	/**
	 * 添加一个自定义表情到数据库并更新表情列表
	 */
	@SuppressLint("SimpleDateFormat")
	public void addCustomEmoji(String fileName,String sourcePath){
		// checkStorage also creates the big and small emoji directories, so the save below has a
		// folder to write into.
		if(checkStorage()){
			//创建图标并保存
			Bitmap bitmap = BitmapUtils.readBitmap(sourcePath);
			// The compressed bitmap is saved under the same file name in smallEmojiDir. The
			// database row keeps the original file path as the big image and this copy as the
			// small one.
			bitmap = BitmapUtils.compressBitmap(bitmap);
			String path = MediaFileUtils.smallEmojiDir + fileName;
			BitmapUtils.saveBitmap(bitmap, path);
			//保存到数据库
			CustomEmojj emojj = new CustomEmojj();
			emojj.setBigEmojj(sourcePath);
			emojj.setSmallEmojj(path);
			// After the row is saved, the chat fragment reloads its custom emoji list. The
			// activity must be a ChatActivity, or the cast throws.
			emojiStore.save(emojj);
			IlunToast.show(activity, "添加成功");
			//保存成功后更新表情列表
			((ChatActivity)activity).getChatFragment().refreshCustomEmojis();
		}
	}
	
	@SuppressLint("SimpleDateFormat")
	private String createEmojiName(){
		Date date = new Date();
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
		return "cusEmojj_" + df.format(date);
	}
	
	/**
	 * 检查存储
	 * @return
	 *
	 */
	public boolean checkStorage() {
		// Three outcomes: no mounted external storage, 10 KB or less free, or success with both
		// emoji directories created. Integer division means 10,239 free bytes gives 9 and fails,
		// while 11,264 bytes gives 11 and passes.
		boolean result = true;
		if (!StorageUtils.isExternalStorageMounted()) {
			IlunToast.show(activity, "无SD卡");
			result =  false;
		} else if (StorageUtils.getAvailableExternalBytes() / 1024 <= 10) {
			IlunToast.show(activity, "SD卡空间不足");
			result =  false;
		} else {
			File bigEmojj = new File(MediaFileUtils.bigEmojiDir);
			if (!bigEmojj.exists()) {
				bigEmojj.mkdirs();
			}
			File smallEmojj = new File(MediaFileUtils.smallEmojiDir);
			if (!smallEmojj.exists()) {
				smallEmojj.mkdirs();
			}
		}
		return result;
	}
	
	/**
	 * 更新服务器表情
	 * @param chat
	 *
	 */
	private void syncEmoji(Chat  chat){
		// The conversation id is sent as a decimal string together with the chat's content detail.
		// ChatSecretCallBack receives the adapter and the chat.
		emojiExecutor.checkImageUrl(chat.getCid()+"", chat.getContentDetail(), new ChatSecretCallBack(this, chat));
	}
	
	/**
	 * 左右两边都显示同一个操作菜单。
	 * @param view 触发操作menu的按钮。
	 * @param chat 
	 * @param sex
	 **/
	private void showOperationMenu(View view, Chat chat, int sex) {
		// The popup is built only on the first call, at a fixed width of 200 pixels. Every call
		// after that only re-tags, relabels and shows or hides the items.
		try {
			// A new listener is made on every call, but all items point to it, so the last one
			// wins.
			operationListener = new OperationMenuListener();
			if(operationPopup == null){
				operationView = inflater.inflate(R.layout.window_chat_operation, null);
				operationView.measure(0, 0);
				operationHeight = operationView.getMeasuredHeight();
				supportItem = (TextView)operationView.findViewById(R.id.menu_support);
				supportDivider = (View)operationView.findViewById(R.id.v_support_divider);
				tipoffItem = (TextView)operationView.findViewById(R.id.menu_tipoff);
				chatItem = (TextView)operationView.findViewById(R.id.menu_chat);
				showAvatarItem = (TextView)operationView.findViewById(R.id.menu_showavatar);
				addFriendItem = (TextView)operationView.findViewById(R.id.menu_addfriend);
				kickoffItem = (TextView)operationView.findViewById(R.id.menu_kickoff);
				addFriendDivider = (View)operationView.findViewById(R.id.divider_addfriend);
				kickoffDivider = (View)operationView.findViewById(R.id.divider_kickoff);
				showAvatarDivider = (View)operationView.findViewById(R.id.divider_showavatar);
				
				atUserItem = (TextView)operationView.findViewById(R.id.menu_atUser);
				atUserDivider  =(View)operationView.findViewById(R.id.divider_atUser);
				
				operationPopup = new PopupWindow(operationView, 200,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				operationPopup.setOutsideTouchable(true);
				operationPopup.setFocusable(true);
				operationPopup.update();
				operationPopup.setBackgroundDrawable(new BitmapDrawable());
			}
			//设置跟随消息的标签。
			chatItem.setTag(chat);
			// Each item carries the chosen chat so OperationMenuListener reads it back from the
			// tapped view. The support item gets no tag; its action uses the conversation instead.
			tipoffItem.setTag(chat);
			kickoffItem.setTag(chat);
			addFriendItem.setTag(chat);
			showAvatarItem.setTag(chat);
			atUserItem.setTag(chat);
			
			//设置监听
			chatItem.setOnClickListener(operationListener);
			tipoffItem.setOnClickListener(operationListener);
			kickoffItem.setOnClickListener(operationListener);
			addFriendItem.setOnClickListener(operationListener);
			showAvatarItem.setOnClickListener(operationListener);
			atUserItem.setOnClickListener(operationListener);
			supportItem.setOnClickListener(operationListener);
			
			//是否可以点赞
			if(chat != null && conversation != null && chat.getPosterId().equals(conversation.getHostId())){
				// The support item appears only for messages posted by the conversation's host.
				// Its label changes to "已赞" or "点赞" only after support has loaded; before that it
				// keeps its earlier text.
				if(support != null){
					if(support.getIsSupport()==1){//已经点赞
						supportItem.setText("已赞");
					}else{
						supportItem.setText("点赞");
					}
				}
				supportItem.setVisibility(View.VISIBLE);
				supportDivider.setVisibility(View.VISIBLE);
			}else{
				supportItem.setVisibility(View.GONE);
				supportDivider.setVisibility(View.GONE);
			}
			
			//Chat对象性别影响@下面的文字。
			if(sex == 1){
				atUserItem.setText(R.string.menu_atManUser);
			}else{
				atUserItem.setText(R.string.menu_atWonmanUser);
			}
			
			//好友
			addFriendItem.setVisibility(View.VISIBLE);
			// Add-friend is always visible. Whether the request can go ahead is checked only after
			// it is tapped.
			addFriendDivider.setVisibility(View.VISIBLE);
						
			//匿名用户不显示查看头像
			if(chat.getIsAnonymous() == 1){
				showAvatarItem.setVisibility(View.GONE);
				showAvatarDivider.setVisibility(View.GONE);
			}else{
				showAvatarItem.setVisibility(View.VISIBLE);
				showAvatarDivider.setVisibility(View.VISIBLE);
			}
			
			//匹配聊天不显示私聊选项。
			if(conversation.getType() == 102){
				chatItem.setVisibility(View.GONE);
			}else{
				chatItem.setVisibility(View.VISIBLE);
			}
			
			//只有群主可以踢人。
			if(conversation.isGroup() && UserSession.getCurrentUserId().equals(conversation.getHostId())){
				kickoffItem.setVisibility(View.VISIBLE);
				kickoffDivider.setVisibility(View.VISIBLE);
			}else{
				kickoffItem.setVisibility(View.GONE);
				kickoffDivider.setVisibility(View.GONE);
			}
			
			//显示@ta的操作项
			if(chat != null && conversation != null && 103 == conversation.getType()){
				atUserItem.setVisibility(View.VISIBLE);
				atUserDivider.setVisibility(View.VISIBLE);
			}else{
				atUserItem.setVisibility(View.GONE);
				atUserDivider.setVisibility(View.GONE);
			}
			
			//屏蔽掉@他的功能。
			atUserItem.setVisibility(View.GONE);
			atUserDivider.setVisibility(View.GONE);
			
			// showAsDropDown offsets are relative to the anchor. x is the anchor's screen x plus
			// its width: for example, an anchor at x 100 that is 80 wide gives an offset of 180.
			if (!operationPopup.isShowing()){  
				int[] position = new int[2];	
				view.getLocationOnScreen(position);
				int x = position[0];
				int top = position[1];
				
		        int xOffset = x + view.getWidth();
		        int yOffset = 0;
		        // Anchors below two-thirds of the display height open the menu above them, raised
		        // by the menu's height. Example: with a display height of 1280 the threshold is
		        // 853, so an anchor at 900 is raised while one at 500 moves up by 40 pixels.
		        if(top > UserSession.displayHeight * 2/3){
		        	yOffset = -operationHeight;
		        }else{
		        	yOffset = -40;
		        }
	        
		        if(!activity.isFinishing()){
		        	operationPopup.showAsDropDown(view, xOffset, yOffset);  
		        }
			}
		}catch(Exception e) {
			
		}
	}
	
	/**
	 * Does nothing before the menu has been built.
	 */
	public void dismissOperationMenu() {
		if (operationPopup != null) {
			operationPopup.dismiss();
		}
	}
	/**
	 * 请求会话的点赞信息
	 */
	private void loadSupport()  {
		// Requests support data for the conversation and its host. ConversationSupportCallBack
		// receives the adapter and fills support.
		if(conversation != null){
			groupExecutor.requestSponsor(conversation.getCid(), conversation.getHostId(), new ConversationSupportCallBack(this));
		}
	}
	
	/**
	 * 对匿名内容进行隐藏
	 * @param nicknameView
	 * @param chat
	 */
	private void setAnonymousVisibility(View nicknameView,Chat chat){
		// In type 102, the nickname is hidden when apply source is 0. In type 103, it is shown
		// only for anonymous messages. In any other type the nickname's visibility is not touched.
		switch (conversation.getType()) {
		case 102:
			if(conversation.getApplySource() == 0){
				nicknameView.setVisibility(View.GONE);
			}else{
				nicknameView.setVisibility(View.VISIBLE);
			}
			break;
		case 103:
			if(chat.getIsAnonymous() == 1){
				nicknameView.setVisibility(View.VISIBLE);
			}else{
				nicknameView.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * 对消息进行投诉
	 * @param chat
	 * @param tipoffStr
	 */
	void reportTipoff(final Chat chat,int tipoffStr){
		// 对投诉的基本信息进行封装
		RequestParams params = new RequestParams();
		// Uses currentConversation, the one given to the constructor, not any value set later by
		// setConversation.
		params.put("conversationID", Long.valueOf(currentConversation.getCid()));
		// 保存投诉用户的ID
		params.put("userID", chat.getPosterId());
		// 保存投诉人的ID
		params.put("reportUserId", UserSession.getCurrentUserId());
		params.put("tipoff_type", Integer.valueOf(tipoffStr));
		String url = ApiUrls.buildUrlWithParams(ApiUrls.tipoffUsersPhp, params.build());
		// The reply is handed to EmptyCallBack, and the success toast below is shown right away,
		// without waiting for it.
		http.get(url, new EmptyCallBack(this));
		// 显示投诉成功的提示信息
		new IlunToast(activity).show(R.string.tipoff_sucess);
	}
	
	/**
	 * 群主踢人
	 * @param chat
	 */
	private void kickOff(final Chat chat){
		// Sends the conversation id and the poster's id as GET parameters, like reportTipoff.
		RequestParams params = new RequestParams();
		params.put("conversationID", Long.valueOf(currentConversation.getCid()));
		params.put("userID", chat.getPosterId());
		
		String url = ApiUrls.buildUrlWithParams(ApiUrls.kickoffUsersPhp, params.build());
		http.get(url, new PosterChatKickOffCallBack(this));
		// The success toast is shown as soon as the request is sent. PosterChatKickOffCallBack
		// handles the reply.
		new IlunToast(activity).show(R.string.kickoff_sucess);
	}
	
	/**
	 * 开启与指定用户的私聊信息
	 * @param chat
	 */
	private void openChat(Chat chat){
		// Does nothing when no user is signed in or the constructor's conversation is null. The
		// poster's anonymity flag is passed along, and the last argument is always 0.
		if (UserSession.hasCurrentUser()) {
			if(currentConversation != null){
				openChatExecutor.applyChat(currentConversation.getCid(), chat.getPosterId(), chat.getIsAnonymous(), 0);
			}
		}
	}
	
	/**
	 * 显示进度框
	 */
	public void showProgress(){
		// Created on first use with DialogStyle and shown again after that.
		if(progressDialog == null){
			progressDialog = new UProgressDialog(activity,R.style.DialogStyle);
		}
		progressDialog.show();
	}
	
	/**
	 * 隐藏进度框
	 */
	public void hideProgress(){
		if(progressDialog != null){
			progressDialog.dismiss();
		}
	}
	
	private boolean hasUrlSpan(TextView textView) {
		CharSequence text = textView.getText();
		if (text instanceof Spannable) {
			int end = text.length();
			Spannable sp = (Spannable) textView.getText();
			URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
			if (urls.length > 0) {
				return true;
			}
		}
		return false;
	}
	
	private void linkifyUrls(TextView textView) {
		CharSequence text = textView.getText();
		if (text instanceof Spannable) {
			int end = text.length();
			Spannable sp = (Spannable) textView.getText();
			URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
			// A link movement method is needed for any clickable span to receive taps.
			textView.setMovementMethod(LinkMovementMethod.getInstance());
			// The spans are copied into a builder because the new LinkSpans are added there and
			// then set back on the view.
			SpannableStringBuilder style = new SpannableStringBuilder(text);
			LinkedList<String> urlLinks = new LinkedList<String>();
			for (URLSpan span : urls) {
				String url = span.getURL();
				if (url.indexOf("http://") == 0) {
					urlLinks.add(url);
				}
			}
			for (URLSpan span : urls) {
				String url = span.getURL();
				if (url.indexOf("http://") == 0) {
					style.setSpan(new LinkSpan(url, urlLinks),
							sp.getSpanStart(span), sp.getSpanEnd(span),
							Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				}
			}
			// Setting the built text replaces the view's text, with the original spans kept and
			// the LinkSpans added.
			textView.setText(style);
		}
	}
	
	/**
	 * 将对象标记为播放状态，其余对象标记为未播放状态。
	 * @param chat
	 */
	private void markPlaying(Chat chat) {
		// Compares by identity, so only this exact object is set to status 10 and every other chat
		// to 0. The list is then redrawn. A null chat or an empty list changes nothing.
		if(ImageUtils.isListNotEmpty(chats) && chat != null){
			for(Chat current : chats){
				if (current == chat) {
					current.setMediaStatus(10);
				} else {
					current.setMediaStatus(0);
				}
			}
			notifyDataSetChanged();
		}
	}
	
	/**
	 * 将列表中的所有对象标记为未播放状态。
	 */
	final void clearPlayingStatus() {
		// Sets status 0 on every chat and redraws, so no voice row is left animating.
		if (ImageUtils.isListNotEmpty(chats)) {
			for (Chat current : chats) {
				current.setMediaStatus(0);
			}
			notifyDataSetChanged();
		}
	}
	
	public void stopAudio() {
		// The shared player is stopped first, then every row is reset to not playing.
		audioPlayer.stop();
		clearPlayingStatus();
	}

	private void showTimeLabel(View timeView, int position) {
		// When debug logging is on, every row shows its time label and the gap rule is skipped.
		if(ServerEnv.isDebugLogging){
			timeView.setVisibility(View.VISIBLE);
			return;
		}
		if (needTimeLabel(position)) {
			timeView.setVisibility(View.VISIBLE);
		} else {
			timeView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Position 0 always gets a label. A later row gets one only when both times are set and the
	 * gap to the previous message, in whole seconds, is over 180. Example: 10:00:00 to 10:03:00
	 * gives 180, so no label; 10:03:01 gives 181, so a label. A gap of 180,999 ms also counts as
	 * 180.
	 */
	private boolean needTimeLabel(int position) {
		boolean result = false;
		//默认的规则，聊天信息超过3分钟之后显示时间标签。
		int timeInterval = 180;
		Chat lastChat = null;
		Chat currentChat = null;
		if (chats != null && position < chats.size() && position > 0) {
			lastChat = chats.get(position - 1);
			currentChat = chats.get(position);
			
			if (lastChat != null && currentChat != null
					&& lastChat.getChatTime() != null
					&& currentChat.getChatTime() != null) {
				long lastTime = lastChat.getChatTime().getTime();
				long currentTime = currentChat.getChatTime().getTime();
				if (((currentTime - lastTime) / 1000) > timeInterval) {
					result = true;
				}
			}
		}else if (chats != null && position < chats.size() && position == 0) {
			result = true;
		}
		return result;
	}
	
	/**
	 * 创建带下划线的html
	 * @param content
	 * @return
	 */
	private CharSequence colorUnderlineHtml(CharSequence content){
		 // The content is HTML-encoded before it goes into the markup, so characters such as < and
		 // & in a title show as text instead of being read as tags.
		 return Html.fromHtml("<u><font color='#57cbef'>"+ TextUtils.htmlEncode(String.valueOf(content)) +"</font><u/>");
	}
	
	/**
	 * 创建带下划线的html
	 * @param content
	 * @return
	 */
	private CharSequence underlineHtml(CharSequence content){
		 return Html.fromHtml("<u><font>"+ content +"</font><u/>");
	}
	
	/**
	 * A tap opens WebActivity with this span's address in the "url" extra.
	 */
	private class LinkSpan extends ClickableSpan{
		private String url;
		private LinkedList<String> urls;
		LinkSpan(String url, LinkedList<String> urls) {
			this.url = url;
			this.urls = urls;
		}
		@Override
		public void onClick(View widget) {
			Intent intent = new Intent();
			intent.putExtra("url", url);
			intent.setClass(activity, WebActivity.class);
			activity.startActivity(intent);
		}
	}
	
	/**
	 * 操作菜单 
	 */
	class OperationMenuListener implements View.OnClickListener{
		/**
		 * The enclosing adapter, kept as a field of the listener.
		 */
		final PosterChatAdapter chatAdapter = PosterChatAdapter.this;

		/**
		 * The chat taken from the tapped item's tag. It is null for the support item, whose branch
		 * does not use it.
		 */
		Chat selectedChat;
		@Override
		public void onClick(View v) {
			// An analytics event is logged for every tap, before the network check.
			ImageUtils.trackUmengEvent(activity, "Con_Group_Avatar_Click");
			// Without a network connection every menu action stops here after the toast, including
			// ones that open local screens.
			if (!checkNetwork()) {
				return;
			}
			selectedChat = (Chat) v.getTag();
			// The menu is closed before the action runs, so dialogs and new screens do not open
			// underneath it.
			dismissOperationMenu();
			switch (v.getId()) {
			case R.id.menu_showavatar:
				Navigator.openUserProfile(activity, selectedChat.getPosterId());
				break;
			case R.id.menu_addfriend:
				// The friend request dialog opens only when a user is signed in and their user
				// setting is 1. Otherwise the user is prompted to edit their profile.
				if (UserSession.hasCurrentUser()
						&& UserSession.currentUser.getUserSetting() == 1) {
					friendExecutor.showFriendRequestDialog(
							selectedChat.getPosterId(), selectedChat.getCid(),
							new ResponseCallback(this));
				} else {
					AlertHelper.showEditProfileDialog(activity, R.string.prompt_edit_profile);
				}
				break;
			case R.id.menu_chat:
				openChat(selectedChat);
				break;
			case R.id.menu_kickoff:
				kickOff(selectedChat);
				break;
			case R.id.menu_support:
				if(support != null){
					// Sends the opposite of the current support flag. SupportStatusCallback gets
					// the result.
					if(support.getIsSupport()==1){
						supportStatus=0;
					}else{
						supportStatus=1;
					}
					groupExecutor.postAction(conversation.getCid(), 0, supportStatus, new SupportStatusCallback(this));
				}
				break;
			case R.id.menu_tipoff:
				CharSequence[] items = new CharSequence[] { "人身攻击", "暴力色情", "谣言及虚假信息", "广告", "违反法律法规", "其他" };
				AlertDialog.Builder builder = DialogUtils.createDialogBuilder(activity,
						R.string.alert_tipoff_title, 0);
				// ItemSelectListener receives the chosen report reason from these six items.
				builder.setItems(items, new ItemSelectListener(this));
				builder.show();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Used by both the left and the right card layouts. Both layouts must hold these view ids.
	 */
	class CardViewHolder {
		TextView nicknameView;
		TextView titleView;
		TextView cardNameView;
		TextView timeView;
		
		ImageView cardAvatar;
		ImageView avatar;
		ImageView avatarMask;
		ImageView managerIcon;
		
		RelativeLayout contentContainer;

		/**
		 * The card's content container is looked up by v_content, the same id the voice holders
		 * use for their bubble.
		 */
		public CardViewHolder(View view){
			nicknameView = (TextView) view.findViewById(R.id.tv_chat_nickName);
			titleView = (TextView) view.findViewById(R.id.tv_title);
			cardNameView = (TextView) view.findViewById(R.id.tv_nickname);
			timeView = (TextView) view.findViewById(R.id.tv_time);
			cardAvatar = (ImageView) view.findViewById(R.id.iv_card_avatar);
			
			contentContainer = (RelativeLayout) view.findViewById(R.id.v_content);
			
			avatar = (ImageView) view.findViewById(R.id.iv_avatar);
			avatarMask = (ImageView) view.findViewById(R.id.iv_avatar_masking);
			managerIcon = (ImageView) view.findViewById(R.id.iv_manager);
		}
	}
	
	class LinkViewHolder{
		TextView nicknameView;
		View contentContainer;
		View contentView;
		
		ImageView avatar;
		View avatarLayout;
		ImageView avatarMask;
		ImageView iconView;
		TextView titleView;
		TextView linkText;
		TextView timeView;
		ImageView managerIcon;
		
		public LinkViewHolder(View view){
			nicknameView = (TextView) view.findViewById(R.id.tv_chat_nickName);
			contentContainer = view.findViewById(R.id.content_container);
			contentView = view.findViewById(R.id.v_content);
			
			avatar = (ImageView) view.findViewById(R.id.iv_avatar);
			avatarLayout = view.findViewById(R.id.lay_avatar);
			avatarMask = (ImageView) view.findViewById(R.id.iv_avatar_masking);
			iconView = (ImageView) view.findViewById(R.id.iv_icon);
			titleView = (TextView) view.findViewById(R.id.tv_title);
			linkText = (TextView) view.findViewById(R.id.tv_content);
			timeView = (TextView) view.findViewById(R.id.tv_time);
			managerIcon = (ImageView) view.findViewById(R.id.iv_manager);
		}
	}
	
	class TextCardViewHolder {
		TextView nicknameView;
		View contentContainer;
		View contentView;

		View avatarLayout;
		ImageView avatar;
		ImageView avatarMask;
		ImageView iconView;
		TextView titleView;
		TextView textView;
		TextView timeView;
		ImageView managerIcon;
		
		public TextCardViewHolder(View view){
			nicknameView = (TextView) view.findViewById(R.id.tv_chat_nickName);
			contentContainer = view.findViewById(R.id.content_container);
			contentView = view.findViewById(R.id.v_content);
			
			avatarLayout = view.findViewById(R.id.lay_avatar);
			avatar = (ImageView) view.findViewById(R.id.iv_avatar);
			avatarMask = (ImageView) view.findViewById(R.id.iv_avatar_masking);
			iconView = (ImageView) view.findViewById(R.id.iv_icon);
			titleView = (TextView) view.findViewById(R.id.tv_title);
			textView = (TextView) view.findViewById(R.id.tv_content);
			timeView = (TextView) view.findViewById(R.id.tv_time);
			managerIcon = (ImageView) view.findViewById(R.id.iv_manager);
		}
	}
	
	/**
	 * Views for an own voice row. It has a resend sign but no unread dot.
	 */
	class RightSoundViewHolder{
		TextView nicknameView;
		RelativeLayout contentLayout;
		ImageView avatar;
		ImageView avatarMask;
		ImageView contentIcon;
		TextView durationView;
		TextView timeView;
		ImageView managerIcon;
		ImageView resendSign;
		
		public RightSoundViewHolder(View view){
			nicknameView = (TextView) view.findViewById(R.id.tv_chat_nickName);
			contentLayout = (RelativeLayout) view.findViewById(R.id.v_content);
			avatar = (ImageView) view.findViewById(R.id.iv_avatar);
			avatarMask = (ImageView) view.findViewById(R.id.iv_avatar_masking);
			contentIcon = (ImageView) view.findViewById(R.id.iv_content);
			durationView = (TextView) view.findViewById(R.id.tv_duration);
			timeView = (TextView) view.findViewById(R.id.tv_time);
			managerIcon = (ImageView) view.findViewById(R.id.iv_manager);
			resendSign = (ImageView) view.findViewById(R.id.iv_resend_sign);
		}
	}
	
	/**
	 * Views for someone else's voice row. It has an unread red dot but no resend sign.
	 */
	class LeftSoundViewHolder{
		TextView nicknameView;
		RelativeLayout contentLayout;
		ImageView avatar;
		ImageView redPoint;
		ImageView avatarMask;
		ImageView contentIcon;
		TextView durationView;
		TextView timeView;
		ImageView managerIcon;
		
		public LeftSoundViewHolder(View view){
			nicknameView = (TextView) view.findViewById(R.id.tv_chat_nickName);
			contentLayout = (RelativeLayout) view.findViewById(R.id.v_content);
			avatar = (ImageView) view.findViewById(R.id.iv_avatar);
			redPoint =  (ImageView) view.findViewById(R.id.iv_redpoint);
			avatarMask = (ImageView) view.findViewById(R.id.iv_avatar_masking);
			contentIcon = (ImageView) view.findViewById(R.id.iv_content);
			durationView = (TextView) view.findViewById(R.id.tv_duration);
			timeView = (TextView) view.findViewById(R.id.tv_time);
			managerIcon = (ImageView) view.findViewById(R.id.iv_manager);
		}
	}
	
	/**
	 * Views for an own text, picture or face row.
	 */
	class RightMessageViewHolder{

		TextView nicknameView;
		ImageView avatar;
		View avatarLayout;
		ImageView avatarMask;
		TextView contentView;
		TextView timeView;
		View atUserLayout;
		ImageView atUserAvatar;
		GifImageView photoView;
		ImageView managerIcon;
		ImageView resendSign;
		
		public RightMessageViewHolder(View view){
			nicknameView = (TextView) view.findViewById(R.id.tv_chat_nickName);
			avatar = (ImageView) view.findViewById(R.id.iv_avatar);
			avatarLayout = view.findViewById(R.id.lay_avatar);
			avatarMask = (ImageView) view.findViewById(R.id.iv_avatar_masking);
			contentView = (TextView) view.findViewById(R.id.tv_content);
			timeView = (TextView) view.findViewById(R.id.tv_time);
			atUserLayout = view.findViewById(R.id.lay_atuser);
			atUserAvatar  = (ImageView) view.findViewById(R.id.iv_atuser_avatar);
			photoView = (GifImageView) view.findViewById(R.id.iv_photo);
			managerIcon = (ImageView) view.findViewById(R.id.iv_manager);
			resendSign = (ImageView) view.findViewById(R.id.iv_resend_sign);
		}
	}
	
	/**
	 * Views for someone else's text, picture or face row. It has no resend sign.
	 */
	class LeftMessageViewHolder{
		TextView nicknameView;
		ImageView avatar;
		View avatarLayout;
		ImageView avatarMask;
		TextView contentView;
		TextView timeView;
		View atUserLayout;
		ImageView atUserAvatar;
		View contentLayout;
		View contentContainer;
		GifImageView photoView;
		ImageView managerIcon;
		
		public LeftMessageViewHolder(View view){
			nicknameView = (TextView) view.findViewById(R.id.tv_chat_nickName);
			avatar = (ImageView) view.findViewById(R.id.iv_avatar);
			avatarLayout = view.findViewById(R.id.lay_avatar);
			avatarMask = (ImageView) view.findViewById(R.id.iv_avatar_masking);
			contentView = (TextView) view.findViewById(R.id.tv_content);
			timeView = (TextView) view.findViewById(R.id.tv_time);
			atUserLayout = view.findViewById(R.id.lay_atuser);
			atUserAvatar  = (ImageView) view.findViewById(R.id.iv_atuser_avatar);
			contentLayout = view.findViewById(R.id.lay_content);
			contentContainer = view.findViewById(R.id.v_content);
			photoView = (GifImageView) view.findViewById(R.id.iv_photo);
			managerIcon = (ImageView) view.findViewById(R.id.iv_manager);
		}
	}
	
	/**
	 * Shared by the left and right video layouts. titleView and textView are never looked up, so
	 * they stay null.
	 */
	class VideoViewHolder{
		TextView titleView;
		TextView textView;
		TextView nicknameView;
		ImageView avatar;
		View avatarLayout;
		ImageView avatarMask;
		TextView timeView;
		View atUserLayout;
		ImageView atUserAvatar;
		View contentLayout;
		View contentContainer;
		ChatPhotoView photoView;
		ImageView managerIcon;
		ImageView videoPauseIcon;
		ImageView resendSign;
		
		public VideoViewHolder(View view){
			nicknameView = (TextView) view.findViewById(R.id.tv_chat_nickName);
			avatar = (ImageView) view.findViewById(R.id.iv_avatar);
			avatarLayout = view.findViewById(R.id.lay_avatar);
			avatarMask = (ImageView) view.findViewById(R.id.iv_avatar_masking);
			timeView = (TextView) view.findViewById(R.id.tv_time);
			atUserLayout = view.findViewById(R.id.lay_atuser);
			atUserAvatar  = (ImageView) view.findViewById(R.id.iv_atuser_avatar);
			contentLayout = view.findViewById(R.id.lay_content);
			contentContainer = view.findViewById(R.id.v_content);
			photoView = (ChatPhotoView) view.findViewById(R.id.iv_photo);
			managerIcon = (ImageView) view.findViewById(R.id.iv_manager);
			// The resend sign is looked up only when the layout has it, so resendSign stays null
			// for a layout without that id.
			View sign = view.findViewById(R.id.iv_resend_sign);
			videoPauseIcon = (ImageView) view.findViewById(R.id.iv_video_pause);
			if (sign != null) {
				resendSign = (ImageView) view.findViewById(R.id.iv_resend_sign);
			}
		}
	}
	
	/**
	 * Opens the "add as emoji" dialog for picture rows. Emoji rows have a null tag, so a long
	 * press on them opens nothing.
	 */
	private class MessageLongClickListener implements View.OnLongClickListener{
		@Override
		public boolean onLongClick(View v) {
			Chat chat = (Chat) v.getTag();
			if (chat != null) {
				showEmojiDialog(chat);
			}
			// The long press is consumed, so the normal click does not also run.
			return true;
		}
	}
	
	/**
	 * Turns link handling back on after TextLongClickListener removed it for the copy dialog.
	 */
	private class LinkEnableClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			TextView textView = (TextView)v;
			textView.setMovementMethod(LinkMovementMethod.getInstance());
		}
	}

	/**
	 * Removes link handling before the copy dialog opens, then returns false, so the long press is
	 * reported as not handled.
	 */
	private class TextLongClickListener implements View.OnLongClickListener{
		@Override
		public boolean onLongClick(View v) {
			Chat chat = (Chat)v.getTag();
			TextView textView = (TextView)v;
			
			disableLinkMovement(textView);
			showCopyDialog(v, chat);
			return false;
		}
	}

	/**
	 * In conversation type 102, a tap on one's own avatar opens one's own profile directly.
	 * Otherwise it opens the small popup with "my space" and "invite".
	 */
	private class AvatarClickListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			Chat chat = (Chat)v.getTag();
			if (chat != null) {
				if (conversation != null && 102 == conversation.getType()) {
					Navigator.openUserProfile(activity, UserSession.getCurrentUserId());
				} else {
					showUserPopup(v, chat);
				}
			}
		}
	}
	
	private class PopupClickListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tv_invite:
				Navigator.openInviteChatFriend(activity, conversation);
				// The popup is dismissed after each action. showUserPopup has always created it
				// before this listener can run.
				userPopup.dismiss();
				break;

			case R.id.tv_myspace:
				Navigator.openUserProfile(activity, UserSession.getCurrentUserId());
				userPopup.dismiss();
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * Taps are ignored entirely in conversation cid -100, so the operation menu never opens there.
	 */
	private class ItemClickListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			if (conversation.getCid() != -100) {
				handleItemClick(v);
			}
		}
	}
	
	class CardClickListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			if (v.getTag() != null) {
				@SuppressWarnings("unchecked")
				Map<String, String> content = (Map<String, String>)v.getTag();
				// Reads the card type and its data id from the parameter map that getView stored
				// as the tag.
				int type = NumberParser.parseIntSafe(content.get("type"));
				String dataId = content.get("dataID");
				switch (type) {
				case 1:
					// Topic cards have their id parsed by ConversationLinks before the
					// conversation is opened.
					long topicId = ConversationLinks.parseId(dataId);
					openChatExecutor.openConversation(topicId);
					break;

				case 2:
					// Diary and hotspot cards need a decimal integer data id. Integer.parseInt
					// throws for any other text, including null.
					int articleId = Integer.parseInt(dataId);
					Navigator.openDiaryDetail(activity, null, articleId);
					break;

				case 3:
					Navigator.openUserProfile(activity, dataId);
					break;

				case 4:
					// Hotspot cards first load their data. HotspotResponseCallback then continues
					// from the reply.
					int hotspotId = Integer.parseInt(dataId);
					loadTopicData(hotspotId);
					break;
				default:
					break;
				}
			}
		}
	}
	
}
