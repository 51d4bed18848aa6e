package com.garlara.secret.adapter;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.garlara.framework.base.DialogUtils;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.DateUtils;
import com.garlara.framework.util.ImageUtils;
import com.garlara.framework.util.RegUtils;
import com.garlara.secret.IChatActivity;
import com.garlara.secret.R;
import com.garlara.secret.WebActivity;
import com.garlara.secret.dao.ChatDao;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.Hotspot;
import com.garlara.secret.entity.Song;
import com.garlara.secret.entity.UserTestMusic;
import com.garlara.secret.executor.AvatarExecutor2;
import com.garlara.secret.executor.EmojiPanelExecutor;
import com.garlara.secret.executor.InfoCacheExecutor;
import com.garlara.secret.executor.UserTestExecutor;
import com.garlara.secret.face.FaceManager;
import com.garlara.secret.media.MusicPlayer;
import com.garlara.secret.util.ApiRequest;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.MediaFileUtils;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.util.NumberUtils;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.video.VideoPlayFitActivity;
import com.garlara.view.ChatPhotoView;
import com.garlara.view.CustomEditDialog;
import com.garlara.view.Item;
import com.garlara.view.UProgressDialog;
import com.garlara.view.toast.IlunToast;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalHttp;

// Binds chat messages to their item views, wires their click and long-click handlers,
// and handles media playback, downloads and the reply edit dialog.
public class ChatAdapter extends BaseAdapter {

	public static final int PAGE_SIZE = 20;
	public static final int VIEW_TYPE_COUNT = 3;

	public LayoutInflater inflater;
	ChatDao chatDao;
	IChatActivity chatActivity;
	private InfoCacheExecutor infoExecutor;
	private UserTestExecutor previewExecutor;
	private UProgressDialog progressDialog;
	Conversation conversation;

	EmojiPanelExecutor executor;
	AvatarExecutor2 copyExecutor;
	MusicPlayer audioPlayer;
	FinalHttp http;
	List<Chat> chats = new ArrayList<Chat>();

	boolean onlySeeMode = false;
	private List<View> hiddenViews = new ArrayList<View>();

	long playingSongId = 0L;
	long lastScrollTime = 0L;
	// index of the last chat checked while looking for the next unread voice message
	int autoPlayIndex = 0;

	CountDownTimer countDownTimer;
	private CustomEditDialog.Builder editDialogBuilder;
	CustomEditDialog editDialog;
	Button actionButton;
	EditText dialogEdit;
	TextView editCountView;

	private TextWatcher textWatcher = new LimitedTextWatcher(this);

