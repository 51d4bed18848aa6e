/*
 * Handles a user who may not speak in a conversation because of a sex, age or combined
 * restriction. alertSexforbid can remove the just-sent chat item from ChatActivity. It then shows
 * either a toast, when the stored state says so, or a dialog explaining the restriction. That
 * dialog's confirm button posts a speaking-permission request to the conversation host. The stored
 * ConversationConfig sexForbidStatus is shared state: the opt-out button and a successful request
 * both set it to -1, after which later calls only show the toast.
 */
package com.garlara.secret.executor;

import android.app.Activity;
import android.content.DialogInterface;

import com.garlara.framework.base.Params;
import com.garlara.framework.util.DataProvider;
import com.garlara.secret.ChatActivity;
import com.garlara.secret.R;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.ConversationConfig;
import com.garlara.secret.entity.ConversationMessage;
import com.garlara.secret.service.ConversationConfigService;
import com.garlara.secret.util.ApiConstans;
import com.garlara.secret.util.Client;
import com.garlara.secret.util.HttpData;
import com.garlara.view.CuystomAlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 处理话题发言权
 */
public class ConversationSexforbidExcutor extends BaseExcutor {
	private ConversationConfigService configService;
	public ConversationSexforbidExcutor(Activity context) {
		super(context);
		configService = new ConversationConfigService(context);
	}

	/**
	 * 3003 限制性别 3004 限制年龄 3005 混合限制
	 */
	public void alertSexforbid(ConversationMessage message,
			boolean isSendAfter, final int statu) {
		final Conversation conversation = message.getConversation();
		if (isSendAfter) {
			if (context instanceof ChatActivity)
				((ChatActivity) context).getChatFragment().removeChatItem(
						message.getChat().getChatIndex());
		}
		ConversationConfig config = conversation.getConfig(context);
		// Since -1 comes from either the opt-out button or a successful request, the user is not
		// shown the dialog again for this conversation.
		if(-1 == config.getSexForbidStatus()){
			showToast("群主设置了发言权限，暂无法发言");
			return;
		}
		CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(context);
		builder.setContent(getAlertContent(conversation, statu));
		builder.setNegativeButton(null, R.string.cancel);
		builder.setOtherButton(new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				ConversationConfig config = conversation.getConfig(context);
				config.setSexForbidStatus(-1);
				configService.updateDatas(config, new String[] { "sexForbidStatus" });
			}
		}, R.string.alert_notrealert);
		builder.setPositiveButton(new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				sendSpeakRequest(conversation);
			}
		}, R.string.confirm);
		builder.create().show();

	}

	/**
	 * Builds the explanation from the restriction code: limitSex 1 allows women and 2 allows men,
	 * and generation indexes the five age labels, so generation 2 gives the 18-22 label. Any other
	 * code falls back to the generic no-permission text.
	 */
	private String getAlertContent(Conversation conversation, int statu) {
		List<String> list = new ArrayList<String>();
		list.add("不限");
		list.add("18以下");
		list.add("18-22");
		list.add("23-30");
		list.add("30以上");
		String content = "";
		if (statu == 3003) {
			int gender = conversation.getLimitSex();
			// For limitSex values other than 1 and 2 both strings stay empty in the text.
			String allowedSex = "", watchingSex = "";
			if (gender == 1) {
				allowedSex = context.getString(R.string.woman);
				watchingSex = context.getString(R.string.man);
			} else if (gender == 2) {
				allowedSex = context.getString(R.string.man);
				watchingSex = context.getString(R.string.woman);
			}
			content = "此话题只允许" + allowedSex + "发言，" + watchingSex
					+ "只可以观看，如果你想要发言，可以向群主发出请求~";
		} else if (statu == 3004) {
			int generation = conversation.getGeneration();
			String ageRange = list.get(generation);
			content = "此话题只允许年龄" + ageRange + "发言，其他人只可以观看，如果你想要发言，可以向群主发出请求~";
		} else if (statu == 3005) {
			int gender = conversation.getLimitSex();
			int generation = conversation.getGeneration();
			String allowedSex = "";
			if (gender == 1) {
				allowedSex = context.getString(R.string.woman);
			} else if (gender == 2) {
				allowedSex = context.getString(R.string.man);
			}
			String ageRange = list.get(generation);
			content = "此话题只允许" + allowedSex + ",年龄" + ageRange + "发言，其他人只可以观看，如果你想要发言，可以向群主发出请求~";
		} else
			content = "群主设置了发言权限，暂无法发言";

		return content;
	}

	private void sendSpeakRequest(final Conversation conversation) {
		long cid = conversation.getCid();
		// Writes false to a preference key made from the user id and cid before the request goes
		// out, so it is written even if the request fails.
		DataProvider.setEditor(context, "KEY_IS_FIRST_SEND_SPEAKREQUEST"+Client.getUserId() + cid, false);
		Params params = new Params();
		// The request is addressed to the host: userid carries the host's id and loginUserid the
		// requester's.
		params.put("userid", conversation.getHostId());
		params.put("loginUserid", Client.getUserId());
		params.put("cid", cid);
		String url = ApiConstans.getUrl(ApiConstans.CONVERSATION_SPEAKPERMISSION);
		fh.post(url, params.buildParams(), new UCallBack(false){
			public void onSuccess(String t) {
				super.onSuccess(t);
				HttpData data = new HttpData(t);
				if(data.isCorrect()){
					showToast("请求发送成功");
					ConversationConfig config = conversation.getConfig(context);
					// After a successful request, alertSexforbid shows only the toast for this
					// conversation.
					config.setSexForbidStatus(-1);
					configService.updateDatas(config, new String[] { "sexForbidStatus" });
				}
			}
			
		});
	}
}
