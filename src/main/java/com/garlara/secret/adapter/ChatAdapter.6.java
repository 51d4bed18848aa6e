package com.garlara.secret.adapter;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.garlara.secret.IChatActivity;
import com.garlara.secret.R;
import com.garlara.secret.WebActivity;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.CustomEmojj;
import com.garlara.secret.entity.PrvChatUserCard;
import com.garlara.secret.chat.ChatMenuHelper;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.DialogUtils;
import com.garlara.secret.api.MediaFileUtils;
import com.garlara.secret.api.StorageUtils;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.ChatDao;
import com.garlara.secret.dao.CustomEmojiDao;
import com.garlara.secret.executor.ChatGroupExecutor;
import com.garlara.secret.executor.ConversationActionExcutor;
import com.garlara.secret.executor.ConversationExecutor;
import com.garlara.secret.executor.ConversationReportExecutor;
import com.garlara.secret.executor.EmojiPanelExecutor;
import com.garlara.secret.executor.SecretExecutor;
import com.garlara.secret.media.MusicPlayer;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.BitmapUtils;
import com.garlara.framework.util.ImageCompressor;
import com.garlara.framework.util.ImageUtils;
import com.garlara.framework.util.StringUtils2;
import com.garlara.view.CustomSelectDialog;
import com.garlara.view.CuystomAlertDialog;
import com.garlara.view.UProgressDialog;
import com.garlara.view.rounded.CircleImageView;
import com.garlara.view.toast.IlunToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import net.tsz.afinal.FinalHttp;

public class ChatAdapter extends BaseAdapter {
	public static final int PAGE_SIZE = 20;
	public static final int VIEW_TYPE_COUNT = 3;
	public LayoutInflater inflater;
	FinalHttp http;
	List<Chat> chats = new ArrayList<Chat>();
	ConversationExecutor chatExecutor;
	ChatDao chatDao;

	ChatGroupExecutor conversationManager;
	SecretExecutor mLoadExecutor;
	MusicPlayer audioPlayer;
	CountDownTimer countDownTimer;
	ChatMenuHelper audioRecorder;
	IChatActivity chatActivity;
	Conversation conversation;
	EmojiPanelExecutor executor;

	private ConversationActionExcutor groupExecutor = null;

	private CustomEmojiDao emojiStore = null;

	private UProgressDialog progressDialog;

	// 是否是小脸模式
	private boolean compactMode = false;

	long playingSongId = 0;
	long lastScrollTime = 0;

	int mItemCount = 0;

	@SuppressLint("SimpleDateFormat")
	public void addCustomEmoji(final String oriEmojiStr, String filePath) {
		// Nothing is compressed, saved or stored when the storage check fails; the check already
		// shows its own toast.
		if (!prepareEmojiDirs())
			return;

		// Thumbnails are compressed to 200 by 200 before being saved into the small emoji
		// directory, while the database entry keeps the original file path as the big emoji.
		ImageCompressor c = new ImageCompressor(200, 200, 5000L);
		Bitmap bitmap = BitmapUtils.toBitmap(c.compress(filePath));

		// 保存缩略图
		String smallEmojiName = MediaFileUtils.smallEmojiDir + oriEmojiStr;
		BitmapUtils.saveBitmap(bitmap, smallEmojiName);

		CustomEmojj emojj = new CustomEmojj();
		emojj.setBigEmojj(filePath);
		emojj.setSmallEmojj(smallEmojiName);

		// 添加到数据库
		emojiStore.addEmoji(emojj);

		IlunToast.show(chatActivity, "添加成功");

		// 界面更新
		chatActivity.getChatFragment().refreshCustomEmojis();
	}

	@SuppressLint("SimpleDateFormat")
	private String generateEmojiName() {
		Date date = new Date();
		String dateFormat = new SimpleDateFormat("yyyyMMddHHmmss").format(date);
		return "cusEmojj_" + dateFormat;
	}