	private class LinkSpan extends ClickableSpan {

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
			// The shared url list is not used here; only this span's own url is opened.
			intent.setClass(chatActivity, WebActivity.class);
			chatActivity.startActivity(intent);
		}
	}

	class CheckHolder {
		TextView contentText;
		TextView checkText;
		TextView checkContentText;
		ImageView iconImage;

		private CheckHolder(View view) {
			contentText = (TextView)view.findViewById(R.id.tv_content);
			checkText = (TextView)view.findViewById(R.id.tv_check);
			checkContentText = (TextView)view.findViewById(R.id.tv_check_content);
			iconImage = (ImageView)view.findViewById(R.id.iv_icon);
		}
	}

	private class LinkClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			((TextView)v).setMovementMethod(LinkMovementMethod.getInstance());
		}
	}

	private class CommitClickListener implements View.OnClickListener {

		private long cid;
		private long childId;
		private long lengthA;
		private long fourthId;
		private Chat chat;

		public CommitClickListener() {
			super();
		}

		public CommitClickListener(long cid, long childId, long lengthA,
				long fourthId, Chat chat) {
			super();
			this.cid = cid;
			this.childId = childId;
			this.lengthA = lengthA;
			this.fourthId = fourthId;
			this.chat = chat;
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.btn_dialog_commit :
					String input = dialogEdit.getText().toString()
							.trim();
					// Blank or whitespace-only input is rejected and the dialog stays open.
					if (TextUtils.isEmpty(input)) {
						new IlunToast(chatActivity).show("输入内容不能为空！");
						return;
					} else {
						if (editDialog != null) {
							editDialog.dismiss();
						}
						sendReply(cid, childId, lengthA, fourthId, chat,
								input);
					}
					break;
			}
		}
	}

	class TagLongClickListener implements View.OnLongClickListener {

		@Override
		public boolean onLongClick(View v) {
			Chat chat = (Chat)v.getTag();
			chatActivity.getChatFragment().onChatLongClicked(chat);
			// Returning false lets the long click continue to other handlers after the fragment is
			// told.
			return false;
		}
	}

	// Fills a forwarded card according to its type
	private void bindCardContent(CardHolder holder, int type, Map<String, String> map) {
		if (map != null) {
			String dataId = map.get("dataID");
			String url = map.get("url");
			String title = map.get("title");
			String icon = map.get("icon");
			if (!TextUtils.isEmpty(url)) {
				try {
					// The url field arrives URL-encoded; if decoding fails the raw value is kept.
					url = URLDecoder.decode(url, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
			// Only group cards (type 1) show the badge; every other type hides it, because a
			// recycled view may still have it visible.
			if (type != 1) {
				holder.badgeView.setVisibility(View.GONE);
			} else {
				holder.badgeView.setVisibility(View.VISIBLE);
			}
			switch (type) {
				case 1 : {
					// Ids that can't be parsed are expected to give 0 or less, and then nothing is
					// loaded.
					long groupId = NumberUtils.toLong(dataId);
					if (groupId > 0L) {
						infoExecutor.loadGroup(groupId, new GroupInfoCallback(this, holder));
					}
					break;
				}
				case 2 : {
					int topicId = ImageUtils.toInt(dataId);
					if (topicId > 0) {
						infoExecutor.loadTopic(topicId, new TopicInfoCallback(this, holder));
					}
					break;
				}
				case 3 :
					if (!TextUtils.isEmpty(dataId)) {
						infoExecutor.loadUser(dataId, new UserInfoCallback(this, holder));
					}
					break;
				case 4 : {
					int activityId = ImageUtils.toInt(dataId);
					if (activityId > 0) {
						infoExecutor.loadActivity(activityId, new ActivityInfoCallback(this, holder));
					}
					break;
				}
				case 5 :
				case 7 :
					holder.contentText.setText("点击进入");
					holder.iconImage.setVisibility(View.VISIBLE);
					ImageUtils.displayImageWithDefault(chatActivity, icon, holder.iconImage, R.drawable.default_image);
					if (!TextUtils.isEmpty(title)) {
						holder.titleText.setText(title);
					}
					break;
				case 8 :
					holder.titleText.setText("有10元话费，在等你兑换");
					holder.contentText.setText("面币宝助你轻松兑换10元话费，点击查看如何兑换。");
					holder.iconImage.setImageResource(R.drawable.ic_forward_mianbibao);
					break;
				case 9 :
					holder.iconImage.setImageResource(R.drawable.ic_forward_zhuanmianbi);
					holder.titleText.setText("如何快速赚面币");
					holder.contentText.setText("面币心得八式，从此走上面币轻松在手、天下我有的道路");
					break;
				case 10 :
					holder.titleText.setText("成长值获取规则");
					holder.contentText.setText("知道了规则后，我成长的速度越来越快啦。");
					break;
				case 15 : {
					// subType "1" is the welcome card, which uses the conversation's icon and does
					// not load group info.
					if ("1".equals(map.get("subType"))) {
						String welcome = "欢迎来到" + title + "群";
						holder.titleText.setText(welcome);
						holder.contentText.setText("点击查看怎么玩好学校群。");
						if (conversation != null) {
							ImageUtils.displayImage(chatActivity, conversation.getIcon(), holder.iconImage);
						}
						break;
					}
					holder.titleText.setText(title + "的学校群");
					holder.contentText.setText("点击查看学校群详情");
					long groupId = NumberUtils.toLong(dataId);
					if (groupId > 0L) {
						infoExecutor.loadGroup(groupId, new SchoolGroupCallback(this, holder));
					}
					break;
				}
				case 16 : {
					String school = map.get("school");
					if (!TextUtils.isEmpty(school)) {
						holder.contentText.setText(school + "的活动，点击查看详情");
					}
					holder.titleText.setText(title);
					ImageUtils.displayImage(chatActivity, url, holder.iconImage);
					break;
				}
				case 17 : {
					String aid = map.get("aid");
					holder.titleText.setText("活动讨论");
					if (TextUtils.isEmpty(title)) {
						holder.contentText.setText("查看详情");
					} else {
						holder.contentText.setText(title);
					}
					holder.iconImage.setImageResource(R.drawable.default_image);
					if (!TextUtils.isEmpty(aid)) {
						// The activity info is fetched only when an aid is present; the card keeps
						// its default image until the callback runs.
						ApiRequest.create().add("aid", aid).send(ApiUrls.activityInfoUrl,
								new ActivityDiscussCallback(this, holder));
					}
					break;
				}
				case 18 : {
					holder.titleText.setText(title);
					ImageUtils.displayImageWithDefault(chatActivity, icon, holder.iconImage, R.drawable.ic_default_url);
					String desc = map.get("desc");
					// Without a description the card falls back to the generic "click to enter"
					// text.
					if (TextUtils.isEmpty(desc)) {
						holder.contentText.setText("点击进入");
						break;
					}
					holder.contentText.setText(desc);
					break;
				}
				default :
					break;
			}
		}
	}

	private void removeUnderline(TextView tv) {
		tv.getPaint().setUnderlineText(false);
	}

	private void bindAvatar(Chat chat, ImageView avatar, boolean checkOnlySee,
			ImageView avatarOnlysee, ImageView nvidMark) {
		// Only-see marks and the shake animation are touched only for row types that ask for them;
		// in other cases the avatar's animation is left alone.
		if (checkOnlySee) {
			if (onlySeeMode) {
				// In only-see mode, a chat with isOnsee 0 gets the overlay and a shaking avatar
				// that holds its end state; all other cases clear the animation so recycled views
				// don't keep it.
				if (chat.getIsOnsee() == 0) {
					avatarOnlysee.setVisibility(View.VISIBLE);
					Animation ani = AnimationUtils.loadAnimation(
							chatActivity, R.anim.shake_anim);
					ani.reset();
					ani.setFillAfter(true);
					avatar.startAnimation(ani);
				} else {
					avatarOnlysee.setVisibility(View.GONE);
					avatar.clearAnimation();
				}
			} else {
				avatarOnlysee.setVisibility(View.GONE);
				avatar.clearAnimation();
			}
		}
		int nvid = chat.getNvid();
		if (nvidMark != null) {
			if (nvid > 0) {
				nvidMark.setVisibility(View.VISIBLE);
			} else {
				nvidMark.setVisibility(View.GONE);
			}
		}
		String avatarUrl = chat.getAvatar();
		// Default avatars are used only when both the avatar URL and the nickname are empty;
		// otherwise the head image is loaded, with the nickname as a fallback.
		if (TextUtils.isEmpty(avatarUrl) && TextUtils.isEmpty(chat.getNickname())) {
			// A negative childId sets the image source, while other rows set the background.
			if (chat.getChildId() < 0L) {
				if (chat.getSex() == 1) {
					avatar.setImageResource(R.drawable.iv_default_avatar_boy);
				} else {
					avatar.setImageResource(R.drawable.iv_default_avatar_girl);
				}
			} else if (chat.getSex() == 1) {
				avatar.setBackgroundResource(R.drawable.iv_default_avatar_boy);
			} else {
				avatar.setBackgroundResource(R.drawable.iv_default_avatar_girl);
			}
		} else {
			ImageUtils.loadHeadImage(chatActivity, avatarUrl, avatar, chat.getNickname(),
					chat.getSex(), 12.0F);
		}
	}

	private void updateGenderIcon(Chat chat, ImageView genderIcon) {
		genderIcon.setVisibility(View.GONE);
		// Conversation id -100 never shows the gender icon.
		if (conversation.getCid() == -100L) {
			genderIcon.setVisibility(View.GONE);
		} else if (1 != chat.getSex()
				&& !TextUtils.isEmpty(chat.getAvatar())) {
			genderIcon.setVisibility(View.VISIBLE);
		} else {
			genderIcon.setVisibility(View.GONE);
		}
	}

	private void showResendDialog(Chat chat) {
		AlertDialog.Builder builder = DialogUtils.createBuilder(
				chatActivity, R.string.resent_message);
		builder.setPositiveButton(R.string.resent,
				new ChatDeleteConfirmListener(this, chat));
		builder.setNegativeButton(R.string.cancel, new DialogDismissListener(this));
		builder.show();
	}

	private void bindAvatarClick(AvatarHolder holder, Chat chat) {
		holder.contentWrapper.setOnClickListener(new ChatItemClickListener(this,
				chat));
	}

	private void playVoice(Chat chat) {
		// play directly when the sound is already downloaded, otherwise download it first
		if (chat != null) {
			setSelectedMedia(chat);
			// With a local sound file the path in contentDetail is played at once; otherwise the
			// file at getContent() is downloaded first.
			if (chat.hasSound()) {
				// Other audio in the fragment is stopped before this player starts, so two sounds
				// never overlap.
				chatActivity.getChatFragment().stopAudio();
				audioPlayer.playPath(chat.getContentDetail(),
						new ChatPlaybackCompletionListener(this));
			} else {
				downloadChatFile(chat);
			}
		}
	}

	private void playSong(Chat chat, Song song) throws IllegalStateException,
			IOException {
		setSelectedMedia(chat);
		chatActivity.getChatFragment().stopAudio();
		audioPlayer.playUriAsync(chatActivity, song.getUri(),
				new SoundCompletionListener(this));
	}

	private void playMusicMessage(UserTestMusic music) {
		if (music != null) {
			String mp3Path = MediaFileUtils.findExistingMp3Path(
					music.getSgId(), music.getSgUrl());
			if (ImageUtils.isNotEmpty(mp3Path)) {
				// Old media state is cleared and the new song id set before notifyDataSetChanged,
				// so the rebuilt rows show only this song as playing.
				clearMediaStatus();
				playingSongId = music.getSgId();
				// 毫秒
				lastScrollTime = music.getSgTi() * 1000;
				notifyDataSetChanged();
				chatActivity.getChatFragment().stopAudio();
				// Cancel any earlier countdown so that two timers never drive the same playing
				// state.
				if(countDownTimer != null){
					countDownTimer.cancel();
				}
				// The timer ticks every 500 ms for the length of the song.
				countDownTimer = new MusicCountDownTimer(this, lastScrollTime, 500L, music).start();
				audioPlayer.playPath(mp3Path,
						new PlaybackResetListener(this));
			} else {
				downloadMusic(music);
			}
		}
	}

	// 表示管理员信息
	private void bindManageMark(ImageView manageMark, Chat chat) {
		// A message with a positive sid never shows a manager mark; authority 300 and 200 get
		// separate icons.
		if (chat.getSid() > 0L) {
			manageMark.setVisibility(View.GONE);
		} else if (chat.getAuthority() == 300) {
			manageMark.setVisibility(View.VISIBLE);
			manageMark.setImageResource(R.drawable.ic_manager_mark);
		} else if (chat.getAuthority() == 200) {
			manageMark.setVisibility(View.VISIBLE);
			manageMark.setImageResource(R.drawable.ic_manager);
		} else {
			manageMark.setVisibility(View.GONE);
		}
	}

	private int indexOfChat(Chat chat) {
		if (ImageUtils.hasItems(chats) && chat != null) {
			for (int i = 0; i < chats.size(); i++) {
				Chat item = chats.get(i);
				// Chats match by chatIndex, not by identity; -1 means the list is empty, the chat
				// is null, or there is no match.
				if (chat.getChatIndex() == item.getChatIndex()) {
					return i;
				}
			}
		}
		return -1;
	}

	// Finds the next received voice message that has not been read yet
	final Chat nextUnreadVoice() {
		// The index is advanced before the first check, so the chat at the current autoPlayIndex
		// is never returned again.
		autoPlayIndex++;
		if (ImageUtils.hasItems(chats)) {
			int size = chats.size();
			// Each pass both moves autoPlayIndex forward and recurses, so the search never
			// revisits an index; a voice message counts only if it was received (not isIpost) and
			// is still unread.
			while (autoPlayIndex < size) {
				Chat chat = chats.get(autoPlayIndex);
				if (chat.isSound() && !chat.isIpost() && !chat.isRead()) {
					return chat;
				}
				// The recursive call already advances autoPlayIndex and scans onward, but its
				// result is discarded; this loop then rechecks from wherever the recursion
				// stopped.
				nextUnreadVoice();
			}
		}
		return null;
	}

	private void bindContentClick(ActionHolder holder, Chat chat) {
		holder.contentWrapper.setOnClickListener(new ContentClickListener(this, chat));
	}

	private int calcBubbleWidth(int seconds) {
		if (seconds > 0) {
			// The width grows linearly from 180 with the duration; for example, with screenWidth
			// 720 and 10 seconds, 720*10/3/120 = 20, giving 200. Multiplication comes before the
			// divisions so integer truncation happens only at the end.
			return 180
					+ UserSession.screenWidth
					* seconds
					/ 3 / 120;
		} else {
			// Zero or negative durations get the minimum bubble width.
			return 180;
		}
	}

	private void downloadChatFile(final Chat chat) {
		if (!RegUtils.isNetworkAvailable(chatActivity)) {
			String info = chatActivity.getResources().getString(
					R.string.toast_network_error);
			new IlunToast(chatActivity).show(info);
			return;
		}
		// Without a remote URL in content nothing is downloaded and nothing is shown to the user.
		if (ImageUtils.isNotEmpty(chat.getContent())) {
			// Each download gets a new AMR name in today's sound directory for the current user.
			String customPath = MediaFileUtils
					.getSoundDirForToday()
					+ MediaFileUtils.newAmrFileName(UserSession
							.getCurrentUserId());
			http.download(chat.getContent(), customPath,
					new ChatDownloadCallback(this, chat, customPath));// 下载文件的网络路径
		}
	}

	private void downloadMusic(UserTestMusic music) {
		if (!RegUtils.isNetworkAvailable(chatActivity)) {
			String info = chatActivity.getResources().getString(
					R.string.toast_network_error);
			new IlunToast(chatActivity).show(info);
			return;
		}
		if (ImageUtils.isNotEmpty(music.getSgUrl())) {
			String customPath = MediaFileUtils.getMp3FilePath(
					music.getSgId(), music.getSgUrl());
			try {
				http.download(music.getSgUrl(), customPath,
						new MusicDownloadCallback(this, music));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void loadTopic(int topicId) {
		RequestParams params = new RequestParams();
		params.put("topicid", topicId);
		String url = ApiUrls.buildUrlWithParams(
				ApiUrls.getEachDailyTopicPhp, params.build());
		http.get(url,
				new HotspotLoadCallback(this));
	}

	private void playHotspotVideo(Hotspot hotspot) {
		String videoPath = hotspot.getVideoUrl();
		// The file name keeps its leading slash, so it is appended straight onto videoDir.
		int start = videoPath.lastIndexOf("/");
		String fileName = videoPath.substring(start);
		String customPath = MediaFileUtils.videoDir + fileName;
		File fileLoc = new File(MediaFileUtils.videoDir);
		if (!fileLoc.exists()) {
			fileLoc.mkdirs();
		}
		File cacheFile = new File(customPath);
		// A cached file is opened directly, and the hotspot's video URL is replaced by the local
		// path first.
		if (!cacheFile.exists()) {
			http.download(videoPath, customPath,
					new HotspotDownloadCallback(this, hotspot, customPath));
		} else {
			hotspot.setVideoUrl(customPath);
			Navigator.openHotspotDetail(chatActivity, hotspot);
		}
	}

	private void bindMessageClick(View view, Chat chat) {
		view.setOnClickListener(new ChatItemClickListener2(this, chat, view));
		// Long-click actions are attached only to other people's messages.
		if (null != chat && !chat.isMe()) {
			view.setOnLongClickListener(new ChatLongClickListener(this, chat));
		}
	}

	private void bindMusicClick(View view, UserTestMusic musicMessage) {
		view.setOnClickListener(new MusicClickListener(this, musicMessage));
	}

	private void bindLinkClick(TextView view, Chat chat) {
		view.setOnClickListener(new UserTestOptionClickListener(this, chat));
	}

	private void showEditDialog(long topicId, long topicChildId,
			final long questionId, final long answerId, final Chat chat) {
		// A new dialog and builder replace the old ones each time, so the shared dialog fields
		// always point at the latest dialog.
		editDialogBuilder = new CustomEditDialog.Builder(chatActivity);
		editDialog = editDialogBuilder.create();
		editDialog.setCanceledOnTouchOutside(true);
		editDialog.setCancelable(true);
		actionButton = editDialogBuilder.getCommitButton();
		dialogEdit = editDialogBuilder.getDialogEdit();
		editCountView = editDialogBuilder.getEditCountView();
		// 设置按钮点击监听事件
		if (actionButton != null) {
			actionButton.setOnClickListener(new CommitClickListener(
					topicId, topicChildId, questionId, answerId, chat));
			actionButton
					.setBackgroundResource(R.drawable.shape_dialog_edit_empty);
			actionButton.setTextColor(Color.parseColor("#FFFFFF"));
			// The commit button starts off not clickable; the text watcher is expected to enable
			// it once there is input.
			actionButton.setClickable(false);
		}
		// 设置输入框字数长度柄监听事件、默认光标在第一位置
		if (dialogEdit != null) {
			dialogEdit.setSelection(0);
			dialogEdit.addTextChangedListener(textWatcher);
		}
	}

	public void sendReply(long topicId, long topicChildId,
			long questionId, long answerId, Chat chat,
			String content) {
		previewExecutor.submitAnswer(conversation.getCid(),
				conversation.getChildId(), topicId, topicChildId,
				content, new UserTestStepCallback(this, chat, topicId,
						topicChildId, questionId, answerId));
	}

	private void hideViews(List<View> views) {
		if (views != null) {
			for (int i = 0; i < views.size(); i++) {
				views.get(i).setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	// Own messages sent less than 120 units ago can still be recalled
	private void addRecallItem(Chat chat, List<Item> items) {
		// chat.isMe() runs before the null test, so a null chat throws here; recall is offered
		// only for unserved messages (sid 0) that have a chat time.
		if (chat.isMe() && chat != null && chat.getChatTime() != null
				&& chat.getSid() == 0L
				&& DateUtils.timeBetween(new Date(), chat.getChatTime()) < 120L) {
			items.add(new Item("撤回", 3));
		}
	}

	private void onChatSelected(Chat chat) {
		chatActivity.getChatFragment().selectChat(chat);
	}

	final void copyChatContent(Chat chat) {
		((ClipboardManager)chatActivity.getSystemService("clipboard"))
				.setText(FaceManager.getInstance(chatActivity)
						.parseExpressionDen(chatActivity, chat.getContent()));
		IlunToast.show(chatActivity, "已复制");
	}

	private void resetTextView(TextView tv) {
		tv.setMovementMethod(null);
		tv.setFocusable(true);
		tv.setClickable(true);
		tv.setLongClickable(true);
	}

	private void bindPhotoProgress(Chat chat, ChatPhotoView photoView, ImageView stateIcon) {
		if (stateIcon != null) {
			stateIcon.setVisibility(View.GONE);
		}
		photoView.setProgress(chat.getProgress());
		// For an unsent photo the progress overlay stays until progress reaches 100 or -1; a sent
		// photo clears it at once.
		if (chat.getIsSendSuccess() == 0) {
			if (chat.getProgress() == 100 || chat.getProgress() == -1) {
				photoView.clear();
				if (stateIcon != null) {
					stateIcon.setVisibility(View.VISIBLE);
				}
			}
		} else {
			photoView.clear();
			if (stateIcon != null) {
				stateIcon.setVisibility(View.VISIBLE);
			}
		}
	}

	private void processInBackground(final Chat chat) {
		new Thread(new MediaProcessRunnable(this, chat)).start();
	}

	private void openChatContent(final Chat chat) {
		String imagePath = chat.getContentDetail();
		String contentString = chat.getContent();
		
		if (imagePath == null || imagePath.length() <= 0) {
			return;
		}
		
		if (imagePath.contains("http://")) {
			copyExecutor.downloadAvatar(imagePath, new DownloadCallback(this, chat));
		} else if (new File(imagePath).exists()) {
			startVideoPlayer(imagePath, contentString);
		}
		
	}
	
	private void startVideoPlayer(String videoPath, String content) {
		if (videoPath == null || videoPath.length() <= 0) {
			return;
		}
		
		Intent intent = new Intent(chatActivity,
				VideoPlayFitActivity.class);
		intent.putExtra("videoType", 2);
		intent.putExtra("videoPath", videoPath);
		intent.putExtra("imagePath", content);
		intent.putExtra("conversation", conversation);
		chatActivity.startActivity(intent);
	}

	private boolean isNetworkConnected() {
		return chatActivity.loadNetworkConnected();
	}

	final void addToEmoticons(Chat chat) {
		if (chat == null) {
			IlunToast.show(chatActivity, "添加发生异常");
			return;
		}
		// Stops quietly when the emoji directories can't be prepared or there is no network.
		if (!prepareEmojiDirs() || !isNetworkConnected()) {
			return;
		}
		String originPath = chat.getContentDetail();
		if (TextUtils.isEmpty(originPath)) {
			// Falls back to the remote content when there is no local copy.
			originPath = chat.getContent();
		}
		if (!TextUtils.isEmpty(originPath)) {
			String fileName = MediaFileUtils
					.newTwofacesFileName(originPath);
			String twofaceOnlyPath = MediaFileUtils.bigEmojiDir
					+ fileName;
			File facesFile = new File(twofaceOnlyPath);
			// An existing file with the same derived name means the emoticon was already added, so
			// no new download starts.
			if (facesFile.exists()) {
				IlunToast.show(chatActivity, "已添加为表情");
			} else {
				http.download(originPath,
						twofaceOnlyPath, new FileCallback(this, fileName, twofaceOnlyPath));
			}
		}
	}

}
