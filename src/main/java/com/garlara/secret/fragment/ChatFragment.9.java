package com.garlara.secret.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.SensorEventListener;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.garlara.chat.ChatSidePanel;
import com.garlara.framework.base.BaseApplication;
import com.garlara.framework.base.DialogUtils;
import com.garlara.framework.base.IlunFragment;
import com.garlara.framework.fn.entity.ContentSendRecord;
import com.garlara.framework.util.BitmapUtils;
import com.garlara.framework.util.CollectionUtils;
import com.garlara.framework.util.ImageUtils;
import com.garlara.framework.util.NetworkUtils;
import com.garlara.framework.util.StringUtils2;
import com.garlara.secret.ChatPhotoPreviewActivity;
import com.garlara.secret.HomeActivity;
import com.garlara.secret.R;
import com.garlara.secret.adapter.ChatAdapter;
import com.garlara.secret.adapter.ChatSystemAdapter;
import com.garlara.secret.adapter.ConversationGroupAdapter;
import com.garlara.secret.api.MediaFileUtils;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.avatar.AvatarPicker;
import com.garlara.secret.dao.BackgroundDao;
import com.garlara.secret.dao.ChatDao;
import com.garlara.secret.dao.ContentSendRecordDao;
import com.garlara.secret.dao.ConversationConfigDao;
import com.garlara.secret.dao.ConversationDao;
import com.garlara.secret.dao.CustomEmojiDao;
import com.garlara.secret.entity.Backgroud;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.ChatMessage;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.ConversationConfig;
import com.garlara.secret.entity.ConversationMessage;
import com.garlara.secret.entity.CustomEmojj;
import com.garlara.secret.entity.MessageAction;
import com.garlara.secret.executor.AvatarExecutor;
import com.garlara.secret.executor.BaseExcutor;
import com.garlara.secret.executor.MessageExecutor;
import com.garlara.secret.executor.PhotoPicker;
import com.garlara.secret.extra.MessageDispatcher;
import com.garlara.secret.face.FaceRelativeLayout2;
import com.garlara.secret.video.RecordLimitChecker;
import com.garlara.secret.video.VideoPlayActivity;
import com.garlara.secret.video.videocompression.VideoCompressor;
import com.garlara.view.CuystomAlertDialog;
import com.garlara.view.MarqueeTextView;
import com.garlara.view.UProgressDialog;
import com.garlara.view.cover.CoverFlow;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.tsz.afinal.annotation.view.ViewInject;