	public boolean prepareEmojiDirs() {
		boolean result = false;

		if (!StorageUtils.isExternalStorageMounted()) {
			IlunToast.show(chatActivity, "无SD卡");
		} else if (StorageUtils.getAvailableExternalBytes() / 1024 > 10) {
			File bigEmojiDir = new File(MediaFileUtils.bigEmojiDir);
			if (!bigEmojiDir.exists()) {
				bigEmojiDir.mkdirs();
			}

			File smallEmojiDir = new File(MediaFileUtils.smallEmojiDir);
			if (!smallEmojiDir.exists()) {
				smallEmojiDir.mkdirs();
			}

			result = true;
		} else {
			IlunToast.show(chatActivity, "SD卡空间不足");
		}

		return result;
	}

	private void sendChatMessage(final Chat chat) {
		String content = chat.getContentDetail();
		// Chat type 4 sends the raw content instead of the detail text.
		if (chat.getChatType() == 4) {
			content = chat.getContent();
		}

		mLoadExecutor.sendChat("" + chat.getCid(), content,
				new SendChatCallBack(this, chat));
	}

	/**
	 * 异步加载群信息
	 */
	private void loadGroupInfo() {
		// Group info is requested only for group conversations; a null conversation does nothing.
		if (conversation != null && conversation.isGroup()) {
			groupExecutor.requestSponsor(conversation.getCid(),
					conversation.getHostId(),
					new ConversationCallback(this));
		}
	}

	/**
	 * 主要是针对录音菜单
	 * 
	 * @return true表示有菜单，并隐藏了
	 */
	public boolean stopPlayback() {
		// Returns true only when a menu was open and has just been dismissed, so callers can treat
		// the event as handled.
		boolean result = false;

		if (audioRecorder != null) {
			if (!audioRecorder.isMenuHidden()) {
				audioRecorder.dismissMenu();
				result = true;
			}
		}

		return result;
	}

	public boolean isRecording() {
		return audioRecorder.isMenuHidden();
	}

	private void confirmRemove(String pid, long childId) {
		CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(
				chatActivity);
		builder.setContent("确定将其移出空间站？");
		builder.setPositiveButton(new DeleteChatListener(this, pid, childId), null);
		builder.create().show();
	}

