package com.garlara.secret.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.hardware.SensorEventListener;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garlara.chat.ChatSidePanel;
import com.garlara.framework.base.IlunFragment;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.fn.entity.Media;
import com.garlara.framework.util.CollectionUtils;
import com.garlara.framework.util.DisplayUtil;
import com.garlara.framework.util.ImageUtils;
import com.garlara.framework.util.Logger;
import com.garlara.framework.util.NetworkUtils;
import com.garlara.framework.util.StringUtils2;
import com.garlara.secret.ChatPhotoPreviewActivity;
import com.garlara.secret.R;
import com.garlara.secret.adapter.ChatAdapter;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.DialogUtils;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.avatar.AvatarPicker;
import com.garlara.secret.dao.ContentSendRecordDao;
import com.garlara.secret.dao.ConversationDao;
import com.garlara.secret.dao.MediaDao;
import com.garlara.secret.dao.MorningCallDetailDao;
import com.garlara.secret.dao.OnlySeeUserDao;
import com.garlara.secret.dao.PhotoTongzhiDao;
import com.garlara.secret.chat.PairAnimController;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.ChatMessage;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.ConversationMessage;
import com.garlara.secret.entity.PhotoTongzhi;
import com.garlara.secret.entity.ScPrompt;
import com.garlara.secret.executor.ConversationGuard;
import com.garlara.secret.executor.LuckyMoneyPopups;
import com.garlara.secret.extra.MessageDispatcher;
import com.garlara.secret.media.VoiceRecorder;
import com.garlara.secret.video.VideoPlayActivity;
import com.garlara.view.ConversationLetterDialog;
import com.garlara.view.CuystomAlertDialog;
import com.garlara.view.ResizeRelativeLayout;
import java.util.ArrayList;
import java.util.List;
import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class ChatFragment extends IlunFragment implements SensorEventListener,
		AdapterView.OnItemLongClickListener, PullToRefreshBase.OnRefreshListener<ListView>,
		ChatPhotoPreviewActivity.PhotoPreviewListener, MessageDispatcher.MessageListener,
		VideoPlayActivity.VideoPlayListener {

	public static final int FIRST_PAGE = 1;

	static final String TAG = ChatFragment.class.getSimpleName();

	ChatAdapter chatAdapter;

	Activity activity;

	ListView chatListView;

	PullToRefreshListView pullRefreshList;

	ListView secondaryListView;

	@ViewInject(id = R.id.main_view)
	ResizeRelativeLayout mainLayout;

	@ViewInject(id = R.id.iv_bg_music)
	ImageView bgMusicIcon;

	@ViewInject(id = R.id.rc_pick)
	private View pickView;

	ConversationDao conversationDao;

	private ContentSendRecordDao chatSelector;

	VoiceRecorder voiceRecorder;

	private OnlySeeUserDao chatSettingsDao;

	private MediaDao mediaDao;

	PairAnimController pairAnimController;

	private String fromSource;

	public AvatarPicker avatarPicker;

	private MorningCallDetailDao morningCallDetailDao;

	ChatSidePanel chatSidePanel;

	private LuckyMoneyPopups luckyMoneyPopups;

	public Conversation conversation;
	List<Chat> chatList = new ArrayList<>();

	int loadState;

	private String pendingVideoUrl;

	boolean isMuted;

	private boolean isSending;

	Handler handler;

	public boolean isAtBottom;

	class IdleAnimationListener implements Animation.AnimationListener {
		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}
	}

	/**
	 * Loads the first page of the conversation and shows it scrolled to the newest message.
	 */
	private class InitialChatLoadTask extends AsyncTask<Void, Void, List<Chat>> {

		@Override
		protected List<Chat> doInBackground(Void... params) {
			return loadChatsInBackground(params);
		}

		@Override
		protected void onPostExecute(List<Chat> chatInstances) {
			showChats(chatInstances);
		}

		protected List<Chat> loadChatsInBackground(Void... params) {
			// Resetting to the first page here means later page loads always continue from page 1
			// after this task runs.
			currentPage = FIRST_PAGE;
			// Page size is fixed at 20 chats.
			return chatDao.getChatsPage(currentPage, 20, conversation);
		}

		protected void showChats(List<Chat> chatInstances) {
			super.onPostExecute(chatList);

			// chatList is replaced only when shouldReplaceWithChats accepts the result; otherwise
			// the list already on screen is kept.
			if (shouldReplaceWithChats(chatInstances)) {
				chatList.clear();
				CollectionUtils.addAll(chatList, chatInstances);
			}

			// An empty result leaves the adapters untouched and does not scroll.
			if (chatList != null && chatList.size() > 0) {
				notifyAdapters();

				// The last index is the newest chat, e.g. 20 loaded chats scroll to position 19.
				scrollToPosition(chatList.size() - 1);
			}
		}
	}

	/**
	 * Loads all chat instances of the conversation from the db.
	 */
	private class AllChatsTask extends AsyncTask<Void, Void, List<Chat>> {

		@Override
		protected List<Chat> doInBackground(Void... params) {
			return loadConversationChats(params);
		}

		@Override
		protected void onPostExecute(List<Chat> chatInstances) {
			onAllChatsLoaded(chatInstances);
		}

		protected List<Chat> loadConversationChats(Void... params) {
			return chatDao.getRecentChats(conversation);
		}

		/**
		 * Unlike the first-page load, this shows the full recent history from the top rather than
		 * the bottom.
		 */
		protected void onAllChatsLoaded(List<Chat> chatInstances) {
			super.onPostExecute(chatInstances);

			if (hasChatsToReplace(chatInstances)) {
				chatList.clear();
				chatList.addAll(chatInstances);
			}

			if (chatList != null && chatList.size() > 0)
				scrollToTop();
		}
	}

	/**
	 * An empty sessionId falls back to a generic group-member label in the title.
	 */
	private void showConfessionDialog(String messageTitle, String sessionId,
			String sessionType, int msgType) {
		CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(activity);
		builder.setContent(messageTitle);
		builder.setInnerTitle("来自"
				+ (TextUtils.isEmpty(sessionId) ? "群成员" : sessionId) + "的表白");
		builder.setPositiveButton(new ConfirmDeleteListener(this, sessionType),
				"私聊Ta");
		CuystomAlertDialog dialog = builder.create();
		builder.getTvContent().setTextColor(
				getResources().getColor(R.color.corlor_bcbcbc));
		dialog.show();
	}

	/**
	 * Show dialog when a new confession arrived.
	 */
	private void showNewConfessionDialog(String pic, String sessionId,
			String sessionType, int msgType) {
		CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(activity);
		builder.setInnerTitle(((!TextUtils.isEmpty(conversation.getNickname())) ? conversation
				.getNickname() + ",你" : "你") + "收到一份新的表白");
		builder.setNegativeButton(null, "忽略");
		builder.setPositiveButton(new VindicateConfirmListener(this, pic,
				sessionId, sessionType, msgType), "查看");
		CuystomAlertDialog dialog = builder.create();
		LinearLayout ll = builder.getLinearLayoutIv();
		ll.setVisibility(View.VISIBLE);
		builder.getIvContent().setImageResource(R.drawable.ic__notice_vindicate);
		dialog.show();
	}

	private void showWinkDialog(String pic, String sessionId) {
		CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(activity);
		if (!TextUtils.isEmpty(sessionId)) {
			if (sessionId.equals("")) {

			}
		}
		builder.setInnerTitle("Ta向你送秋波了");
		builder.setNegativeButton(null, "忽略");
		builder.setPositiveButton(new SaveAvatarListener(this, pic), "查收");
		CuystomAlertDialog dialog = builder.create();
		LinearLayout ll = builder.getLinearLayoutIv();
		ll.setVisibility(View.VISIBLE);
		builder.getIvContent().setImageResource(R.drawable.ic__notice_eye);
		dialog.show();
	}

	private void showPatDialog(String pic, String sessionId) {
		CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(activity);
		if (TextUtils.isEmpty(sessionId)) {
		}
		builder.setInnerTitle("Ta牵了你的手一下");
		builder.setNegativeButton(null, "忽略");
		builder.setPositiveButton(new RemoveAvatarListener(this, pic), "查收");
		CuystomAlertDialog dialog = builder.create();
		LinearLayout ll = builder.getLinearLayoutIv();
		ll.setVisibility(View.VISIBLE);
		builder.getIvContent().setImageResource(R.drawable.ic_qianshou_eye);
		dialog.show();
	}

	private void showFlowerDialog(String filePath, String sessionId) {
		CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(activity);
		builder.setInnerTitle("收到来自"
				+ (TextUtils.isEmpty(sessionId) ? "群成员" : sessionId) + "的花儿");
		builder.setNegativeButton(null, "忽略");
		builder.setPositiveButton(new DownloadAndOpenClickListener(this,
				filePath), "查收");
		CuystomAlertDialog dialog = builder.create();
		LinearLayout ll = builder.getLinearLayoutIv();
		ll.setVisibility(View.VISIBLE);
		ImageView iv = builder.getIvContent();
		if (!TextUtils.isEmpty(filePath)) {
			ImageUtils.displayImage2(
					activity,
					filePath,
					iv);
		} else {
			iv.setImageResource(R.drawable.ic_con_support_checked);
		}
		dialog.show();
	}

	@Override
	public void sendPhotoMessage(String photoPath) {
		if (!TextUtils.isEmpty(photoPath)) {
			Media media = mediaDao.findByUri(photoPath);
			if (media != null && !TextUtils.isEmpty(media.getUrl())) {
				sendPhotoByUrl(media.getUrl());
			} else {
				uploadPhoto(photoPath);
			}
		} else {
			showToastWithContext(activity, "获取图片错误");
		}
	}

	/**
	 * Sends the photo first, then, when the message's show type is 1, appends a local tip message
	 * whose text depends on whether a show message id is set.
	 */
	public void sendPhotoByUrl(String photo) {
		if (!TextUtils.isEmpty(photo)) {
			ConversationMessage message = new ConversationMessage();
			message.setChatType(1);
			message.setPhotoUrl(photo);
			sendMessageWithoutCallback(message);

			// showType and showMsgId are read after sendMessageWithoutCallback, so they reflect
			// whatever that call set on the message.
			if (message.getShowType() == 1) {
				if (message.getShowMsgId() > 0) {
					ConversationMessage tipMessage = new ConversationMessage();
					tipMessage.setChatType(0);
					// The pronoun follows the other user's sex: 1 selects one form, any other
					// value the other.
					tipMessage.setContent("上传照片后，我可以查看"
							+ (conversation.getUserSex() == 1 ? "他" : "她") + "照片了"
							+ "\n" + "快去查看吧");
					tipMessage.setShowType(1);
					tipMessage.setConversation(conversation);
					sendMessageWithoutCallback(tipMessage);
				} else {
					ConversationMessage tipMessage = new ConversationMessage();
					tipMessage.setChatType(0);
					tipMessage.setContent("我晒出了照片"
							+ "\n"
							+ (conversation.getUserSex() == 1 ? "他" : "她")
							+ "上传了照片与我换图之后才可以看到");
					tipMessage.setShowType(1);
					tipMessage.setConversation(conversation);
					sendMessageWithoutCallback(tipMessage);
				}
			}
		}
	}

	@Override
	public void sendVideoMessage(String url, String coverPath) {
		if (url == null || url.length() <= 0 || coverPath == null
				|| coverPath.length() <= 0) {
			return;
		}
		// The URL is kept in pendingVideoUrl as well as being the message content.
		pendingVideoUrl = url;
		ConversationMessage videoMessage = new ConversationMessage();
		videoMessage.setChatType(4);
		videoMessage.setContent(pendingVideoUrl);
		videoMessage.setContentDetail(coverPath);
		sendMessageWithoutCallback(videoMessage);
	}

	/**
	 * Negative positions, such as size - 1 on an empty list, are ignored.
	 */
	private void scrollToPosition(int position) {
		Logger.info(TAG, "position = " + position + " size = "
				+ chatList.size());
		if (position >= 0) {
			if (chatListView != null)
				chatListView.post(new ScrollListTask(this, position));
			// Only-see mode is switched on when loadState is 1 or the list is already at the
			// bottom.
			if (loadState == 1 || isAtBottom) {
				chatAdapter.setOnlySeeMode(true);
			}
		}
	}

	/**
	 * Jumps without animation to the last row of chatListView.
	 */
	private void scrollToBottom2() {
		chatListView.setSelection(chatListView.getCount() - 1);
	}

	private void scrollSecondaryToPosition(int position) {
		if (position >= 0) {
			if (secondaryListView != null) {
				secondaryListView.post(new ScrollPanelTask(this, position));
			}
		}
	}

	@Override
	public void onJoinedConversation() {
		AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
				activity);
		builder.setMessage(R.string.chat_joined_message);
		builder.setPositiveButton(R.string.chat_joined_btn,
				new ChatCancelClickListener(this));
		builder.create();
		builder.show();
	}

	private void showNoJoinedDialog(Conversation conversation) {

		logInfo("showNoJoinedConversationDialog");

		// A null conversation or a cid of -100 shows no dialog.
		if (conversation == null || conversation.getCid() == -100) {
			return;
		}
		// School conversations only show the agree prompt, and only for non-guest members who are
		// not the main manager and have not yet agreed.
		if (this.conversation.isSchConversation()) {

			// check is agree prompt
			if (!this.conversation.isGuest()
					&& isNotEmptyString(this.conversation.getScTitle())
					&& this.conversation.getIsAgreePrompt() == 0
					&& !this.conversation.isMainManager()) {
				showAgreePromptDialog(this.conversation.getScTitle(), true);
			}

		} else if (conversation.getAuthority() == 10) {

			AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
					activity);
			builder.setMessage(R.string.chat_nojoined_message);
			builder.setNegativeButton(R.string.chat_nojoined_btn_left,
					new NoOpClickListener2(this));

			builder.setPositiveButton(R.string.chat_nojoined_btn_right,
					new ConversationActionClickListener(this, conversation));
			builder.create();
			builder.show();
		} else if (this.conversation.getType() == 103
				&& this.conversation.getAuthority() != 300
				&& isNotEmptyString(this.conversation.getScTitle())
				&& this.conversation.getIsAgreePrompt() == 0) {
			showAgreePromptDialog(this.conversation.getScTitle(), true);
		} else {
			checkUserInfo(false);
		}
	}

	/**
	 * True when no prompt has to be agreed to; a prompt of 10 characters or fewer also counts as
	 * not required.
	 */
	private boolean isAgreePromptNotRequired() {
		return conversation == null
				|| conversation.getType() != 103
				|| conversation.getAuthority() == 300
				|| !isNotEmptyString(conversation.getScTitle())
				|| conversation.getScTitle().length() <= 10
				|| conversation.getIsAgreePrompt() != 0;
	}

	/**
	 * Checks guest rights and the group prompt that must be agreed to before
	 * posting; returns 0 when posting is blocked here.
	 */
	public int checkAgreePrompt() {
		logInfo("checkIsAgreePrompt");
		// Guests of a school conversation are always blocked here (return 0): with flag 2 they
		// lack rights, without network they are told so, otherwise the conversation detail is
		// requested before they can post.
		if (conversation.isSchConversation() && conversation.isGuest()) {
			if (conversation.hasFlag(2)) {
				showToast("权限不足，只有校友可以发布内容");
				return 0;
			}
			if (!NetworkUtils.isNetworkAvailable(activity)) {
				showNetworkUnavailable();
				return 0;
			}
			requestConversationDetail(conversation);
			return 0;
		} else {
			if (conversation != null
					&& conversation.getType() == 103
					&& conversation.getAuthority() != 300
					&& isNotEmptyString(conversation.getScTitle())
					&& conversation.getIsAgreePrompt() == 0) {

				// The prompt is stored as JSON in scTitle and parsed into ScPrompt.
				ScPrompt prompt = JSON.parseObject(conversation.getScTitle(),
						ScPrompt.class);

				// Only a prompt with actual content blocks posting; otherwise the school access
				// check decides.
				if (prompt != null
						&& !TextUtils.isEmpty(prompt.getPromptContent())) {
					showAgreePromptDialog(conversation.getScTitle(), true);
					return 0;
				} else {
					return ConversationGuard.checkSchoolAccess(getActivity(),
							conversation);
				}
			} else {
				return ConversationGuard.checkSchoolAccess(getActivity(),
						conversation);
			}
		}
	}

	private void showAgreePromptDialog(String scTitle, boolean setData) {
		logInfo("showAgreePromptDialog");

		// A prompt without content skips the dialog and goes straight to the user info check.
		ScPrompt prompt = JSON.parseObject(scTitle, ScPrompt.class);

		if (prompt == null || TextUtils.isEmpty(prompt.getPromptContent())) {

			checkUserInfo(false);
			return;
		}
		String content = prompt.getPromptContent();
		ConversationLetterDialog.Builder builder = new ConversationLetterDialog.Builder(
				activity);

		builder.setTitle("入群须知");
		builder.setContent("欢迎加入，本群主题是:\n" + content);
		builder.setPositiveButton(new SetPromptClickListener(this, setData),
				"确定");
		builder.setNegativeButton(new DismissOnlyClickListener(this), "取消");
		ConversationLetterDialog dialog = builder.create();
		// Touching outside does not dismiss, so the user has to choose one of the two buttons.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	private void promptNicknameUpdate(Conversation conversation) {
		// Nickname tips are not shown in school conversations.
		if (!this.conversation.isSchConversation()) {
			showNicknameUpdateTip(conversation, false);
		}
	}

	@SuppressLint("NewApi")
	private void showNicknameUpdateTip(Conversation conversation, boolean flag) {
		// fall back to the user's own nickname when the conversation has none
		if (TextUtils.isEmpty(this.conversation.getNickname())) {
			String nickname = UserSession.currentUser.getNickname();
			if (!TextUtils.isEmpty(nickname)) {
				this.conversation.setNickname(nickname);
				// Only the nickname column is written back, leaving other stored fields untouched.
				conversationDao.updateColumns(this.conversation, new String[]{"nickname"});
			}
		}
		StringBuffer buffer = new StringBuffer()
				.append(getResources().getString(R.string.chat_update_nickname_tip))
				.append(this.conversation.getNickname());
		DialogUtils.showConfirmDialog(activity, buffer.toString(), R.string.chat_update_nickname_tip_btn_left,
				R.string.chat_update_nickname_tip_btn_right, new NicknameTipCancelListener(this),
				new NicknameTipConfirmListener(this, conversation));
	}

	@SuppressLint("NewApi")
	private void showNicknameInputDialog(Conversation conversation) {
		DialogUtils.showInputDialog(activity, "\u8f93\u5165\u65b0\u6635\u79f0", "取消", "确定",
				"\u8f93\u5165\u6635\u79f0", 10, new NicknameInputListener(this));
	}

	private boolean isNicknameValid(String nickname) {
		boolean valid = false;
		if (nickname != null && nickname.length() != 0) {
			// The limit is 20 by getCharLength, which can count characters differently from
			// String.length().
			if (StringUtils2.getCharLength(nickname) > 20) {
				showToastWithContext(activity, "\u6700\u591a\u8f93\u516510\u4e2a\u6587\u5b57");
			} else {
				valid = true;
			}
		} else {
			showToastWithContext(activity, "\u67e5\u8be2\u4e0d\u80fd\u4e3a\u7a7a");
		}
		return valid;
	}

	private void updateNickname(String nickname, DialogInterface dialog) {
		if (conversation != null) {
			RequestParams params = new RequestParams();
			// cid is sent only when there is no child id; childId is always sent, 0 included.
			if (conversation.getChildId() == 0L) {
				params.put("cid", Long.valueOf(conversation.getCid()));
			}
			params.put("childId", Long.valueOf(conversation.getChildId()));
			params.put("userid", UserSession.getCurrentUserId());
			params.put("nickname", nickname);
			String url = ApiUrls.buildUrl(ApiUrls.UPDATE_NICKNAME, params.build());
			// The dialog is handed to the callback so it can act on it once the request completes.
			finalHttp.get(url, new UpdateNicknameCallback(this, false, nickname, dialog));
		}
	}

	private void saveNickname(String nickname) {
		conversation.setNickname(nickname);
		conversationDao.update(conversation);
	}

	/**
	 * The upload runs as an AsyncTask, off the UI thread.
	 */
	private void uploadPhoto(final String photoPath) {
		PhotoUploadTask uploadTask = new PhotoUploadTask(photoPath);
		uploadTask.execute(new String[]{photoPath});
	}

	public PairAnimController getPairAnimController() {
		return pairAnimController;
	}

	public AvatarPicker getAvatarPicker() {
		return avatarPicker;
	}

	@Override
	public void handleMessage(ChatMessage message) {
		if (message != null) {
			switch (message.getType()) {
				// Chat type 28 carries JSON details; a completed notice for the current user's own
				// packet shows the side-panel notice and stops there.
				case 1001:
					if (message.getChatType() == 28) {
						String messageDetail = message.getMessageDetail();
						try {
							JSONObject object = new JSONObject(messageDetail);
							if (!object.isNull("ownerId")) {
							}
							// getString throws JSONException when ownerId is missing, which is
							// caught below and ends handling of this message.
							String ownerId = object.getString("ownerId");
							if (ownerId != null && ownerId.equals(UserSession.getCurrentUserId())
									&& message.getMessage().contains("\u5b8c\u6210\u4e86")) {
								chatSidePanel.showNotice("\u4f60\u7684\u9762\u5e01\u7ea2\u5305\u6709\u65b0\u52a8\u6001",
										"\u70b9\u51fb\u67e5\u770b\u8be6\u60c5",
										R.drawable.ic_get_packet_mission, message);
								break;
							}
							// The popup is shown only when money, luckyId and userId are all
							// present and userId is the current user.
							if (messageDetail.contains("money") && !object.isNull("money")
									&& messageDetail.contains("luckyId") && !object.isNull("luckyId")
									&& messageDetail.contains("userId") && !object.isNull("userId")) {
								String money = object.getString("money");
								String luckyId = object.getString("luckyId");
								String userId = object.getString("userId");
								if (isNotEmptyString(userId) && userId.equals(UserSession.getCurrentUserId())) {
									luckyMoneyPopups.show(money, luckyId, conversation);
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					break;
				case 1006:
				// These messages are added to the chat and the pending message is always
				// dispatched.
				case 1016:
					addChatMessage(message);
					dispatchPendingMessage();
					break;
				case 1037:
					chatSidePanel.showTip(message.getMessage(), message.getMessageDetail(), message);
					break;
				case 1038:
					chatSidePanel.hideTip();
					break;
				case 1039:
				case 1040:
					addChatMessage(message);
					// For these types the pending message is dispatched only while a send is in
					// progress.
					if (isSending) {
						dispatchPendingMessage();
					}
					break;
				case 1044:
					// Relation updates apply only when both cid and childId match this
					// conversation.
					if (conversation != null && conversation.getCid() == message.getCid()
							&& conversation.getChildId() == message.getChildId()) {
						conversation.setRelationType(message.getRelationType());
						conversation.setIsFriend(message.getIsFriend());
						chatSidePanel.bindConversation(conversation);
						refreshRelationView();
					}
					break;
				case 1045:
				case 1046: {
					PhotoTongzhi.parseFromUrl(message.getMessageDetail());
					// The title shows the unread count from PhotoTongzhiDao.
					String title = "\u6211\u6709" + new PhotoTongzhiDao(activity).countUnread("")
							+ "\u6761\u65b0\u52a8\u6001";
					chatSidePanel.showNotice(title,
							"\u70b9\u51fb\u8fd9\u91cc\u67e5\u770b\u8be6\u60c5\n\u770b\u770b\u6211\u7684\u9b45\u529b\u5982\u4f55\u5982\u65e0\u6cd5\u963b\u6321",
							R.drawable.ic_photo_notice, message);
					break;
				}
				default:
					break;
			}
		}
	}

	/**
	 * Only group conversations request the group detail.
	 */
	final void loadGroupDetail() {
		if (conversation != null && conversation.isGroupChat()) {
			RequestParams params = new RequestParams();
			params.put("cid", Long.valueOf(conversation.getCid()));
			String url = ApiUrls.buildUrl(ApiUrls.GROUP_DETAIL, params.build());
			finalHttp.get(url, new GroupDetailCallback(this));
		}
	}

	public void showXiuQiuAnimation() {
		// isMuted blocks a second animation from starting while one is already set up.
		if (isMuted) {
			return;
		}
		isMuted = true;
		final ImageView iv = new ImageView(activity);
		// The icon is 30dp square, centred horizontally in mainLayout.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				new ViewGroup.LayoutParams(DisplayUtil.dp2px(activity, 30.0F),
						DisplayUtil.dp2px(activity, 30.0F)));
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		iv.setLayoutParams(params);
		iv.setImageResource(R.drawable.ic_xiu_qiu_red);
		mainLayout.addView(iv);

		int screenHeight = DisplayUtil.getScreenHeight(activity);
		// Drops the icon to 75dp above the screen middle; e.g. a 1920px screen at density 3 moves
		// it 960 - 225 = 735px.
		TranslateAnimation anim = new TranslateAnimation(0, 0, 0, screenHeight / 2
				- DisplayUtil.dp2px(activity, 75.0F));
		anim.setDuration(2000);

		ScaleAnimation scaleAnimation2 = new ScaleAnimation(1.0f, 5.0f, 1.0f,
				5.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
				ScaleAnimation.RELATIVE_TO_SELF, 0.5f);

		scaleAnimation2.setDuration(1000);

		// The scale starts at 2000ms, after the 2000ms drop, so the whole animation lasts 3000ms
		// and grows the icon to 5 times its size around its centre.
		scaleAnimation2.setStartOffset(2000);

		// true makes both animations share one interpolator.
		AnimationSet animationSet = new AnimationSet(true);
		animationSet.addAnimation(scaleAnimation2);
		animationSet.addAnimation(anim);

		// fillAfter keeps the icon at its final position and size after the animation ends.
		animationSet.setFillAfter(true);
		iv.setAnimation(animationSet);
		animationSet.start();
		animationSet.setAnimationListener(new XiuQiuAnimationListener(this, iv));
	}

}
