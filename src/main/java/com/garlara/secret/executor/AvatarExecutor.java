/*
 * Fetches the avatar choices for a conversation from the server and applies the chosen one.
 * requestAvatar and requestAvatarWithListener send a GET built from the conversation id, current
 * user id and avatar type, and hand the reply to AvatarRequestCallBack or AvatarRefreshCallBack.
 * Those callbacks set the static loading flag in onStart and pass parsed avatars to updateAvatar.
 * A single avatar is applied at once, while two or more open a popup whose selection comes back
 * through AvatarListenerAdapter to onAvatarLoaded. onAvatarLoaded stores the avatar, refreshes the
 * chat screen's picker, sends the pending message and notifies the listener; release() frees the
 * popups.
 */
package com.garlara.secret.executor;

import android.app.Activity;

import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.IChatActivity;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.ConversationDao;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.ConversationAvatar;
import com.garlara.secret.entity.ConversationMessage;
import com.garlara.secret.avatar.AvatarPicker;
import com.garlara.secret.avatar.LevelTwoBiggerPopup;
import com.garlara.secret.avatar.LevelTwoPopup;

public class AvatarExecutor extends BaseExcutor {

	/**
	 * Used by AvatarRequestCallBack to request a sponsor for the conversation when the server
	 * answers with code 8345.
	 */
	MessageSender messageSender;

	/**
	 * Both popups are built lazily by updateAvatar, kept across later replies and dropped only by
	 * release().
	 */
	private LevelTwoBiggerPopup groupAvatarView;
	private LevelTwoPopup duoAvatarView;
	Conversation conversation;
	/**
	 * Pending message that is sent once an avatar is applied; it stays null with the listener
	 * constructor, and onAvatarLoaded then only notifies the listener.
	 */
	ConversationMessage message;

	/**
	 * Created on first use by getAvatarHelper; the callbacks use it for codes 3003, 3004 and 3005.
	 */
	private SpeakExecutor avatarHelper;// 辅助头像的发言验证
	private AvatarListener listener;
	private ConversationDao dbHelper;
	/**
	 * Forwards popup selections to onAvatarLoaded; it is registered on whichever popup
	 * updateAvatar creates.
	 */
	private AvatarChangeListener avatarListener = new AvatarListenerAdapter(this);

	/**
	 * Leaves conversation null, so both request methods return without sending anything.
	 */
	public AvatarExecutor(Activity context) {
		super(context);
	}

	/**
	 * The message must be non-null, because it is bound to the conversation here.
	 */
	public AvatarExecutor(Activity context, Conversation _conversation,
			ConversationMessage _message, ConversationDao conversationHelper) {
		super(context);
		this.messageSender = new MessageSender(context);
		this.conversation = _conversation;
		this.message = _message;
		this.dbHelper = conversationHelper;
		message.setConversation(_conversation);
	}

	/**
	 * No message is set, so a loaded avatar is only reported to the listener, not stored or sent.
	 */
	public AvatarExecutor(Activity context, Conversation _conversation,
			AvatarListener listener) {
		super(context);
		this.messageSender = new MessageSender(context);
		this.conversation = _conversation;
		this.dbHelper = dbHelper;
		this.listener = listener;
	}

	/**
	 * Static, so one flag is shared by every instance: a request that is in flight anywhere in the
	 * process makes all other request calls return early until a callback or onAvatarLoaded clears
	 * it.
	 */
	public static boolean loading = false;

	/**
	 * Sends nothing when no user is logged in or no conversation is set; the reply goes to
	 * AvatarRequestCallBack, which also handles the sponsor and error-message codes.
	 */
	public void requestAvatar() {
		if (loading) {
			return;
		}
		if (UserSession.hasCurrentUser() && conversation != null) {
			RequestParams params = new RequestParams();
			params.put("cid", conversation.getCid());
			params.put("userid", UserSession.getCurrentUserId());
			params.put("avatarType", conversation.getAvatarType());
			String url = ApiUrls.buildUrlWithParams(
					ApiUrls.getConversationUserAvatarPhp, params.getParams());
			http.get(url, new AvatarRequestCallBack(this,true));
		}
	}