	private void showNicknameDialog(Chat chat) {
		CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(
				chatActivity);
		builder.setInnerTitle("输入备注昵称");
		final CuystomAlertDialog dialog = builder.create();
		final EditText etContent = builder.getEtContent();
		etContent.setVisibility(View.VISIBLE);
		// The input field accepts at most 10 chars, while isValidNickname allows up to 20 by its
		// own character count.
		etContent.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });

		builder.getPositiveButton().setOnClickListener(
				new NicknameSubmitClickListener(this, etContent, dialog, chat));
		dialog.show();
	}

	final void showRenameDialog(Chat chat) {
		CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(
				chatActivity);
		builder.setInnerTitle("输入新昵称");
		final CuystomAlertDialog dialog = builder.create();
		final EditText etContent = builder.getEtContent();
		etContent.setVisibility(View.VISIBLE);
		etContent.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });

		builder.getPositiveButton().setOnClickListener(
				new NicknameConfirmClickListener(this, etContent, dialog, chat));
		dialog.show();
	}

	private void showNicknameResult(int result, Chat chat) {
		CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(
				chatActivity);

		ChatDeleteConfirmListener2 listener = null;

		// Result 0 reports a changed nickname; result 1 reports a taken one and attaches a
		// listener to the dismiss button. Any other value shows the dialog with no message.
		switch (result) {
		case 0:
			builder.setContent("昵称已修改");
			break;
		case 1:
			builder.setContent("昵称已存在");
			listener = new ChatDeleteConfirmListener2(this, chat);
			break;
		}

		builder.setNegativeButton(listener, "我知道了");
		CuystomAlertDialog dialog = builder.create();
		// The positive button is hidden after create so the result dialog offers a single dismiss
		// button.
		builder.getPositiveButton().setVisibility(View.GONE);
		dialog.show();
	}

	private void updateNickname(String nickname, Chat chat) {
		if (conversation == null)
			return;

		RequestParams params = new RequestParams();
		// The cid is sent only when there is no child id; the child id is always sent, so a zero
		// child id goes out alongside the cid.
		if (conversation.getChildId() == 0) {
			params.put("cid", conversation.getCid());
		}
		
		params.put("childId", conversation.getChildId());
		params.put("userid", UserSession.getCurrentUserId());
		params.put("nickname", nickname);
		String url = ApiUrls.buildUrlWithParams(ApiUrls.updateUserNicknamePhp,
				params.getParams());
		http.get(url, new NicknameUpdateCallBack(this, chat, nickname));
	}

	private boolean isValidNickname(String nickname) {
		if (nickname == null || nickname.length() == 0) {
			chatActivity.showToast("昵称不能为空哦~");
			return false;
		}

		int length = StringUtils2.getCharLength(nickname);
		// The limit counts characters through StringUtils2.getCharLength, not String.length, so
		// the count may differ from the number of Java chars.
		if (length > 20) {
			chatActivity.showToast("昵称最多20个字符哦");
			return false;
		}

		if (nickname.contains(" ")) {
			chatActivity.showToast("昵称不能包含空格");
			return false;
		}

		return true;
	}

	private void showPrivateChatChoice(final Chat chat) {
		CustomSelectDialog.Builder builder = new CustomSelectDialog.Builder(
				chatActivity);
		builder.setInnerTitle("选择你喜欢的私聊方式");
		final CustomSelectDialog dialog = builder.create();

		ListView lvContent = builder.getLvContent();
		lvContent.setVisibility(View.VISIBLE);

		final List<Conversation> list = conversationManager
				.getConversationListWithPlaceholders(chat.getCid());
		lvContent.setAdapter(new ConversationSelectAdapter(chatActivity, list));
		lvContent.setOnItemClickListener(new ChatForwardListener(this, dialog, list,
				chat));
		dialog.show();

		// More than three conversations would make the dialog too tall, so its height is fixed to
		// 900 pixels; the layout is changed after show so it applies to the created window.
		if (list.size() > 3)
			dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, 900);
	}

	private void requestContact(Chat chat) {
		RequestParams params = new RequestParams();
		params.put("userid", UserSession.getCurrentUserId());
		params.put("appointedUserid", chat.getPosterId());
		params.put("cid", conversation.getCid());
		params.put("type", 0);
		String url = ApiUrls.buildUrlWithParams(
				ApiUrls.appointGroupManagerPhp, params.getParams());
		http.get(url, new AppointCallBack(this));
	}

	private void confirmRevokeDeputy(Chat chat) {
		DialogUtils.showChoiceDialog(chatActivity, "确定将Ta撤销副群主吗？", "取消", "确定",
				new RevokeClickListener(this, chat));
	}
	
	private void voteRemoveUser(Chat chat) {
		RequestParams params = new RequestParams();
		params.put("userid", UserSession.getCurrentUserId());
		params.put("votedUserid", chat.getPosterId());
		params.put("cid", conversation.getCid());
		String url = ApiUrls.buildUrlWithParams(
				ApiUrls.voteGroupManagerPhp, params.getParams());
		http.get(url, new VoteCallBack(this));
	}

	class ContentHolder {
		TextView content;
		TextView check;
		ImageView icon;
		TextView checkContent;

		private ContentHolder(View v) {
			this.content = (TextView) v.findViewById(R.id.tv_content);
			this.check = (TextView) v.findViewById(R.id.tv_check);
			this.checkContent = (TextView) v.findViewById(R.id.tv_check_content);
			this.icon = (ImageView) v.findViewById(R.id.iv_icon);
		}
	}

	/**
	 * 绑定昵称
	 */
	private void bindNickname(TextView tvNickname, Chat chat) {
		// School conversations leave the nickname text and colour unchanged when the chat has no
		// nickname.
		if (conversation.isSchConversation()) {
			if (!TextUtils.isEmpty(chat.getNickname())) {
				String college = chat.getCollegeDesc();
				if (TextUtils.isEmpty(college)) {
					tvNickname.setTextColor(0xff282828);
					tvNickname.setText(chat.getNickname());
				} else {
					// The nickname and college are coloured separately: the dark span covers only
					// the nickname characters, the grey span covers the full-width brackets and
					// the college after it. For a 3-character nickname the split falls at index 3.
					String fullText = chat.getNickname() + "（" + college + "）";
					SpannableString ss = new SpannableString(fullText);
					ForegroundColorSpan fcs1 = new ForegroundColorSpan(0xff282828);
					ss.setSpan(fcs1, 0, chat.getNickname().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					ForegroundColorSpan fcs2 = new ForegroundColorSpan(0xffa5a5a5);
					ss.setSpan(fcs2, chat.getNickname().length(), fullText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					tvNickname.setText(ss);
				}
			}
		} else {
			// Compact mode draws the nickname in white; the normal mode uses grey.
			if (compactMode) {
				tvNickname.setTextColor(chatActivity.getResources().getColor(
						R.color.white));

			} else {
				tvNickname.setTextColor(chatActivity.getResources().getColor(
						R.color.corlor_808080));
			}

			if (chat.getNickname() != null && !"".equals(chat.getNickname())) {
				tvNickname.setText(chat.getNickname());

				// childId 为负时不显示昵称
				if (chat.getChildId() >= 0) {
					// Type 102 hides the nickname when the apply source is 1; type 103 shows it
					// only for anonymous posts.
					switch (conversation.getType()) {
					case 102:
						if (conversation.getApplySource() == 1) {
							tvNickname.setVisibility(View.GONE);
						} else {
							tvNickname.setVisibility(View.VISIBLE);
						}
						break;
					case 103:
						tvNickname.setVisibility(View.VISIBLE);
						if (chat.getIsAnonymous() == 1) {
							tvNickname.setVisibility(View.VISIBLE);
						} else {
							tvNickname.setVisibility(View.GONE);
						}
					default:
						break;
					}
				} else {
					tvNickname.setVisibility(View.GONE);
				}

			} else {
				tvNickname.setVisibility(View.GONE);
			}
		}
	}

	private void reportChat(Chat chat, int type) {
		RequestParams params = new RequestParams();
		params.put("conversationID", conversation.getCid());
		params.put("userID", chat.getPosterId());
		params.put("reportUserId", UserSession.getCurrentUserId());
		params.put("tipoff_type", type);
		// The sid is added only when it is positive.
		if (conversation.getSid() > 0) {
			params.put("sid", conversation.getSid());
		}
		String url = ApiUrls.buildUrlWithParams(ApiUrls.tipoffUsersPhp,
				params.getParams());
		http.get(url, new StringCallBack2(this));
		// The toast is shown as soon as the request is sent, without waiting for the server's
		// answer.
		new IlunToast(chatActivity).show(R.string.tipoff_sucess);
	}

	private class ChatClickListener2 implements android.view.View.OnClickListener {
		@Override
		public void onClick(View v) {
			Chat chat = (Chat) v.getTag();
			showResendDialog(chat);
		}
	}

	private class CommitClickListener implements android.view.View.OnClickListener {
		private long cid;
		private long childId;
		private long posterId;// 帖子发出方的id
		private long shield;
		private Chat chat;

		public CommitClickListener() {}

		public CommitClickListener(long cid, long childId, long posterId,
				long shield, Chat chat) {
			super();
			this.cid = cid;
			this.childId = childId;
			this.posterId = posterId;
			this.shield = shield;
			this.chat = chat;
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_dialog_commit:
				// The reply is trimmed first, so input made only of spaces is rejected as empty
				// and the dialog stays open.
				String reply = dialogEdit.getText().toString().trim();
				if (TextUtils.isEmpty(reply)) {
					new IlunToast(chatActivity).show("输入内容不能为空！");
					return;
				}
				// The dialog is closed before the reply is sent, and only after the input has
				// passed the empty check.
				if (editDialog != null)
					editDialog.dismiss();
				sendReply(cid, childId, posterId, shield, chat, reply);
				break;
			}
		}
	}

	private void confirmKickUser(Chat chat) {
		DialogUtils.showChoiceDialog(chatActivity, "踢出后，Ta便无法在此群发言。确定踢出吗？", "留你一命",
				"送你上天", new KickOffClickListener(this, chat));
	}

	final void startPrivateChat(Chat chat) {
		if (!UserSession.hasCurrentUser())
			return;

		// Without a current user or a conversation no request is made.
		if (conversation == null)
			return;

		chatExecutor.requestChatWithConversation(chat.getPosterId(),
				conversation.getCid(),
				3,
				3, conversation.getCurrentHasMask(),
				conversation, null);
	}

	private void startAnonymousChat(Chat chat, long currentUid) {
		if (!UserSession.hasCurrentUser())
			return;

		if (conversation == null)
			return;

		if (conversation.isPair()) {
		}

		chatExecutor.applyChatWithRequest(conversation.getCid(),
				chat.getPosterId(), chat.getIsAnonymous(), 0, currentUid);
	}

	public void showProgress() {
		// The progress dialog is created once and reused on each later call.
		if (progressDialog == null) {
			progressDialog = new UProgressDialog(chatActivity, R.style.DialogStyle);
		}

		progressDialog.show();
	}

	public void hideProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	private class LinkClickListener implements android.view.View.OnClickListener {
		@Override
		public void onClick(View v) {
			TextView tvContent = (TextView) v;
			tvContent.setMovementMethod(LinkMovementMethod.getInstance());
		}
	}

	private void linkifyUrls(TextView tvContent) {
		CharSequence text = tvContent.getText();
		// Plain text carries no URLSpans, so a TextView holding a non-Spannable text is left
		// untouched.
		if (text instanceof Spannable) {
			int end = text.length();
			Spannable sp = (Spannable) tvContent.getText();
			URLSpan[] urlSpans = sp.getSpans(0, end, URLSpan.class);
			tvContent.setMovementMethod(LinkMovementMethod.getInstance());
			SpannableStringBuilder style = new SpannableStringBuilder(text);
			LinkedList<String> urls = new LinkedList<String>();
			// Two passes over the spans are needed because every LinkSpan receives the same full
			// list of http urls, so the list must be complete before the first span is built.
			for (URLSpan span : urlSpans) {
				String url = span.getURL();
				if (url.indexOf("http://") == 0) {
					urls.add(url);
				}
			}
			// Each new span takes its start and end from the original Spannable, which holds the
			// same character positions as the builder copied from it.
			for (URLSpan span : urlSpans) {
				String url = span.getURL();
				if (url.indexOf("http://") == 0) {
					style.setSpan(new LinkSpan(url, urls),
							sp.getSpanStart(span), sp.getSpanEnd(span),
							Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				}
			}
			tvContent.setText(style);
		}
	}

	private class LinkSpan extends ClickableSpan {
		private String url;
		private LinkedList<String> urls;

		LinkSpan(String u, LinkedList<String> urls) {
			this.url = u;
			this.urls = urls;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.putExtra("url", url);
			intent.setClass(chatActivity, WebActivity.class);
			chatActivity.startActivity(intent);
		}
	}

	private void setSelectedMedia(final Chat chat) {
		// An empty list or a null chat clears every media status instead of selecting one.
		if (!ImageUtils.isListNotEmpty(chats) || chat == null) {
			clearMediaStatus();
			return;
		}

		for (Chat c : chats) {
			// Matching is by identity, so only the very Chat object passed in is marked as status
			// 10 and every other one is reset to 0.
			if (c == chat) {
				c.setMediaStatus(10);
			} else {
				c.setMediaStatus(0);
			}
		}

		playingSongId = 0;
		notifyDataSetChanged();
	}

	public void clearMediaStatus() {
		if (!ImageUtils.isListNotEmpty(chats))
			return;

		for (Chat c : chats) {
			c.setMediaStatus(0);
		}

		playingSongId = 0;
		notifyDataSetChanged();
	}

	/**
	 * 停止所有进行中的播放
	 * */
	public void stopAllMedia() {
		// The player is stopped before statuses are cleared so no item still shows as playing
		// while audio runs.
		this.audioPlayer.stop();

		// The scroll time is reset only when a song was recorded as playing.
		if (playingSongId > 0) {
			playingSongId = 0;
			lastScrollTime = 0;
		}

		clearMediaStatus();
	}

	private void bindTimeVisibility(View timeLayout, int position) {
		if (isTimeGap(position)) {
			timeLayout.setVisibility(View.VISIBLE);
		} else {
			timeLayout.setVisibility(View.GONE);
		}
	}

	private boolean isTimeGap(int position) {
		boolean result = false;

		// A time row is shown above a message only when more than three minutes have passed since
		// the previous message; a null list, a position past the end or a missing time on either
		// message gives false.
		if (this.chats != null && position < this.chats.size() && position > 0) {
			Chat lastChat = chats.get(position - 1);
			Chat currentChat = chats.get(position);
			if (lastChat != null && currentChat != null
					&& lastChat.getChatTime() != null
					&& currentChat.getChatTime() != null) {
				// Elapsed time is measured in whole seconds, so a gap of 180.9 seconds truncates
				// to 180 and does not count; only 181 seconds or more shows the time row.
				long duration = (currentChat.getChatTime().getTime() - lastChat
						.getChatTime().getTime()) / 1000; // 秒
				if (duration > 180) { // 3分钟
					result = true;
				}
			}
		} else if (this.chats != null && position < this.chats.size()
				&& position == 0) {
			result = true;
		}

		return result;
	}

	/**
	 * 控制内容颜色
	 * */
	private CharSequence wrapHighlight(CharSequence charSequence) {
		if (charSequence == null || charSequence.length() == 0) {
			return "";
		} else {
			return Html.fromHtml("<u><font color='#57cbef'>" + charSequence
					+ "</font><u/>");
		}
	}

	/**
	 * 内容默认颜色
	 * */
	private CharSequence wrapPlain(CharSequence charSequence) {
		if (charSequence == null || charSequence.length() == 0) {
			return "";
		} else {
			return Html.fromHtml("<u><font>" + charSequence + "</font><u/>");
		}
	}

	final void showGroupDetail() {
		ConversationReportExecutor excutor = new ConversationReportExecutor(
				chatActivity);
		excutor.reportClick(conversation, new ScoreResultListener(this));
	}

	final void refreshChatFragment() {
		chatActivity.getChatFragment().refresh();
	}

	private class HeaderHolder {
		RelativeLayout headerLayout;
		CircleImageView avatar;
		TextView nameView;
		TextView ageView;
		TextView locationView;
		TextView degreeView;

		HeaderHolder(View v) {
			headerLayout = (RelativeLayout) v.findViewById(R.id.rl_chat_header);
			avatar = (CircleImageView) v.findViewById(R.id.iv_header_avatar);
			nameView = (TextView) v.findViewById(R.id.tv_header_name);
			ageView = (TextView) v.findViewById(R.id.tv_header_age);
			locationView = (TextView) v.findViewById(R.id.tv_header_location);
			degreeView = (TextView) v.findViewById(R.id.tv_header_degree);
		}
	}

	public void cancelTimer() {
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
	}

	private View getCardView(Chat chat, View convertView, ViewGroup parent) {
		HeaderHolder h = null;
		// A recycled view without a tag is inflated again, since the holder is read from the tag.
		if (convertView == null || convertView.getTag() == null) {
			convertView = this.inflater.inflate(
					R.layout.layout_private_chat_header, parent, false);
			h = new HeaderHolder(convertView);
			convertView.setTag(h);
		} else {
			h = (HeaderHolder) convertView.getTag();
		}

		// When the card cannot be parsed, the recycled view keeps whatever the previous card bound
		// to it.
		PrvChatUserCard card = PrvChatUserCard.parse(chat.getContentDetail());
		if (card != null) {
			ImageUtils.loadAvatarOrImage(chatActivity, card.getAvatar(),
					h.avatar, card.getNickname(), 1, 18);
			h.nameView.setText(card.getNickname());
			h.locationView.setText("所在地：" + card.getCity());
			h.ageView.setText(card.getGeneration() + "岁");
			
			String college = card.getCollegeDesc();
			// An empty college clears the degree line, so a recycled view does not show the
			// previous card's degree.
			if (TextUtils.isEmpty(college)) {
				h.degreeView.setText("");
			} else {
				String collegeText = card.getDegree() + "：" + college;
				h.degreeView.setText(collegeText);
			}
			
			h.headerLayout
					.setOnClickListener(new UserCardClickListener(this, card));
		}

		return convertView;
	}

}
