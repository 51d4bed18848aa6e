/*
 * Sends chat messages to the server and keeps the local chat database in step with the result.
 * send builds form parameters from a ConversationMessage, picks the plain or sid endpoint, and
 * posts them with a callback that holds this sender. fillChat stores an accepted message using the
 * server's index, time and content, and sendMessageFail stores a failed one; both normally refresh
 * the conversation's last-message preview through updateLastMessage. isResend is set by send and
 * read later when the reply is stored, so storage follows the most recent send on this instance.
 * The remaining methods make side requests for a conversation: action state, read index, user
 * test, avatar upload, sponsor and question answers.
 */
package com.garlara.secret.executor;

import android.app.Activity;
import android.text.TextUtils;

import com.garlara.framework.base.DialogUtils;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.fn.entity.Media;
import com.garlara.framework.util.Logger;
import com.garlara.framework.util.NumberParser;
import com.garlara.secret.IChatActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.ForwardUris;
import com.garlara.secret.api.HttpRequestBuilder;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.ChatDao;
import com.garlara.secret.dao.ContentSendRecordDao;
import com.garlara.secret.dao.ConversationDao;
import com.garlara.secret.dao.MediaCacheDao;
import com.garlara.secret.dao.MediaDao;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.ChatRequestion;
import com.garlara.secret.entity.ChatRequestionAnswer;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.ConversationMessage;
import com.garlara.secret.entity.User;
import com.garlara.view.QuestionDialog;

import java.io.File;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helper executors and DAOs are created once per sender in the constructor. chatActivity stays
 * null when the Activity does not implement IChatActivity.
 */
public class MessageSender extends BaseExcutor {

	/**
	 * Copied from the message at the start of each send and read when the server reply is stored,
	 * so it reflects only the latest send on this instance.
	 */
	private boolean isResend;
	private SpeakExecutor chatErrorDialog;
	private QuestionDialog.Builder questionDialogBuilder;
	QuestionDialog questionDialog;
	/**
	 * Sent as prvType only for conversations whose childId is above 0. It is 1 on the first such
	 * send and 0 afterwards, until resetPrvType sets it back: first send gives 1, second gives 0.
	 */
	private int prvType = 1;
	ConversationDao conversationDao = ConversationDao.getInstance();
	ChatDao chatDao = ChatDao.getInstance();
	private MediaCacheDao mediaCacheDao = MediaCacheDao.getInstance();
	ConversationPayExecutor payExecutor;
	ConversationExecutor conversationExecutor;
	private MediaDao mediaDao;
	private ContentSendRecordDao sendRecordDao;
	HydrangeaExecutor hydrangeaExecutor;
	EditionExecutor adExecutor;
	IChatActivity chatActivity;

	public MessageSender(Activity context) {
		super(context);
		payExecutor = new ConversationPayExecutor(context);
		conversationExecutor = new ConversationExecutor(context);
		mediaDao = MediaDao.getInstance();
		sendRecordDao = ContentSendRecordDao.getInstance();
		hydrangeaExecutor = new HydrangeaExecutor(context);
		adExecutor = new EditionExecutor(context);
		if (context instanceof IChatActivity) {
			chatActivity = (IChatActivity) context;
		}
	}

	public void resetPrvType() {
		prvType = 1;
	}

	/**
	 * Integer percentage done. For example, current 50 of total 200 gives 50*100/200 = 25. A total
	 * of 0 or below gives 0 rather than dividing by zero, and current 300 of 200 is capped at 100.
	 * The product is taken in long before the cast.
	 */
	static int calcPercent(long current, long total) {
		if (total <= 0) {
			return 0;
		}
		else if (current > total) {
			return 100;
		}
		else {
			return (int) (current * 100 / total);
		}
	}