	/**
	 * Same request as requestAvatar, but the reply goes to AvatarRefreshCallBack, which only
	 * routes codes 3003 to 3005 and otherwise just clears the flag.
	 */
	public void requestAvatarWithListener(AvatarListener listener) {
		if (loading) {
			return;
		}
		if (UserSession.hasCurrentUser() && conversation != null) {
			RequestParams params = new RequestParams();
			params.put("cid", conversation.getCid());
			params.put("userid", UserSession.getCurrentUserId());
			params.put("avatarType", conversation.getAvatarType());
			String url = ApiUrls.buildUrlWithParams(
					ApiUrls.getConversationUserAvatarPhp, params.getParams());
			http.get(url, new AvatarRefreshCallBack(this,true));
		}
	}

	public void release() {
		if (duoAvatarView != null) {
			duoAvatarView.release();
			duoAvatarView = null;
		}
		if (groupAvatarView != null) {
			groupAvatarView.release();
			groupAvatarView = null;
		}
	}

	/**
	 * Chooses by avatar count, for example 1 applies avatars[0] directly, 2 shows the two-item
	 * popup and 3 or more shows the larger popup; a count of 0 or less does nothing.
	 */
	void updateAvatar(ConversationAvatar avatarObject) {
		int size = avatarObject.getAvatarSize();
		if (size == 1) {
			onAvatarLoaded(avatarObject.getAvatars()[0],
					getFirstNickname(avatarObject));
		} else if (size == 2) {
			if (duoAvatarView == null) {
				duoAvatarView = new LevelTwoPopup(context,
						avatarObject.getAvatars(), avatarObject.getNicknames());
				duoAvatarView.setSelectionListener(avatarListener);
			}
			duoAvatarView.show();
		} else if (size > 2) {
			if (groupAvatarView == null) {
				groupAvatarView = new LevelTwoBiggerPopup(context,
						avatarObject.getAvatars(), avatarObject.getNicknames());
				groupAvatarView.setSelectionListener(avatarListener);
			}
			groupAvatarView.show();
		}
	}

	/**
	 * Returns null for a missing or empty nickname array, which makes onAvatarLoaded skip the
	 * nickname update.
	 */
	private String getFirstNickname(ConversationAvatar avatarObject) {
		if (avatarObject.getNicknames() != null
				&& avatarObject.getNicknames().length > 0) {
			return avatarObject.getNicknames()[0];
		}
		return null;
	}

	/*
	 * 设置选择的头像
	 */
	final void onAvatarLoaded(String avatar, String nickname) {
		// Cleared before the guard so that new requests are allowed again even when nothing below
		// is applied.
		loading = false;
		// Stores and sends only when the avatar is non-empty, a conversation and message exist,
		// and the context is a chat activity.
		if (ImageUtils.isNotEmpty(avatar) && conversation != null
				&& context instanceof IChatActivity && message != null) {
			conversation.setAvatar(avatar);
			// The nickname is written only when it is non-empty and the conversation's avatar type
			// is above 0.
			if (nickname != null && !"".equals(nickname)
					&& conversation.getAvatarType() > 0) {
				conversation.setNickname(nickname);
				dbHelper.updateNickname(conversation);
			}
			dbHelper.updateAvatarField(conversation);

			IChatActivity ac = (IChatActivity) context;
			final AvatarPicker picker = ac.getChatFragment().getAvatarPicker();
			if (picker != null) {
				picker.loadNomaskAvatar(avatar);
			}
			if (message != null) {
				// Only messages whose hasMask is 1 take the new avatar; all messages are sent
				// either way.
				if (message.getHasMask() == 1) {
					message.setAvatar(avatar);
				}
				ac.getChatFragment().sendMessage(message, null);
			}
		}

		// Runs even when the guard above failed, so the listener can receive an empty avatar.
		if (listener != null) {
			listener.onAvatarChanged(avatar, nickname);
		}
	}

	/**
	 * Resends the pending message without changing its avatar; AvatarRequestCallBack uses it for
	 * error codes it has no other handling for.
	 */
	final void refreshChat() {
		if (conversation != null && context instanceof IChatActivity
				&& message != null) {
			IChatActivity ac = (IChatActivity) context;
			ac.getChatFragment().sendMessage(message, null);
		}
	}

	final SpeakExecutor getAvatarHelper() {
		if (avatarHelper == null) {
			avatarHelper = new SpeakExecutor(context);
		}
		return avatarHelper;
	}

	/**
	 * Callback for code outside this class; it gets the same avatar and nickname that
	 * onAvatarLoaded received.
	 */
	public interface AvatarListener {
		void onAvatarChanged(String avatar, String nickname);
	}

	/**
	 * Internal callback used by the popups; AvatarListenerAdapter implements it.
	 */
	public interface AvatarChangeListener {
		void onAvatarChanged(String avatar, String nickname);
	}
}
