/*
 * Runs the paid-conversation flow for a logged-in male user in a paired conversation. check() asks
 * the server whether payment is still due and, on status 6016, opens the reminder dialog. Its pay
 * button leads to a confirmation dialog whose confirm button calls pay(). pay() posts the payment
 * and then, by status, records success, opens the insufficient-balance dialog (6014) or reports an
 * earlier payment (6015). The stored ConversationConfig payStatus is shared state: 1 after a
 * correct check or payment, -1 after opting out of reminders, and check() contacts the server only
 * while it is 0. setConversation must come first, since check and pay return early on a null
 * conversation.
 */
package com.garlara.secret.executor;

import android.app.Activity;
import android.content.DialogInterface;

import com.garlara.framework.base.Params;
import com.garlara.secret.R;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.ConversationConfig;
import com.garlara.secret.service.ConversationConfigService;
import com.garlara.secret.util.ApiConstans;
import com.garlara.secret.util.Client;
import com.garlara.secret.util.HttpData;
import com.garlara.secret.util.PageJump;
import com.garlara.view.CuystomAlertDialog;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * 返回类型说明：6016:话题待支付<br/>
 * 6014:余额不足<br/>
 * 6015:已支付过
 * 
 */
public class ConversationPayExcutor extends BaseExcutor {

	/**
	 * Set through setConversation and read by every request and dialog click handler here.
	 */
	private Conversation conversation;
	/**
	 * Persists payStatus changes so later check() calls see them.
	 */
	private ConversationConfigService configService;

	public ConversationPayExcutor(Activity context) {
		super(context);
		configService = new ConversationConfigService(context);
	}

	/**
	 * 验证话题是否已支付
	 */
	public void check() {
		// Skips the check for unpaired conversations, for logged-out or non-male users, and for
		// conversations whose authority is 300.
		if (conversation == null || !conversation.isPair()
				|| !Client.isLogin() || !Client.loginUser.isMale()
				|| conversation.getAuthority() == 300)
			return;
		final ConversationConfig config = conversation.getConfig(context);
		// Any non-zero status (1 paid, -1 reminders off) means the server is not asked again.
		if (config.getPayStatus() != 0)
			return;
		Params params = new Params();
		params.put("userId", Client.getUserId());
		params.put("cid", conversation.getCid());
		params.put("sex", Client.loginUser.getSex());
		params.put("avatarType", conversation.getAvatarType());
		// The parameters go into the query string of a GET, while pay() posts them in the body.
		String url = ApiConstans.getUrl(
				ApiConstans.CONVERSATION_PAYED_CHECKED, params.getParams());
		fh.get(url, new AjaxCallBack<String>() {
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
			}

			public void onSuccess(String t) {
				super.onSuccess(t);
				HttpData data = new HttpData(t);
				// A correct response marks the conversation paid locally, so the next check()
				// stops at the payStatus test.
				if (data.isCorrect()) {
					config.setPayStatus(1);
					configService.updateDatas(config, new String[] { "payStatus" });
				}
				if (6016 == data.getStatus()) {
					showPayAlert(true);
				}
			}
		});
	}

	/**
	 * 自动弹出的支付提示
	 * 
	 * @param isRemind
	 */
	public void showPayAlert(final boolean isRemind) {
		CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(
				context);
		builder.setContent(R.string.conversation_pay_content);
		builder.setNegativeButton(null, R.string.cancel);
		// Only the automatic reminder gets the don't-remind-again button; it sets payStatus to -1,
		// which stops check() from querying or prompting again.
		if (isRemind)
			builder.setOtherButton(new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// Re-reads the config when clicked rather than reusing one from when the
					// dialog was built.
					ConversationConfig config = conversation.getConfig(context);
					config.setPayStatus(-1);
					configService.updateDatas(config, new String[] { "payStatus" });
				}
			}, R.string.alert_notrealert);
		builder.setPositiveButton(new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// Paying takes two confirmations: this dialog, then payConfirmAlert, whose confirm
				// button finally calls pay().
				payConfirmAlert();
			}
		}, R.string.alert_pay);
		builder.create().show();
	}

	/**
	 * 支付确认提示
	 */
	public void payConfirmAlert() {
		CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(
				context);
		builder.setContent(R.string.conversation_pay_confirm);
		builder.setNegativeButton(null, R.string.cancel);
		builder.setPositiveButton(new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				pay();
			}
		}, R.string.confirm);
		builder.create().show();
	}

	/**
	 * 余额不足提示
	 */
	public void payInsufficientAlert() {
		CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(
				context);
		builder.setContent(R.string.conversation_pay_insufficient);
		builder.setNegativeButton(null, R.string.cancel);
		builder.setPositiveButton(new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// Opens an in-app web page titled as a guide, reached from the earn-coins button.
				PageJump.openWeb(context,
						"http://m.chatapp.example/app/moneytask/", false,
						"攻略");
			}
		}, R.string.alert_makecoins);
		builder.create().show();
	}

	/**
	 * Posts the payment for the current conversation; unlike check() it ignores authority and the
	 * stored payStatus, so a repeat payment is only caught by the server answering 6015.
	 */
	public void pay() {
		if (conversation == null || !Client.isLogin()
				|| !Client.loginUser.isMale() || !conversation.isPair())
			return;
		Params params = new Params();
		params.put("userId", Client.getUserId());
		params.put("cid", conversation.getCid());
		params.put("sex", Client.loginUser.getSex());
		params.put("avatarType", conversation.getAvatarType());
		String url = ApiConstans.getUrl(ApiConstans.CONVERSATION_PAY);
		fh.post(url, params.buildAjaxParams(), new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				HttpData data = new HttpData(t);
				// The three outcomes are tested independently; a status matching none of them
				// triggers no branch here.
				if (data.isCorrect()) {
					showToast("支付成功");
					ConversationConfig config = conversation
							.getConfig(context);
					config.setPayStatus(1);
					configService.updateDatas(config, new String[] { "payStatus" });
				}
				if (6014 == data.getStatus()) {
					payInsufficientAlert();
				}
				if (6015 == data.getStatus()) {
					showToast("已支付过");
				}
			}
		});
	}

	public void setConversation(Conversation conversation) {
		this.conversation = conversation;
	}
}
