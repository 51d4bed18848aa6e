/*
 * Shows a support prompt in group conversations to users who are not the host. showSupportTip
 * schedules or triggers doShowSupportTip through showSupportTipHandler. doShowSupportTip asks
 * ConversationActionExcutor for sponsor data and, on a correct response, opens a CustomWindow with
 * the sponsor avatar and a support button. Tapping the button posts the action, swaps in the
 * supported icon and hides the window one second later via supportedHandler. isTiped stops further
 * prompts once a sponsor response has arrived, and onPause hides the window and clears both
 * handlers.
 */
package com.garlara.secret.executor;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.garlara.framework.util.Tookit;
import com.garlara.secret.R;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.ConversationSupport;
import com.garlara.secret.util.Client;
import com.garlara.secret.util.HttpData;
import com.garlara.secret.view.module.CustomWindow;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * 处理话题点赞弹窗和自动弹窗 条件说明：群聊话题，且当前用户不是群主时才展示
 * 
 */
public class ConversationTipExcutor extends BaseExcutor {

	private ConversationActionExcutor conversationSupportExcutor;
	/**
	 * Set as soon as a sponsor response arrives, even an incorrect one; showSupportTip then
	 * returns at once.
	 */
	private boolean isTiped;
	private CustomWindow supportTipWindow;
	private Conversation conversation;

	public ConversationTipExcutor(Activity context) {
		super(context);
	}

	/**
	 * Only this constructor sets conversation and creates conversationSupportExcutor; with the
	 * other one, showSupportTip returns at the null-conversation test.
	 */
	public ConversationTipExcutor(Activity context, Conversation conversation) {
		super(context);
		this.conversation = conversation;
		conversationSupportExcutor = new ConversationActionExcutor(context);
	}

	/**
	 * 触发条件说明： 0.60s后展示自动弹窗 1.重新计时，60s后展示自动弹窗 2.立即展示弹窗
	 * 
	 * @param condition
	 *            0:Oncreate,1:接受到信息,2:立即展示
	 */
	public void showSupportTip(int condition) {
		if(isTiped || conversation == null || !conversation.isGroup()
				|| Client.getUserId().equals(conversation.getHostId()))
			return;
		// Every condition posts the same what-0 message; the handler ignores what and calls
		// doShowSupportTip.
		Message msg = showSupportTipHandler.obtainMessage();
		msg.what = 0;
		// Condition values other than 0, 1 and 2 fall through the switch without scheduling
		// anything.
		switch (condition) {
		case 0:
			// Condition 0 keeps any earlier pending message and adds one due in 60 000 ms.
			showSupportTipHandler.sendMessageDelayed(msg, 60 * 1 * 1000);
			break;
		case 1:
			showSupportTipHandler.removeCallbacksAndMessages(null);
			// Clearing pending messages first means each received message restarts the wait of 20
			// * 3 * 1000 = 60 000 ms.
			showSupportTipHandler.sendMessageDelayed(msg, 20 * 3 * 1000);
			break;
		case 2:
			showSupportTipHandler.removeCallbacksAndMessages(null);
			doShowSupportTip();
			break;
		}
	}

	private Handler showSupportTipHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			doShowSupportTip();
		};
	};

	private void doShowSupportTip() {
		conversationSupportExcutor.requestSponsor(
				conversation.getCid(), conversation.getHostId(),
				new AjaxCallBack<String>() {
					public void onSuccess(String t) {
						super.onSuccess(t);
						isTiped = true;
						HttpData httpData = new HttpData(t);
						if (httpData.isCorrect()) {
							final ConversationSupport support = httpData
									.parse(ConversationSupport.class);
							showSupportTipDialog(support);
						}
					}
				});
	}

	/**
	 * 展示群点赞弹窗
	 * 
	 */
	private void showSupportTipDialog(ConversationSupport support) {
		if (context == null) {
			return;
		}
		Tookit.hideKeyboard(context);
		// The window and its click listener are built once, so later calls reshow it with the
		// avatar from the first support response.
		if (supportTipWindow == null) {
			supportTipWindow = new CustomWindow(context);
			View view = LayoutInflater.from(context).inflate(
					R.layout.dialog_support_tip, null, false);
			supportTipWindow.create(view);

			final ImageView iv_support = (ImageView) view
					.findViewById(R.id.iv_support);
			ImageView iv_avatar = (ImageView) view
					.findViewById(R.id.iv_avatar);
			Tookit.display(context, support.getAvatar(), iv_avatar);
			iv_support.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Disabling the button blocks repeated posts while the request is pending; it
					// stays disabled in the reused window.
					iv_support.setClickable(false);
					conversationSupportExcutor.postAction(
							conversation.getCid(), 0, 0,
							new AjaxCallBack<String>() {
								public void onSuccess(String t) {
									super.onSuccess(t);
									iv_support
											.setImageResource(R.drawable.ic_con_supported);
									Message msg = new Message();
									msg.what = 1;
									supportedHandler.sendMessageDelayed(msg,
											1000);
								};
							});

				}
			});
		}
		supportTipWindow.show();
	}

	private Handler supportedHandler = new Handler() {
		// Overrides dispatchMessage instead of handleMessage, and acts only on what 1.
		public void dispatchMessage(android.os.Message msg) {
			if (msg.what == 1) {
				if (supportTipWindow != null)
					supportTipWindow.hide();
			}
		};
	};


	/**
	 * Meant for the host activity's pause, so that no delayed message shows or hides the window
	 * afterwards.
	 */
	public void onPause(){
		if(supportTipWindow != null) supportTipWindow.hide();
		if(supportedHandler != null)supportedHandler.removeCallbacksAndMessages(null);
		if(showSupportTipHandler != null) showSupportTipHandler.removeCallbacksAndMessages(null);
	}
}
