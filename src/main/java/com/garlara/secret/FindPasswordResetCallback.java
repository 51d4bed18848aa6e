/*
 * Interprets the password-reset reply by its numeric code. 200 shows the success string and closes
 * the activity. 3100 and 3103 each show their own string resource, and any other code shows the
 * server's message.
 */
package com.garlara.secret;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;

class FindPasswordResetCallback extends IlunActivity.UCallBack {
	final FindPasswodActivity activity;

	FindPasswordResetCallback(FindPasswodActivity activity, boolean showProgressDialog) {
		// A qualified superclass call: UCallBack is an inner class of IlunActivity, so the
		// activity serves as its enclosing instance.
		activity.super(showProgressDialog);
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object t) {
		handleSuccess((String) t);
	}

	@Override
	public void handleSuccess(String response) {
		super.handleSuccess(response);
		ApiResponse result = new ApiResponse(response);
		switch (result.getCode()) {
		case 200:
			// 修改成功
			String msg_firstinfo = activity.getString(R.string.msg_resetpass_succeed);
			activity.toast.show(msg_firstinfo);
			activity.finish();
			break;
		case 3100:
			// 用户不存在
			String msg_user_notexist = activity.getString(R.string.msg_user_loginname_notexist);
			activity.toast.show(msg_user_notexist);
			break;
		case 3103:
			// 登陆错误
			String msg_login_error = activity.getString(R.string.msg_login_loginerror);
			activity.toast.show(msg_login_error);
			break;

		default:
			activity.toast.show(result.getCodeMsg());
			break;
		}
	}
}
