/*
 * Drives the client side of chat conversations: it looks conversations up in the local
 * ConversationDao, asks the server to join, create, apply for, report or delete them, and hands
 * each server reply to a callback object built with this executor and the request's arguments.
 * Most entry points follow one shape: check that a user is signed in (and, for many chat requests,
 * that the user setting is non-zero), fill RequestParams, build the URL with ApiUrls, then call
 * http.get or http.post. Shared state is the singleton ChatDao and ConversationDao, the
 * ShareManager that exists only for an Activity context, and per-user preference and JSON-file
 * keys built from the current user id. Opening works store-first: a stored conversation is opened
 * or re-joined, and an unknown cid triggers a server join request. Removal deletes local rows and
 * chats first, then sends the child ids to the server and resyncs push tags.
 */
package com.garlara.secret.executor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.garlara.secret.R;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.CacheKeys;
import com.garlara.secret.api.DialogUtils;
import com.garlara.secret.api.HttpRequestBuilder;
import com.garlara.secret.api.MediaFileUtils;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.api.PreferenceUtils;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.ChatDao;
import com.garlara.secret.dao.ConversationConfigDao;
import com.garlara.secret.dao.ConversationDao;
import com.garlara.secret.dao.PushTagDao;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.ConversationConfig;
import com.garlara.secret.extra.PushHelper;
import com.garlara.secret.extra.ShareManager;
import com.garlara.framework.base.DialogBuilder;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.CollectionUtils;
import com.garlara.framework.util.ImageUtils;
import com.garlara.framework.util.Logger;
import com.garlara.framework.util.NetworkUtils;
import com.garlara.view.toast.IlunToast;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * Extends ContextExcuter, which supplies the context and http fields used throughout; each
 * callback or listener built here receives this executor as its first argument.
 */
public class ConversationExecutor extends ContextExcuter {
	/**
	 * DAO singletons fetched once per executor; chatDao holds message rows and conversationDao
	 * conversation rows, and both are written by the save and remove paths below.
	 */
	ChatDao chatDao = ChatDao.getInstance();
	ConversationDao conversationDao = ConversationDao.getInstance();
	/**
	 * Set only when the constructor receives an Activity; showPrompt uses its presence as the test
	 * for whether its dialog may be shown, so with a non-Activity context that prompt is skipped.
	 */
	ShareManager activityHelper;
	PushTagDao pushTagDao = PushTagDao.getInstance();
	boolean enabled = true;

	/**
	 * The Activity check decides whether activityHelper exists; the other methods still use the
	 * plain context for dialogs and navigation.
	 */
	public ConversationExecutor(Context context) {
		super(context);
		if (context instanceof Activity) {
			this.activityHelper = new ShareManager((Activity) context);
		}
	}

	public void onEmptyChat(String chatUserId) {

	}

	/**
	 * Store-first open for cid > 0; ids of zero or below do nothing. A stored row with isExit 1 is
	 * marked active on the object and re-joined through refreshConversation instead of being
	 * opened here; a stored active row opens at once; an unknown cid is fetched with
	 * needMessage=1.
	 */
	public void openConversation(long cid) {
		if (cid > 0) {
			Conversation conversation = conversationDao.getConversationByKey(cid, 0, 0);
			if (conversation != null) {
				if (conversation.getIsExit() == 1) {
					conversation.setIsExit(0);
					// The exit flag and last-chat time are changed only on the object;
					// refreshConversation does not save them, so whether they reach the store
					// depends on ConversationSyncCallBack.
					conversation.setLastChatTime(new Date());
					this.refreshConversation(conversation);
				} else {
					Navigator.openChatWithMask(context, conversation, 1);
				}
			} else {
				this.fetchConversation(cid);
			}
		}
	}

	/**
	 * Same branching as openConversation(long), except that an unknown cid is fetched through
	 * fetchConversationInActivity so its reply handler receives the given activity.
	 */
	public void openConversationInActivity(long cid, Activity activity) {
		if (cid > 0) {
			Conversation conversation = conversationDao.getConversationByKey(cid, 0, 0);
			if (conversation != null) {
				if (conversation.getIsExit() == 1) {
					conversation.setIsExit(0);
					conversation.setLastChatTime(new Date());
					this.refreshConversation(conversation);
				} else {
					Navigator.openChatWithMask(context, conversation, 1);
				}
			} else {
				this.fetchConversationInActivity(cid, activity);
			}
		}
	}

	/**
	 * Conversation key 1 is read from the store first and handed to the callback when found; a
	 * null callback is tolerated. Only when the row is missing is it loaded from the server, and
	 * the callback is then passed on to JoinTwoFacesCallBack instead of being called here.
	 */
	public void loadSystemConversation(BaseExcutor.ResultCallback<Conversation> callback) {
		Conversation conversation = conversationDao.getConversationByKey(1L, 0, 0);
		if (conversation != null) {
			if (callback != null) {
				callback.onResult(conversation);
			}
		} else {
			this.loadConversation(1L, callback);
		}
	}

	/* 增加一个新的会话框 */
	public Conversation addGameConversation(boolean isNewUser) {
		// The flag is kept per user id, so each account gets the entry once; a new user bypasses
		// the flag. Example: flag true and isNewUser false returns null; flag true and isNewUser
		// true re-saves the row and returns it.
		boolean has_add_conversation = PreferenceUtils.getBoolean(context, "add_game_conversation_" + UserSession.getCurrentUserId(),
				false);
		if (has_add_conversation && !isNewUser)
			return null;
		// The stored row with key -200 is reused when present so its content and dates are kept; a
		// fresh Conversation is made only when none exists.
		Conversation newArk = conversationDao.getConversationByKey(-200L, 0, 0);
		// 如果不存在，则新建会话。
		if (newArk == null) {
			newArk = new Conversation();
		}
		newArk.setCid(-200L);
		// The default text is written only when the row has none, so a stored last message is not
		// overwritten.
		if (TextUtils.isEmpty(newArk.getLastChatContent())) {
			newArk.setLastChatContent("趣味游戏等你一起嗨");
		}

		newArk.setUserId(UserSession.getCurrentUserId());
		// The row is saved before the push tag is added and before the preference flag is set, so
		// the flag is only written after a save has been attempted.
		conversationDao.saveConversation(newArk);

		// 设置推送标签
		PushHelper.addTagWithDate(context, newArk.getTag(), newArk.getCreateDate());

		PreferenceUtils.putBoolean(context, "add_game_conversation_" + UserSession.getCurrentUserId(), true);
		return newArk;
	}

	/**
	 * Re-joins a known conversation; it needs a signed-in user, a non-null conversation and a cid
	 * above zero, otherwise nothing is sent. Unlike fetchConversation no needMessage parameter is
	 * added, and the conversation object itself goes to ConversationSyncCallBack.
	 */
	public void refreshConversation(Conversation conversation) {
		if (UserSession.hasCurrentUser() && conversation != null && conversation.getCid() > 0) {
			RequestParams params = new RequestParams();
			params.put("cid", conversation.getCid());
			params.put("userid", UserSession.getCurrentUserId());
			String url = ApiUrls.buildUrlWithParams(ApiUrls.userJoinChatPhp, params.getParams());
			http.get(url, new ConversationSyncCallBack(this, conversation));
		}
	}

	/**
	 * Joins an unknown conversation by id with needMessage=1 set; without a user or with cid <= 0
	 * no request is made. The reply goes to ConversationMarkCallBack with false as its second
	 * argument.
	 */
	public void fetchConversation(long cid) {
		if (UserSession.hasCurrentUser() && cid > 0) {
			RequestParams params = new RequestParams();
			params.put("cid", cid);
			params.put("userid", UserSession.getCurrentUserId());
			params.put("needMessage", 1);
			String url = ApiUrls.buildUrlWithParams(ApiUrls.userJoinChatPhp, params.getParams());
			http.get(url,
					new ConversationMarkCallBack(this, false));
		}
	}

