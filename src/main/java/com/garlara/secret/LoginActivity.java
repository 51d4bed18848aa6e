/*
 * Shows a phone-and-password login screen with QQ, WeChat and Weibo authorization buttons, sends
 * the credentials to the login endpoint and routes the user onward after a reply. onCreate sets up
 * sessionManager, thirdPartyLogin and openPageType, which later clicks and responses depend on.
 * Clicking login runs login, which validates the fields, copies them into loginName and password,
 * and posts them with LoginCallBack as the receiver. onLoginSuccess then either hands the user to
 * sessionManager as a new account, or saves the login, closes the lock screens and calls
 * openLockSetup. The fields loginType, platformUid and captchaShown carry state from one click to
 * the next.
 */
package com.garlara.secret;

import com.garlara.secret.face.lock.GestureVerifyActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.ActivityStack;
import com.garlara.framework.util.DeviceInfo;
import com.garlara.framework.util.DisplayUtil;
import com.garlara.framework.util.PreferenceHelper;
import com.garlara.framework.util.StringUtils;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Login;
import com.garlara.secret.entity.User;
import com.garlara.secret.executor.AccountExecutor;
import com.garlara.secret.extra.ShareManager;
import com.garlara.secret.face.lock.GestureSettingActivity;
import com.garlara.view.CaptchaAlertDialog;
import com.garlara.view.toast.IlunToast;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.weixin.controller.UMWXHandler;

import net.tsz.afinal.annotation.view.ViewInject;

public class LoginActivity extends IlunActivity {
	@ViewInject(id = R.id.phone_number)
	private EditText phoneNumberEdit;
	@ViewInject(id = R.id.password)
	private EditText passwordEdit;
	@ViewInject(id = R.id.button)
	private TextView loginButton;
	@ViewInject(id = R.id.forgot_password)
	private View forgotPasswordView;
	@ViewInject(id = R.id.v_platform_login)
	private View platformLoginView;
	@ViewInject(id = R.id.btn_login_qq)
	private View qqLoginButton;
	@ViewInject(id = R.id.btn_login_wx)
	private View wxLoginButton;
	@ViewInject(id = R.id.btn_login_weibo)
	private View weiboLoginButton;

