/*
 * Handles the reply to a barrage message. On an OK code it clears the input and adds the sent
 * text, with the user's avatar, to the barrage view; any other code shows the server message. A
 * network failure shows a retry toast.
 */
package com.garlara.module.game.Guess;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.GameBarrageItem;
import com.garlara.secret.util.HttpCallback;

class SendBarrageCallback extends HttpCallback {
	final GameGuessActivity activity;
	final String text;

	SendBarrageCallback(GameGuessActivity activity, String text) {
		this.activity = activity;
		this.text = text;
	}

	@Override
	public void onSuccess(Object content) {
		handleResponse((String)content);
	}

	@Override
	public void handleResponse(String content) {
		ApiResponse response = new ApiResponse(content);
		if (response.isCodeOk()) {
            activity.inputEdit.setText("");
			GameBarrageItem item = new GameBarrageItem();
			item.setAvatar(activity.avatarUrl);
			item.setContent(text);
            activity.barrageView.addBarrageItem(item);
		} else {
            activity.showToast(response.getCodeMsg());
		}
	}

	@Override
	public void onFailure(Throwable error, int errNo, String content) {
		super.onFailure(error, errNo, content);
        activity.showToast("发送失败，请检查网络后重试");
	}
}
