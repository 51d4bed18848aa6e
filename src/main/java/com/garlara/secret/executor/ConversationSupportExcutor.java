/*
 * Shows a support/unsupport popup to non-host members of a group conversation. handleTimerEvent
 * starts, restarts or skips a one-minute countdown. When it fires, CountdownHandler calls
 * requestSupportStatus. Its SupportStatusCallBack marks supportLoaded and opens the popup. The
 * popup's icons post the user's choice, and a what==1 message on dismissHandler closes the popup
 * one second later. cancelPending clears the popup and both handlers.
 */
package com.garlara.secret.executor;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.ConversationSupport;
import com.garlara.secret.avatar.PlainPopup;

public class ConversationSupportExcutor extends BaseExcutor {
	PlainPopup supportDialog;
	ConversationActionExcutor actionExcutor;
	/**
	 * Set by SupportStatusCallBack after the first successful reply. From then on,
	 * handleTimerEvent does nothing.
	 */
	boolean supportLoaded;

	Conversation conversation;
	/**
	 * Any message it receives triggers requestSupportStatus; the message's what value is not
	 * inspected.
	 */
	private Handler countdownHandler = new CountdownHandler(this);

	/**
	 * Receives the delayed what==1 message that closes the popup after a choice succeeds.
	 */
	Handler dismissHandler = new SupportTipHandler(this);

	public ConversationSupportExcutor(Activity activity) {
		super(activity);
	}

	/**
	 * Only this constructor sets conversation and actionExcutor. With the other one, conversation
	 * stays null and handleTimerEvent never reaches requestSupportStatus.
	 */
	public ConversationSupportExcutor(Activity activity,
			Conversation conversation) {
		super(activity);
		this.conversation = conversation;
		this.actionExcutor = new ConversationActionExcutor(activity);
	}

	// 0: start the one-minute timer, 1: restart it, 2: request the support status now
	public void handleTimerEvent(int countdown) {
		// Acts only while support is not yet loaded, for a group conversation, and when the
		// current user is not its host.
		if (!supportLoaded && conversation != null && conversation.isGroup()) {
			if (!UserSession.getCurrentUserId().equals(
					conversation.getHostId())) {
				Message message = countdownHandler.obtainMessage();
				message.what = 0;
				switch (countdown) {
				case 0:
					// Case 0 clears nothing, so calling it twice leaves two delayed messages
					// queued, each 60,000 ms long.
					countdownHandler.sendMessageDelayed(message, 1000 * 60);
					break;
				case 1:
					// Case 1 removes any pending countdown first, so exactly one 60,000 ms timer
					// remains.
					countdownHandler.removeCallbacksAndMessages(null);
					countdownHandler.sendMessageDelayed(message, 1000 * 60);
					break;
				case 2:
					// Case 2 cancels the countdown and asks right away, so no second request fires
					// later.
					countdownHandler.removeCallbacksAndMessages(null);
					requestSupportStatus();
					break;
				default:
					break;
				}
			}
		}
	}

	/**
	 * Relies on actionExcutor and conversation being set, which only the two-argument constructor
	 * does.
	 */
	final void requestSupportStatus() {
		SupportStatusCallBack callback = new SupportStatusCallBack(
				ConversationSupportExcutor.this);
		actionExcutor.requestSponsor(conversation.getCid(),
				conversation.getHostId(), callback);
	}

	void showSupportDialog(ConversationSupport supportInfo) {
		if (this.activity != null) {
			ImageUtils.hideKeyboardForActivity(activity);
			// The popup is built only once. Later calls just show it again with the first call's
			// avatar and listeners, ignoring the new supportInfo.
			if (this.supportDialog == null) {
				supportDialog = new PlainPopup(activity);
				View contentView = LayoutInflater.from(activity).inflate(
						R.layout.dialog_support_tip, null, false);
				supportDialog.setContentView(contentView);

				final ImageView supportIcon = (ImageView) contentView
						.findViewById(R.id.iv_support);
				final ImageView unsupportIcon = (ImageView) contentView
						.findViewById(R.id.iv_unsupport);
				final ImageView iconView = (ImageView) contentView
						.findViewById(R.id.iv_avatar);

				ImageUtils.displayImage(activity, supportInfo.getAvatar(),
						iconView);

				supportIcon.setOnClickListener(new SupportClickListener(
						ConversationSupportExcutor.this, supportIcon,
						unsupportIcon));
				unsupportIcon.setOnClickListener(new UnsupportClickListener(
						ConversationSupportExcutor.this, supportIcon,
						unsupportIcon));
			}
			this.supportDialog.show();
		}
	}

	/**
	 * Dismisses any popup and drops queued countdown and dismiss messages, so none of them fire
	 * after this call.
	 */
	public void cancelPending() {
		if (supportDialog != null) {
			supportDialog.dismiss();
		}
		if (dismissHandler != null) {
			dismissHandler.removeCallbacksAndMessages(null);
		}
		if (countdownHandler != null) {
			countdownHandler.removeCallbacksAndMessages(null);
		}
	}

}