	/**
	 * A message without a conversation is dropped silently and neither callback is called.
	 */
	public void send(ConversationMessage chatMessage,
			ResultCallback<Chat> callBack, IntResultCallback progressCallBack) {

		Conversation conversation = chatMessage.getConversation();
		if (conversation == null) {
			return;
		}
		// Recorded before the request because the reply handling reads the field, not the message.
		isResend = chatMessage.isResend();
		// Building the parameters also advances prvType, so it counts as a send even if the post
		// later fails.
		RequestParams params = buildSendParams(chatMessage);
		AjaxParams ajaxParams = params.toAjaxParams();

		String sendUrl = ApiUrls.getUrl(ApiUrls.SEND_MESSAGE);
		// A sid above 0 switches endpoints; buildSendParams adds sid and source="android" in the
		// same case.
		if (chatMessage.getSid() > 0) {
			sendUrl = ApiUrls.getUrl(ApiUrls.SEND_MESSAGE_WITH_SID);
		}

		Logger.debug("接口参数 ----->" + params.getParams().toString());
		// Types 1, 3 and 4 are the ones whose parameters may carry File parts (photo, voice,
		// video), so the request is sent as multipart.
		if (chatMessage.getChatType() == 4
				|| chatMessage.getChatType() == 1
				|| chatMessage.getChatType() == 3) {
			http.addHeader("enctype", "multipart/form-data");
		}

		http.post(sendUrl, ajaxParams, new SendChatCallBack(this, false,
				progressCallBack, chatMessage, callBack, conversation));
	}

	public void send(ConversationMessage chatMessage,
			ResultCallback<Chat> callBack) {
		// Same as the three-argument send with no progress reporting.
		send(chatMessage, callBack, null);

	}

	/**
	 * Codes 3003 to 3005 go to the speak-permission check, 4004 shows the server text in a dialog,
	 * and 9001 and unknown codes toast the server text. The other listed codes show a fixed toast
	 * that ignores requestMsg.
	 */
	void handleSendError(int code, String requestMsg,
			ConversationMessage chatMessage) {
		switch (code) {
		case 3003:
			getChatErrorDialog().checkSpeakPermission(chatMessage, true, code);
			break;
		case 3004:
			getChatErrorDialog().checkSpeakPermission(chatMessage, true, code);
			break;
		case 3005:
			getChatErrorDialog().checkSpeakPermission(chatMessage, true, code);
			break;
		case 4004:
			DialogUtils.showDialog(activity, null, requestMsg);
			break;
		case 9004:
			showToast("该群已被举报关闭，无法发送信息");
			break;
		case 9005:
			showToast("你已被踢出本群，无法发言");
			break;
		case 9001:
			showToast(requestMsg);
			break;
		case 9002:
			showToast("你已被多人举报，无法发言");
			break;
		case 331133:
			showToast("你已被Ta关进小黑屋，无法发送消息");
			break;
		case 331136:
			showToast("你已被关进小黑屋，无法发送消息");
			break;
		default:
			showToast(requestMsg);
			break;
		}
	}

	/**
	 * Created lazily on the first permission error, then reused.
	 */
	private SpeakExecutor getChatErrorDialog() {
		if (chatErrorDialog == null) {
			chatErrorDialog = new SpeakExecutor(activity);
		}
		return chatErrorDialog;
	}

	/**
	 * A resend only re-saves the existing row. A new message is saved and then read back so that
	 * localChat gets its database id, which later updates such as sendMessageFail rely on.
	 */
	private void saveChat(boolean isResend, Chat chat) {
		if (isResend) {
			chatDao.saveIfValid(chat);
		}
		else {
			chatDao.saveChat(chat);
			Chat savedChat = chatDao.getChatByKey(chat);
			if (savedChat != null) {
				chat.setId(savedChat.getId());
			}
		}
		// Every save, new or resend, also rewrites the conversation's preview.
		updateLastMessage(chat);
	}

	/**
	 * Delegates to the static ConversationMessage.getChat.
	 */
	Chat getChat(ConversationMessage chatMessage) {
		return ConversationMessage.getChat(chatMessage);
	}