@SuppressLint("ValidFragment")
public class ChatFragment extends IlunFragment implements SensorEventListener,
		AdapterView.OnItemLongClickListener, PullToRefreshBase.OnRefreshListener<ListView>,
		ChatPhotoPreviewActivity.PhotoPreviewListener, MessageDispatcher.MessageListener,
		VideoPlayActivity.PlayListener {

	public static final int REQUEST_CODE_CHAT = 3001;

	public static final int FIRST_PAGE = 1;
	ListView chatListView;

	private int chatMode;
	@ViewInject(id = R.id.lay_atuser)
	private View atUserLayout;

	private BackgroundDao backgroundManager;
	private String cardText;
	@ViewInject(id = R.id.ll_functionview)
	private View functionLayout;

	CoverFlow coverFlow;
	PopupWindow cardPopup;
	ChatAdapter chatAdapter;
	private CustomEmojiDao chatCache;
	ConversationDao conversationDao;
	ConversationConfigDao configDao;
	ConversationConfig conversationConfig;

	ChatDao chatDao;
	ListView onlySeeListView;
	private ConversationGroupAdapter chatListAdapter;

	ChatSystemAdapter groupAdapter;

	Activity activity;

	@ViewInject(id = R.id.et_content)
	EditText contentEdit;

	@ViewInject(id = R.id.iv_nextmore)
	private ImageView nextMoreIcon;
	@ViewInject(id = R.id.voice_rcd_hint_tooshort)
	LinearLayout voiceRcdHintTooShort;

	@ViewInject(id = R.id.ll_chatgroup_bar)
	private LinearLayout chatGroupBar;

	@ViewInject(id = R.id.tv_marquee)
	private MarqueeTextView marqueeText;

	@ViewInject(id = R.id.refresh)
	private View refreshView;

	@ViewInject(id = R.id.faceRelativeLayout)
	FaceRelativeLayout2 faceLayout;

	AvatarPicker maskController;
	MessageExecutor executor;
	public static final int REQUEST_CLEAR_CHAT = 12345;
	private ContentSendRecordDao chatSelector;

	class EmptyAnimationListener implements Animation.AnimationListener {
		@Override
		public void onAnimationRepeat(Animation animation) {

		}

		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {

		}

	}

	@ViewInject(id = R.id.iv_bg_music)
	ImageView bgMusicIcon;
	@ViewInject(id = R.id.only_see_them_stub2)
	private ViewStub onlySeeThemStub;
	private View onlySeeView;
	@ViewInject(id = R.id.iv_only_see_them)
	ImageView onlySeeThemIcon;
	public void sendMessage2(final ConversationMessage outblock,
			BaseExcutor.ResultCallback<Chat> callback) {
		if (!NetworkUtils.isNetworkAvailable(BaseApplication.getInstance())) {
			String msg = getResources().getString(R.string.chat_network_error);
			showToastWithContext(BaseApplication.getInstance(), msg);
			return;
		}
		if (outblock == null)
			return;
		// A faces conversation that was previously exited is marked as joined again, and only the
		// isExit field is persisted, before any of the checks below can return early.
		if (conversation != null && conversation.isFaces() && conversation.getIsExit() == 1) {
			conversation.setIsExit(0);
			conversationDao.updateFieldsByKeys(conversation,
					new String[]{"isExit"});
		}
		int chatcat = outblock.getChatType();

		// Chat types 0, 1, 24 and 4 in a non-private conversation are checked three ways before
		// sending: against a same-day record, against anything in the visible list from the last
		// minute, and against a daily count. Any match aborts the send with a toast.
		if ((chatcat == 0 || chatcat == 1 || chatcat == 24 || chatcat == 4)
				&& !conversation.isPrvChat()) {
			ContentSendRecord sameRecentContent = this.chatSelector.findTodayRecord(conversation, outblock.getChatType(), outblock.getContent());
			if (sameRecentContent != null) {
				showToastWithContext(activity, "无法连续发送相同内容，稍后再试试呀");
				return;
			}
			HashMap<Long, String> recentContents = this.recentContents();
			for (Map.Entry<Long, String> entry : recentContents.entrySet()) {
				if (entry.getValue().equals(outblock.getContent())) {
					showToastWithContext(activity, "无法连续发送相同内容，稍后再试试呀");
					return;
				}
			}
			ContentSendRecord sameDailyContent = this.chatSelector.findDailyRecord(conversation, outblock.getChatType(), outblock.getContent());
			// The daily limit blocks only once the stored count is above 9, so the tenth identical
			// send in a day still goes through and the eleventh is refused.
			if (sameDailyContent != null && sameDailyContent.getSv() > 9) {
				showToastWithContext(activity, "今天已发送很多次了呀");
				return;
			}
		}
		// On the first page with the group bar visible, the user has to pick a private chat target
		// first. Otherwise authority 10 or 50 means the topic is full and nothing is sent.
		if (loadState2 == FIRST_PAGE && chatGroupBar.getVisibility() == View.VISIBLE) {
			showSelectPrivateChatDialog();
			return;
		} else if (getAuthority() == 10 || getAuthority() == 50) {
			showToastWithContext(activity, "话题参与人数已满，暂无法发言");
			return;
		}

		// When the conversation has a mark and this is not a resend, the message goes through
		// AvatarExecutor instead of sendMessage, and chat type 35 is refused until the user has
		// spoken once.
		if (conversation.getMark() > 0 && !outblock.isResend()) {
			if (chatcat == 35) {
				showToastWithContext(activity, "发言后即可抛绣球");
				return;
			}
			arExecutor = new AvatarExecutor(activity, conversation, outblock, conversationDao);
			arExecutor.requestAvatar();
		} else {
			sendMessage(outblock, callback);
		}
	}
	private AvatarExecutor arExecutor;
	private PhotoPicker forwardExecutor;
	private View onlySeeHint;
	// contents sent within the last minute, keyed by send time
	private HashMap<Long, String> recentContents() {
		HashMap<Long, String> map = new HashMap<Long, String>();
		long now = System.currentTimeMillis();
		int size = chatList.size();
		int i = size - 1;
		while (i >= 0) {
			Chat chat = chatList.get(i);
			long time = chat.getChatTime().getTime();
			if (now - time > 60000) {
				break;
			}
			map.put(time, chat.getContent());
			i--;
		}
		// Walks back from the newest chat and stops at the first one older than 60000 ms, so this
		// relies on chatList being in ascending time order. Chats sharing the same millisecond
		// overwrite each other in the map, keeping the older one's content.
		return map;
	}
	private void showNoticeDialog(String msg) {
		CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(
				activity);
		builder.setContent(msg);
		builder.setNegativeButton(null, "我知道了");
		CuystomAlertDialog dialog = builder.create();
		builder.getPositiveButton().setVisibility(View.GONE);
		dialog.show();

	}
	private void handleEmptyWhisperList() {
		CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(
				activity);
		builder.setInnerTitle("提示");
		builder.setContent("私聊小组没有一个人，无法对全体发言");
		builder.setNegativeButton(null, "我知道了");
		CuystomAlertDialog dialog = builder.create();
		builder.getPositiveButton().setVisibility(View.GONE);
		dialog.show();
	}
	private void showSelectPrivateChatDialog() {
		CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(
				activity);
		builder.setInnerTitle("提示");
		builder.setContent("请选择私聊对象");
		builder.setNegativeButton(null, "我知道了");
		CuystomAlertDialog dialog = builder.create();
		builder.getPositiveButton().setVisibility(View.GONE);
		dialog.show();
	}
	private boolean isSystemMessage(ConversationMessage message) {
		// A system message needs both category 200 and authority 100.
		return message.getCategory() == 200 && 100 == message.getAuthority();
	}
	private int getAuthority() {
		return conversation.getAuthority();
	}
	private void trimAtMention() {
		if (cardText.contains("@")) {
			int atIndex = cardText.lastIndexOf("@");
			if (atIndex < cardText.length() - 1) {
				char tmpChar = cardText.charAt(atIndex + 1);
				String tmpStr = new String(new char[]{tmpChar});
				if (!tmpStr.matches("^[0-9]*$")) {
				} else {
					// When '@' is followed by a digit, everything up to and including that first
					// digit is dropped. For example, "hi @3abc" becomes "abc", and "hi @3" becomes
					// empty. A trailing '@' keeps only "@".
					if ((atIndex + 1) + 1 < cardText.length()) {
						cardText = cardText.substring((atIndex + 1) + 1, cardText.length());
					} else {
						cardText = "";
					}
				}
			} else {
				cardText = cardText.substring(atIndex, cardText.length());
			}
		}
	}

	// returns an error message for invalid input, or null
	private String checkInputContent() {
		String error = null;
		cardText = getInputText(contentEdit);
		if (!TextUtils.isEmpty(cardText)) {
			trimAtMention();
		}
		if (TextUtils.isEmpty(cardText)) {
			error = "请输入聊天内容";
		}
		// The limit is 2000 by getWordLength, while the message text says 1000 characters. This
		// check runs after the empty check, so its message replaces the empty-input one.
		if (StringUtils2.getWordLength(cardText) > 2000) {
			error = "聊天内容不能超过1000个文字";
		}
		return error;
	}

	private View onlySeeHintView;
	private ImageView moreIcon;
	private ChatAdapter chatAdapter2;

	private List<Chat> atUserList = new ArrayList<Chat>();
	boolean isLoading = false;
	List<Chat> chatList = new ArrayList<Chat>();
	public Conversation conversation;
	Backgroud background;

	public Conversation currentConversation;

	ChatSidePanel chatConnection;

	int onlySeenUserInfo;

	private int atStartIndex;

	int loadState;
	boolean isActive;
	List<String> photoPaths;
	private int loadState2;
	List<Chat> onlySeeChats;
	boolean onlySeeMode;
	int atUserCount;
	private String fromSource;
	private String atTarget;

	public void addChat(Chat chat) {
		if (chat != null) {
			this.chatList.add(chat);
			notifyAdapters();
			if (onlySeeMode) {
				onlySeeChats.add(chat);
				if (chatAdapter2 != null) {
					chatAdapter2.notifyDataSetChanged();
				}
			}
			scrollToLatest();
		}
	}

	public void removeChatByIndex(long chatIndex) {
		if (isNotEmpty(this.chatList)) {
			for (int i = 0; i < chatList.size(); i++) {
				// The loop keeps going after a removal, so the element that slides into index i is
				// skipped. If two adjacent chats share the same chatIndex, only one of them is
				// removed.
				if (chatIndex == chatList.get(i).getChatIndex()) {
					removeChatAt(i);
				}
			}
		}
		if (onlySeeMode) {
			if (isNotEmpty(onlySeeChats) && chatAdapter2 != null) {
				for (int i = 0; i < onlySeeChats.size(); i++) {
					if (chatIndex == onlySeeChats.get(i).getChatIndex()) {
						if (i < onlySeeChats.size()) {
							onlySeeChats.remove(i);
							chatAdapter2.notifyDataSetChanged();
							scrollToLatest();
						}
					}
				}
			}
		}
	}

	public void removeChatAt(int pos) {
		if (pos < chatList.size()) {
			this.chatList.remove(pos);
			notifyAdapters();
			scrollToLatest();
		}
	}

	final void scrollToLatest() {
		int last = chatListView.getLastVisiblePosition();
		// The list only auto-scrolls when the last row is already visible. A user reading older
		// history is not pulled down to the bottom.
		if (last > 0) {
			if (chatList.size() > 0) {
				if (last == chatList.size() - 1) {
					scrollToPosition(chatList.size() - 1);
				}
			}
		}
		if (onlySeeThemIcon != null && onlySeeListView != null) {
			int secondLast = onlySeeListView.getLastVisiblePosition();
			if (secondLast > 0) {
				if (onlySeeChats.size() > 0) {
					if (secondLast == onlySeeChats.size() - 1) {
						scrollSecondaryToPosition(onlySeeChats.size() - 1);
					}
				}
			}
		}
	}

	private int indexOfChat(long chatIndex) {
		if (chatList != null && chatList.size() > 0) {
			for (int i = 0; i < chatList.size(); i++) {
				if (chatIndex == chatList.get(i).getChatIndex()) { return i; }
			}
		}
		return -1;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		if (isNotEmpty(this.chatList)) {
			this.loadOlderLocalChats();
		} else {
			// With no chats loaded, pull-to-refresh reloads through the executor. Otherwise it
			// pages older chats from local storage.
			executor.a(new ReloadCallback(this));
		}
	}

	public void handleNewIntent(Intent intent) {
		logInfo("onNewIntent");
		if (activity != null) {
			activity.setIntent(intent);
			// The order matters here: unread state is cleared on the old conversation before
			// initConversation swaps it out, and then the list is emptied before the first page
			// loads.
			this.resetData();
			if (conversation != null) {
				conversation.newMessageClear();
				conversationDao.updateUnreadState(conversation);
			}
			this.initConversation();
			updateConversation(conversation);
			this.chatList.clear();
			notifyAdapters();
			loadFirstPage();
			loadBackground();
			onlySeeMode = false;
			loadState = 0;
			if (onlySeeHintView != null) {
				onlySeeHintView.setVisibility(View.GONE);
			}
			onlySeeThemIcon.setImageResource(R.drawable.ic_only_see_them_icon);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// -1 is Activity.RESULT_OK. On any other result, the static ChatSidePanel request flags
		// are reset instead.
		if (resultCode == -1) {
			if (maskController != null) {
				maskController.onActivityResult(requestCode, resultCode, data);
			}
			if (chatConnection != null) {
				chatConnection.onActivityResult(requestCode, resultCode, data);
			}

			switch (requestCode) {
				case REQUEST_CODE_CHAT:
					// Operation 4 exits the conversation. Operation 1 updates the topic, and
					// operation 2 clears the local list and then falls through to the default
					// case.
					int ops = data.getIntExtra("opteration", -1);
					if (ops == 4) {
						exitConversation();
						break;
					}
					Conversation latest = (Conversation) data
							.getSerializableExtra("conversation");
					if (ops > 0 && latest != null) {
						switch (ops) {
							case 1:
								conversation.setConversationTopic(latest
										.getConversationTopic());
								setTitleText(latest.getConversationTopic());
								break;
							case 2:
								this.chatList.clear();
								notifyAdapters();
							default:
								break;
						}
					}
					break;
				case 3333:
					Chat chat = (Chat) data.getSerializableExtra("chat");
					addChat(chat);
					String s = data.getStringExtra("path");
					showFlowerText(s);
					break;
				// 4023 is the camera request started in takePhoto. The image is read back from
				// photoUri, not from the result intent.
				case 4023:
					if (cameraBitmap != null) {
						cameraBitmap.recycle();
					}
					String p = BitmapUtils.getPathFromUri(activity, photoUri);
					if (!TextUtils.isEmpty(p)) {
						uploadPhoto(p);
					}
					break;
				case 6001:
					if (data != null && data.getIntExtra("action", -1) == 1) {
						toggleFunctionView();
					}
					break;
				case REQUEST_CLEAR_CHAT:
					this.chatList.clear();
					notifyAdapters();
					break;
				case 13123:
					Chat tempChat = (Chat) data.getSerializableExtra("chat");
					if (tempChat != null) {
						addChat(tempChat);
					}
					break;
				default:
					break;
			}
			super.onActivityResult(requestCode, resultCode, data);
			// Request 6001 is handled twice: the switch above toggles the function view for action
			// 1, and here a video result is compressed. Only non-video results reach
			// forwardExecutor.
			if (requestCode == 6001 && data != null && data.getBooleanExtra("video", false)) {
				@SuppressWarnings("unchecked")
				List<String> paths = (List<String>) data.getSerializableExtra("data");
				String outputFilePath = paths.get(0);
				final UProgressDialog videoCompressDialog = new UProgressDialog(
						getActivity(), R.style.DialogStyle);
				logInfo("send video 0");
				// If check reports a compression already in progress, a warning is posted to the
				// UI thread instead, and the compressor state is cleared.
				if (!VideoCompressor.check(outputFilePath)) {
					RecordLimitChecker.checkRecordLimit(new VideoCompressCallback(this, outputFilePath, videoCompressDialog));
				} else {
					if (DialogUtils.canShow(activity)) {
						logInfo("send video 1");
						activity.runOnUiThread(new ResendWarningTask(this));
						VideoCompressor.clear();
					}
				}
			} else {
				if (forwardExecutor != null) {
					forwardExecutor.onActivityResult(requestCode, data, new ImageSelectCallback(this));
				}
			}
		} else {
			if (ChatSidePanel.sRequestSent) {
				ChatSidePanel.sRequestSent = false;
			}
			if (ChatSidePanel.sTestShown) {
				ChatSidePanel.sTestShown = false;
			}
			if (ChatSidePanel.sRequestCount > 0) {
				ChatSidePanel.sRequestCount = 0;
			}
		}
	}

	private void sendPhotoList(List<String> photoPaths2) {
		if (photoPaths2 != null && photoPaths2.size() > 0) {
			if (conversation.getMark() > 0) {
				sendPhotoMessage(photoPaths2.get(0));
				// With a mark set, only the first photo is sent now. The remaining paths are
				// queued into photoPaths, and the list passed in is modified.
				photoPaths2.remove(0);
				CollectionUtils.addAll(photoPaths, photoPaths2);
			} else {
				sendPhotos(photoPaths2);
			}
		}
	}

	private ChatMessage lastMessage;

	public void sendPhotos(List<String> photoPaths2) {
		if (photoPaths2 != null && photoPaths2.size() > 0) {
			for (String path : photoPaths2) {
				sendPhotoMessage(path);
			}
		}
	}

	public PhotoPicker getRecordExecutor() {
		return forwardExecutor;
	}

	public void startRecord() {
		forwardExecutor.showMessageDefault(9);
	}

	private void toggleFunctionView() {
		ImageUtils.hideKeyboardForActivity(activity);
		if (functionLayout.getVisibility() == View.GONE) {
			functionLayout.setVisibility(View.VISIBLE);
		} else {
			functionLayout.setVisibility(View.GONE);
		}
		updateFaceLayout();
	}

	final void updateFaceLayout() {
		faceLayout.hideFaceChooser();
	}

	final void hideFunctionView() {
		if (functionLayout.getVisibility() == View.VISIBLE) {
			functionLayout.setVisibility(View.GONE);
		}
	}

	private Uri photoUri;
	private Bitmap cameraBitmap;
	public void takePhoto() {
		Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The timestamp in the file name keeps each capture on its own path. The same URI is kept
		// in a field so the result handler can find the file.
		photoUri = Uri.fromFile(new File(MediaFileUtils.ensureTempDir(), "tmp_photo_" + String.valueOf(System.currentTimeMillis()) + ".jpg"));
		it.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
		try {
			it.putExtra("return-data", false);
			startActivityForResult(it, 4023);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}

	public boolean handleKeyEvent(int keyCode, KeyEvent event) {
		// Back presses are consumed in this order: card popup, face panel, function panel. Only
		// after those does the key lead to navigation or finishing the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (cardPopup != null && cardPopup.isShowing()) {
				cardPopup.dismiss();
				return true;
			} else if (faceLayout != null && faceLayout.hideFaceChooser()) {
				// 隐藏表情面板
				return true;
			} else if (functionLayout != null && functionLayout.getVisibility() == View.VISIBLE) {
				functionLayout.setVisibility(View.GONE);
				return true;
			} else if (currentConversation != null && 103 == currentConversation.getType()
					&& 102 == conversation.getType()) {
				Navigator.openChat(activity, currentConversation);
			} else if (!TextUtils.isEmpty(fromSource) && "PUSH".equals(fromSource)) {
				if (UserSession.hasCurrentUser()) {
					openActivity(HomeActivity.class);
					activity.finish();
				} else {
					activity.finish();
				}
			} else {
				// When not recording, back first stops any playback and is consumed only if
				// something was stopped. Note the activity is finished only when the adapter is
				// null or recording.
				if (chatAdapter != null && !chatAdapter.isRecording()) {
					if (chatAdapter.stopPlayback()) { return true; }
				} else {
					if (activity != null) {
						activity.finish();
					}
				}
			}
		}
		// Deleting an '@' or a digit next to another digit removes a whole mention and pops one
		// entry from atUserList. Entries are removed from the front, not matched to the deleted
		// text.
		if (keyCode == KeyEvent.KEYCODE_DEL && contentEdit != null) {
			int selectionStart = contentEdit.getSelectionStart();
			if (contentEdit.getText().length() > 0) {
				if (selectionStart > 0) {
					char prevChar = contentEdit.getText()
							.toString().charAt(selectionStart - 1);
					String tmpStr = new String(new char[]{prevChar});
					if (tmpStr.equals("@")) {
						deleteMentionChar();
					} else if (tmpStr.matches("^[0-9]*$")
							&& contentEdit.getText().toString().length() > selectionStart) {
						char nextChar = contentEdit.getText().toString()
								.charAt(selectionStart);
						// The cursor is moved one character to the right before the synthetic
						// delete, so the delete removes the digit after the cursor.
						if (new String(new char[]{nextChar}).matches("^[0-9]*$")) {
							contentEdit.setSelection(selectionStart + 1);
							deleteMentionChar();
						}
					}
				} else if (selectionStart == 0) {
					char firstChar = contentEdit.getText()
							.toString().charAt(selectionStart);
					String tmpStr = new String(new char[]{firstChar});
					if (tmpStr.matches("^[0-9]*$")) {
						contentEdit.setSelection(selectionStart + 1);
						deleteMentionChar();
					}
				}
			}
		}
		return false;
	}

	/**
	 * A synthetic DEL down/up pair is fed to the EditText so normal deletion runs, and then the
	 * mention bookkeeping is adjusted.
	 */
	private void deleteMentionChar() {
		KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN,
				KeyEvent.KEYCODE_DEL);
		KeyEvent event2 = new KeyEvent(KeyEvent.ACTION_UP,
				KeyEvent.KEYCODE_DEL);
		contentEdit.onKeyDown(KeyEvent.KEYCODE_DEL, event);
		contentEdit.onKeyUp(KeyEvent.KEYCODE_DEL, event2);
		if (isNotEmpty(atUserList)) {
			atUserList.remove(0);
			atUserCount--;
		}
	}

	final void resetInput() {
		atUserLayout.setVisibility(View.GONE);
		atTarget = null;
		atUserList.clear();
		atUserCount = 0;
	}

	private void refreshAdapter() {
		if (chatAdapter != null) {
			chatAdapter.stopAllMedia();
		}
	}

	private String getAndroidImagePath(String path) {
		// Replaces a 4-character extension, such as "a.jpg" to "a_android.jpg". Paths of 4
		// characters or fewer produce "null_android.jpg".
		return (!TextUtils.isEmpty(path) && path.length() > 4 ? path.substring(0, path.length() - 4) : null)
				+ "_android.jpg";
	}

	public void closeFacePanel() {
		faceLayout.initCustomData();
	}

	@Override
	public void onAction(MessageAction action) {
		if (action != null && action.getConversation() != null && action.getConversation().eq(conversation)) {
			handleAction(action);
		}
	}
	private void handleAction(MessageAction action) {
	}

	public List<CustomEmojj> getCustomEmojis() {
		if (chatCache == null) {
			chatCache = CustomEmojiDao.initDb();
		}
		return chatCache.findAll();
	}

	private boolean shouldShowTimestamp(int position) {
		// Type 102 conversations show every timestamp. Otherwise the first 4 positions and every
		// tenth position show one, for example 0, 1, 2, 3, 10, 20 and so on.
		return conversation.getType() == 102 || position < 4 || position % 10 == 0;
	}

	private void showPairNotice(final long sourceId, final String sourceName) {
		CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(
				activity);
		int resId = R.string.pair_notice;
		// Authority 300 gets the manager wording for the pair notice.
		if (conversation.getAuthority() == 300) {
			resId = R.string.pair_notice_manager;
		}
		builder.setContent(resId);
		builder.setPositiveButton(new ConfirmSendListener(this, sourceId, sourceName), "");
		builder.create().show();
	}
	private void showPairRequest(String name, final long sourceId, final String sourceName) {
		CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(
				activity);
		// An empty requester name falls back to a generic group-member label.
		if (TextUtils.isEmpty(name)) {
			name = "群成员";
		}
		builder.setInnerTitle("收到来自" + name + "的配对请求");
		builder.setNegativeButton(null, "忽略");
		builder.setPositiveButton(new ConfirmRequestListener(this, sourceId, sourceName),
				"同意");
		CuystomAlertDialog dialog = builder.create();
		builder.getLinearLayoutIv().setVisibility(View.VISIBLE);
		builder.getIvContent().setImageResource(R.drawable.ic__notice_pair);
		dialog.show();
	}
}