	/**
	 * Same request as fetchConversation; only the handler differs, ConversationMarkCallback, which
	 * also receives the activity.
	 */
	public void fetchConversationInActivity(long cid, Activity activity) {
		if (UserSession.hasCurrentUser() && cid > 0) {
			RequestParams params = new RequestParams();
			params.put("cid", cid);
			params.put("userid", UserSession.getCurrentUserId());
			params.put("needMessage", 1);
			String url = ApiUrls.buildUrlWithParams(ApiUrls.userJoinChatPhp, params.getParams());
			http.get(url,
					new ConversationMarkCallback(this, false, activity));
		}
	}

	/**
	 * Same join request with needMessage=1, used by loadSystemConversation. When no user is signed
	 * in or cid is zero or less, nothing is sent and the callback is not called at all, so callers
	 * must not rely on it firing.
	 */
	public void loadConversation(long cid, BaseExcutor.ResultCallback<Conversation> callback) {
		Logger.debug("Join twofaces Conversation");
		if (UserSession.hasCurrentUser() && cid > 0) {
			RequestParams params = new RequestParams();
			params.put("cid", cid);
			params.put("userid", UserSession.getCurrentUserId());
			params.put("needMessage", 1);
			String url = ApiUrls.buildUrlWithParams(ApiUrls.userJoinChatPhp, params.getParams());
			Logger.debug("Join twofaces Conversation requesting");
			http.get(url, new JoinTwoFacesCallBack(this, callback));
		}
	}

	/**
	 * Fetches a page of 20 messages for the conversation's cid and childId from the header-chats
	 * endpoint; conversation must not be null because its fields are read without a check.
	 */
	void loadChatHistory(Conversation conversation) {

		RequestParams params = new RequestParams();
		params.put("cid", conversation.getCid());
		params.put("childId", conversation.getChildId());
		params.put("size", 20);
		String url = ApiUrls.buildUrlWithParams(ApiUrls.getHeaderChatsPhp, params.getParams());
		http.get(url, new HeaderChatsCallBack(this, false));
	}

