/*
 * Binds a conversation's Chat list to list rows and handles the taps made on them. getItemViewType
 * picks one of eight layouts from the chat type and whether the current user posted it. getView
 * reuses each row through a holder kept in the view tag, then fills avatars, times, emoji text
 * with links, pictures, videos, voice clips and forwarded cards. Clicks go to listeners that open
 * profiles, popups, dialogs, players or downloads through FinalHttp, the executors and PageJump.
 * Voice playback shares state across rows: each Chat's media status, currentPlayIndex and the
 * SoundPlayer singleton, so a finished clip can start the next unread incoming one.
 */
package com.garlara.secret.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import android.widget.Toast;

import com.garlara.framework.base.Params;
import com.garlara.framework.base.UIControllor;
import com.garlara.framework.util.DateUtil;
import com.garlara.framework.util.IlunToast;
import com.garlara.framework.util.ImageHelper;
import com.garlara.framework.util.MathTool;
import com.garlara.framework.util.NetworkUtil;
import com.garlara.framework.util.Tookit;
import com.garlara.secret.ChatActivity;
import com.garlara.secret.R;
import com.garlara.secret.WebActivity;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.ConversationSupport;
import com.garlara.secret.entity.CustomEmojj;
import com.garlara.secret.entity.Hotspot;
import com.garlara.secret.entity.Secret;
import com.garlara.secret.executor.BaseExcutor;
import com.garlara.secret.executor.ConversationExcutor;
import com.garlara.secret.executor.ConversationActionExcutor;
import com.garlara.secret.executor.FriendExcutor;
import com.garlara.secret.executor.FriendInfoExcutor;
import com.garlara.secret.executor.SecretExcutor;
import com.garlara.secret.executor.UserExcutor;
import com.garlara.secret.executor.VideoExcutor;
import com.garlara.secret.face.FaceConversionUtil;
import com.garlara.secret.media.SoundPlayer;
import com.garlara.secret.media.SoundService;
import com.garlara.secret.service.ChatService;
import com.garlara.secret.service.ConversationService;
import com.garlara.secret.service.CustomEmojjService;
import com.garlara.secret.service.FriendService;
import com.garlara.secret.service.MediaCacheService;
import com.garlara.secret.util.ApiConstans;
import com.garlara.secret.util.Client;
import com.garlara.secret.util.Config;
import com.garlara.secret.util.ConversationUtil;
import com.garlara.secret.util.DialogCreater;
import com.garlara.secret.util.FileUtils;
import com.garlara.secret.util.HttpData;
import com.garlara.secret.util.PageJump;
import com.garlara.secret.util.StorageUtil;
import com.garlara.secret.util.UriUtil;
import com.garlara.secret.video.VideoPlayActivity;
import com.garlara.view.ChatPhotoView;
import com.garlara.view.UProgressDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import pl.droidsonroids.gif.GifImageView;

/**
 * The owning Activity must be a ChatActivity, since saveBitmap casts context to it. The list
 * passed in is read in place, so the caller edits it and then calls notifyDataSetChanged.
 */
public class ChatViewAdapter extends BaseAdapter {
	/**
	 * getViewTypeCount returns this value, and it must stay above the largest type getItemViewType
	 * can return (7). The list framework rejects a type outside 0..count-1.
	 */
	public static final int TYPE_COUNT = 10;
	/** 设置adapter的类型 **/
	public static final int VIEW_TYPE_LEFT = 0;
	public static final int VIEW_TYPE_RIGHT = 1;
	public static final int VIEW_TYPE_LEFT_VIDEO = 2;
	public static final int VIEW_TYPE_RIGHT_VIDEO = 3;
	public static final int VIEW_TYPE_LEFT_SOUND = 4;
	public static final int VIEW_TYPE_RIGHT_SOUND = 5;
	public static final int VIEW_TYPE_LEFT_FORWARD = 6;
	public static final int VIEW_TYPE_RIGHT_FORWARD = 7;
	/** 执行体 **/
	private CustomEmojjService customEmojjService = null;
	private MediaCacheService mediaCacheService = null;
	private FriendExcutor friendExcutor = null;
	private FriendInfoExcutor friendInfoExcutor = null;
	private ConversationExcutor conversationExcutor = null;
	/**
	 * Sends and loads the support state used by the support entry of the operation menu; see
	 * bindSupportData and MenuClickListener.
	 */
	private ConversationActionExcutor conversationSupportExcutor = null;
	/**
	 * Position in chats that automatic voice playback continues from. A tap on an incoming clip
	 * sets it through getIndex, and getNextCanPlayChat moves it forward after each clip ends.
	 */
	private int currentPlayIndex = 0;

	
	/**
	 * 操作窗口
	 */
	private View operationView;
	/**
	 * These popup widgets are looked up once, when operationWindow is first built, and reused on
	 * every later open with their tags bound again to the tapped chat.
	 */
	private TextView menu_support;
	private View v_support_divider;
	
	private TextView menu_tipoff;
	private TextView menu_chat;
	private TextView menu_showavatar;
	private TextView menu_addfriend;
	private TextView menu_kickoff;
	private TextView menu_atUser;
	
	private View divider_addfriend;
	private View divider_kickoff;
	private View divider_showavatar;
	private View divider_atUser;

