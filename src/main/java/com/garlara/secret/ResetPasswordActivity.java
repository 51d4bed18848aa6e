/*
 * Lets the logged-in user change their password from three fields: current, new and repeated new.
 * A shared text watcher is attached to each field, and the submit button is enabled only while all
 * three values pass isOk. On click, the cached values are checked in a fixed order and the first
 * failure is shown as a toast. When all checks pass, the user ID and the encoded old and new
 * passwords are posted to the modify-password endpoint, and ModifyPasswordCallBack handles the
 * reply.
 */
package com.garlara.secret;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.base.RequestParams;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.UserSession;
import com.garlara.view.toast.IlunToast;

import net.tsz.afinal.annotation.view.ViewInject;

public class ResetPasswordActivity extends IlunActivity {
	@ViewInject(id = R.id.password)
	private EditText passwordEdit;
	String newPassword;
	private String oldPassword;
	@ViewInject(id = R.id.new_password)
	private EditText newPasswordEdit;
	@ViewInject(id = R.id.repeat_new_password)
	private EditText repeatPasswordEdit;
	private String repeatPassword;
	@ViewInject(id = R.id.button)
	private TextView submitButton;
	Context context;
	IlunToast toast;
	/**
	 * One watcher instance serves all three fields and is given this activity.
	 */
	private TextWatcher watcher = new ResetPasswordInputWatcher(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_reset_password);
		context = this;
		toast = new IlunToast(context);
		initAndActionBar();
	}

	@Override
	public void initView() {
		super.initView();
		actionBar.setTitle("修改密码");
	}

	@Override
	public void setListener() {
		submitButton.setOnClickListener(this);
		passwordEdit.addTextChangedListener(watcher);
		newPasswordEdit.addTextChangedListener(watcher);
		repeatPasswordEdit.addTextChangedListener(watcher);
	}

	/**
	 * Switches the submit button between enabled and disabled, based on
	 * whether all three fields hold a value.
	 */
	final void updateSubmitButton() {
		if (isInputFilled()) {
			submitButton.setEnabled(true);
			submitButton.setBackgroundResource(R.drawable.selector_login);
		} else {
			submitButton.setBackgroundResource(R.drawable.login_background_default);
			submitButton.setEnabled(false);
		}
	}

	private boolean isInputFilled() {
		// Refreshes the three cached strings, so the check below and a later validateInputs see
		// the current field text.
		readInputs();
		return isOk(oldPassword) && isOk(newPassword) && isOk(repeatPassword);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.button:
			submitNewPassword();
			break;
		}
	}

	private void submitNewPassword() {
		super.loadNetworkConnected();
		// Works on the strings cached by the last readInputs call, which runs whenever
		// updateSubmitButton checks the fields; this method does not read the fields itself.
		String error = validateInputs();

		if (error != null) {
			toast.show(error);
		} else {
			RequestParams params = new RequestParams();
			params.put("userID", UserSession.loginUser.getUserID());
			// Only the old and new passwords are sent, each passed through RequestParams.encode;
			// the repeated one is checked locally only.
			params.put("password", RequestParams.encode(oldPassword));
			params.put("newPassword", RequestParams.encode(newPassword));
			String url = ApiUrls.buildDefaultUrl(ApiUrls.MODIFY_PASSWORD);
			fh.post(url, params.build(),
					new ModifyPasswordCallBack(this, true));
		}
	}

	private void readInputs() {
		oldPassword = getValue(passwordEdit);
		newPassword = getValue(newPasswordEdit);
		repeatPassword = getValue(repeatPasswordEdit);
	}

	/**
	 * Returns the message for the first failing rule, or null when all pass. The rules run in this
	 * order: old present, old at least 6 chars, new present, new at least 6, new differs from old,
	 * repeat present, repeat equals new. Old "abc123" with new "abc123" stops at the differ rule
	 * before the repeat is looked at.
	 */
	private String validateInputs() {
		String error = null;

		if (TextUtils.isEmpty(oldPassword)) {
			error = getString(R.string.msg_modifypass_oldpadd_required);
		} else if (oldPassword.length() < 6) {
			error = getString(R.string.msg_user_pass_range);
		} else if (TextUtils.isEmpty(newPassword)) {
			error = getString(R.string.msg_user_newpass_required);
		} else if (newPassword.length() < 6) {
			error = getString(R.string.msg_user_pass_range);
		} else if (oldPassword.equals(newPassword)) {
			error = getString(R.string.msg_modifypass_passdiffer_required);
		} else if (TextUtils.isEmpty(repeatPassword)) {
			error = getString(R.string.msg_user_newpass_rerequired);
		} else if (!repeatPassword.equals(newPassword)) {
			error = getString(R.string.msg_user_pass_notequal);
		}
		return error;
	}
}
