/*
 * Processes one polling response for DoctorService. DoctorService.syncing is true from onStart
 * until success or failure. A successful response may carry new short messages, video-chat
 * requests, a new-game flag and a game invitation; each becomes service state or a broadcast. New
 * messages set the unread count, mark needReload, store the latest timestamp for userKey and go to
 * the service's ShortChatSender task, and a 700-type code triggers a new login.
 */
package com.garlara.secret.extra;

import android.content.Intent;
import android.text.TextUtils;

import com.garlara.framework.util.Logger;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.DateUtils;
import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.entity.PollingShortMessage;
import com.garlara.secret.entity.ShortChatRequest;
import com.garlara.secret.executor.LoginHelper;
import com.garlara.view.toast.IlunToast;

import java.io.Serializable;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

class PollingMessageCallback extends AjaxCallBack {
	final DoctorService service;
	final String userKey;

	PollingMessageCallback(DoctorService service, String userKey) {
		this.service = service;
		this.userKey = userKey;
	}

	@Override
	public void onSuccess(Object t) {
		handleMessageResponse((String) t);
	}

	@Override
	public void onStart() {
		super.onStart();
		DoctorService.syncing = true;
	}

	public void handleMessageResponse(String result) {
		// Cleared first, so the flag is already reset if the parsing below throws.
		DoctorService.syncing = false;
		super.onSuccess(result);

		ApiResponse response = new ApiResponse(result);

		Logger.logTagged("getMessageList", result);
		// A response whose info is empty is treated like a failure, and the unread count is reset
		// to 0.
		if (response.isCodeOk() && !TextUtils.isEmpty(response.getInfo())) {
			PollingShortMessage pollingMessage = response.parseInfo(PollingShortMessage.class);
			if (pollingMessage != null && pollingMessage.getMessage() != null && pollingMessage.getMessage().size() > 0) {
				service.unreadCount = pollingMessage.getMessage().size();
				DoctorService.needReload = true;
				Logger.log("RefreshSize---------->" + service.unreadCount);
				// The latest time among the received messages is stored against userKey through
				// pushTagDao.
				long lastTime = DateUtils.getLatestTime(service.appContext, pollingMessage);
				service.pushTagDao.updateTimestamp(userKey, lastTime);
				// The messages go to the service's async task. The list is wrapped in an array to
				// fit execute's varargs parameter.
				service.new ShortChatSender().execute(new List[]{pollingMessage.getMessage()});
			} else {
				service.unreadCount = 0;
			}

			if (pollingMessage != null && pollingMessage.getVideoChatRequest() != null) {// 短视频请求
				List<ShortChatRequest> shortChatRequestList = pollingMessage.getVideoChatRequest();
				// Only the first request in the list is broadcast.
				if (shortChatRequestList.size() > 0) {
					Intent intent = new Intent();
					intent.setAction("com.garlara.secret.action.short_av");
					intent.putExtra("requests", shortChatRequestList.get(0));
					// The disconnect data is attached only when present, and is cast to
					// Serializable so it can be an extra.
					if (pollingMessage.getDisconnectVideoChatUser() != null) {
						intent.putExtra("disconnect", (Serializable) pollingMessage.getDisconnectVideoChatUser());
					}
					service.appContext.sendBroadcast(intent);
				}
			}

			// Reads newGameHome from the info body with a default of 0, so a missing key sends no
			// broadcast.
			Integer newGameHome = response.getInt("newGameHome", response.getInfo(), 0);
			if (newGameHome.intValue() == 1) {
				Intent intent = new Intent();
				intent.setAction("com.garlara.secret.action.info");
				intent.putExtra("newGameHome", 1);
				service.appContext.sendBroadcast(intent);
			}

			String gameInvitation = response.getString("gameInvitation", response.getInfo());
			if (!TextUtils.isEmpty(gameInvitation)) {
				Intent intent = new Intent();
				intent.setAction("com.garlara.secret.action.game_guess_invitation");
				intent.putExtra("gameInvitation", gameInvitation);
				service.appContext.sendBroadcast(intent);
			}
		} else {
			service.unreadCount = 0;
		}

		// Checked outside the success branch, so any response with this code triggers a new login
		// with a null callback.
		if (response.isCode700Alt()) {
			LoginHelper loginHelper = new LoginHelper(service.appContext);
			loginHelper.login(null);
		}
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		DoctorService.syncing = false;
		Logger.log("请求出错啦——————>errorNo:" + errorNo + "  strMsg:" + strMsg);
		// The network-error toast is not shown when ServerEnv.env is 103.
		if (ServerEnv.env != 103) {
			IlunToast.show(service.appContext, "网络环境差，无法连接到两面");
		}
	}
}