	/**
	 * Set to this activity in onCreate, and used for preferences, the WeChat check and the
	 * lock-state calls.
	 */
	Context context;
	IlunToast toast;
	private ShareManager thirdPartyLogin;// 第三方登录
	/**
	 * Read from the "forgetPassword" intent extra; -1 when absent. After a successful login,
	 * openLockSetup treats 1 and 2 as lock-reset flows and ignores any other value.
	 */
	private int openPageType;
	// 手机号TIP
	@ViewInject(id = R.id.tv_phone_number)
	private TextView phoneNumberTip;
	// 密码TIP
	@ViewInject(id = R.id.tv_password)
	private TextView passwordTip;
	@ViewInject(id = R.id.v_login_problems)
	private View loginProblemsView;
	// 0-手机登录，1-微信登录，2-QQ登录，3-微博登录
	int loginType = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		context = this;
		initAndActionBar();
		sessionManager = new AccountExecutor(this);
		thirdPartyLogin = new ShareManager(this);
		// Read once at creation, so onLoginSuccess and openLockSetup see the same value for the
		// life of the screen.
		openPageType = getIntent().getIntExtra("forgetPassword", -1);
	}

	@Override
	public void initView() {
		toast = new IlunToast(this);
		actionBar.setTitle("登录");

		// 检测微信是否安装
		UMWXHandler umWxHandler = new UMWXHandler(context,
				"YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET");
		// Without the WeChat client its button is hidden. The QQ button then gets new wrap-content
		// params with a 40dp right margin converted to pixels for this screen, and these replace
		// the margins it had from the layout.
		if (!umWxHandler.isClientInstalled()) {
			hide(wxLoginButton);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(0, 0, DisplayUtil.dpToPx(context, 40.0F), 0);
			qqLoginButton.setLayoutParams(params);
		}

		// Makes the bar transparent over a white bar colour and switches the status bar to dark
		// text.
		actionBar.getBarView().setBackgroundResource(R.color.transparent);
		actionBar.setBarColor(R.color.white);
		setStatuWhiteTextDark();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to the screen. A non-empty saved login name replaces whatever is in
		// the phone field, and focus moves to the password field.
		String fileName = PreferenceHelper.getString3(context,
				"KEY_LAST_LOGINUSER", ""); // 最近登录账户名称
		if (!TextUtils.isEmpty(fileName)) {
			phoneNumberEdit.setText(fileName);
			passwordEdit.requestFocus();
		}
	}

	@Override
	public void initData() {
		super.initData();

		String fileName = PreferenceHelper.getString3(context,
				"KEY_LAST_LOGINUSER", ""); // 最近登录账户名称
		if (!TextUtils.isEmpty(fileName)) {
			phoneNumberEdit.setText(fileName);
			passwordEdit.requestFocus();
		} else {
			// Used only when no login name was saved. The device's own number fills the field if
			// it can be read.
			String mobile = DeviceInfo.getPhoneNumber(context);
			if (!TextUtils.isEmpty(mobile)) {
				phoneNumberEdit.setText(mobile);
				passwordEdit.requestFocus();
			}
		}
	}

	@Override
	public void setListener() {
		// 点击登录按钮、找回密码
		loginButton.setOnClickListener(this);
		forgotPasswordView.setOnClickListener(this);
		loginProblemsView.setOnClickListener(this);
		// 点击第三方按钮
		wxLoginButton.setOnClickListener(this);
		qqLoginButton.setOnClickListener(this);
		weiboLoginButton.setOnClickListener(this);
		// 对手机号输入框的监听
		phoneNumberEdit.setOnFocusChangeListener(new LoginAccountFocusListener(this));
		phoneNumberEdit.addTextChangedListener(new LoginAccountWatcher(this));
		// 对密码输入框的监听
		passwordEdit.setOnFocusChangeListener(new LoginPasswordFocusListener(this));
		passwordEdit.addTextChangedListener(new LoginPasswordWatcher(this));
	}

	/**
	 * 更新手机号输入框Tip
	 */
	final void updatePhoneNumberTip(boolean hasFocus) {
		String phoneNumberText = phoneNumberEdit.getText().toString();
		// Any text shows the tip. At exactly 11 characters it is grey whatever the focus;
		// otherwise it is blue while focused and grey when not. For example, "138" with focus
		// gives blue.
		if (phoneNumberText.length() > 0) { // 如果手机号输入框内容长度大于0
			phoneNumberTip.setVisibility(View.VISIBLE);
			if (phoneNumberText.length() == 11) {
				// 如果手机号输入框内容长度等于11，设置表示颜色为#a5a5a5
				phoneNumberTip.setTextColor(getResources().getColor(
						R.color.corlor_a5a5a5));
			} else {
				if (hasFocus) {
					// 如果手机号输入获取焦点，设置表示颜色为#00c6ff
					phoneNumberTip.setTextColor(getResources().getColor(
							R.color.corlor_00c6ff));
				} else {
					// 如果手机号输入没有焦点，设置表示颜色为#a5a5a5
					phoneNumberTip.setTextColor(getResources().getColor(
							R.color.corlor_a5a5a5));
				}
			}
		} else { // 如果手机号输入框内容长度等于0，隐藏手机号输入框Tip
			// INVISIBLE rather than GONE keeps the tip's space, so the field does not move when it
			// is emptied.
			phoneNumberTip.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 更新密码输入框Tip
	 */
	final void updatePasswordTip(boolean hasFocus) {
		String passwordText = passwordEdit.getText().toString();
		// Same as the phone tip, but with no length rule: any text shows it, and focus alone picks
		// the colour.
		if (passwordText.length() > 0) { // 如果密码输入框内容长度大于0
			passwordTip.setVisibility(View.VISIBLE);
			// 如果密码输入获取焦点，设置表示颜色为#00c6ff
			if (hasFocus) {
				passwordTip.setTextColor(getResources().getColor(
						R.color.corlor_00c6ff));
			} else {
				// 如果密码输入没有焦点，设置表示颜色为#a5a5a5
				passwordTip.setTextColor(getResources().getColor(
						R.color.corlor_a5a5a5));
			}
		} else { // 如果密码输入框内容长度等于0，隐藏密码输入框Tip
			passwordTip.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 判断手机号输入框和密码输入框内容是否为空
	 */
	private boolean isInputFilled() {
		String phoneNumberText = phoneNumberEdit.getText().toString();
		String passwordText = passwordEdit.getText().toString();
		// Checks only that both fields are non-empty. The number's format is checked later in
		// validateInput.
		if (phoneNumberText.length() > 0 && passwordText.length() > 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 更新登录按钮
	 */
	final void updateLoginButton() {
		// The enabled state and the background always change together, so the look matches whether
		// a tap works.
		if (isInputFilled()) { // 如果手机号输入框和密码输入框内容不为空
			// 设置登录按钮背景为selector_login-背景有效
			loginButton.setEnabled(true);
			loginButton.setBackgroundResource(R.drawable.selector_login);
		} else { // 否则设置登录按钮背景为login_background_default-背景无效
			loginButton.setBackgroundResource(R.drawable.login_background_default);
			loginButton.setEnabled(false);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button:
			// Once captchaShown is set, each later tap opens the captcha dialog instead of logging
			// in directly. Nothing in this class clears it.
			if (captchaShown) {
				showCaptchaDialog();
			} else {
				login(null);
			}
			break;
		case R.id.forgot_password:
			startActivity(FindPasswordFirstActivity.class);
			break;
		case R.id.btn_login_wx: // 微信登录
			// loginType is set before authorization so that a later login call sends the matching
			// platformType.
			loginType = 1;
			thirdPartyLogin.oauthAuthorize(SHARE_MEDIA.WEIXIN, platformListener);
			break;
		case R.id.btn_login_qq: // QQ登录
			loginType = 2;
			thirdPartyLogin.oauthAuthorize(SHARE_MEDIA.QQ, platformListener);
			break;
		case R.id.btn_login_weibo: // 微博登录
			loginType = 3;
			thirdPartyLogin.oauthAuthorize(SHARE_MEDIA.SINA, platformListener);
			break;
		case R.id.v_login_problems: // 登录遇到问题
			Navigator.openFeedBack(this);
			break;
		}
	}

	/**
	 * 设置第三方登录-绑定手机号
	 */
	private void showPlatformBind(String info) {
		platformUid = info; // 第三方用户凭证
		platformLoginView.setVisibility(View.GONE);
		actionBar.setTitleRes(R.string.platform_bind); // 标题
		loginButton.setText(R.string.bind); // 设置按钮文字为绑定
	}

	AccountExecutor sessionManager;
	private boolean captchaShown = false;

	/**
	 * The lookup result goes to LoginUserBindCallBack together with the same phone number, type
	 * and unionId.
	 */
	final void requestCaptcha(String phoneNumber, String unionId, int type) {
		sessionManager.fetchUserByUnionId(phoneNumber, unionId, type,
				new LoginUserBindCallBack(this, phoneNumber, type, unionId));
	}

	private String loginName;
	private String password;
	private String platformUid; // 第三方用户凭证

	/**
	 * 调用登录接口
	 */
	void login(String captcha) {
		// validateInput also fills loginName and password. It must run first because the
		// parameters below read those fields.
		String validateResult = validateInput();
		if (validateResult != null) {
			toast.show(validateResult);
			return;
		}
		// Nothing is sent unless the base class reports a network connection.
		if (super.loadNetworkConnected()) {
			RequestParams params = new RequestParams();
			// 接口：intlCodeID
			params.put("intlCodeID", "235");
			// 接口：手机号
			params.put("phoneNumber", loginName);
			// 接口：密码
			params.put("password",
					RequestParams.encodePassword(password));
			// 接口：验证码
			if (isCorrect(captcha)) {
				params.put("captchaCode", captcha);
			}

			// 如果是第三方授权登录，则将第三方uid回传
			if (loginType > 0 && !TextUtils.isEmpty(platformUid)) {
				params.put("uid", platformUid);
				params.put("platformType", loginType);
			}

			String url = ApiUrls
					.buildDefaultUrl(ApiUrls.userloginPhp);
			String msgInfo = getString(R.string.msg_login_loading);
			// The reply goes to LoginCallBack along with the loading message text.
			fh
					.post(url, params.toAjaxParams(), new LoginCallBack(this, true, msgInfo));
		}
	}

	final void onLoginSuccess(ApiResponse response) {
		User user = JSON.parseObject(response.getInfo(), User.class);

		// With a userSetting of 0 the user is flagged as a new account from registration. The
		// login screen is closed by name and the user is passed to loginWithPlatformUser; no
		// credentials are saved on this path.
		if (user.getUserSetting() == 0) {
			UserSession.isLoginAfterRegister = true;
			UserSession.isNewAccount = true;
			ActivityStack.finishByName("LoginActivity");
			sessionManager.loginWithPlatformUser(user, null);
		} else {
			// 保存用户登录信息
			Login login = new Login();
			login.setLoginname(loginName);
			login.setPassword(password);
			login.setPlatformType(-1);
			UserSession.saveLoginInfo(context, login);
			// 缓存第一次访问时间
			AccountExecutor.saveFirstVisitTime(user.getCurrentTime());
			// 保存用户电话号码
			user.setPhoneNumber(loginName);
			// 保存用户创建时间
			if (user.getCreateDate() != null) {
				PreferenceHelper.putValue(context, "KEY_USER_CREATEDATE",
						user.getCreateDate());
			}
			sessionManager.loginUser(user);
			// 关闭锁屏密码设置页和手势验证页
			ActivityStack.finishByName("LockSettingPasswordActivity");
			ActivityStack.finishByName("GestureVerifyActivity");
			openLockSetup();
		}
	}

	final void showCaptchaDialog() {
		// The flag is set before the dialog is built, so every later login tap goes through the
		// captcha.
		captchaShown = true;
		CaptchaAlertDialog.Builder builder = new CaptchaAlertDialog.Builder(this);
		builder.setPositiveButton(new LoginCaptchaListener(this));
		builder.create();
	}

	final void openLockSetup() {
		// For 1 and 2 the stored lock secret and password state are cleared first. Then 1 opens
		// LockSettingPasswordActivity with openLockPageType 1, and 2 opens GestureSettingActivity.
		// Any other value, such as the default -1, does nothing.
		switch (openPageType) {
		case 1:
			UserSession.saveLockSecret(context, 0, "");
			UserSession.saveLockPasswordState(context, 0, false);
			Intent lockIntent = new Intent();
			lockIntent.putExtra("openLockPageType", 1);
			startActivity(lockIntent, LockSettingPasswordActivity.class);
			break;
		case 2:
			UserSession.saveLockSecret(context, 0, "");
			UserSession.saveLockPasswordState(context, 0, false);
			Intent gestureIntent = new Intent(LoginActivity.this,
					GestureSettingActivity.class);
			startActivity(gestureIntent);
			break;
		default:
			break;
		}
	}

	/**
	 * 验证用户输入数据
	 * 
	 * @return 错误信息
	 */
	private String validateInput() {
		loginName = getValue(phoneNumberEdit);
		password = getValue(passwordEdit);

		String result = null;
		// Checks run in order and the first failure wins; null means the input is valid. For
		// example, an empty name gives the required message even if the password is also empty. A
		// valid number with an empty password gives the password-required message.
		if (TextUtils.isEmpty(loginName)) {
			result = getString(R.string.msg_user_loginname_required);
		} else if (!StringUtils.isMobileNumber(loginName)) {
			result = getString(R.string.msg_user_loginname_format);
		} else if (TextUtils.isEmpty(password)) {
			result = getString(R.string.msg_login_pass_required);
		}
		return result;
	}

	/**
	 * 第三方登录监听接口
	 */
	private ShareManager.OAuthCallback platformListener = new LoginPlatformLoginListener(
			this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The result is passed to thirdPartyLogin after the base class has handled it.
		thirdPartyLogin.onActivityResult(requestCode, resultCode, data);
	}

}