	/**
	 * Parses info2 of a reply as a JSON array of Chat, normalises each chat, saves the batch, and
	 * returns the first element's millisecond time when it is above zero. Returns 0 for missing or
	 * empty info2, an empty array, a null conversation, a first time of zero or less, or any
	 * exception during parse or save.
	 */
	long saveChatsFromResponse(Conversation conversation, ApiResponse response) {
		try {
			String info2 = response.getInfo2();
			if (info2 != null && info2.length() > 0) {
				List<Chat> datas = JSON.parseArray(info2, Chat.class);
				if (datas != null && datas.size() > 0) {
					for (Chat chat : datas) {
						// For chat type 2 the content is copied into contentDetail before saving;
						// the anonymity flag of every chat is taken from its hasMask value.
						if (2 == chat.getChatType()) {
							chat.setContentDetail(chat.getContent());
						}
						chat.setIsAnonymous(chat.getHasMask());
					}
					// All parsed rows are saved even when the return value ends up 0, for example
					// when conversation is null.
					chatDao.saveAll(datas);
					// Index 0 is the element whose time is returned, so the server's order of the
					// array decides which time the caller gets.
					Chat latestChat = datas.get(0);
					if (conversation != null && latestChat != null && latestChat.getMilliSecond() > 0) {
						return latestChat.getMilliSecond();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Same 20-message header-chats request as loadChatHistory, but the reply goes to
	 * ChatListRefreshCallBack together with the conversation.
	 */
	private void loadChatMessages(Conversation conversation) {
		RequestParams params = new RequestParams();
		params.put("cid", conversation.getCid());
		params.put("childId", conversation.getChildId());
		params.put("size", 20);
		String url = ApiUrls.buildUrlWithParams(ApiUrls.getHeaderChatsPhp, params.getParams());
		http.get(url,
				new ChatListRefreshCallBack(this, false, conversation));
	}

	/**
	 * Activity variant of loadChatMessages; ChatListHomeCallBack receives both the conversation
	 * and the activity.
	 */
	void loadChatMessagesInActivity(Conversation conversation, Activity activity) {
		RequestParams params = new RequestParams();
		params.put("cid", conversation.getCid());
		params.put("childId", conversation.getChildId());
		params.put("size", 20);
		String url = ApiUrls.buildUrlWithParams(ApiUrls.getHeaderChatsPhp, params.getParams());
		http.get(url,
				new ChatListHomeCallBack(this, false, conversation, activity));
	}

	/**
	 * Kept as another name for openConversationByCid; both end in openConversationOfType with type
	 * 0.
	 */
	public void openChat(long cid) {
		openConversationByCid(cid);
	}

	/**
	 * Opens a stored conversation at its current mask; firstJoin tells the chat that it was just
	 * joined.
	 */
	public void openConversation(Conversation conversation, boolean firstJoin) {
		// The mask index comes from getCurrentHasMask; conversation must not be null since it is
		// read directly.
		Navigator.openChatFirstJoin(context, conversation, conversation.getCurrentHasMask(), firstJoin);
	}

	/**
	 * Code 8422 on sending: the chat needs a request first, so the request dialog for the
	 * conversation's user is shown. A conversation not yet created uses cid -102.
	 */
	public void applyJoin(Conversation conversation) {
		// Example: getCid() 0 gives -102 while getCid() 57 stays 57; the dialog then runs with
		// createLocation 0 and the conversation's post user and apply source.
		long cid = conversation.getCid() > 0 ? conversation.getCid() : -102L;
		showFemaleChatDialog(conversation.getPostUserId(), conversation.getApplySource(), cid, 0);
	}

	public void openConversationByCid(long cid) {
		openConversationOfType(cid, 0);
	}

	/**
	 * Sign-in comes first: without a user, LoginHelper runs and ConversationIdListener keeps the
	 * cid for after login. With a user, a stored conversation is opened through openChat with the
	 * given type, and an unknown one is joined by POST with needMessage=1, its reply going to
	 * UserJoinChatCallBack with the type.
	 */
	public void openConversationOfType(long cid, int type) {
		if (!UserSession.hasCurrentUser()) {
			new LoginHelper(context).login(new ConversationIdListener(this, cid));
		}
		// 是否存在对应的会话
		else {
			Conversation conversation = conversationDao.getConversationByKey(cid, 0, 0);
			if (conversation != null) {
				if (conversation.getIsExit() == 1) {
					conversation.setIsExit(0);
					// Unlike openConversation(long), the cleared exit flag is persisted here, and
					// only the isExit column is written so other stored fields stay as they are.
					conversationDao.updateKeyedFields(conversation, new String[] { "isExit" });
				}
				openChat(conversation, type);
			} else {
				HttpRequestBuilder.newBuilder().addParam("cid", cid).addParam("userid", UserSession.getCurrentUserId())
						.addParam("needMessage", 1)
						.executePost(ApiUrls.userJoinChatPhp, new UserJoinChatCallBack(this, type));
			}
		}
	}

	/**
	 * Without a signed-in user the session is kept by ConversationRefreshListener for after login.
	 * With flag 1 set the conversation opens at once through showConversation; otherwise the join
	 * request is posted first and UserJoinChatHandler gets the same session object.
	 */
	public void enterConversation(Conversation session) {
		if (!UserSession.hasCurrentUser()) {
			new LoginHelper(context).login(new ConversationRefreshListener(this, session));
		}
		else {
			if (session.hasFlag(1)) {
				showConversation(session);
			} else {
				HttpRequestBuilder.newBuilder().addParam("cid", session.getCid()).addParam("userid", UserSession.getCurrentUserId())
						.addParam("needMessage", 1)
						.executePost(ApiUrls.userJoinChatPhp, new UserJoinChatHandler(this, session));
			}
		}
	}

	// 初始化私聊
	public void initPrivateConversation(Conversation conversation) {
		// Resets the conversation to an unmasked private chat owned by the current user: mask,
		// mark and agree-prompt go to 0 and flag to 1. Avatar and nickname get fallbacks only when
		// empty, so values already set are kept.
		conversation.setUserId(UserSession.getCurrentUserId());
		conversation.setIsAgreePrompt(0);
		conversation.setCurrentHasMask(0);
		// 尚未设置头像时,使用当前用户的头像
		if (TextUtils.isEmpty(conversation.getNomaskAvatar())) {
			conversation.setNomaskAvatar(UserSession.getAvatarUrl());
		}
		// 尚未设置昵称时,使用真实姓名
		if (TextUtils.isEmpty(conversation.getNickname())) {
			conversation.setNickname(conversation.getRealName());
		}
		conversation.setMark(0);
		conversation.setFlag(1);

		// The config row is fetched or made for this conversation and only hasChangedAvatar is
		// written; the log line calls getOrCreate again to show the value as stored.
		ConversationConfigDao configDao = new ConversationConfigDao(context);
		ConversationConfig config = configDao.getOrCreate(conversation);
		config.setHasChangedAvatar(1);
		configDao.updateFields(config, new String[] { "hasChangedAvatar" });

		Logger.info("config", "config.hasChangedAvatar = " + configDao.getOrCreate(conversation).getHasChangedAvatar());
	}

	/**
	 * POST form of the 20-message header-chats request; ChatListHandler receives the conversation
	 * and the type.
	 */
	void loadHeaderChats(Conversation conversation, int type) {
		HttpRequestBuilder.newBuilder()
				.addParam("cid", conversation.getCid()).addParam("childId", conversation.getChildId())
				.addParam("size", 20)
				.executePost(ApiUrls.getHeaderChatsPhp,
						new ChatListHandler(this, conversation, type));
	}

	private void showConversation(Conversation session) {
		openChat(session, 0);
	}

	/**
	 * Without a network a toast is shown and nothing opens. With flag 2 set the chat opens right
	 * away at its current mask with the given type; otherwise the user's authority for the cid is
	 * requested first and ConversationAuthorityHandler gets the session and type.
	 */
	void openChat(Conversation session, int type) {
		if (!NetworkUtils.isNetworkAvailable(context)) {
			IlunToast.toast(R.string.toast_network_error);
			return;
		} else {
			if (session.hasFlag(2)) {
				Navigator.openChatWithMaskIndex(context, session, session.getCurrentHasMask(), type);
			} else {
				HttpRequestBuilder.newUserBuilder().addParam("cid", session.getCid())
						.executePost(ApiUrls.getConversationUserAuthority,
								new ConversationAuthorityHandler(this, session, type));
			}
		}
	}

	/**
	 * Uses the key names conversationID and userID, unlike the join requests above; skipped
	 * without a user or for cid <= 0, and the reply goes to ConversationTimeCallBack.
	 */
	public void fetchConversationInfo(long cid) {
		if (UserSession.hasCurrentUser() && cid > 0) {
			RequestParams params = new RequestParams();
			params.put("conversationID", cid);

			params.put("userID", UserSession.getCurrentUserId());
			String url = ApiUrls.buildUrlWithParams(ApiUrls.getSubwayJoinChatPhp, params.getParams());
			http.get(url, new ConversationTimeCallBack(this));
		}
	}

	/**
	 * An applySource of 0 is replaced by 3 before sending; e.g. 0 sends 3 and 5 sends 5. Nothing
	 * is sent without a user or with an empty chatUserId, and the callback is then not called.
	 * ensureConversationCached runs first, so an unknown cid also starts a separate join request
	 * besides this apply.
	 */
	public void applyChatUser(long cid, String chatUserId, int hasUserMask, int applySource, BaseExcutor.ResultCallback<Conversation> callback) {
		if (applySource == 0)
			applySource = 3;
		if (!UserSession.hasCurrentUser() || TextUtils.isEmpty(chatUserId)) {
			return;
		}
		ensureConversationCached(cid);

		RequestParams params = new RequestParams();
		params.put("conversationId", cid);
		params.put("userID", UserSession.getCurrentUserId());
		params.put("type", 102);
		params.put("chatUserId", chatUserId);
		params.put("hasMask", hasUserMask);
		params.put("applySource", applySource);
		String url = ApiUrls.buildDefaultUrl(ApiUrls.applyChatPhp);
		http.post(url, params.toAjaxParams(),
				new ConversationTagCallBack(this, callback));
	}

	/**
	 * Same apply request as applyChatUser but without the 0-to-3 default: applySource is sent as
	 * given, and the reply goes to ConversationJoinCallBack with the chatUserId.
	 */
	public void applyChat(long cid, String chatUserId, int hasUserMask, int applySource) {
		if (!UserSession.hasCurrentUser() || TextUtils.isEmpty(chatUserId)) {
			return;
		}
		ensureConversationCached(cid);

		RequestParams params = new RequestParams();
		params.put("conversationId", cid);
		params.put("userID", UserSession.getCurrentUserId());
		params.put("type", 102);
		params.put("chatUserId", chatUserId);
		params.put("hasMask", hasUserMask);
		params.put("applySource", applySource);
		String url = ApiUrls.buildDefaultUrl(ApiUrls.applyChatPhp);
		http.post(url, params.toAjaxParams(),
				new ConversationJoinCallBack(this, chatUserId));
	}

	/**
	 * Same apply request again; requestId and chatUserId go to ConversationParentCallBack instead
	 * of being sent.
	 */
	public void applyChatWithRequest(long cid, String chatUserId, int hasUserMask, int applySource, long requestId) {
		if (!UserSession.hasCurrentUser() || TextUtils.isEmpty(chatUserId)) {
			return;
		}
		ensureConversationCached(cid);

		RequestParams params = new RequestParams();
		params.put("conversationId", cid);
		params.put("userID", UserSession.getCurrentUserId());
		params.put("type", 102);
		params.put("chatUserId", chatUserId);
		params.put("hasMask", hasUserMask);
		params.put("applySource", applySource);
		String url = ApiUrls.buildDefaultUrl(ApiUrls.applyChatPhp);
		http.post(url, params.toAjaxParams(),
				new ConversationParentCallBack(this, requestId, chatUserId));
	}

	/**
	 * Looks only in the store under key (cid, 0, 0); a missing row starts
	 * fetchConversationFromServer, a stored one does nothing.
	 */
	private void ensureConversationCached(long cid) {
		Conversation cachedConversation = conversationDao.getConversationByKey(cid, 0, 0);
		if (cachedConversation == null) {
			fetchConversationFromServer(cid);
		}
	}

	/**
	 * Join request without needMessage; the reply is handed to ConversationExitCallBack.
	 */
	private void fetchConversationFromServer(long cid) {
		RequestParams params = new RequestParams();
		params.put("cid", cid);
		params.put("userid", UserSession.getCurrentUserId());
		String url = ApiUrls.buildUrlWithParams(ApiUrls.userJoinChatPhp, params.getParams());
		http.get(url,
				new ConversationExitCallBack(this));
	}

	/**
	 * Recent-chats page of 20 for cid and childId; getMaskNotice is not sent but passed through to
	 * ChatHistoryCallBack.
	 */
	public void loadConversationHistory(Conversation conversation, boolean getMaskNotice) {
		RequestParams params = new RequestParams();
		params.put("cid", conversation.getCid());
		params.put("childId", conversation.getChildId());
		params.put("size", 20);
		String url = ApiUrls.buildUrlWithParams(ApiUrls.getRecentChatsPhp, params.getParams());
		http.get(url, new ChatHistoryCallBack(this, conversation, getMaskNotice));
	}

	/**
	 * Same recent-chats request with ChatFetchCallback as handler.
	 */
	private void loadConversationHistoryPage(Conversation conversation, boolean getMaskNotice) {
		RequestParams params = new RequestParams();
		params.put("cid", conversation.getCid());
		params.put("childId", conversation.getChildId());
		params.put("size", 20);
		String url = ApiUrls.buildUrlWithParams(ApiUrls.getRecentChatsPhp, params.getParams());
		http.get(url, new ChatFetchCallback(this, getMaskNotice, conversation));

	}

	/**
	 * The cid goes out as a string with fixed id 0, userID 0, type 1003 and conversationType 103;
	 * the string reply is passed on to the caller's callback through StringResultForwardCallback.
	 */
	public void fetchConversationByCidString(String cidString, BaseExcutor.StringResultCallback callback) {
		RequestParams params = new RequestParams();
		params.put("id", 0);
		params.put("type", 1003);
		params.put("userID", 0);
		params.put("conversationType", 103);
		params.put("cid", cidString);
		String url = ApiUrls.buildUrlWithParams(ApiUrls.getConversationPhp, params.getParams());
		http.get(url, new StringResultForwardCallback(this, callback));
	}

	/**
	 * 举报会话
	 */
	public void tipOffConversation(long conversationId, int type, BaseExcutor.StringResultCallback callback) {
		// Posts the conversation id, current user and tipoffType to the conversation tip-off
		// endpoint; tipOffUser does the same for a notice id on a separate endpoint.
		RequestParams params = new RequestParams();
		params.put("conversationId", conversationId);
		params.put("userId", UserSession.getCurrentUserId());
		params.put("tipoffType", type);
		String url = ApiUrls.buildDefaultUrl(ApiUrls.tipoffConversationPhp);
		http.post(url, params.toAjaxParams(),
				new StringResultRelayCallback(this, callback));
	}

	/**
	 * Posts cnid with the current user's id and tipoffType; the caller's callback is reached
	 * through StringResultNotifyCallback.
	 */
	public void tipOffUser(long cnid, int type, BaseExcutor.StringResultCallback callback) {
		RequestParams params = new RequestParams();
		params.put("userid", UserSession.getCurrentUserId());
		params.put("cnid", cnid);
		params.put("tipoffType", type);
		String url = ApiUrls.buildDefaultUrl(ApiUrls.tipoffConversationNoticePhp);
		http.post(url, params.toAjaxParams(),
				new StringResultNotifyCallback(this, callback));
	}

	/**
	 * Sends the phones string as given under conversationId -102 to the apply endpoint; without a
	 * signed-in user nothing is sent and the callback is not called.
	 */
	public void inviteByPhones(String phones, int applySource, int hasMask, BaseExcutor.ResultCallback<Conversation> callback) {
		if (!UserSession.hasCurrentUser()) {
			return;
		}
		RequestParams params = new RequestParams();
		params.put("conversationId", -102);
		params.put("userID", UserSession.getCurrentUserId());
		params.put("type", 102);
		params.put("phones", phones);
		params.put("hasMask", hasMask);
		params.put("applySource", applySource);
		String url = ApiUrls.buildDefaultUrl(ApiUrls.applyChatPhp);
		http.post(url, params.toAjaxParams(), new ConversationLoadCallback(this, callback));
	}

	/**
	 * Needs activityHelper, that is an Activity context; otherwise no dialog appears. The positive
	 * button has the invite label and ClearTextDialogClickListener, the negative one
	 * DismissDialogClickListener.
	 */
	void showPrompt(int resId) {
		if (activityHelper != null) {
			AlertDialog.Builder builder = DialogBuilder.createAlertDialog(context, R.string.prompt, resId);
			builder.setPositiveButton(R.string.invite, new ClearTextDialogClickListener(this));
			builder.setNegativeButton(R.string.cancel, new DismissDialogClickListener(this));
			builder.show();
		}
	}

	/**
	 * Creates a private chat toward chatUserId with cid -102; unlike requestChatWithSetting there
	 * is no user-setting check, and the reply goes to PostUserChatCallback.
	 */
	public void createGameConversation(String chatUserId, int applySource, int createLocation, BaseExcutor.ResultCallback<Conversation> callback) {
		if (!UserSession.hasCurrentUser()) {
			return;
		}
		RequestParams params = new RequestParams();
		params.put("userid", UserSession.getCurrentUserId());
		params.put("type", 102);
		params.put("cid", -102);
		params.put("chatUserid", chatUserId);
		params.put("applySource", applySource);
		params.put("createLocation", createLocation);
		String url = ApiUrls.buildDefaultUrl(ApiUrls.createPrivateChatPhp);
		http.post(url, params.toAjaxParams(),
				new PostUserChatCallback(this, false, chatUserId, callback));
	}

	/**
	 * Two gates come before any request: a signed-in user, then a non-zero user setting; with
	 * setting 0 the complete-profile dialog shows and the callback is never called. messageType is
	 * sent as given; requestChat and requestChatAnonymous both pass 0 and differ only in isAnony.
	 */
	public void requestChatWithSetting(String chatUserId, int messageType, int applySource, int createLocation,
			BaseExcutor.ResultCallback<Conversation> callback, boolean isAnony) {
		if (!UserSession.hasCurrentUser()) {
			return;
		}
		if (UserSession.currentUser.getUserSetting() == 0) {
			showCompleteProfileDialog();
			return;
		}
		RequestParams params = new RequestParams();
		params.put("userid", UserSession.getCurrentUserId());
		params.put("type", 102);
		params.put("cid", -102);
		params.put("chatUserid", chatUserId);
		params.put("applySource", applySource);
		params.put("createLocation", createLocation);
		params.put("messageType", messageType);
		String url = ApiUrls.buildDefaultUrl(ApiUrls.createPrivateChatPhp);
		http.post(url, params.toAjaxParams(),
				new ChatSendCallback(this, false, chatUserId, applySource, isAnony, callback, createLocation));

	}

	/**
	 * Same gates and request body as requestChatWithSetting minus messageType; isAnony,
	 * applySource and createLocation go to ConversationPostCallback.
	 */
	public void requestChatWithMask(String chatUserId, int applySource, int createLocation, BaseExcutor.ResultCallback<Conversation> callback,
			boolean isAnony) {
		if (!UserSession.hasCurrentUser()) {
			return;
		}
		if (UserSession.currentUser.getUserSetting() == 0) {
			showCompleteProfileDialog();
			return;
		}
		RequestParams params = new RequestParams();
		params.put("userid", UserSession.getCurrentUserId());
		params.put("type", 102);
		params.put("cid", -102);
		params.put("chatUserid", chatUserId);
		params.put("applySource", applySource);
		params.put("createLocation", createLocation);
		String url = ApiUrls.buildDefaultUrl(ApiUrls.createPrivateChatPhp);
		http.post(url, params.toAjaxParams(),
				new ConversationPostCallback(this, false, chatUserId, isAnony, callback, applySource, createLocation));
	}

	public void requestChat(String chatUserId, int applySource, int createLocation, BaseExcutor.ResultCallback<Conversation> callback) {
		requestChatWithSetting(chatUserId, 0, applySource, createLocation, callback, false);
	}

	public void requestChatAnonymous(String chatUserId, int applySource, int createLocation, BaseExcutor.ResultCallback<Conversation> callback) {
		requestChatWithSetting(chatUserId, 0, applySource, createLocation, callback, true);
	}

	public void showFemaleChatDialog(String chatUserId, int applyType, long cid, int createLocation) {
		// The editor dialog's button presses are handled by EditorDialogClickListener, which holds
		// the user, apply type, cid and location given here.
		String content = "与还未成为亲密关系的女性私聊，需先向她发送请求哦";
		DialogUtils.showEditorDialog(context, content, "取消", "确定", "对她说一句话，成功率更高", 12, new EditorDialogClickListener(this,
				chatUserId, applyType, cid, createLocation));
	}

	// 购买此件商品 发私聊
	public void sendIntroduction(String chatUserId, int applyType, long cid, int createLocation) {
		// Sends the request at once through postCommodityChatRequest with an empty postscript, so
		// commodity=1 is included and no dialog is shown.
		String defaulText = "";
		postCommodityChatRequest(chatUserId, applyType, cid, createLocation, defaulText);
	}

	public void loadPrivateChat(Conversation conversation) {
		// A null conversation or one for which isPrvChat is false returns at once. The request
		// uses the conversation's own userId, not the session user.
		if (conversation == null || !conversation.isPrvChat()) {
			return;
		}
		RequestParams params = new RequestParams();
		params.put("userId", conversation.getUserId());
		params.put("childId", conversation.getChildId());
		String url = ApiUrls.buildUrlWithParams(ApiUrls.getPrivateChatUser, params.getParams());
		http.get(url, new ConversationUserCallback(this, true, conversation));
	}

	void applyIntroduction(String chatUserId, int applyType, long cid, int createLocation, String content) {
		// Null or empty content becomes an empty string, so postscript is sent empty rather than
		// null. Differs from postCommodityChatRequest only by leaving out commodity and by its
		// handler, FriendRequestCallback.
		if (TextUtils.isEmpty(content)) {
			content = "";
		}
		RequestParams textParams = new RequestParams();
		textParams.put("userid", UserSession.getCurrentUserId());
		textParams.put("type", 102);
		textParams.put("cid", cid);
		textParams.put("chatUserId", chatUserId);
		textParams.put("applySource", applyType);
		textParams.put("createLocation", createLocation);
		textParams.put("postscript", content);

		String url = ApiUrls.buildDefaultUrl(ApiUrls.createPrivateChatRequestPhp);
		http.post(url, textParams.toAjaxParams(), new FriendRequestCallback(this, false));
	}

	private void postCommodityChatRequest(String chatUserId, int applyType, long cid, int createLocation, String content) {
		// Same body as applyIntroduction plus commodity=1; the result goes to
		// FriendRequestSimpleCallback.
		if (TextUtils.isEmpty(content)) {
			content = "";
		}
		RequestParams textParams = new RequestParams();
		textParams.put("userid", UserSession.getCurrentUserId());
		textParams.put("type", 102);
		textParams.put("cid", cid);
		textParams.put("chatUserId", chatUserId);
		textParams.put("applySource", applyType);
		textParams.put("createLocation", createLocation);
		textParams.put("postscript", content);
		// 表示其是从商品进入的私聊
		textParams.put("commodity", 1);

		String url = ApiUrls.buildDefaultUrl(ApiUrls.createPrivateChatRequestPhp);
		http.post(url, textParams.toAjaxParams(), new FriendRequestSimpleCallback(this, false));
	}

	public void requestChatByLocation(String location, int createLocation, BaseExcutor.ResultCallback<Conversation> callback) {
		// The location string is sent under the phone key with chatUserid 0 and applySource fixed
		// to 2; requestChatByPhone builds the same body but skips the user-setting check.
		if (!UserSession.hasCurrentUser()) {
			return;
		}
		if (UserSession.currentUser.getUserSetting() == 0) {
			showCompleteProfileDialog();
			return;
		}
		RequestParams params = new RequestParams();
		params.put("userid", UserSession.getCurrentUserId());
		params.put("chatUserid", 0);
		params.put("type", 102);
		params.put("cid", -102);
		params.put("phone", location);
		params.put("applySource", 2);
		params.put("createLocation", createLocation);

		String url = ApiUrls.buildDefaultUrl(ApiUrls.createPrivateChatPhp);
		http.post(url, params.toAjaxParams(),
				new ConversationRefreshCallback(this, false, callback));
	}

	public void requestChatByPhone(String phone, int createLocation, BaseExcutor.ResultCallback<Conversation> callback) {
		// Phone variant: only the signed-in check applies, then the same create request and
		// ConversationRefreshCallback handler as requestChatByLocation.
		if (!UserSession.hasCurrentUser()) {
			return;
		}
		RequestParams params = new RequestParams();
		params.put("userid", UserSession.getCurrentUserId());
		params.put("chatUserid", 0);
		params.put("type", 102);
		params.put("cid", -102);
		params.put("phone", phone);
		params.put("applySource", 2);
		params.put("createLocation", createLocation);

		String url = ApiUrls.buildDefaultUrl(ApiUrls.createPrivateChatPhp);
		http.post(url, params.toAjaxParams(), new ConversationRefreshCallback(this, false, callback));
	}

	public void requestChatWithMaskFlag(String chatUserId, long cid, int applySource, int createLocation, int hasMask,
			BaseExcutor.ResultCallback<Conversation> callback) {
		// No user-setting check here, only the signed-in one. hasMask is forced to 0 when cid is
		// -102: cid -102 with hasMask 1 sends 0, while cid 88 with hasMask 1 sends 1.
		if (!UserSession.hasCurrentUser()) {
			return;
		}
		RequestParams params = new RequestParams();
		params.put("userid", UserSession.getCurrentUserId());
		params.put("type", 102);
		params.put("cid", cid);
		params.put("chatUserid", chatUserId);
		params.put("applySource", applySource);
		params.put("createLocation", createLocation);
		params.put("hasMask", cid == -102L ? 0 : hasMask);
		String url = ApiUrls.buildDefaultUrl(ApiUrls.createPrivateChatPhp);
		http.post(url, params.toAjaxParams(),
				new ConversationPostUserCallback(this, false, chatUserId, applySource, callback));
	}

	public void requestGameChatFull(String chatUserId, long cid, int applySource, int createLocation, int hasMask, int applyType,
			int gameType, int gameMode, Conversation conversation, BaseExcutor.ResultCallback<Conversation> callback) {

		// Game variant that sends the caller's gameType; applyType, gameMode and the conversation
		// are not sent but handed to ApplyFacesCallBack along with cid and createLocation.
		if (!UserSession.hasCurrentUser()) {
			return;
		}
		if (UserSession.currentUser.getUserSetting() == 0) {
			showCompleteProfileDialog();
			return;
		}

		RequestParams params = new RequestParams();
		params.put("userid", UserSession.getCurrentUserId());
		params.put("type", 102);
		params.put("cid", cid);
		params.put("chatUserid", chatUserId);
		params.put("applySource", applySource);
		params.put("gameType", gameType);
		params.put("createLocation", createLocation);
		params.put("hasMask", cid == -102L ? 0 : hasMask);

		String url = ApiUrls.buildDefaultUrl(ApiUrls.createPrivateChatPhp);
		http.post(url, params.toAjaxParams(), new ApplyFacesCallBack(this, false, chatUserId, applySource, applyType,
				gameMode, conversation, callback, cid, createLocation));
	}

	public void requestGameChat(String chatUserId, long cid, int applySource, int createLocation, int hasMask,
			BaseExcutor.ResultCallback<Conversation> callback, int applyType, Conversation conversation) {
		// Like requestGameChatFull but with gameType fixed to 1 and no gameMode; its handler is
		// ApplyConversationCallBack.
		if (!UserSession.hasCurrentUser()) {
			return;
		}
		if (UserSession.currentUser.getUserSetting() == 0) {
			showCompleteProfileDialog();
			return;
		}

		RequestParams params = new RequestParams();
		params.put("userid", UserSession.getCurrentUserId());
		params.put("type", 102);
		params.put("cid", cid);
		params.put("chatUserid", chatUserId);
		params.put("applySource", applySource);
		params.put("gameType", 1);
		params.put("createLocation", createLocation);
		params.put("hasMask", cid == -102L ? 0 : hasMask);
		String url = ApiUrls.buildDefaultUrl(ApiUrls.createPrivateChatPhp);
		http.post(url, params.toAjaxParams(), new ApplyConversationCallBack(this, false, chatUserId, applySource, applyType,
				conversation, callback, cid, createLocation));
	}

	public void requestChatWithConversation(String chatUserId, long cid, int applySource, int createLocation, int hasMask,
			Conversation conversation, BaseExcutor.ResultCallback<Conversation> callback) {
		// Same gated create request with the -102 hasMask rule; the given conversation goes to
		// JoinConversationCallBack with the other arguments.
		if (!UserSession.hasCurrentUser()) {
			return;
		}
		if (UserSession.currentUser.getUserSetting() == 0) {
			showCompleteProfileDialog();
			return;
		}

		RequestParams params = new RequestParams();
		params.put("userid", UserSession.getCurrentUserId());
		params.put("type", 102);
		params.put("cid", cid);
		params.put("chatUserid", chatUserId);
		params.put("applySource", applySource);
		params.put("createLocation", createLocation);
		params.put("hasMask", cid == -102L ? 0 : hasMask);
		String url = ApiUrls.buildDefaultUrl(ApiUrls.createPrivateChatPhp);
		http.post(url, params.toAjaxParams(), new JoinConversationCallBack(this, false, chatUserId, applySource,
				conversation, callback, cid, createLocation));
	}

	public void requestChatUser(String chatUserId, long cid, int applySource, int createLocation, int hasMask,
			BaseExcutor.ResultCallback<Conversation> callback) {
		// Same gated create request; applyChat(String, long, ...) and requestUserAction both land
		// here, and the reply goes to OpenConversationCallBack.
		if (!UserSession.hasCurrentUser()) {
			return;
		}
		if (UserSession.currentUser.getUserSetting() == 0) {
			showCompleteProfileDialog();
			return;
		}

		RequestParams params = new RequestParams();
		params.put("userid", UserSession.getCurrentUserId());
		params.put("type", 102);
		params.put("cid", cid);
		params.put("chatUserid", chatUserId);
		params.put("applySource", applySource);
		params.put("createLocation", createLocation);
		params.put("hasMask", cid == -102L ? 0 : hasMask);
		String url = ApiUrls.buildDefaultUrl(ApiUrls.createPrivateChatPhp);
		http.post(url, params.toAjaxParams(), new OpenConversationCallBack(this, false, chatUserId, applySource, callback,
				cid, createLocation));

	}

	public void openChat(String chatUserId, long cid, int applySource, int createLocation, int hasMask, int applyType,
			BaseExcutor.ResultCallback<Conversation> callback) {
		// Same gated create request as requestChatUser, answered by EnterConversationCallBack.
		if (!UserSession.hasCurrentUser()) {
			return;
		}
		if (UserSession.currentUser.getUserSetting() == 0) {
			showCompleteProfileDialog();
			return;
		}

		RequestParams params = new RequestParams();
		params.put("userid", UserSession.getCurrentUserId());
		params.put("type", 102);
		params.put("cid", cid);
		params.put("chatUserid", chatUserId);
		params.put("applySource", applySource);
		params.put("createLocation", createLocation);
		params.put("hasMask", cid == -102L ? 0 : hasMask);
		String url = ApiUrls.buildDefaultUrl(ApiUrls.createPrivateChatPhp);
		http.post(url, params.toAjaxParams(), new EnterConversationCallBack(this, false, chatUserId, applySource,
				callback, cid, createLocation));
	}

	public void requestChatWithMaskAndCid(String chatUserId, long cid, int applySource, int createLocation, int hasMask,
			BaseExcutor.ResultCallback<Conversation> callback) {

		// Same gated create request again, handled by RetryConversationCallBack.
		if (!UserSession.hasCurrentUser()) {
			return;
		}
		if (UserSession.currentUser.getUserSetting() == 0) {
			showCompleteProfileDialog();
			return;
		}

		RequestParams params = new RequestParams();
		params.put("userid", UserSession.getCurrentUserId());
		params.put("type", 102);
		params.put("cid", cid);
		params.put("chatUserid", chatUserId);
		params.put("applySource", applySource);
		params.put("createLocation", createLocation);
		params.put("hasMask", cid == -102L ? 0 : hasMask);
		String url = ApiUrls.buildDefaultUrl(ApiUrls.createPrivateChatPhp);
		http.post(url, params.toAjaxParams(), new RetryConversationCallBack(this, false, chatUserId, applySource,
				callback, cid, createLocation));
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void fetchConversationByIdString(long cid) {
		// Turns the number into a string for fetchConversationByCidString; the reply goes to
		// ConversationCallBack.
		fetchConversationByCidString("" + cid, new ConversationCallBack(this));
	}

	public void fetchConversationInfoCallback(long cid, AjaxCallBack<String> callback) {
		// Lets the caller supply its own AjaxCallBack, which is wrapped in AjaxForwardCallBack
		// with this executor.
		RequestParams params = new RequestParams();
		params.put("userId", UserSession.getCurrentUserId());
		params.put("cid", cid);
		String url = ApiUrls.buildUrlWithParams(ApiUrls.getRecommendUserInfoPhp, params.getParams());
		http.get(url,
				new AjaxForwardCallBack(this, callback));
	}

	public void saveConversation(Conversation conversation, String postUserId, int applySource, boolean openChat) {
		// Stores a conversation and optionally opens it; a null conversation does nothing. Order:
		// start a server fetch if the cid is not yet stored, apply postUserId and a positive
		// applySource, stamp last-chat time, add the push tag, copy the remark name for type 102,
		// update or insert by (cid, childId), write postUserId into the config, and open the chat
		// last.
		if (conversation != null) {
			long cid = conversation.getCid();
			// Cid -102 is never fetched; any other cid missing from the store is fetched once,
			// while the local row is still written below in this same call.
			if (cid != -102L && conversationDao.getConversationByCid(cid) == null) {
				// 如果该会话在数据库中之前不存在,确保执行过一次联网
				fetchConversationByIdString(cid);
			}
			if (!TextUtils.isEmpty(postUserId)) {
				conversation.setPostUserId(postUserId);
			}
			if (applySource > 0) {
				conversation.setApplySource(applySource);
			}
			conversation.setLastChatTime(new Date());
			// 设置推送标签
			PushHelper.addTagWithDate(context, conversation.getTag(), conversation.getCreateDate());
			// Example: type 102 with a remark name replaces the user nickname with it; any other
			// type, or an empty remark, keeps the nickname.
			if (conversation.getType() == 102 && !TextUtils.isEmpty(conversation.getRemarkName())) {
				conversation.setUserNickname(conversation.getRemarkName());
			}
			// An existing row for (cid, childId) is updated together with its parent; a new one is
			// first stamped with the current user id and then saved.
			if (conversationDao.getConversation(cid, conversation.getChildId()) != null) {
				conversationDao.updateConversationAndParent(conversation);
			} else {
				conversation.setUserId(UserSession.getCurrentUserId());
				conversationDao.saveConversation(conversation);
			}
			// The postUserId column is written even when no new value was given, in which case the
			// config's existing value is written back.
			ConversationConfig config = conversation.getConfig(context);
			if (!TextUtils.isEmpty(postUserId)) {
				config.setPostUserId(postUserId);
			}
			// 更新postUserId
			ConversationConfigDao.getInstance().updateFields(config, new String[] { "postUserId" });
			if (openChat) {
				Navigator.openChat(context, conversation);
			}
		}
	}

	public void saveConversationList(List<Conversation> conversations) {
		// One JSON file per user holds the list, named by the MD5 of a fixed prefix plus the user
		// id; a null or empty list writes an empty string, which loadConversationList reads as no
		// data.
		if (conversations != null && conversations.size() > 0) {
			MediaFileUtils.writeJsonFile(JSON.toJSONString(conversations),
					MediaFileUtils.md5("CONVERSATION_LOCAL_GROUP_FILENAME" + UserSession.getCurrentUserId()));
		} else {
			MediaFileUtils.writeJsonFile("",
					MediaFileUtils.md5("CONVERSATION_LOCAL_GROUP_FILENAME" + UserSession.getCurrentUserId()));
		}
	}

	public List<Conversation> loadConversationList() {
		// Returns null for a missing or empty file and for JSON that fails to parse, so callers
		// must handle null rather than an empty list.
		String json = MediaFileUtils.readJsonFile(
				MediaFileUtils.md5("CONVERSATION_LOCAL_GROUP_FILENAME" + UserSession.getCurrentUserId()));
		if (!TextUtils.isEmpty(json)) {
			try {
				return JSON.parseArray(json, Conversation.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	public void reportConversationTime(Conversation conversation, int status, int onLine,
			BaseExcutor.ResultCallback<String> callback) {
		// The tag is CONVERSATION_KEY followed by cid, an underscore and childId; e.g. cid 12 and
		// childId 34 give the key plus 12_34. status is posted under the key peroid and onLine
		// under isOnline.
		RequestParams params = new RequestParams();
		String tag = CacheKeys.CONVERSATION_KEY + conversation.getCid() + "_" + conversation.getChildId();
		params.put("prvId", conversation.getChildId());
		params.put("peroid", status);
		params.put("tag", tag);
		params.put("cid", conversation.getCid());
		params.put("isOnline", onLine);
		params.put("applySource", conversation.getApplySource());
		String url = ApiUrls.buildDefaultUrl(ApiUrls.createTPrvDate);
		http.post(url, params.toAjaxParams(), new DelegateCallBack(this, callback));
	}

	public void reportConversationStatus(Conversation conversation, BaseExcutor.ResultCallback<String> callback) {
		// Same tag and ids as reportConversationTime, without status and online flag, posted to
		// the getTPrvDate endpoint with ReplyCallBack.
		RequestParams params = new RequestParams();
		String tag = CacheKeys.CONVERSATION_KEY + conversation.getCid() + "_" + conversation.getChildId();
		params.put("prvId", conversation.getChildId());
		params.put("tag", tag);
		params.put("cid", conversation.getCid());
		params.put("applySource", conversation.getApplySource());
		String url = ApiUrls.buildDefaultUrl(ApiUrls.getTPrvDate);
		http.post(url, params.toAjaxParams(), new ReplyCallBack(this, callback));
	}

	public void reportConversationPrivate(Conversation conversation, BaseExcutor.ResultCallback<String> callback) {
		// Same tag and ids, posted to the deleteTPrvDate endpoint; the caller's callback goes to
		// ShowDialogCallBack.
		RequestParams params = new RequestParams();
		String tag = CacheKeys.CONVERSATION_KEY + conversation.getCid() + "_" + conversation.getChildId();
		params.put("prvId", conversation.getChildId());
		params.put("tag", tag);
		params.put("cid", conversation.getCid());
		params.put("applySource", conversation.getApplySource());
		String url = ApiUrls.buildDefaultUrl(ApiUrls.deleteTPrvDate);
		http.post(url, params.toAjaxParams(), new ShowDialogCallBack(this, false, callback));
	}

	public void deleteConversations(List<Long> prvIds) {
		// Joins valid ids into a comma list; null and non-positive ids are dropped. Example: [5,
		// null, -1, 7] builds 5,7, then loses the trailing comma to become 5,7; a list with no
		// valid id builds nothing and sends no request.
		if (prvIds != null && prvIds.size() > 0) {
			StringBuilder prvIdValues = new StringBuilder("");
			for (Long prvId : prvIds) {
				if (prvId != null && prvId > 0) {
					prvIdValues.append(prvId).append(",");
				}
			}
			if (prvIdValues.length() > 0) {
				// 去除最后一个逗号
				prvIdValues.deleteCharAt(prvIdValues.length() - 1);
			}
			if (prvIdValues.length() > 0) {
				deleteConversationIds(prvIdValues.toString());
			}
		}
	}

	public void deleteConversation(long prvId) {
		// Single-id form of deleteConversations; zero or negative ids send nothing.
		if (prvId > 0) {
			deleteConversationIds("" + prvId);
		}
	}

	private void deleteConversationIds(String prvIds) {
		// Posts the comma-separated ids to the delete endpoint; an empty string sends nothing, and
		// the reply goes to ContextCallBack with false.
		if (!TextUtils.isEmpty(prvIds)) {
			// 上传到服务器，告知服务器移除该会话
			RequestParams params = new RequestParams();
			params.put("prvIds", prvIds);
			String url = ApiUrls.buildDefaultUrl(ApiUrls.deletePrvConversationPhp);
			http.post(url, params.toAjaxParams(), new ContextCallBack(this, false));
		}
	}

	public void removeConversation(Conversation conversation) {
		// Three cases choose what is removed. childId 0 and sid 0: all child conversations of the
		// cid. childId below 0 with a positive parentId: the row itself is deleted here and its
		// siblings under that parent are queued. Otherwise the conversation is queued and a stored
		// exited row with the same positive cid is deleted too.
		if (conversation != null) {
			List<Conversation> removeLists = new ArrayList<Conversation>();
			if (conversation.getChildId() == 0 && conversation.getSid() == 0) {
				CollectionUtils.addAll(removeLists, conversationDao.getChildConversations(conversation.getCid()));
			} else if (conversation.getChildId() < 0 && conversation.getParentId() > 0) {
				List<Conversation> children = conversationDao.getChildConversationsByParentId(conversation.getCid(),
						conversation.getParentId());
				// 先将自己删除
				conversationDao.delete(conversation);
				// 将同父id的全部带走
				if (ImageUtils.isListNotEmpty(children)) {
					for (Conversation child : children) {
						removeLists.add(child);
					}
				}
			} else {
				removeLists.add(conversation);
				Conversation exitable = conversationDao.getConversationByCid(conversation.getCid());
				// 已退出的会话也同时删除
				if (exitable != null && exitable.getIsExit() == 1 && exitable.getCid() > 0) {
					conversationDao.delete(exitable);
				}
			}
			// Only the queued entries reach removeConversationList, which applies its own childId
			// filter.
			removeConversationList(removeLists);
		}
	}

	public void removeConversationList(List<Conversation> conversations) {
		// Only entries with a non-zero childId are handled: their chats and rows are deleted
		// locally, their childIds go to the server through deleteConversations, and their tags are
		// collected for the push sync. Entries with childId 0 are skipped.
		if (conversations != null && conversations.size() > 0) {
			List<Long> prvIds = new ArrayList<Long>();
			List<String> tags = new ArrayList<String>();
			for (Conversation conversation : conversations) {
				if (conversation.getChildId() != 0) {
					prvIds.add(conversation.getChildId());
					tags.add(conversation.getTag());
					chatDao.deleteByConversation(conversation);
					conversationDao.deleteConversation(conversation);

				}
			}
			deleteConversations(prvIds);
			// Runs even when no entry qualified, so syncTags can receive an empty list.
			PushHelper.syncTags(context, tags);

		}
	}

	/***
	 * @param conversationId
	 *            会话id
	 * @param childId
	 *            聊天窗id
	 * @param pairUserId
	 * @param remarkName
	 *            联系人编辑的备注
	 * @param callback
	 */
	public void updateRemarkName(long conversationId, long childId, String pairUserId, String remarkName,
			BaseExcutor.ResultCallback<String> callback) {
		// childId is sent as prvId beside cid, pairUserId and remarkName; the reply goes to
		// ModifyResultCallback with true.
		RequestParams params = new RequestParams();
		params.put("cid", conversationId);
		params.put("pairUserId", pairUserId);
		params.put("prvId", childId);
		params.put("remarkName", remarkName);
		String url = ApiUrls.buildDefaultUrl(ApiUrls.updateRemarkName);
		http.post(url, params.toAjaxParams(), new ModifyResultCallback(this, true, callback));
	}

	public void fetchHotList(BaseExcutor.ResultCallback<String> callback) {
		// Sends no parameters; the ranking reply reaches the callback through
		// SimpleResultCallBack.
		RequestParams params = new RequestParams();
		String url = ApiUrls.buildUrlWithParams(ApiUrls.getAllRanking, params.getParams());
		http.get(url, new SimpleResultCallBack(this, true, callback));
	}

	/***
	 * @param page
	 *            请求的页码
	 * @param pageSize
	 *            一页的容量
	 * @param rankType
	 *            请求的排行类型
	 */
	public void fetchRankList(int page, int pageSize, int rankType, BaseExcutor.ResultCallback<String> callback) {
		// page, pageSize and rankType are sent as given, with no range check; ResultCallBack
		// carries the reply.
		RequestParams params = new RequestParams();
		params.put("page", page);
		params.put("pageSize", pageSize);
		params.put("rankType", rankType);
		String url = ApiUrls.buildUrlWithParams(ApiUrls.getEachRanking, params.getParams());
		http.get(url, new ResultCallBack(this, true, callback));
	}

	public void fetchNotices(BaseExcutor.ResultCallback<ApiResponse> callback) {
		// Sends no parameters; the reply reaches the callback through GroupSyncCallBack as an
		// ApiResponse.
		RequestParams params = new RequestParams();
		String url = ApiUrls.buildUrlWithParams(ApiUrls.getUserScListPhp, params.getParams());
		http.get(url, new GroupSyncCallBack(this, true, callback));
	}

	public void fetchFriendRequests(BaseExcutor.ResultCallback<ApiResponse> callback) {
		// Sends the current user id; the request list comes back through PrivateSyncCallBack.
		RequestParams params = new RequestParams();
		params.put("userId", UserSession.getCurrentUserId());
		String url = ApiUrls.buildUrlWithParams(ApiUrls.getFriendRequestsPhp, params.getParams());
		http.get(url, new PrivateSyncCallBack(this, true, callback));
	}

	public void updateInviteEnable(int action) {
		// action is sent as given, and the reply only goes to LogCallBack; there is no caller
		// callback.
		RequestParams params = new RequestParams();
		params.put("action", action);
		String url = ApiUrls.buildUrlWithParams(ApiUrls.inviteUserSwitchPhp, params.getParams());
		http.get(url, new LogCallBack(this, false));
	}

	private void showCompleteProfileDialog() {
		// Shown by the request methods when the user setting is 0; its buttons are handled by
		// ClearCacheClickListener.
		String value = "完善资料后，就可以与Ta私聊啦！";
		DialogUtils.showChoiceDialog(context, value, "【暂不完善】", "【立即完善】", new ClearCacheClickListener(this));
	}

	public void dealRequest(long requestId, int messageType, BaseExcutor.ResultCallback<ApiResponse> callback) {
		// messageType is posted as agreeType and also handed to ConversationSaveCallBack.
		RequestParams params = new RequestParams();
		params.put("requestId", requestId);
		params.put("agreeType", messageType);
		String url = ApiUrls.buildDefaultUrl(ApiUrls.agreePrivateChatRequestPhp);
		http.post(url, params.toAjaxParams(),
				new ConversationSaveCallBack(this, false, messageType, callback));
	}

	public void clearRequests(String requestIds, final BaseExcutor.ResultCallback<ApiResponse> callback) {
		// The ids end up both in the URL query and in the POST body, since the same params feed
		// buildUrlWithParams and toAjaxParams.
		RequestParams params = new RequestParams();
		params.put("requestIds", requestIds);
		String url = ApiUrls.buildUrlWithParams(ApiUrls.deletePrivateChatRequestPhp, params.getParams());
		http.post(url, params.toAjaxParams(), new RawResultCallBack(this, true, callback));
	}

	public void fetchActionList(int actionId, BaseExcutor.ResultCallback<String> callback) {
		// Sends the action id under diaryID with the current user's id and isRequestHeader 1;
		// PlainCallBack passes the reply to the caller's callback.
		RequestParams params = new RequestParams();
		params.put("diaryID", actionId);
		params.put("userID", UserSession.currentUser.getUserID());
		params.put("isRequestHeader", 1);
		params.put("pageSize", 99999);
		String url = ApiUrls.buildUrlWithParams(ApiUrls.userDiaryDetailPhp, params.getParams());
		http.get(url,
				new PlainCallBack(this, callback));
	}

	public void sendPrompt(String promptContent, long cid, BaseExcutor.ResultCallback<String> callback) {
		// Posts the prompt text for the cid; the reply comes back through TipResultCallback.
		RequestParams params = new RequestParams();
		params.put("promptContent", promptContent);
		params.put("cid", cid);
		String url = ApiUrls.buildDefaultUrl(ApiUrls.updateScPrompt);
		http.post(url, params.toAjaxParams(), new TipResultCallback(this, false, callback));
	}

	/** Deletes one private-chat request. */
	public void deleteRequest(String requestId, final BaseExcutor.ResultCallback<ApiResponse> callback) {
		// The id string goes to clearRequests unchanged.
		clearRequests(requestId, callback);
	}

	/** Asks for a private chat with the user, as requestChat does. */
	public void startChat(String chatUserId, int applySource, int createLocation, BaseExcutor.ResultCallback<Conversation> callback) {
		// Ends in requestChatWithSetting with messageType 0 and isAnony false.
		requestChat(chatUserId, applySource, createLocation, callback);
	}

	/** Asks for a masked (anonymous) private chat with the user. */
	public void requestChatByUser(String chatUserId, int applySource, int createLocation, BaseExcutor.ResultCallback<Conversation> callback) {
		// Ends in requestChatWithSetting with messageType 0 and isAnony true.
		requestChatAnonymous(chatUserId, applySource, createLocation, callback);
	}

	/** Asks for a private chat with the user inside the conversation cid, as requestChatUser does. */
	public void applyChat(String chatUserId, long cid, int applySource, int createLocation, int hasMask,
			BaseExcutor.ResultCallback<Conversation> callback) {
		requestChatUser(chatUserId, cid, applySource, createLocation, hasMask, callback);
	}

	/** The private-chat request of a user list's menu, as requestChatUser. */
	public void requestUserAction(String chatUserId, long cid, int applySource, int createLocation, int hasMask,
			BaseExcutor.ResultCallback<Conversation> callback) {
		requestChatUser(chatUserId, cid, applySource, createLocation, hasMask, callback);
	}

	/** A conversation picked from a list: opened when stored, otherwise fetched. */
	public void loadConversation(long cid) {
		openConversation(cid);
	}

	public void recordVisit(long cid) {
		// Behaves exactly like loadConversation(long): both call openConversation(cid).
		openConversation(cid);
	}

	/** Sets the remark name of a chat member. */
	public void updateUserNickname(long conversationId, long childId, String pairUserId, String remarkName,
			BaseExcutor.ResultCallback<String> callback) {
		updateRemarkName(conversationId, childId, pairUserId, remarkName, callback);
	}
}