	private MenuClickListener menuClickListener;
	/**
	 * Stays null until the first openOperationWindow call; after that the same window and views
	 * are reused.
	 */
	private PopupWindow operationWindow;
	/**
	 * Measured height of the operation view, used to lift the window above an anchor that sits in
	 * the lower third of the screen.
	 */
	private int operationViewHeight;
	/**
	 * Filled asynchronously by bindSupportData. It stays null until that request succeeds, and
	 * both the support label and the support click do nothing useful while it is null.
	 */
	private ConversationSupport support;
	

	
	// 表情动画播放一段时间后改为静态图片
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// Any other message skips the conversion and only causes the refresh at the end.
			if (msg.what == 1 && msg.obj instanceof Chat) {
				Chat chat = (Chat) msg.obj;
				// The in-memory flag is set first, so the next bind of this row shows the static
				// image even when no stored row is found.
				chat.setContentDetail("static");
				// getView posts a new delayed message each time an animated row is bound, so
				// several can arrive for one chat. The check writes the stored row only the first
				// time.
				Chat dbchat = chatService.findById("id", chat.getId());
				if (dbchat != null) {
					if (dbchat.getContentDetail() == null || !dbchat.getContentDetail().equals("static")) {
						dbchat.setContentDetail("static");
						chatService.update(dbchat, new String[]{"id"}, "contentDetail");
					}
				}
			}
			// Re-binds the visible rows so the converted chat takes the static branch in getView.
			notifyDataSetChanged();
		};
	};
	
	/**
	 * Support value being posted. The success callback reads this field later to store the new
	 * state in support.
	 */
	int action = 0;
	
	/** Adapter **/
	private Activity context;
	private Conversation conversation;
	/**
	 * Replaced by the caller's list in the constructor; the adapter never copies it.
	 */
	private List<Chat> chats = new ArrayList<Chat>();
	public LayoutInflater inflater;
	/**
	 * Set once in the constructor. setConversation changes only conversation, so tipoff, kickoff
	 * and applyChat keep using the conversation passed at construction.
	 */
	private Conversation chatConversation;
	private UProgressDialog progressDialog;
	/**
	 * Shared FinalHttp used for voice, video and emoji downloads and for the plain GET requests.
	 */
	private FinalHttp fh;

	/** 服务 ***/
	private ConversationService conversationService;
	private FriendService friendService;
	private ChatService chatService;
	private SoundPlayer player;
	private VideoExcutor videoExcutor;
	private ConversationExcutor excutor;
	private UserExcutor userExcutor;
	private SecretExcutor secretExcutor;
	private PopupWindow popupWindowRight;
	
	/**
	 * Changes what later binds and clicks see (masking, nick names, menus, profile routing). It
	 * does not refresh the rows or reload the support state.
	 */
	public void setConversation(Conversation conversation) {
		this.conversation = conversation;
	}

	/**
	 * Builds one executor or service per need, each bound to the activity. bindSupportData runs
	 * last because it reads conversation, and its request is asynchronous, so support may arrive
	 * after the first rows are drawn.
	 */
	public ChatViewAdapter(Activity context, Conversation conversation,
			List<Chat> chats, FinalHttp fh) {
		this.context = context;
		this.conversation = conversation;
		conversationSupportExcutor = new ConversationActionExcutor(context);
		conversationExcutor = new ConversationExcutor(context);
		friendInfoExcutor = new FriendInfoExcutor(context);
		videoExcutor = new VideoExcutor(context);
		friendExcutor = new FriendExcutor(context);
		mediaCacheService = new MediaCacheService(context);
		customEmojjService = new CustomEmojjService(context);
		excutor = new ConversationExcutor(context);
		userExcutor = new UserExcutor(context);
		secretExcutor = new SecretExcutor(context);
		conversationService = new ConversationService(context);
		friendService = new FriendService(context);
		chatService = new ChatService(context);
		player = SoundPlayer.getInstance();
		this.chats = chats;
		inflater = LayoutInflater.from(this.context);
		this.chatConversation = conversation;
		this.fh = fh;
		bindSupportData();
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
		// The id is just the position, so ids shift when chats are inserted or removed above a
		// row.
		return position;
	}

	/**
	 * Return a positive integer &lt; TYPE_COUNT identifying the type of the
	 * view.
	 */
	public int getItemViewType(int position) {
		Chat chat = chats.get(position);
		int type = 0;

		// Picture and plain text (the default case) share the plain left and right layouts, and
		// getView tells them apart again by chat type. Example: a sound chat posted by another
		// user gives VIEW_TYPE_LEFT_SOUND (4); the same chat posted by the current user gives 5.
		switch (chat.getChatType()) {
		case Chat.TYPE_PICTURE: {
			if (isMePost(position)) {
				type = VIEW_TYPE_RIGHT;
			} else {
				type = VIEW_TYPE_LEFT;
			}
		}
			break;
		case Chat.TYPE_VIDEO:
			if (isMePost(position)) {
				type = VIEW_TYPE_RIGHT_VIDEO;
			} else {
				type = VIEW_TYPE_LEFT_VIDEO;
			}
			break;
		case Chat.TYPE_SOUND:
			if (isMePost(position)) {
				type = VIEW_TYPE_RIGHT_SOUND;
			} else {
				type = VIEW_TYPE_LEFT_SOUND;
			}
			break;
		case Chat.TYPE_FORWARD:
			if (isMePost(position)) {
				type = VIEW_TYPE_RIGHT_FORWARD;
			} else {
				type = VIEW_TYPE_LEFT_FORWARD;
			}
			break;
		default:
			if (isMePost(position)) {
				type = VIEW_TYPE_RIGHT;
			} else {
				type = VIEW_TYPE_LEFT;
			}
			break;
		}
		return type;

	}

	@Override
	public int getViewTypeCount() {
		// Must stay larger than every value getItemViewType returns.
		return TYPE_COUNT;
	}

	/**
	 * Returns false while Client.getUser gives null, so every message is then laid out on the
	 * left. The user id is the receiver of equals, so a null poster id just compares unequal.
	 */
	public boolean isMePost(int position) {
		return Client.getUser(context) != null
				&& Client.getUserId().equals(
						chats.get(position).getPosterId());
	}
	
	/**
	 * The list hands back a convertView only for the same view type, so casting its tag to the
	 * matching holder is valid. A recycled row keeps whatever its last bind set, which is why the
	 * branches reset visibility and listeners on the widgets they use.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Chat chat = chats.get(position);
		int type = getItemViewType(position);
		switch (type) {
		case VIEW_TYPE_LEFT:
			LeftHolder leftHolder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.chat_left_item, parent,
						false);
				leftHolder = new LeftHolder(convertView);
				convertView.setTag(leftHolder);
			} else {
				leftHolder = (LeftHolder) convertView.getTag();
			}

			// The time text is only replaced when a time exists; whether it shows at all is
			// decided later by isShowTimeView.
			if (chat.getChatTime() != null) {
				leftHolder.tv_time.setText(DateUtil.formatChatDate(chat
						.getChatTime()));
			}
			showAvatar(chat, leftHolder.iv_avatar);
			showAvatarMasking(chat, leftHolder.iv_avatar_masking);
			// The explicit GONE matters for recycled rows that last showed an at-user avatar.
			if (!TextUtils.isEmpty(chat.getAtUserAvatar())) {
				leftHolder.lay_atuser.setVisibility(View.VISIBLE);
				Tookit.display(context, chat.getAtUserAvatar(),
						leftHolder.iv_atuser_avatar);
			} else {
				leftHolder.lay_atuser.setVisibility(View.GONE);
			}

			// The chat is stored as the image tag so PhotoClickListener and
			// PhotoOnLongClickListener can find the message.
			if (Chat.TYPE_PICTURE == chat.getChatType()) {
				leftHolder.iv_photo.setVisibility(View.VISIBLE);
				leftHolder.tv_content.setVisibility(View.GONE);
				leftHolder.iv_photo.setTag(chat);
				leftHolder.iv_photo.setOnClickListener(new PhotoClickListener());

				leftHolder.iv_photo.setOnLongClickListener(new PhotoOnLongClickListener());
				Tookit.display(context, chat.getContent(), leftHolder.iv_photo);
			} else {
				// For a custom emoji the tag is cleared to null, so the photo click and long-click
				// listeners left on a recycled row find no chat and do nothing.
				if (FaceConversionUtil.getInstace(context)
						.matcherCustomEmoji(chat.getContent())) {
					leftHolder.iv_photo.setVisibility(View.VISIBLE);
					leftHolder.tv_content.setVisibility(View.GONE);
					leftHolder.iv_photo.setTag(null);

					// Once the handler has marked the chat "static", the static resource is shown;
					// until then the GIF plays and a conversion is scheduled.
					if (chat.getContentDetail() != null
							&& chat.getContentDetail().equals("static")) {
						int resId = FaceConversionUtil.getInstace(context)
								.getStaticResId(chat.getContent());
						Tookit.displayFromRES(context, resId,
								leftHolder.iv_photo);
					} else {
						int resId = FaceConversionUtil.getInstace(context)
								.getGifResId(chat.getContent());
						Tookit.displayGIFFromRAW(context, resId,
								leftHolder.iv_photo);

						// Two seconds later the handler marks the chat static and refreshes.
						// Rebinding the row before then posts another message, which the handler
						// tolerates.
						try {
							Message msg = Message.obtain(handler, 1, position, 0, chat);
							handler.sendMessageDelayed(msg, 2000);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} else {
					leftHolder.iv_photo.setVisibility(View.GONE);
					leftHolder.tv_content.setVisibility(View.VISIBLE);
					// FaceConversionUtil turns the content into a SpannableString.
					// setLinkClickIntercept must run after setText because it reads the spans back
					// from the TextView.
					SpannableString spannableString = FaceConversionUtil
							.getInstace(context).getExpressionString(context,
									chat.getContent());
					leftHolder.tv_content.setText(spannableString);
					setLinkClickIntercept(leftHolder.tv_content);

				}
			}
			
			// Text listeners are attached even when tv_content is hidden for a picture or emoji
			// row.
			leftHolder.tv_content.setTag(chat);
			leftHolder.tv_content.setOnLongClickListener(new TextContentOnLongClick());
			leftHolder.tv_content.setOnClickListener(new TextContentOnClick());

			isShowTimeView(leftHolder.tv_time, position);
			isShowManagerSymbol(leftHolder.iv_manager, chat);

			leftHolder.iv_avatar.setTag(chat);
			leftHolder.iv_avatar_masking.setTag(chat);
			leftHolder.iv_avatar.setOnClickListener(new LeftAvartarOnClick());
			leftHolder.iv_avatar_masking.setOnClickListener(new LeftAvartarOnClick());
			// The nick name text is always set; showNickName then decides its visibility from the
			// conversation type.
			leftHolder.tv_chat_nickName.setText(chat.getNickname());
			showNickName(leftHolder.tv_chat_nickName, chat);
			
			break;

		case VIEW_TYPE_RIGHT:
			RightHolder rightHolder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.chat_right_item, parent,
						false);
				rightHolder = new RightHolder(convertView);
				convertView.setTag(rightHolder);
			} else {
				rightHolder = (RightHolder) convertView.getTag();
			}

			if (chat.getChatTime() != null) {
				rightHolder.tv_time.setText(DateUtil.formatChatDate(chat
						.getChatTime()));
			}
			showAvatar(chat, rightHolder.iv_avatar);
			showAvatarMasking(chat, rightHolder.iv_avatar_masking);
			if (!TextUtils.isEmpty(chat.getAtUserAvatar())) {
				rightHolder.lay_atuser.setVisibility(View.VISIBLE);
				Tookit.display(context, chat.getAtUserAvatar(),
						rightHolder.iv_atuser_avatar);
			} else {
				rightHolder.lay_atuser.setVisibility(View.GONE);
			}
			if (Chat.TYPE_PICTURE == chat.getChatType()) {
				rightHolder.iv_photo.setVisibility(View.VISIBLE);
				rightHolder.tv_content.setVisibility(View.GONE);
				rightHolder.iv_photo.setTag(chat);
				rightHolder.iv_photo
						.setOnClickListener(new PhotoClickListener());

				rightHolder.iv_photo.setOnLongClickListener(new PhotoOnLongClickListener());
                if(chat.getIsSendSuccess() == 0){
                    if(chat.getContent() != null && !chat.getContent().contains("http://")){
                        Tookit.displayFromSDCard(context, chat.getContent(), rightHolder.iv_photo);
                    }else{
                        Tookit.display(context, chat.getContent(), rightHolder.iv_photo);
                    }
                }else{
                    Tookit.displayFromSDCard(context, chat.getContent(), rightHolder.iv_photo);
                }
			} else {
				if (FaceConversionUtil.getInstace(context).matcherCustomEmoji(
						chat.getContent())) {
					rightHolder.iv_photo.setVisibility(View.VISIBLE);
					rightHolder.tv_content.setVisibility(View.GONE);
					rightHolder.iv_photo.setTag(null);

					if (chat.getContentDetail() != null
							&& chat.getContentDetail().equals("static")) {
						int resId = FaceConversionUtil.getInstace(context)
								.getStaticResId(chat.getContent());
						Tookit.displayFromRES(context, resId,
								rightHolder.iv_photo);
					} else {
						int resId = FaceConversionUtil.getInstace(context)
								.getGifResId(chat.getContent());
						Tookit.displayGIFFromRAW(context, resId,
								rightHolder.iv_photo);

						try {
							Message msg = Message.obtain(handler, 1, position, 0, chat);
							handler.sendMessageDelayed(msg, 2000);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} else {
					rightHolder.iv_photo.setVisibility(View.GONE);
					rightHolder.tv_content.setVisibility(View.VISIBLE);
					SpannableString spannableString = FaceConversionUtil
							.getInstace(context).getExpressionString(context,
									chat.getContent());
					rightHolder.tv_content.setText(spannableString);
					setLinkClickIntercept(rightHolder.tv_content);
				}
			}
            // 重新发送
            rightHolder.iv_resend_sign.setVisibility(View.GONE);
			
			rightHolder.tv_content.setTag(chat);
			rightHolder.tv_content
					.setOnLongClickListener(new TextContentOnLongClick());
			rightHolder.tv_content.setOnClickListener(new TextContentOnClick());

			rightHolder.iv_avatar.setTag(chat);
			rightHolder.iv_avatar.setOnClickListener(new RightAvatarOnClick());

			rightHolder.iv_avatar_masking.setTag(chat);
			rightHolder.iv_avatar_masking
					.setOnClickListener(new RightAvatarOnClick());

			// On own rows the manager icon opens the same own-avatar handling as the avatar.
			rightHolder.iv_manager.setTag(chat);
			rightHolder.iv_manager
					.setOnClickListener(new RightAvatarOnClick());

			isShowTimeView(rightHolder.tv_time, position);
			isShowManagerSymbol(rightHolder.iv_manager, chat);
			rightHolder.tv_chat_nickName.setText(chat.getNickname());
			showNickName(rightHolder.tv_chat_nickName, chat);
			break;

		case VIEW_TYPE_LEFT_VIDEO:
			VideoHolder leftVideoHolder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.chat_video_left_item,
						parent, false);
				leftVideoHolder = new VideoHolder(convertView);
				convertView.setTag(leftVideoHolder);
			} else {
				leftVideoHolder = (VideoHolder) convertView.getTag();
			}
			if (chat.getChatTime() != null) {
				leftVideoHolder.tv_time.setText(DateUtil.formatChatDate(chat
						.getChatTime()));
			}
			if (!TextUtils.isEmpty(chat.getAtUserAvatar())) {
				leftVideoHolder.lay_atuser.setVisibility(View.VISIBLE);
				Tookit.display(context, chat.getAtUserAvatar(),
						leftVideoHolder.iv_atuser_avatar);
			} else {
				leftVideoHolder.lay_atuser.setVisibility(View.GONE);
			}

			// Sets the progress overlay and pause icon before the thumbnail loads; see
			// clearPhotoProgress for the rules.
			clearPhotoProgress(chat, leftVideoHolder.iv_photo, leftVideoHolder.iv_video_pause);
			showAvatar(chat, leftVideoHolder.iv_avatar);
			showAvatarMasking(chat, leftVideoHolder.iv_avatar_masking);
			showNickName(leftVideoHolder.tv_chat_nickName, chat);
			isShowTimeView(leftVideoHolder.tv_time, position);

			isShowManagerSymbol(leftVideoHolder.iv_manager, chat);

			// For video chats content holds the thumbnail, while showVideo reads the video path
			// from contentDetail. Both the thumbnail and the pause icon open the video.
			Tookit.display(context, chat.getContent(), leftVideoHolder.iv_photo);
			leftVideoHolder.iv_photo.setTag(chat);
			leftVideoHolder.iv_photo.setOnClickListener(new PhotoClickListener());
			leftVideoHolder.iv_video_pause.setTag(chat);
			leftVideoHolder.iv_video_pause.setOnClickListener(new PhotoClickListener());

			leftVideoHolder.iv_avatar.setTag(chat);
			leftVideoHolder.iv_avatar_masking.setTag(chat);
			leftVideoHolder.iv_avatar.setOnClickListener(new LeftAvartarOnClick());
			leftVideoHolder.iv_avatar_masking.setOnClickListener(new LeftAvartarOnClick());

			leftVideoHolder.tv_chat_nickName.setText(chat.getNickname());
			break;

		case VIEW_TYPE_RIGHT_VIDEO:
			VideoHolder righVideotHolder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.chat_video_right_item,
						parent, false);
				righVideotHolder = new VideoHolder(convertView);
				convertView.setTag(righVideotHolder);
			} else {
				righVideotHolder = (VideoHolder) convertView.getTag();
			}
			
			if (chat.getChatTime() != null) {
				righVideotHolder.tv_time.setText(DateUtil.formatChatDate(chat
						.getChatTime()));
			}

			showAvatar(chat, righVideotHolder.iv_avatar);
			showAvatarMasking(chat, righVideotHolder.iv_avatar_masking);
			if (!TextUtils.isEmpty(chat.getAtUserAvatar())) {
				righVideotHolder.lay_atuser.setVisibility(View.VISIBLE);
				Tookit.display(context, chat.getAtUserAvatar(),
						righVideotHolder.iv_atuser_avatar);
			} else {
				righVideotHolder.lay_atuser.setVisibility(View.GONE);
			}

			clearPhotoProgress(chat, righVideotHolder.iv_photo, righVideotHolder.iv_video_pause);
			if(chat.getIsSendSuccess() == 0){
                if (chat.getContent() != null && !chat.getContent().contains("http://")) {
                    Tookit.displayFromSDCard(context, chat.getContent(), righVideotHolder.iv_photo);
                } else {
                    Tookit.display(context, chat.getContent(), righVideotHolder.iv_photo);
                }
            }else{
            	Tookit.displayFromSDCard(context, chat.getContent(), righVideotHolder.iv_photo);
            }
			righVideotHolder.iv_resend_sign.setVisibility(View.GONE);

			righVideotHolder.iv_avatar.setTag(chat);
			righVideotHolder.iv_avatar.setOnClickListener(new RightAvatarOnClick());

			righVideotHolder.iv_avatar_masking.setTag(chat);
			righVideotHolder.iv_avatar_masking.setOnClickListener(new RightAvatarOnClick());

			righVideotHolder.iv_manager.setTag(chat);
			righVideotHolder.iv_manager.setOnClickListener(new RightAvatarOnClick());

			righVideotHolder.iv_video_pause.setTag(chat);
			righVideotHolder.iv_video_pause.setOnClickListener(new PhotoClickListener());

			righVideotHolder.iv_photo.setTag(chat);
			righVideotHolder.iv_photo.setOnClickListener(new PhotoClickListener());


			isShowTimeView(righVideotHolder.tv_time, position);
			isShowManagerSymbol(righVideotHolder.iv_manager, chat);
			righVideotHolder.tv_chat_nickName.setText(chat.getNickname());
			showNickName(righVideotHolder.tv_chat_nickName, chat);
			break;

		case VIEW_TYPE_LEFT_SOUND:
			LeftSoundHolder leftSoundHolder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.chat_sound_left_item,
						parent, false);
				leftSoundHolder = new LeftSoundHolder(convertView);
				convertView.setTag(leftSoundHolder);
			} else {
				leftSoundHolder = (LeftSoundHolder) convertView.getTag();
			}

			showAvatar(chat, leftSoundHolder.iv_avatar);
			showAvatarMasking(chat, leftSoundHolder.iv_avatar_masking);
			leftSoundHolder.iv_avatar.setTag(chat);
			leftSoundHolder.iv_avatar_masking.setTag(chat);
			leftSoundHolder.iv_avatar.setOnClickListener(new LeftAvartarOnClick());
			leftSoundHolder.iv_avatar_masking.setOnClickListener(new LeftAvartarOnClick());
			// Clip width grows with duration; see getSoundViewWidth. Fresh layout params are built
			// on each bind, so a recycled row never keeps the width of an earlier clip.
			int width = getSoundViewWidth(chat.getMediaDuration());
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.CENTER_VERTICAL);
			leftSoundHolder.v_content.setLayoutParams(params);

			// A playing clip shows the animation as background with the image cleared; an idle one
			// shows the static icon and clears the background, so the two never overlap.
			if (chat.isPlaying()) {
				leftSoundHolder.iv_content.setImageResource(0);
				leftSoundHolder.iv_content.setBackgroundResource(R.drawable.anim_sound_playing_left);
				AnimationDrawable drawable = (AnimationDrawable) leftSoundHolder.iv_content
						.getBackground();
				drawable.start();

			} else {
				leftSoundHolder.iv_content
						.setImageResource(R.drawable.chatto_voice_playing_left);
				leftSoundHolder.iv_content.setBackgroundResource(0);
			}

			// The red point marks an incoming clip not yet played; the click listener marks it
			// read.
			if (chat.isRead()) {
				leftSoundHolder.iv_redpoint.setVisibility(View.GONE);
			} else {
				leftSoundHolder.iv_redpoint.setVisibility(View.VISIBLE);
			}
			leftSoundHolder.tv_time.setText(DateUtil.formatChatDate(chat
					.getChatTime()));
			// The duration is shown with a single quote appended, for example 12 becomes "12'".
			leftSoundHolder.tv_duration.setText(chat.getMediaDuration() + "'");
			setLeftSoundListener(leftSoundHolder, chat);
			isShowTimeView(leftSoundHolder.tv_time, position);
			isShowManagerSymbol(leftSoundHolder.iv_manager, chat);
			leftSoundHolder.tv_chat_nickName.setText(chat.getNickname());
			showNickName(leftSoundHolder.tv_chat_nickName, chat);
			break;

		case VIEW_TYPE_RIGHT_SOUND:
			RightSoundHolder rightSoundHolder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.chat_sound_right_item,
						parent, false);
				rightSoundHolder = new RightSoundHolder(convertView);
				convertView.setTag(rightSoundHolder);
			} else {
				rightSoundHolder = (RightSoundHolder) convertView.getTag();
			}

			showAvatar(chat, rightSoundHolder.iv_avatar);
			showAvatarMasking(chat, rightSoundHolder.iv_avatar_masking);

			int rightWidth = getSoundViewWidth(chat.getMediaDuration());
			RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(rightWidth,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			rightParams.addRule(RelativeLayout.CENTER_VERTICAL);
			rightSoundHolder.v_content.setLayoutParams(rightParams);

			if (chat.isPlaying()) {
				rightSoundHolder.iv_content.setImageResource(0);
				rightSoundHolder.iv_content.setBackgroundResource(R.drawable.anim_sound_playing);
				AnimationDrawable drawable = (AnimationDrawable) rightSoundHolder.iv_content
						.getBackground();
				drawable.start();

			} else {
				rightSoundHolder.iv_content
						.setImageResource(R.drawable.chatto_voice_playing);
				rightSoundHolder.iv_content.setBackgroundResource(0);
			}

			rightSoundHolder.tv_time.setText(DateUtil.formatChatDate(chat
					.getChatTime()));
			rightSoundHolder.tv_duration.setText(chat.getMediaDuration() + "'");
			setRightSoundListener(rightSoundHolder, chat);
			isShowTimeView(rightSoundHolder.tv_time, position);
			isShowManagerSymbol(rightSoundHolder.iv_manager, chat);

			rightSoundHolder.iv_resend_sign.setVisibility(View.GONE);

			rightSoundHolder.iv_avatar.setTag(chat);
			rightSoundHolder.iv_manager.setTag(chat);
			rightSoundHolder.iv_avatar_masking.setTag(chat);
			rightSoundHolder.iv_avatar.setOnClickListener(new RightAvatarOnClick());
			rightSoundHolder.iv_avatar_masking.setOnClickListener(new RightAvatarOnClick());
			rightSoundHolder.iv_manager.setOnClickListener(new RightAvatarOnClick());
			rightSoundHolder.tv_chat_nickName.setText(chat.getNickname());
			showNickName(rightSoundHolder.tv_chat_nickName, chat);
			break;

		case VIEW_TYPE_LEFT_FORWARD:
			CardHolder leftCardHolder;

			if (convertView == null) {
				convertView = inflater.inflate(R.layout.chat_left_card_item,
						parent, false);
				leftCardHolder = new CardHolder(convertView);
				convertView.setTag(leftCardHolder);
			} else {
				leftCardHolder = (CardHolder) convertView.getTag();
			}

			isShowTimeView(leftCardHolder.tv_time, position);
			isShowManagerSymbol(leftCardHolder.iv_manager, chat);
			leftCardHolder.tv_time.setText(DateUtil.formatChatDate(chat
					.getChatTime()));
			showAvatar(chat, leftCardHolder.iv_avatar);
			showAvatarMasking(chat, leftCardHolder.iv_avatar_masking);
			leftCardHolder.iv_avatar.setTag(chat);
			leftCardHolder.iv_manager.setTag(chat);
			leftCardHolder.iv_avatar_masking.setTag(chat);
			leftCardHolder.iv_avatar.setOnClickListener(new LeftAvartarOnClick());
			leftCardHolder.iv_avatar_masking.setOnClickListener(new LeftAvartarOnClick());
			leftCardHolder.iv_manager.setOnClickListener(new LeftAvartarOnClick());
			// The card data sits in contentDetail as a uri under the forward prefix. When parsing
			// gives null the card fields and click handler are not bound on this pass.
			String uri = chat.getContentDetail();
			Map<String, String> forwardParam = UriUtil.parseUri(uri, "content://2faces/forward/");
			if(forwardParam != null){
				leftCardHolder.v_content.setTag(forwardParam);
				leftCardHolder.v_content.setOnClickListener(new GroupCardClickListener());
				// Types 1, 2 and 4 show a fixed label and an underlined title, falling back to the
				// "click to view" text when the title is missing or empty. Type 3 shows title,
				// name and card avatar.
				switch(MathTool.parseInt(forwardParam.get("type"))){
					case 1:
						leftCardHolder.tv_title.setText("话题");
						String shareContent = "点击查看";
						if(forwardParam.get("title") != null && forwardParam.get("title").length() > 0){
							shareContent = forwardParam.get("title");
						}
						leftCardHolder.tv_nickname.setText(buildUnderlineText(shareContent));
						leftCardHolder.iv_card_avatar.setVisibility(View.GONE);
						break;
					case 2:
						leftCardHolder.tv_title.setText("轻日记");
						String dialyContent = "点击查看";
						if(forwardParam.get("title") != null && forwardParam.get("title").length() > 0){
							dialyContent = forwardParam.get("title");
						}
						leftCardHolder.tv_nickname.setText(buildUnderlineText(dialyContent));
						leftCardHolder.iv_card_avatar.setVisibility(View.GONE);
						break;
					case 3:
						// Failures while filling a type 3 card are swallowed, leaving the card
						// partly filled.
						try{
							String avatar = forwardParam.get("avatar");
							String title = forwardParam.get("title");
							String name = forwardParam.get("name");
							leftCardHolder.tv_title.setText(title);
							leftCardHolder.tv_nickname.setText(name);
							deleteUnderLine(leftCardHolder.tv_nickname);
							Tookit.display(context, avatar, leftCardHolder.iv_card_avatar);
							leftCardHolder.iv_card_avatar.setVisibility(View.VISIBLE);
						}catch (Exception e){
						}
						break;
					case 4:
						leftCardHolder.tv_title.setText("今日热点");
						String shareContentHot = "点击查看";
						if(forwardParam.get("title") != null && forwardParam.get("title").length() > 0){
							shareContentHot = forwardParam.get("title");
						}
						leftCardHolder.tv_nickname.setText(buildUnderlineText(shareContentHot));
						leftCardHolder.iv_card_avatar.setVisibility(View.GONE);
						break;
				}
			}
			
			
			/**
			 * 显示NickName
			 */
			leftCardHolder.tv_chat_nickName.setText(chat.getNickname());
			showNickName(leftCardHolder.tv_chat_nickName, chat);
			break;
		case VIEW_TYPE_RIGHT_FORWARD:
			CardHolder rightCardHolder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.chat_right_card_item,
						parent, false);
				rightCardHolder = new CardHolder(convertView);
				convertView.setTag(rightCardHolder);
			} else {
				rightCardHolder = (CardHolder) convertView.getTag();
			}

			isShowTimeView(rightCardHolder.tv_time, position);
			isShowManagerSymbol(rightCardHolder.iv_manager, chat);

			rightCardHolder.tv_time.setText(DateUtil.formatChatDate(chat
					.getChatTime()));

			showAvatar(chat, rightCardHolder.iv_avatar);
			showAvatarMasking(chat, rightCardHolder.iv_avatar_masking);


			rightCardHolder.iv_avatar.setTag(chat);
			rightCardHolder.iv_avatar.setOnClickListener(new RightAvatarOnClick());
			rightCardHolder.iv_avatar_masking.setTag(chat);
			rightCardHolder.iv_avatar_masking.setOnClickListener(new RightAvatarOnClick());
			rightCardHolder.iv_manager.setTag(chat);
			rightCardHolder.iv_manager.setOnClickListener(new RightAvatarOnClick());
			
			// uri was declared in the left-forward case. All cases of a switch share one scope, so
			// this case only assigns it; moving or renaming that declaration breaks this line.
			uri = chat.getContentDetail();
			Map<String, String> forwardParamRight = UriUtil.parseUri(uri, "content://2faces/forward/");
			String nickName = "";
			String title = "";
			if(forwardParamRight != null){
				int shareType = MathTool.parseInt(forwardParamRight.get("type"));
				title = forwardParamRight.get("title");
				// The title from the params is set first. Types 1, 2 and 4 then overwrite it with
				// a fixed label, so only type 3 keeps the title given in the uri.
				rightCardHolder.tv_title.setText(title);
				rightCardHolder.v_content.setTag(forwardParamRight);
				rightCardHolder.v_content.setOnClickListener(new GroupCardClickListener());
				
				switch(shareType){
					case 1:
						rightCardHolder.tv_title.setText("话题");
						String shareContent = "点击查看";
						if(forwardParamRight.get("title") != null && forwardParamRight.get("title").length() > 0){
							shareContent = forwardParamRight.get("title");
						}
						rightCardHolder.tv_nickname.setText(buildUnderlineText(shareContent));
						rightCardHolder.iv_card_avatar.setVisibility(View.GONE);
						break;
					case 2:
						rightCardHolder.tv_title.setText("轻日记");
						String dialyContent = "点击查看";
						if(forwardParamRight.get("title") != null && forwardParamRight.get("title").length() > 0){
							dialyContent = forwardParamRight.get("title");
						}
						rightCardHolder.tv_nickname.setText(buildUnderlineText(dialyContent));
						rightCardHolder.iv_card_avatar.setVisibility(View.GONE);
						break;
					case 3:
						nickName = forwardParamRight.get("name");
						String avatar = forwardParamRight.get("avatar");
						rightCardHolder.tv_nickname.setText(nickName);
						deleteUnderLine(rightCardHolder.tv_nickname);
						Tookit.display(context, avatar, rightCardHolder.iv_card_avatar);
						rightCardHolder.iv_card_avatar.setVisibility(View.VISIBLE);
						break;
					case 4:
						rightCardHolder.tv_title.setText("今日热点");
						String shareContentHot = "点击查看";
						if(forwardParamRight.get("title") != null && forwardParamRight.get("title").length() > 0){
							shareContentHot = forwardParamRight.get("title");
						}
						rightCardHolder.tv_nickname.setText(buildUnderlineText(shareContentHot));
						rightCardHolder.iv_card_avatar.setVisibility(View.GONE);
						break;
				}
			}

			rightCardHolder.tv_chat_nickName.setText(chat.getNickname());
			showNickName(rightCardHolder.tv_chat_nickName, chat);
			break;
		default:
			break;
		}
		return convertView;
	}
	/**
	 * The text is joined into the HTML unescaped, so characters such as < or & in a title are read
	 * by Html.fromHtml as markup.
	 */
	private CharSequence buildUnderlineText(CharSequence text) {
        return Html.fromHtml("<u><font color='#57cbef'>"+text+"</font><u/>");
    }
	private CharSequence buildUnderlineBlackText(CharSequence text) {
        return Html.fromHtml("<u><font>"+text+"</font><u/>");
    }
	
	/**
	 * Clears only the paint-level underline flag. Type 3 cards also replace the text with plain
	 * text, which removes any spans from buildUnderlineText.
	 */
	private void deleteUnderLine(TextView textView){
		textView.getPaint().setUnderlineText(false);
	}

	
	
	/**
	 * With no avatar URL, the background falls back by sex: 1 gives the boy default, any other
	 * value the girl default.
	 */
	private void showAvatar(Chat chat, ImageView iv_avatar) {
		String avatarStr = chat.getAvatar();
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
	
	/**
	 * The mask is always hidden when the conversation cid is -100. Otherwise it is hidden for sex
	 * 1 and shown for any other value.
	 */
	private void showAvatarMasking(Chat chat, ImageView iv_avatar_masking) {
		if (conversation.getCid() == -100L) {
			iv_avatar_masking.setVisibility(View.GONE);
		} else {
			if (1 == chat.getSex()) {
				iv_avatar_masking.setVisibility(View.GONE);
			} else {
				iv_avatar_masking.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * A tap first marks an unread clip read, refreshes and stores it. Then it toggles playback
	 * when a local file exists, or downloads first. Starting a clip also records its position so
	 * the completion chain can move on to later unread clips.
	 */
	private void setLeftSoundListener(LeftSoundHolder holder, final Chat chat) {
		holder.v_content.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (chat != null) {
					if (!chat.isRead()) {
						chat.read();
						notifyDataSetChanged();
						chatService.update(chat);
					}

					if (chat.hasSound()) {
						if (chat.isPlaying()) {
							chat.stop();
							player.stop();
							clearMediaStatus();
						} else {
							currentPlayIndex = getIndex(chat);
							SoundService.newTask(3);
							playSound(chat);
						}
					} else {
						downloadAndPlaySound(chat);
					}
				}
			}
		});
	}
	
	/**
	 * Marks this chat as the one playing, refreshing all rows, before playback starts. On
	 * completion it clears the statuses, marks the next candidate read and recurses into it, so a
	 * run of unread incoming clips plays in order.
	 */
	private void playSound(Chat chat){
		if(chat != null){
			updateMediaStatus(chat);
			if(chat.hasSound()){
				player.play(chat.getContentDetail(), new MediaPlayer.OnCompletionListener(){
					public void onCompletion(MediaPlayer mp){
						clearMediaStatus();
						Chat nextChat = getNextCanPlayChat();
						if(nextChat != null){
							if(!nextChat.isRead()){
								nextChat.read();
								notifyDataSetChanged();
								chatService.update(nextChat);
							}
							playSound(nextChat);
						}
					}
				});
			}else{
				downloadAndPlaySound(chat);
			}
		}
		
	}
	/**
	 * Ignores the chat and always makes the view visible.
	 */
	private void isShowManagerSymbol(View view, Chat chat){
		view.setVisibility(View.VISIBLE); 
	}
	
	private boolean isGroupManager(Chat chat){
		return conversation.isGroup() && chat.getPosterId().equals(conversation.getHostId());
	}

	/**
	 * 获取当前播放语音在队列中的位置
	 * @param chat
	 * @return
	 */
	private int getIndex(Chat chat){
		int index = -1;
		if(Tookit.isCorrect(chats) && chat != null){
			for(int i = 0; i < chats.size(); i++){
				Chat c = chats.get(i);
                // Matches by chat index value rather than object identity. Returns -1 when nothing
                // matches or the list fails Tookit.isCorrect; currentPlayIndex is then -1, so the
                // next search starts at position 0.
                if (chat.getChatIndex() == c.getChatIndex()) {
					index = i;
					break;
				}
			}
		}
		return index;
	}
	
	
	/**
	 * 获取下一条可以播放的语音消息
	 * @return
	 */
	private Chat getNextCanPlayChat(){
		// Moves past the clip that just finished before looking.
		currentPlayIndex++;
		if(Tookit.isCorrect(chats)){
			int size = chats.size();
			while(currentPlayIndex < size){
				Chat chat = chats.get(currentPlayIndex);
				// A candidate must be a sound, not posted by the current user, and still unread.
				// Example: with a clip at 3 just finished, a read clip at 4 and an unread incoming
				// one at 5, position 5 is returned.
				if(chat.isSound() && !chat.isIpost() && !chat.isRead()){
					return chat;
				}else{
					getNextCanPlayChat();
				}
			}
		}
		return null;
	}
	
	

	
	
	/**
	 * Unlike the left listener, this does not change currentPlayIndex or the read state, since own
	 * clips are never auto-continued.
	 */
	private void setRightSoundListener(RightSoundHolder holder,
			final Chat chat) {
		holder.v_content.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (chat != null) {
					String filePath = chat.getContentDetail();
					if(chat.hasSound()){
						if (chat.isPlaying()) {
							chat.stop();
							player.stop();
							clearMediaStatus();
						} else {
							playSound(chat);
						}
					}else{
						downloadAndPlaySound(chat);
					}
				}
			}
		});

	}

	/**
	 * 每3秒钟时间，长度增加（A/60）
	 * @param duration
	 * @return
	 */
	private int getSoundViewWidth(int duration) {
		// Adds screenWidth * duration / 3 / 60 pixels to a 180 base, using integer math from left
		// to right. Example: screenWidth 1080 and duration 9 give 9720 / 3 = 3240, then / 60 = 54,
		// so the width is 234. A duration of 0 or less gives 180.
		int length = 180;
		if (duration > 0) {
			length += Client.screenWidth * duration / 3 / 60;
		}
		return length;
	}
	
	private void downloadAndPlaySound(final Chat chat){
		// Without a network only a toast is shown and the chat is left untouched.
		if (!NetworkUtil.isActiveNetworkConnected(context)) {
			String msg = context.getResources().getString(R.string.toast_network_error);
			new IlunToast(context).show(msg);
		} else {
			if(Tookit.isCorrect(chat.getContent())){
				// The target file sits in the voice directory under a name FileUtils builds from
				// the user id.
				String path = FileUtils.getVoicePath(); 
				final String fileName = path + FileUtils.getSoundFileName(Client.getUserId());
				// Only success is handled. The local path is stored in contentDetail and saved
				// before playSound runs, which then takes the hasSound branch instead of
				// downloading again.
				fh.download(chat.getContent(), fileName, new AjaxCallBack<File>(){
					@Override
					public void onSuccess(File t) {
						super.onSuccess(t);
						if (t != null) {
							chat.setContentDetail(fileName);
							chatService.update(chat);
							playSound(chat);
						}
					}
				});
			}
		}
	}

	/**
	 * Fetches the daily topic by id. Content type 1 needs the video on disk before the detail
	 * opens; other types open at once. A correct response that parses to null shows a toast saying
	 * the hotspot was deleted.
	 */
	private void getHotspotDetail(final int topicid) {
		Params params = new Params();
		params.put("topicid", topicid);
		String url = ApiConstans.getUrl(ApiConstans.GET_DAILY_TOPIC, params.getParams());
		fh.get(url, new AjaxCallBack<String>() {
			public void onSuccess(String t) {
				super.onSuccess(t);
				HttpData data = new HttpData(t);
				if (data.isCorrect()) {
					Hotspot hotspot = data.parse(Hotspot.class);
					if (hotspot != null) {
						if(hotspot.getContentType() == 1){
							downloadVideo(hotspot);
						}else{
							PageJump.openHotspotDetail(context ,hotspot);
						}
					} else {
						Toast.makeText(context, "该热点已删除", Toast.LENGTH_LONG).show();
					}
				}
			}
		});
	}
	
	private void downloadVideo(final Hotspot hotspot) {
		String netPath = hotspot.getVideoUrl();
		int lastIndex = netPath.lastIndexOf("/");
		// substring keeps the last slash, so a URL ending in ".../clips/a.mp4" yields "/a.mp4",
		// which is appended directly to videoDirectory.
		String fileName = netPath.substring(lastIndex);
		final String localFilePath = FileUtils.videoDirectory + fileName;
		File dir = new File(FileUtils.videoDirectory);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		File file = new File(localFilePath);
		// A file already on disk is reused: the hotspot's videoUrl is replaced by the local path
		// before opening, just as after a fresh download.
		if (file.exists()) {
			hotspot.setVideoUrl(localFilePath);
			PageJump.openHotspotDetail(context ,hotspot);
		} else {
			fh.download(netPath, localFilePath, new AjaxCallBack<File>() {
				@Override
				public void onStart() {
					super.onStart();
					showProgress();
				}

				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					super.onFailure(t, errorNo, strMsg);
					hideProgress();
					Toast.makeText(context, "下载失败", Toast.LENGTH_LONG).show();
				}

				@Override
				public void onSuccess(File t) {
					super.onSuccess(t);
					hideProgress();
					hotspot.setVideoUrl(localFilePath);
					PageJump.openHotspotDetail(context ,hotspot);
				}
			});
		}
	}
	
	/**
	 * Opens the target of a forwarded card from the param map stored in the tag. Type 1 joins the
	 * conversation, 2 opens a diary, 3 a user profile and 4 a hotspot. dataID must be a decimal
	 * integer for types 2 and 4, because Integer.parseInt is used directly.
	 */
	class GroupCardClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			if(v.getTag() != null){
				Map<String, String> forwardParamRight = (Map<String, String>) v.getTag();
				int shareType = MathTool.parseInt(forwardParamRight.get("type"));
				String dataID = forwardParamRight.get("dataID");
				switch(shareType){
					case 1:
						long cid = ConversationUtil.parseLong(dataID);
					   excutor.isExsitAndJoinChat(cid);
						break;
					case 2:
						int id = Integer.parseInt(dataID);
						PageJump.openDiaryDetail(context, null, id);
						break;
					case 3:
						PageJump.openUserProfile(context, dataID);
						break;
					case 4:
						int hotspotId = Integer.parseInt(dataID);
						getHotspotDetail(hotspotId);
						break;
				}
			}
		}
		
	}

	/**
	 * Views of the plain left row, looked up once per inflated layout and kept in its tag.
	 */
	class LeftHolder {
		View lay_avatar;
		ImageView iv_avatar_masking;
		View lay_content;
		View v_content;
		ImageView iv_avatar;
		ImageView iv_manager;
		TextView tv_chat_nickName;
		View lay_atuser;
		ImageView iv_atuser_avatar;
		TextView tv_content;
		GifImageView iv_photo;
		TextView tv_time;

		public LeftHolder(View convertView) {
			tv_chat_nickName = (TextView) convertView.findViewById(R.id.tv_chat_nickName);
			iv_avatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
			lay_avatar = convertView.findViewById(R.id.lay_avatar);
			iv_avatar_masking = (ImageView) convertView.findViewById(R.id.iv_avatar_masking);
			tv_content = (TextView) convertView.findViewById(R.id.tv_content);
			tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			lay_atuser = convertView.findViewById(R.id.lay_atuser);
			iv_atuser_avatar = (ImageView) convertView.findViewById(R.id.iv_atuser_avatar);
			lay_content = convertView.findViewById(R.id.lay_content);
			v_content = convertView.findViewById(R.id.v_content);
			iv_photo = (GifImageView) convertView.findViewById(R.id.iv_photo);
			iv_manager = (ImageView) convertView.findViewById(R.id.iv_manager);
		}
		
	}

	/**
	 * Views of the plain own-side row, including the resend sign that getView hides on every bind.
	 */
	class RightHolder {
		View lay_avatar;
		ImageView iv_avatar_masking;
		ImageView iv_avatar;
		ImageView iv_manager;
		ImageView iv_resend_sign;
		TextView tv_chat_nickName;
		View lay_atuser;
		ImageView iv_atuser_avatar;
		TextView tv_content;
		GifImageView iv_photo;
		TextView tv_time;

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
			iv_resend_sign = (ImageView) convertView.findViewById(R.id.iv_resend_sign);
		}
	}

	/**
	 * Shared by both video layouts. The resend sign is only looked up when the inflated layout
	 * contains it, so the field stays null otherwise.
	 */
	class VideoHolder {
		View lay_avatar;
		ImageView iv_avatar_masking;
		View lay_content;
		TextView tv_content;
        TextView tv_content_extra;
		View v_content;
		ImageView iv_avatar;
		ImageView iv_resend_sign;
		ImageView iv_video_pause;
		ChatPhotoView iv_photo;
		ImageView iv_manager;
		TextView tv_chat_nickName;
		View lay_atuser;
		ImageView iv_atuser_avatar;
		/**
		 * time
		 */
		TextView tv_time;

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
			View view = convertView.findViewById(R.id.iv_resend_sign);
			iv_video_pause = (ImageView) convertView.findViewById(R.id.iv_video_pause);
			if (view != null) {
				iv_resend_sign = (ImageView) convertView.findViewById(R.id.iv_resend_sign);
			} 
		}
	}

	/**
	 * Views of the incoming voice row, including the unread red point.
	 */
	class LeftSoundHolder {
		RelativeLayout v_content;
		ImageView iv_avatar;
		ImageView iv_avatar_masking;
		TextView tv_chat_nickName;
		ImageView iv_content;
		TextView tv_duration;
		TextView tv_time;
		ImageView iv_redpoint;
		ImageView iv_manager;

		public LeftSoundHolder(View convertView) {
			tv_chat_nickName = (TextView) convertView.findViewById(R.id.tv_chat_nickName);
			v_content = (RelativeLayout) convertView.findViewById(R.id.v_content);
			iv_avatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
			iv_redpoint = (ImageView) convertView.findViewById(R.id.iv_redpoint);
			iv_avatar_masking = (ImageView) convertView.findViewById(R.id.iv_avatar_masking);
			iv_content = (ImageView) convertView.findViewById(R.id.iv_content);
			tv_duration = (TextView) convertView.findViewById(R.id.tv_duration);
			tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			iv_manager = (ImageView) convertView.findViewById(R.id.iv_manager);
		}
	}

	/**
	 * Views of the own voice row; it has no red point but has a resend sign.
	 */
	class RightSoundHolder {
		RelativeLayout v_content;
		ImageView iv_avatar;
		ImageView iv_avatar_masking;
		TextView tv_chat_nickName;
		ImageView iv_content;
		TextView tv_duration;
		TextView tv_time;
		ImageView iv_manager;
		ImageView iv_resend_sign;

		public RightSoundHolder(View convertView) {
			tv_chat_nickName = (TextView) convertView.findViewById(R.id.tv_chat_nickName);
			v_content = (RelativeLayout) convertView.findViewById(R.id.v_content);
			iv_avatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
			iv_avatar_masking = (ImageView) convertView.findViewById(R.id.iv_avatar_masking);
			iv_content = (ImageView) convertView.findViewById(R.id.iv_content);
			tv_duration = (TextView) convertView.findViewById(R.id.tv_duration);
			tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			iv_manager = (ImageView) convertView.findViewById(R.id.iv_manager);
			iv_resend_sign = (ImageView) convertView.findViewById(R.id.iv_resend_sign);
		}
	}

	/**
	 * Shared by both forwarded-card layouts; v_content receives the parsed param map as its tag.
	 */
	class CardHolder {
		RelativeLayout v_content;
		ImageView iv_avatar;
		ImageView iv_avatar_masking;
		ImageView iv_manager;
		TextView tv_nickname;
		TextView tv_title;
		TextView tv_time;
		TextView tv_chat_nickName;
		ImageView iv_card_avatar;

		public CardHolder(View convertView) {
			tv_chat_nickName = (TextView) convertView.findViewById(R.id.tv_chat_nickName);
			tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			tv_nickname = (TextView) convertView.findViewById(R.id.tv_nickname);
			tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			iv_card_avatar = (ImageView) convertView.findViewById(R.id.iv_card_avatar);
			v_content = (RelativeLayout) convertView.findViewById(R.id.v_content);
			iv_avatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
			iv_avatar_masking = (ImageView) convertView.findViewById(R.id.iv_avatar_masking);
			iv_manager = (ImageView) convertView.findViewById(R.id.iv_manager);

		}
	}

	class LeftShareHolder {
		TextView tv_chat_nickName;
		View content_container;
		View v_content;
		View lay_avatar;
		ImageView iv_avatar;
		ImageView iv_manager;
		ImageView iv_avatar_masking;
		ImageView iv_icon;
		TextView tv_title;
		TextView tv_content;
		TextView tv_time;

		public LeftShareHolder(View convertView) {
			tv_chat_nickName = (TextView) convertView.findViewById(R.id.tv_chat_nickName);
			content_container = convertView.findViewById(R.id.content_container);
			v_content = convertView.findViewById(R.id.v_content);
			lay_avatar = convertView.findViewById(R.id.lay_avatar);
			iv_avatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
			iv_avatar_masking = (ImageView) convertView.findViewById(R.id.iv_avatar_masking);
			iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
			tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			tv_content = (TextView) convertView.findViewById(R.id.tv_content);
			tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			iv_manager = (ImageView) convertView.findViewById(R.id.iv_manager);
		}
	}

	class RightShareHolder {
		TextView tv_chat_nickName;
		View content_container;
		View v_content;
		ImageView iv_avatar;
		ImageView iv_manager;
		View lay_avatar;
		ImageView iv_avatar_masking;
		ImageView iv_icon;
		TextView tv_title;
		TextView tv_content;
		TextView tv_time;

		public RightShareHolder(View convertView) {
			tv_chat_nickName = (TextView) convertView.findViewById(R.id.tv_chat_nickName);
			content_container = convertView.findViewById(R.id.content_container);
			v_content = convertView.findViewById(R.id.v_content);
			iv_avatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
			lay_avatar = convertView.findViewById(R.id.lay_avatar);
			iv_avatar_masking = (ImageView) convertView.findViewById(R.id.iv_avatar_masking);
			iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
			tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			tv_content = (TextView) convertView.findViewById(R.id.tv_content);
			tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			iv_manager = (ImageView) convertView.findViewById(R.id.iv_manager);

		}
	}


	/**
	 * 点击图片、视频事件监听类
	 */
	class PhotoClickListener implements View.OnClickListener {

		/**
		 * Pictures open only when getIsSendSuccess is 0, going through the secret check first;
		 * videos always go to showVideo. Null tags, as set for emoji images, are ignored.
		 */
		@Override
		public void onClick(View v) {
			Chat chat = (Chat) v.getTag();
			if (chat != null) {
				switch (chat.getChatType()) {
				case Chat.TYPE_PICTURE:
					if (chat.getIsSendSuccess() == 0) {
						getSecretInfo(chat);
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
	 * 点击自己头像事件监听类
	 * 
	 */
	private class RightAvatarOnClick implements View.OnClickListener {

		/**
		 * In a conversation of type 102 the own avatar opens the user's own profile directly;
		 * other conversations show the small own-side popup.
		 */
		@Override
		public void onClick(View viewTemp) {
			Chat chat = (Chat) viewTemp.getTag();
			if (chat != null) {
				if (conversation != null && 102 == conversation.getType()) {
					PageJump.openUserProfile(context, Client.getUserId());
				} else {
					showRightPopuWindow(viewTemp, chat);
				}
			}
		}
	}
	
	/**
	 * 点击别人头像事件监听类
	 * 
	 */
	private class LeftAvartarOnClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Other users' avatars do nothing when the conversation cid is -100.
			if(conversation.getCid() != -100L){
				showOperationWindow(v);
			}
		}
	}

	/**
	 * Passes the poster's sex so the window can label the at-user entry.
	 */
	private void showOperationWindow(View v){
		if(v.getTag() != null){
			Chat chat = (Chat) v.getTag();
			if (chat != null) {
				openOperationWindow(v, chat, chat.getSex());
			}
		}
	}
	
	/**
	 * Builds a new popup on every call; popupWindowRight always points to the latest one, which
	 * PopuWindownOnClick dismisses.
	 */
	private void showRightPopuWindow(View viewTemp, Chat chat) {
		View view = inflater.inflate(R.layout.chat_right_popuwindow, null);
		TextView tv_myspace = (TextView)view.findViewById(R.id.tv_myspace);
		TextView tv_invite = (TextView)view.findViewById(R.id.tv_invite);
		
		// Measuring before showing gives the size used for offsets: the popup is shifted left by
		// its own width so it opens beside the avatar.
		view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		int viewHeight = view.getMeasuredHeight();
		int viewWidth = view.getMeasuredWidth();
		tv_myspace.setOnClickListener(new PopuWindownOnClick());
		tv_invite.setOnClickListener(new PopuWindownOnClick());
		popupWindowRight = new PopupWindow(view);
		popupWindowRight.setFocusable(true);
		popupWindowRight.setOutsideTouchable(true);
		popupWindowRight.setWindowLayoutMode(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindowRight.update();
		// A background drawable is what lets a PopupWindow close on outside touch and back press.
		popupWindowRight.setBackgroundDrawable(new BitmapDrawable());
		if (!popupWindowRight.isShowing()) {
			int[] location = new int[2];

			viewTemp.getLocationOnScreen(location);
			// Default offset lifts it 40 px. When the anchor is below two thirds of the screen it
			// shifts up by its own height instead. Example: screenHeight 1920 gives a threshold of
			// 1280, so an anchor at 1500 uses -viewHeight.
			int y = -40;
			if (location[1] > Client.screenHeight * 2 / 3) {
				y = -viewHeight;
			}
			// Showing a window for a finishing activity fails with a bad window token, so it is
			// skipped.
			if(!context.isFinishing()){
				popupWindowRight.showAsDropDown(viewTemp, -viewWidth, y);
			}
		}
		
	}
	
	private class PopuWindownOnClick implements View.OnClickListener{
		
		@Override
		public void onClick(View v) {
			// Both entries dismiss the latest popup after starting their page.
			switch (v.getId()) {
			case R.id.tv_myspace:
				PageJump.openUserProfile(context, Client.getUserId());
				popupWindowRight.dismiss();
				break;

			case R.id.tv_invite:
				PageJump.inviteToGroup(context, conversation);
				popupWindowRight.dismiss();
				break;
			}
		}
		
	}
	
	
	
	/**
	 * 显示复制
	 */
	private void showCopyDialog(View view,final Chat chat){
		AlertDialog.Builder copyDialog = new AlertDialog.Builder(context);
		String[] dataTemp = {"复制"};
		copyDialog.setItems(dataTemp, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				addContentToClipboardManager(chat);
			}
		});
		copyDialog.show();
		
	}
	/**
	 * Copies the emoji-converted text, not the raw content, to the system clipboard and confirms
	 * with a toast.
	 */
	private void addContentToClipboardManager(Chat chat){
		ClipboardManager cmb = (ClipboardManager) context
				.getSystemService(Context.CLIPBOARD_SERVICE);
		SpannableString spannableString = FaceConversionUtil
				.getInstace(context).getExpressionString(context,
						chat.getContent());
		cmb.setText(spannableString);

		Toast.makeText(context, "已复制", Toast.LENGTH_LONG).show();

	}
	
	private class TextContentOnLongClick implements View.OnLongClickListener{
		@Override
		public boolean onLongClick(View viewTemp) {
			Chat chat = (Chat) viewTemp.getTag();
			TextView tv_content = (TextView)viewTemp;
			// Removing the link movement method first stops the long press from also firing a
			// link; TextContentOnClick restores it on the next tap.
			moveTextViewMethod(tv_content);
			showCopyDialog(viewTemp, chat);
			// Returning false reports the long click as not consumed.
			return false;
		}
	}
	
	private class PhotoOnLongClickListener implements View.OnLongClickListener{
		@Override
		public boolean onLongClick(View v) {
			// Only picture chats carry a tag here, so emoji images never offer the add dialog.
			// Returning true consumes the event, so no ordinary click follows.
			Chat chat = (Chat)v.getTag();
			if (chat != null) {
				showAddEmojjDialog(chat);
			} 
			return true;
		}
	}
	
	/**
	 * Drops link handling while keeping the view focusable, clickable and long-clickable so the
	 * copy dialog still works.
	 */
	private void moveTextViewMethod(TextView textView){
		textView.setMovementMethod(null);
		textView.setFocusable(true);
		textView.setClickable(true);
		textView.setLongClickable(true);
	}
	
	private class TextContentOnClick implements View.OnClickListener{
		@Override
		public void onClick(View viewTemp) {
			TextView tv_content = (TextView)viewTemp;
			// Restores link handling after a long press removed it.
			tv_content.setMovementMethod(LinkMovementMethod.getInstance());
		}
	}
	
	/**
	 * The pause icon is hidden first and shown again only once the overlay is cleared. With
	 * getIsSendSuccess 0 that happens at progress 100 or -1; with any other flag it always
	 * happens. Example: flag 0 and progress 40 leaves the overlay at 40 and the icon hidden.
	 */
	private void clearPhotoProgress(Chat chat, ChatPhotoView photoView, ImageView iv_video_pause) {
		if(iv_video_pause != null){
			iv_video_pause.setVisibility(View.GONE);
		}
		photoView.setProgress(chat.getProgress());
		if(chat.getIsSendSuccess() == 0){
			if (chat.getProgress() == 100 || chat.getProgress() == -1) {
				photoView.clear();
				if(iv_video_pause != null){
					iv_video_pause.setVisibility(View.VISIBLE);
				}
			} 
		}else{
			photoView.clear();
			if(iv_video_pause != null){
				iv_video_pause.setVisibility(View.VISIBLE);
			}
		}
		
	}
	

	private void down(final Chat chat) {
		new Thread(new Runnable() {
			public void run() {
				while (true) {
					int progress = chat.getProgress();
					if (progress >= 100) {
						chat.setProgress(100);
						handler.sendEmptyMessage(chat.getProgress());
						break;
					}
					progress += 10;
					chat.setProgress(progress);
					handler.sendEmptyMessage(progress);
					try {
						Thread.sleep(2000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}).start();
	}
	

	private void showVideo(final Chat chat){
		String videoPath = chat.getContentDetail();
		if(videoPath != null && videoPath.length() > 0){
			if(videoPath.contains("http://")){
				videoExcutor.downloadVideo(videoPath, new AjaxCallBack<File>(){
					@Override
					public void onSuccess(File t) {
						super.onSuccess(t);
						if(t != null){
							String localFilePath = t.getAbsolutePath();
							playVideo(localFilePath, chat.getContent());
						}
					}
					
					@Override
					public void onLoading(long count, long current) {
						super.onLoading(count, current);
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
	 * The thumbnail path and current conversation travel with the intent. putExtra accepts
	 * conversation because Conversation is Serializable or Parcelable.
	 */
	private void playVideo(String videoPath, String imagePath){
		if(videoPath != null && videoPath.length() > 0){
			Intent intent = new Intent(context, VideoPlayActivity.class);
			intent.putExtra("videoType", 1);
			intent.putExtra("videoPath", videoPath);
			intent.putExtra("imagePath", imagePath);
			intent.putExtra("conversation", conversation);
	        context.startActivity(intent);
		}
			
	}
	
	/**
	 * A single entry at index 0 leads to saveImageToSDK; any other index does nothing.
	 */
	private void showAddEmojjDialog(final Chat chat){
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		String[] items = { "添加为表情" };
		builder.setItems(items, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
				case 0:
					saveImageToSDK(chat);
					break;
				default:
					break;
				}
			}
		});
		builder.create();
		builder.show();
	}
	
	
	/**
	 * Shows the network error toast as a side effect when it returns false.
	 */
	private boolean isNetworkConnected() {
		boolean bool = true;
		if (!NetworkUtil.isActiveNetworkConnected(context)) {
			String msg = context.getResources().getString(R.string.toast_network_error);
			new IlunToast(context).show(msg);
			bool = false;
		}
		return bool;
	}
	
	
	/**
	 * 保存大表情到本地
	 */
	private void saveImageToSDK(final Chat chat){
		// Storage is checked before the network, so with no SD card the network is never checked
		// and only one toast appears. The file keeps the last path segment, slash included, and an
		// existing file means the emoji was already added.
		if(checkSDKStorageStatus() && isNetworkConnected()){
			String netFilePath = chat.getContentDetail();
			int lastIndex = netFilePath.lastIndexOf("/");
			final String fileName = netFilePath.substring(lastIndex);
			final String localFilePath = FileUtils.customBigEmojjDirectory + fileName;
			File file = new File(localFilePath);
			if(file.exists()){
				Toast.makeText(context, "已添加为表情", Toast.LENGTH_LONG).show();
			}else{
				fh.download(netFilePath, localFilePath,new AjaxCallBack<File>(){
					@Override
					public void onStart() {
						super.onStart();
						showProgress();
					}

					@Override
					public void onFailure(Throwable t, int errorNo,String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						hideProgress();
					}

					@Override
					public void onSuccess(File t) {
						super.onSuccess(t);
						hideProgress();
						saveBitmap(fileName, localFilePath);
					}
				});
			}
		}
	}
	
	/**
	 * 根据本地表情路径，生成缩略图，并加入数据库
	 * @param pictureName
	 * @param picturePath
	 */
	@SuppressLint("SimpleDateFormat") 
	public void saveBitmap(String pictureName,String picturePath){
		// Reads the downloaded image back, makes a smaller copy in the small-emoji directory under
		// the same name, records both paths, then asks the chat fragment to reload its custom
		// emojis.
		if(checkSDKStorageStatus()){
			String fileName = pictureName;
			Bitmap bigBitmap = ImageHelper.compressImageFromFile(picturePath);
			Bitmap smallBitmap = ImageHelper.compressImage(bigBitmap);
			String smallEmojjPath = FileUtils.customSmallEmojjDirectory + fileName;
			ImageHelper.saveBitmap(smallBitmap, smallEmojjPath);
			
			CustomEmojj customEmojj = new CustomEmojj();
			customEmojj.setBigEmojj(picturePath);
			customEmojj.setSmallEmojj(smallEmojjPath);
			customEmojjService.save(customEmojj);
			Toast.makeText(context, "添加成功", Toast.LENGTH_LONG).show();
			// The cast throws ClassCastException unless the adapter was built with a ChatActivity.
			ChatActivity chatActivity = (ChatActivity)context;
			chatActivity.getChatFragment().refreshCustomEmojis();  
		}
	}
	
	@SuppressLint("SimpleDateFormat") 
	private String getFileName(){
		Date date = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		String fileName = sdf.format(date);
		return "cusEmojj_" + fileName;
	}
	
	/**
	 * SDCard状态检测
	 */
	public boolean checkSDKStorageStatus() {
		boolean isOK = false;
		// Checked in order: no card, then space (when sdcardAvailSpace / 1024 is 10 or less), and
		// only when both pass are the big and small emoji directories created.
		if (!StorageUtil.checkSDStatus()) {
			Toast.makeText(context, "无SDK", Toast.LENGTH_LONG).show();
		} else if (StorageUtil.sdcardAvailSpace() / 1024 <= 10) {
			Toast.makeText(context, "SDK空间不足", Toast.LENGTH_LONG).show();
		} else {
			File bigDirectory = new File(FileUtils.customBigEmojjDirectory);
			if (!bigDirectory.exists()) {
				bigDirectory.mkdirs();
			}
			File smallDirectory = new File(FileUtils.customSmallEmojjDirectory);
			if (!smallDirectory.exists()) {
				smallDirectory.mkdirs();
			}
			isOK = true;
		}
		return isOK;
	}
	/**
	 * 获取阅后销毁大图授权信息，确认权限后再显示图片
	 * @param chat
	 */
	private void getSecretInfo(final Chat chat){
		// A correct response with a Secret opens the photo viewer with it, and a correct one
		// without a Secret opens the plain image scan. An incorrect response still opens the photo
		// viewer, with a null secret.
		secretExcutor.getSecretInfo(chat.getCid() + "", chat.getContentDetail(), new BaseExcutor.ActionCallBack(){
			@Override
			public void onAction(String t) {
				HttpData data = new HttpData(t);
				if(data.isCorrect()){
					Secret secret = data.parseFromArray(Secret.class);
					if(secret != null){
						PageJump.openPhotoShow(context, secret, chat);
					} else {
						PageJump.openChatImageScan(context, chat);
					}
				}else{
					PageJump.openPhotoShow(context, null, chat);
				}
			}
		});
	}
	
	/**
	 * 显示菜单窗口
	 */
	private void openOperationWindow(View v, Chat chat, int sex) {
		try {
			// A fresh listener per open, shared by all menu entries.
			menuClickListener = new MenuClickListener();
			// The view and window are built only once; later calls only rebind tags, labels and
			// visibility.
			if (operationWindow == null) {
				operationView = inflater.inflate(R.layout.window_chat_operation, null);
				operationView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
				operationViewHeight = operationView.getMeasuredHeight();
				menu_support = (TextView) operationView.findViewById(R.id.menu_support);
				v_support_divider = operationView.findViewById(R.id.v_support_divider);
				menu_tipoff = (TextView) operationView.findViewById(R.id.menu_tipoff);
				menu_chat = (TextView) operationView.findViewById(R.id.menu_chat);
				menu_showavatar = (TextView) operationView.findViewById(R.id.menu_showavatar);
				menu_addfriend = (TextView) operationView.findViewById(R.id.menu_addfriend);
				menu_kickoff = (TextView) operationView.findViewById(R.id.menu_kickoff);
				divider_addfriend = operationView.findViewById(R.id.divider_addfriend);
				divider_kickoff = operationView.findViewById(R.id.divider_kickoff);
				divider_showavatar = operationView.findViewById(R.id.divider_showavatar);
				
				menu_atUser = (TextView) operationView.findViewById(R.id.menu_atUser);
				divider_atUser = operationView.findViewById(R.id.divider_atUser);
				
				// The window is a fixed 200 px wide and as tall as its content.
				operationWindow = new PopupWindow(operationView,200,ViewGroup.LayoutParams.WRAP_CONTENT);
				operationWindow.setOutsideTouchable(true);
				operationWindow.setFocusable(true);
				operationWindow.update();
				operationWindow.setBackgroundDrawable(new BitmapDrawable());
			}
			
			
			// Tags are rebound on every open because the same window serves every tapped chat.
			menu_chat.setTag(chat);
			menu_tipoff.setTag(chat);
			menu_kickoff.setTag(chat);
			menu_addfriend.setTag(chat);
			menu_showavatar.setTag(chat);
			menu_atUser.setTag(chat);
			
			menu_chat.setOnClickListener(menuClickListener);
			menu_tipoff.setOnClickListener(menuClickListener);
			menu_kickoff.setOnClickListener(menuClickListener);
			menu_addfriend.setOnClickListener(menuClickListener);
			menu_showavatar.setOnClickListener(menuClickListener);
			menu_atUser.setOnClickListener(menuClickListener);
			menu_support.setOnClickListener(menuClickListener);
			
			// The support entry shows only for messages by the conversation host. Its label
			// follows support; while support is null the label is left as it was.
			if(chat != null && conversation != null &&  chat.getPosterId().equals(conversation.getHostId())){
				if (support != null) {
					if (support.getIsSupport() == 1) {
						menu_support.setText("已赞");
					} else {
						menu_support.setText("点赞");
					}
				}
				v_support_divider.setVisibility(View.VISIBLE);
				menu_support.setVisibility(View.VISIBLE);
			} else {
				v_support_divider.setVisibility(View.GONE);
				menu_support.setVisibility(View.GONE);
			}

			if (sex == 1) {
				menu_atUser.setText(R.string.menu_atManUser);
			} else {
				menu_atUser.setText(R.string.menu_atWonmanUser);
			}

			// Add friend is always offered; show avatar is hidden for anonymous posts
			// (getIsAnonymous 1).
			menu_addfriend.setVisibility(View.VISIBLE);
			divider_addfriend.setVisibility(View.VISIBLE);
			
			if(chat.getIsAnonymous() == 1){
				menu_showavatar.setVisibility(View.GONE);
				divider_showavatar.setVisibility(View.GONE);
			}else{
				menu_showavatar.setVisibility(View.VISIBLE);
				divider_showavatar.setVisibility(View.VISIBLE);
			}
			
			// Private chat is hidden inside type 102 conversations.
			if(conversation.getType() == 102){
				menu_chat.setVisibility(View.GONE);
			}else{
				menu_chat.setVisibility(View.VISIBLE);
			}
			
			// Kick-off is offered only in groups whose host is the current user.
			if(conversation.isGroup() && Client.getUserId().equals(conversation.getHostId())){
				menu_kickoff.setVisibility(View.VISIBLE);
				divider_kickoff.setVisibility(View.VISIBLE);
			}else{
				menu_kickoff.setVisibility(View.GONE);
				divider_kickoff.setVisibility(View.GONE);
			}
			
			if (chat != null && conversation != null && 103 == conversation.getType()) {
				menu_atUser.setVisibility(View.VISIBLE);
				divider_atUser.setVisibility(View.VISIBLE);
			} else {
				menu_atUser.setVisibility(View.GONE);
				divider_atUser.setVisibility(View.GONE);
			}
			// @用户菜单始终隐藏
			menu_atUser.setVisibility(View.GONE);
			divider_atUser.setVisibility(View.GONE);
			
			
			
			if (!operationWindow.isShowing()) {
				int[] location = new int[2];
				v.getLocationOnScreen(location);
				// x adds the anchor's screen x to its width, while y uses the same lower-third
				// rule as the own-side popup.
				int x =  location[0] +  v.getWidth();
				int y = -40;
				if (location[1] > Client.screenHeight * 2 / 3) {
					y = -operationViewHeight;
				}
				if(!context.isFinishing()){
					operationWindow.showAsDropDown(v, x, y);
				}
			}
		} catch (Exception e) {}
	}

	/**
	 * 隐藏窗口
	 */
	public void hideOperationWindow() {
		// Safe to call before the window exists, since it checks for null first.
		if (operationWindow != null) {
			operationWindow.dismiss();
		}
	}
	
	

	/**
	 * Dispatches menu entries by view id. It logs an event and stops when offline before reading
	 * the tag.
	 */
	class MenuClickListener implements View.OnClickListener {
		/**
		 * Kept in a field so the tip-off dialog callback, which runs later, still reaches the
		 * chat.
		 */
		private Chat chat;
		public void onClick(View v) {
			Tookit.event(context, "Con_Group_Avatar_Click");
			if (isNetworkConnected() == false) {
				return;
			}
			chat = (Chat) v.getTag();
			hideOperationWindow();
			switch (v.getId()) {
			case R.id.menu_showavatar:
				PageJump.openUserProfile(context, chat.getPosterId());
				break;
			case R.id.menu_addfriend:
				// Adding a friend needs a login and getUserSetting 1; otherwise the user is asked
				// to edit the profile.
				if(Client.isLogin() && Client.loginUser.getUserSetting() == 1){
					friendInfoExcutor.addFriend(chat.getPosterId(), new AjaxCallBack<String>() {
						@Override
						public void onSuccess(String t) {
							super.onSuccess(t);
						}
					});}else {
						DialogCreater.openEditProfile(context, R.string.prompt_edit_profile);
					}
				
				
				break;
			case R.id.menu_chat:
				applyChat(chat);
				break;
			case R.id.menu_kickoff:
				kickoff(chat);
				break;
			case R.id.menu_support:
				// Sends the opposite of the current state: supported (1) sends 0 and anything else
				// sends 1. The shared action field is read back on success.
				if (support != null) {
					if (support.getIsSupport() == 1) {
						action = 0;
					} else {
						action = 1;
					}
					conversationSupportExcutor.postAction(conversation.getCid(), 0, action, new AjaxCallBack<String>() {
						@Override
						public void onSuccess(String t) {
							super.onSuccess(t);
							support.setIsSupport(action);
						}
					});
				}
				break;
			case R.id.menu_tipoff:
				final CharSequence[] items = {"人身攻击", "暴力色情", "谣言及虚假信息","广告","违反法律法规","其他"};  
				AlertDialog.Builder imageDialog = UIControllor.buildDialog(context, R.string.alert_tipoff_title, 0);
				imageDialog.setItems(items, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// which is 0-based, so the six reasons map to tip-off types 1 to 6.
						dialog.dismiss();
						//which从0开始。
						tipoff(MenuClickListener.this.chat, which+1);
					}
				});
				imageDialog.show();
				break;

			}
		}
	}
	
	
	/**
	 * Asks for the sponsor state of this conversation's host and stores the parsed result in
	 * support on a correct response. Nothing is stored on failure.
	 */
	private void bindSupportData() {
		if(conversation != null){
			conversationSupportExcutor.requestSponsor(conversation.getCid(), conversation.getHostId(), new AjaxCallBack<String>() {
				@Override
				public void onSuccess(String t) {
					super.onSuccess(t);
					HttpData httpdata = new HttpData(t);
					if (httpdata.isCorrect()) {
						support = httpdata.parse(ConversationSupport.class);
					}
				}
			});
		}
	}
	
	/**
	 * Type 103 shows the name only for anonymous posts. Type 102 hides it when getApplySource is
	 * 0. Other types leave the visibility as it is.
	 */
	private void showNickName(View view, Chat chat){
		switch (conversation.getType()) {
		case 103:
			if(chat.getIsAnonymous() == 1){
				view.setVisibility(View.VISIBLE);
			}else{
				view.setVisibility(View.GONE);
			}
			break;
		case 102:
			if(conversation.getApplySource() == 0){
				view.setVisibility(View.GONE);
			}else{
				view.setVisibility(View.VISIBLE);
			}
			break;
		}
	}

	/**
	 * Reports the poster with the reporter id and the 1-based reason, then shows the success toast
	 * right after queuing the request.
	 */
	private void tipoff(Chat chat, int tipoff_type) { 
		Params params = new Params();
		params.put("conversationID", chatConversation.getCid());
		params.put("userID", chat.getPosterId());
		params.put("reportUserId", Client.getUserId());
		params.put("tipoff_type", tipoff_type);
		String url = ApiConstans.getUrl(ApiConstans.CHAT_TIPOFF, params.getParams());
		fh.get(url, new AjaxCallBack<String>(){
			
		});
		new IlunToast(context).show(R.string.tipoff_sucess);
	}
	
	/**
	 * Removes the poster from chatConversation and passes the response to handleIllegal. The toast
	 * is shown right after queuing the request.
	 */
	private void kickoff(Chat chat){
		Params params = new Params();
		params.put("conversationID", chatConversation.getCid());
		params.put("userID", chat.getPosterId());
		String url = ApiConstans.getUrl(ApiConstans.CHAT_KICKOFF, params.getParams());
		fh.get(url, new AjaxCallBack<String>(){
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				HttpData data = new HttpData(t);
				if(data != null){
					data.handleIllegal(context);
				}
			}
		});
		new IlunToast(context).show(R.string.kickoff_sucess);
	}
	
	/**
	 * Requests a chat with the poster, carrying the message's anonymity flag. Nothing happens when
	 * logged out or without a conversation.
	 */
	private void applyChat(Chat chat){
		if(Client.isLogin() && chatConversation != null){
			excutor.applyChat(chatConversation.getCid(), chat.getPosterId(), chat.getIsAnonymous(), 0);
		}
	}

	/**
	 * One dialog is created lazily and reused for every download.
	 */
	public void showProgress() {
		if (progressDialog == null) {
			progressDialog = new UProgressDialog(context);
		}
		progressDialog.show();
	}

	public void hideProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}
	
	/**
	 * 判断是否包含Link
	 */
	private boolean isContansUrl(TextView tv){
		boolean isContans = false;
		CharSequence text = tv.getText();
		if (text instanceof Spannable) {
			int end = text.length();
			Spannable sp = (Spannable) tv.getText();
			URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
			if(urls.length > 0){
				isContans = true;
			}
		}
		return isContans;
	}
	
	/**
	 * 设置link连接
	 * @param tv
	 */
	private void setLinkClickIntercept(TextView tv){
		CharSequence text = tv.getText();
		if (text instanceof Spannable) {
			int end = text.length();
			Spannable sp = (Spannable) tv.getText();
			URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
			tv.setMovementMethod(LinkMovementMethod.getInstance());
			SpannableStringBuilder spannable = new SpannableStringBuilder(text); 
			LinkedList<String> myurls = new LinkedList<String>();
			for(URLSpan uri : urls){
				String uriString = uri.getURL();
				if (uriString.indexOf("http://") == 0) {
					myurls.add(uriString);
				}
			}
			for (URLSpan uri : urls) {
				String uriString = uri.getURL();
				if (uriString.indexOf("http://") == 0) {
					MyURLSpan myURLSpan = new MyURLSpan(uriString, myurls);
					spannable.setSpan(myURLSpan, sp.getSpanStart(uri), sp.getSpanEnd(uri), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				}
			}
			tv.setText(spannable);
		}
	}

	/**
	 * Click target for intercepted links; opens the URL in WebActivity under the "url" extra.
	 */
	private class MyURLSpan extends ClickableSpan {
		private String mUrl;
		private LinkedList<String> mUrls;

		MyURLSpan(String url, LinkedList<String> urls) {
			mUrl = url;
			mUrls = urls;
		}

		@Override
		public void onClick(View widget) {
			Intent intent = new Intent();
            intent.putExtra("url", mUrl);
            intent.setClass(context, WebActivity.class);
            context.startActivity(intent);
		}
	}
	
	
	/**
	 * 更新MediaStatus
	 */
	private void updateMediaStatus(Chat chat){
		// Compares by identity: only the exact object passed gets status 10, and every other chat
		// is reset to 0 before the refresh.
		if(Tookit.isCorrect(chats) && chat != null){
			for(Chat c : chats){
				if(c == chat){
					c.setMediaStatus(10);
				}else{
					c.setMediaStatus(0);
				}
			}
			notifyDataSetChanged();
		}
	}
	
	/**
	 * 清除所有的mediaStatus
	 */
	private void clearMediaStatus(){
		// Resets every chat to status 0 and refreshes, which returns all voice rows to their idle
		// icon.
		if(Tookit.isCorrect(chats)){
			for(Chat chat : chats){
				chat.setMediaStatus(0);
			}
			notifyDataSetChanged();
		}
	}
	
	/**
	 * 停止播放方法，允许activity调用
	 */
	public void stopPlay(){
		// Lets the activity stop playback, for example when leaving the screen, and clears the
		// playing state on all rows.
		player.stop();
		clearMediaStatus();
	}
	
	
	private void isShowTimeView(View view,int position){
		// In the test build every time label is visible; otherwise isShowTime decides.
		if(Config.isTestVersion){
			view.setVisibility(View.VISIBLE); 
		}else{
			if(isShowTime(position)){
				view.setVisibility(View.VISIBLE); 
			}else{
				view.setVisibility(View.GONE); 
			}
		}
	}
	// 最小显示时间差
		private boolean isShowTime(int position) {
			// The first row always shows its time. A later row shows it only when more than 180
			// seconds passed since the row above. Example: 10:00:00 then 10:03:01 gives 181 and
			// shows; exactly 180 stays hidden. A missing time on either row hides it.
			boolean isShowTime = false;
			if (chats != null && position < chats.size() && position > 0) {
				Chat preChat = chats.get(position - 1);
				Chat chat = chats.get(position);
				if (preChat != null && chat != null && preChat.getChatTime() != null && chat.getChatTime() != null) {
					long deta = (chat.getChatTime().getTime() - preChat.getChatTime().getTime()) / 1000;
					if (deta > 60 * 3) {
						isShowTime = true;
					}
				}
			} else if (chats != null && position < chats.size() && position == 0) {
				isShowTime = true;
			}
			return isShowTime;
		}
}
