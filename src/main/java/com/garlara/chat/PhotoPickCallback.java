/*
 * Reacts to the server's answer on whether the other user's client can take part in photo sharing.
 * A zero flag shows a notice and stops. Otherwise the returned sex is stored on the conversation,
 * and a cancelable dialog offers two photo sources that ShootPhotoDialogListener handles.
 */
package com.garlara.chat;

import android.app.AlertDialog;

import com.garlara.framework.base.DialogUtils;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.IsCanShow;
import com.garlara.secret.executor.BaseExcutor;

class PhotoPickCallback implements BaseExcutor.ResultCallback<String>{
	final ChatSidePanel page;
	
	PhotoPickCallback(ChatSidePanel page) {
		super();
		this.page = page;
	}

	@Override
	public void onResult(String result) {
		ApiResponse res = new ApiResponse(result);
		if(res.isCodeOk()) {
			IsCanShow canShow = res.parseInfo(IsCanShow.class);
			if(canShow!=null) {
				if(canShow.getCanShow() == 0) {
					page.showMessage("Ta还未升级至最新版本，暂无法与你一起晒\n");
					return;
				}
				page.conversation.setUserSex(canShow.getSex());
				// The dialog reports the clicked position to the listener, so this order ties
				// index 0 and index 1 to these two sources.
				final CharSequence[] items = { "拍照", "相册" };
			    AlertDialog.Builder builder = DialogUtils.createBuilder(page.activity, 0, 0);
			    builder.setItems(items, new ShootPhotoDialogListener(PhotoPickCallback.this));
			    builder.setCancelable(true);
			    builder.show();
			}
		}
	}
}