	/**
	 * Stores the local copy of a message after the server has accepted it. localChat is the
	 * client's record and chat is the server's reply, which supplies the index, time and uploaded
	 * content. The record is marked sent (0) here; sendMessageFail marks a failed one with 1.
	 */
	void fillChat(ConversationMessage chatMessage, Chat localChat,
			Chat chat, String whisper) {
		Chat resendChat = null;
		// On a resend, the row is looked up by the original chat's id so localChat overwrites that
		// row instead of adding a second one. If the row no longer exists, localChat keeps its own
		// id.
		if (isResend && chatMessage.getChat() != null) {
			resendChat = (Chat) chatDao.findFirstEq("id",
					Integer.valueOf(chatMessage.getChat().getId()));
		}
		if (resendChat != null) {
			localChat.setId(resendChat.getId());
		}
		localChat.setIsSendSuccess(0);
		localChat.setChatIndex(chat.getChatIndex());
		localChat.setChatTime(chat.getChatTime());

		// Avatar and mark are updated before saving so the stored localChat already carries the
		// new avatar.
		updateAvatar(chatMessage, localChat, chat);
		updateConversationMark(chatMessage);

		handleChatType(chatMessage, localChat, chat);

		// The test is on the message's whisper, but the parsed text is the whisper argument. Each
		// array element becomes a clone of localChat filled from JSON and saved through the same
		// type switch. A parse error stops the remaining elements, and those already saved stay
		// saved.
		if (chatMessage.getWhisper() != null) {
			try {
				JSONArray whisperArr = new JSONArray(whisper);
				if (whisperArr != null && whisperArr.length() > 0) {
					for (int j = 0; j < whisperArr.length(); j++) {
						Chat wchat = localChat.clone();
						wchat.parseFromJsonObject2(whisperArr.getJSONObject(j));
						handleChatType(chatMessage, wchat, chat);
					}
				}
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Only for a picture or emoticon sent as a local file (no photoUrl) that the server
		// answered with a URL. The local path is stored as uri and the remote URL as url, so the
		// image can be matched later.
		if (chatMessage.isPictureOrEmo()
				&& TextUtils.isEmpty(chatMessage.getPhotoUrl())
				&& !TextUtils.isEmpty(chatMessage.getContentDetail())
				&& chat != null
				&& !TextUtils.isEmpty(chat.getContentDetail())) {
			Media img = new Media();
			img.setUri(chatMessage.getContentDetail());
			img.setUrl(chat.getContentDetail());
			mediaDao.save(img);
		}
		if (chatMessage != null && chatMessage.getConversation() != null) {
			Conversation conversation = chatMessage.getConversation();
			// Type 1 counts the server's contentDetail in the send record, while every other type
			// counts the local content.
			if (chatMessage.getChatType() != 1) {
				sendRecordDao.countRecord(conversation,
						chatMessage.getChatType(), chatMessage.getContent());
			}
			else {
				sendRecordDao.countRecord(conversation,
						chatMessage.getChatType(),
						chat.getContentDetail());
			}
		}

	}

	/**
	 * Switches on localChat's own type, which for whisper clones comes from the parsed JSON rather
	 * than the message. Fields copied from the server: content and detail for 1, 4, 42, 44 and 45;
	 * content for 3; content into both for 24; detail for 26, 29, 30, 47 and 48; nothing for the
	 * rest.
	 */
	private void handleChatType(ConversationMessage chatMessage,
			Chat localChat, Chat chat) {
		switch (localChat.getChatType()) {
		case 0:
			saveChat(isResend, localChat);
			break;
		case 1:
			localChat.setContent(chat.getContent());
			localChat.setContentDetail(chat.getContentDetail());
			saveChat(isResend, localChat);
			break;
		case 2:
			saveChat(isResend, localChat);
			break;
		case 3:
			localChat.setContent(chat.getContent());
			// category 200 with authority 100 is not stored locally
			if (chatMessage.getCategory() == 200
					&& 100 == chatMessage.getAuthority()) {
				// Leaving here also skips saveChat, so the preview is not updated for such a voice
				// message.
				break;
			}
			saveChat(isResend, localChat);
			break;
		case 4:
			// Must run before contentDetail is overwritten, because it pairs the server detail
			// with the still-local detail.
			mediaCacheDao.cacheMedia(chat.getContentDetail(),
					localChat.getContentDetail());
			localChat.setContent(chat.getContent());
			localChat.setContentDetail(chat.getContentDetail());
			saveChat(isResend, localChat);
			break;
		case 11:
			saveChat(isResend, localChat);
			break;
		case 24:
			localChat.setContent(chat.getContent());
			// Type 24 keeps the server content in both fields; the server's contentDetail is not
			// used.
			localChat.setContentDetail(chat.getContent());
			saveChat(isResend, localChat);
			break;
		case 26:
		case 48:
			localChat.setContentDetail(chat.getContentDetail());
			saveChat(isResend, localChat);
			break;
		case 29:
		case 30:
		case 47:
			localChat.setContentDetail(chat.getContentDetail());
			saveChat(isResend, localChat);
			break;
		case 42:
		case 44:
		case 45:
			localChat.setContent(chat.getContent());
			localChat.setContentDetail(chat.getContentDetail());
			saveChat(isResend, localChat);
			break;
		default:
			saveChat(isResend, localChat);
			break;
		}
	}

	/**
	 * A positive mark is cleared once the user has sent into the conversation.
	 */
	private void updateConversationMark(ConversationMessage chatMessage) {
		Conversation conversation = chatMessage.getConversation();
		if (conversation != null && conversation.getMark() > 0) {
			conversationDao.clearMark(conversation);
		}
	}

	/**
	 * The local avatar changes only when this message carried a new avatar file and the server
	 * returned a non-empty avatar. Group conversations use the normal avatar field, others use
	 * avatar.
	 */
	private void updateAvatar(ConversationMessage chatMessage,
			Chat localChat, Chat chat) {
		Conversation conversation = chatMessage.getConversation();
		if (chat != null && conversation != null) {
			String newAvatar;
			if (conversation.isGroup()) {
				newAvatar = chat.getNormalAvatar();
			}
			else {
				newAvatar = chat.getAvatar();
			}
			if (!TextUtils.isEmpty(newAvatar)) {
				if (chatMessage.getModifyAvatarFilePath() != null) {
					localChat.setAvatar(newAvatar);

					// 同步头像
					conversation.setNomaskAvatar(newAvatar);
					conversationDao.syncNormalAvatar(conversation);
				}
			}
		}
	}

	/**
	 * Marks the message failed (isSendSuccess 1 shows the resend sign). Type 2 (forward) is neither
	 * stored nor used to update the last message here. The id is copied from the row read back after
	 * saving.
	 */
	void sendMessageFail(Chat chat) {
		chat.setIsSendSuccess(1);
		if (chat.getChatType() != 2) {
			chatDao.saveChat(chat);
			Chat savedChat = chatDao.getSentChat(chat);
			chat.setId(savedChat.getId());
			updateLastMessage(savedChat);
		}
	}

	/**
	 * Builds a Conversation holding only the key fields and the preview, and hands it to
	 * updateLastChat. Media types get fixed bracketed labels, type 2 gets the forward label, and
	 * all other types use the message content.
	 */
	private void updateLastMessage(Chat chat) {
		Conversation c = new Conversation();
		c.setCid(chat.getCid());
		c.setChildId(chat.getChildId());
		c.setUserId(chat.getPosterId());
		switch (chat.getChatType()) {
		case 1:
			c.updateLastChatCotent("[图片]", chat.getChatTime());
			break;
		case 3:
			c.updateLastChatCotent("[语音]", chat.getChatTime());
			break;
		case 4:
			c.updateLastChatCotent("[短视频]", chat.getChatTime());
			break;
		case 2:
			c.updateLastChatCotent(getForwardText(chat.getContentDetail()),
					chat.getChatTime());
			break;
		case 24:
			c.updateLastChatCotent("[表情]", chat.getChatTime());
			break;
		default:
			c.updateLastChatCotent(chat.getContent(), chat.getChatTime());
			break;
		}
		conversationDao.updateLastChat(c);
	}

	/**
	 * Reads the type query value from a forward URI with the given prefix. Types 1 to 4 map to
	 * fixed labels; any other type yields an empty preview.
	 */
	private String getForwardText(String content) {
		Map<String, String> params = ForwardUris.parseParamsWithPrefix(content,
				"content://2faces/forward/");
		int type = NumberParser.toInt(params.get("type"));
		StringBuffer s = new StringBuffer();
		switch (type) {
		case 1:
			s.append("转发一个话题");
			break;
		case 2:
			s.append("转发一个轻日记");
			break;
		case 3:
			s.append("推荐一个名片");
			break;
		case 4:
			s.append("转发一个今日热点");
			break;
		default:
			break;
		}
		return s.toString();
	}

	/**
	 * Flat parameter map for the send endpoint. Optional fields are added only when set, and
	 * type-specific fields come after the common ones.
	 */
	private RequestParams buildSendParams(ConversationMessage chatMessage) {
		String content = chatMessage.getContent();
		RequestParams params = new RequestParams();
		if (chatMessage.getGameId() > 0) {
			params.put("gameId", Integer.valueOf(chatMessage.getGameId()));
		}
		if (chatMessage.getGameCategory() > 0) {
			params.put("gameCategory",
					Integer.valueOf(chatMessage.getGameCategory()));
		}
		if (chatMessage.getCoupleNickname() != null) {
			params.put("coupleNickname", chatMessage.getCoupleNickname());
		}

		if (chatMessage.getSid() > 0) {
			params.put("sid", Long.valueOf(chatMessage.getSid()));
			params.put("source", "android");
		}
		if (chatMessage.getChatType() == 47) {
			params.put("messageDetail", chatMessage.getMessageDetail());
		}

		if (!TextUtils.isEmpty(chatMessage.getForwardMsg())) {
			params.put("forwardMsg", chatMessage.getForwardMsg());
		}

		params.put("cid", Long.valueOf(chatMessage.getCid()));
		params.put("userid", chatMessage.getPosterId());
		params.put("sex", Integer.valueOf(chatMessage.getSex()));
		params.put("message", content);

		Conversation conversation = chatMessage.getConversation();
		params.put("avatarType", Integer.valueOf(conversation.getAvatarType()));
		// hasMask 0 sends the unmasked avatar; any other value sends the masked one.
		if (chatMessage.getHasMask() == 0) {
			params.put("avatar", conversation.getNomaskAvatar());
		}
		else {
			params.put("avatar", conversation.getAvatar());
		}
		params.put("hasMask", Integer.valueOf(chatMessage.getHasMask()));
		params.put("conversationType",
				Integer.valueOf(chatMessage.getConversationType()));

		// negative child ids are sent as their absolute value
		if (chatMessage.getChildId() < 0) {
			// For example, childId -12 is sent as 12.
			params.put("childId",
					Long.valueOf(chatMessage.getChildId() * -1));
		}
		else {
			params.put("childId", Long.valueOf(chatMessage.getChildId()));
		}
		params.put("chatType", Integer.valueOf(chatMessage.getChatType()));
		params.put("lat", Double.valueOf(chatMessage.getLat()));
		params.put("lng", Double.valueOf(chatMessage.getLng()));
		params.put("city", chatMessage.getCity());
		params.put("category", Integer.valueOf(chatMessage.getCategory()));
		params.put("level", Integer.valueOf(chatMessage.getLevel()));
		params.put("nickname", chatMessage.getNickName());
		params.put("whisper", chatMessage.getWhisper());
		params.put("experssionId",
				Long.valueOf(chatMessage.getExperssionId()));
		params.put("showType", Integer.valueOf(chatMessage.getShowType()));
		params.put("showMsgId", Long.valueOf(chatMessage.getShowMsgId()));
		params.put("luckyId", chatMessage.getLuckyId());
		params.put("isTask", Integer.valueOf(chatMessage.getIsTask()));
		// sex is put a second time, now from the logged-in user's profile rather than the message.
		params.put("sex",
				Integer.valueOf(UserSession.getUser(activity)
						.getSex()));
		if (!TextUtils.isEmpty(chatMessage.getCollege())) {
			params.put("college", chatMessage.getCollege());
		}
		if (!TextUtils.isEmpty(chatMessage.getGrade())) {
			params.put("grade", chatMessage.getGrade());
		}

		if (conversation != null) {
			params.put("mark", Integer.valueOf(conversation.getMark()));
		}

		// The only place prvType is cleared, so building parameters is not free of side effects.
		if (conversation.getChildId() > 0) {
			params.put("prvType", Integer.valueOf(prvType));
			if (prvType == 1) {
				prvType = 0;
			}
		}

		// Type-specific payload. Types 1 and 24 send the URL if it is already uploaded, otherwise
		// the local file named by content plus an image mark from contentDetail. Type 3 blanks
		// message and sends the voice file from content. Type 4 takes the video from contentDetail
		// and the screenshot from content.
		switch (chatMessage.getChatType()) {
		case 0:
			if (!TextUtils.isEmpty(chatMessage.getAtUserAvatar())) {
				params.put("atUserAvatar", chatMessage.getAtUserAvatar());
			}
			break;
		case 1:
		case 24:
			if (!TextUtils.isEmpty(chatMessage.getPhotoUrl())) {
				params.put("photoUrl", chatMessage.getPhotoUrl());
			}
			else {
				if (chatMessage.getContent().length() > 0) {
					params.put("photoFile",
							new File(chatMessage.getContent()));
					params.put("imgMark", RequestParams.toImageMark(chatMessage
							.getContentDetail()));
				}
			}
			break;
		case 3:
			params.put("message", "");
			params.put("mediaDuration",
					Integer.valueOf(chatMessage.getMediaDuration()));
			params.put("voiceFile", new File(chatMessage.getContent()));
			break;
		case 4:
			if (chatMessage.getContentDetail().length() > 0) {
				params.put("videoFile",
						new File(chatMessage.getContentDetail()));
			}
			if (chatMessage.getContent().length() > 0) {
				params.put("videoScreenShotFile",
						new File(chatMessage.getContent()));
			}
			break;
		case 45:
			params.put("totalCoins",
					Integer.valueOf(chatMessage.getTotalCoins()));
			break;
		case 26:
		case 48:
			params.put("coinsNum",
					Integer.valueOf(chatMessage.getCoinsNum()));
			params.put("totalCoins",
					Integer.valueOf(chatMessage.getTotalCoins()));
			params.put("needSex", Integer.valueOf(chatMessage.getNeedSex()));
			params.put("needType",
					Integer.valueOf(chatMessage.getNeedType()));
			break;
		}

		// Pairs with updateAvatar, which applies the server's new avatar only when this path was
		// set.
		if (chatMessage.getModifyAvatarFilePath() != null) {
			params.put("headFile",
					new File(chatMessage.getModifyAvatarFilePath()));
		}
		params.put("authority",
				Integer.valueOf(chatMessage.getAuthority()));
		return params;
	}

	/**
	 * GET with the authority sent as action, to the same endpoint used by
	 * updateConversationAction.
	 */
	public void getConversationAction(Conversation conversation,
			int authority) {
		RequestParams params = new RequestParams();
		params.put("conversationID", Long.valueOf(conversation.getCid()));
		params.put("userID", UserSession.getUserId());
		params.put("action", Integer.valueOf(authority));
		String url = ApiUrls.getUrlWithParams(ApiUrls.CONVERSATION_ACTION,
				params.getParams());
		http.get(url, new SetAuthorityCallBack(this, false, conversation,
				authority));
	}

	/**
	 * Differs from getConversationAction only by updateType=1 and its callback class.
	 */
	public void updateConversationAction(Conversation conversation,
			int authority) {
		RequestParams params = new RequestParams();
		params.put("conversationID", Long.valueOf(conversation.getCid()));
		params.put("userID", UserSession.getUserId());
		params.put("action", Integer.valueOf(authority));
		params.put("updateType", Integer.valueOf(1));
		String url = ApiUrls.getUrlWithParams(ApiUrls.CONVERSATION_ACTION,
				params.getParams());
		http.get(url, new SetAuthorityAltCallBack(this, false, conversation,
				authority));
	}

	/** Tells the server the conversation's new action state, as updateConversationAction. */
	public void updateState(Conversation conversation, int state) {
		updateConversationAction(conversation, state);
	}

	/**
	 * Nothing is sent without a conversation, without a chat, or when the chat index is 0 or
	 * below. The user is fetched before that check.
	 */
	public void reportChatIndex(Conversation conversation, Chat chat) {
		RequestParams params = new RequestParams();
		User user = UserSession.getUser(activity);
		if (conversation == null || chat == null || chat.getChatIndex() <= 0) {
			return;
		}
		params.put("messageId", Long.valueOf(chat.getChatIndex()));
		params.put("cid", Long.valueOf(conversation.getCid()));
		params.put("childId", Long.valueOf(conversation.getChildId()));
		params.put("sid", Long.valueOf(conversation.getSid()));
		params.put("authority", Integer.valueOf(conversation.getAuthority()));
		params.put("hasMask", Integer.valueOf(chat.getHasMask()));
		params.put("conversationType",
				Integer.valueOf(conversation.getType()));
		params.put("nickname", conversation.getNickname());
		params.put("sex", Integer.valueOf(user.getSex()));
		params.put("applySource",
				Integer.valueOf(conversation.getApplySource()));
		String url = ApiUrls.getUrl(ApiUrls.REPORT_MESSAGE);
		http.post(url, params.toPostParams(), new ChatPosterCallBack(this, chat));
	}

	/**
	 * 发送测评消息
	 */
	public void sendUserTest(Conversation conversation, Chat chat,
			ResultCallback<ApiResponse> callback) {
		// The log id is read from the JSON in contentDetail. It stays empty when the JSON does not
		// parse, and optString also gives an empty string when the key is missing.
		String content = chat.getContentDetail();
		String userTestLogId = "";
		try {
			JSONObject obj = new JSONObject(content);
			userTestLogId = obj.optString("userTestLogId");
		}
		catch (JSONException e) {
			e.printStackTrace();
		}

		HttpRequestBuilder.newUserBuilder()
				.put("cid", Long.valueOf(conversation.getCid()))
				.put("childId", Long.valueOf(conversation.getChildId()))
				.put("authority", Integer.valueOf(conversation.getAuthority()))
				.put("nickname", conversation.getNickname())
				.put("sex", Integer.valueOf(chat.getSex()))
				.put("avatar", chat.getAvatar())
				.put("hasMask", Integer.valueOf(chat.getHasMask()))
				.put("applySource", Integer.valueOf(conversation.getApplySource()))
				.put("userTestLogId", userTestLogId)
				.executePost(ApiUrls.SEND_USER_TEST,
						new ResendCallBack(this, callback, conversation, chat));
	}

	/**
	 * filePath is posted as a plain avatar string, not as a file part; the callback receives the
	 * path, chat and caller callback.
	 */
	public void uploadAvatar(Conversation conversation, Chat chat,
			String filePath, AjaxCallBack<String> avatarCallback) {
		RequestParams params = new RequestParams();
		params.put("cid", Long.valueOf(conversation.getCid()));
		params.put("userid", UserSession.getUserId());
		params.put("avatar", filePath);

		String avatarUrl = ApiUrls
				.getUrl(ApiUrls.UPDATE_AVATAR);
		AvatarUpdateCallBack callback = new AvatarUpdateCallBack(this, false,
				chat, filePath, conversation, avatarCallback);
		http.post(avatarUrl, params.toPostParams(), callback);
	}

	/**
	 * No request is made for a null conversation; the sponsor value is the conversation's host id.
	 */
	public void requestSponsor(Conversation conversation) {
		if (conversation != null) {
			RequestParams params = new RequestParams();
			params.put("userid", UserSession.getUserId());
			params.put("cid", Long.valueOf(conversation.getCid()));
			params.put("sponsor", conversation.getHostId());
			String url = ApiUrls.getUrlWithParams(ApiUrls.REQUEST_SPONSOR,
					params.getParams());
			http.get(url, new ChatRequestionCallBack(this, conversation));
		}
	}

	/**
	 * A new builder and dialog replace the fields on each call. The click listener gets the same
	 * answers list shown in the dialog.
	 */
	void showQuestionDialog(Conversation conversation,
			ChatRequestion requestion) {
		List<ChatRequestionAnswer> answers = requestion.getAnswers();
		questionDialogBuilder = new QuestionDialog.Builder(activity);
		questionDialogBuilder.setData(answers);
		questionDialogBuilder.setAvatar(requestion.getImageUrl());
		questionDialogBuilder.setQuestion(requestion.getQuestion());
		questionDialogBuilder
				.setItemClickListener(new AnswerItemClickListener(this, answers,
						conversation));

		questionDialog = questionDialogBuilder.create();
		questionDialog.show();
	}

	/**
	 * Nothing is sent without both a conversation and an answer. The dialog is passed to the
	 * callback so the response can act on it.
	 */
	void submitAnswer(Conversation conversation,
			ChatRequestionAnswer answer, QuestionDialog questionDialog) {
		if (conversation == null || answer == null) {
			return;
		}
		RequestParams param = new RequestParams();
		param.put("userid", UserSession.getUserId());
		param.put("cid", Long.valueOf(conversation.getCid()));
		param.put("answerId", Long.valueOf(answer.getAnswerId()));
		String url = ApiUrls.getUrlWithParams(ApiUrls.SUBMIT_ANSWER,
				param.getParams());
		http.get(url, new AnswerCallBack(this, questionDialog));
	}
}
