/*
 * Collects a phone number, password and verification code to register an account, or to bind a
 * phone to a social-platform account once a platform login has supplied a uid. onCreate binds the
 * code-row views by hand, then builds the executor and ShareManager. Focus listeners and text
 * watchers call back into the package-private hooks to recolor field hints and to enable the
 * submit button. A code request must pass validatePhoneInput, then runs either at once or behind a
 * captcha dialog. Submission validates again and ends in submitRegister; platformType, platformUid
 * and platformUser are shared state filled by the social-login path and copied into each request.
 */
package com.garlara.secret;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.Serializable;

import com.garlara.framework.base.BaseActivity;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.DeviceInfo;
import com.garlara.framework.util.DisplayUtil;
import com.garlara.framework.util.ImageUtils;
import com.garlara.framework.util.PreferenceHelper;
import com.garlara.framework.util.StringUtils;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Country;
import com.garlara.secret.entity.PlatformUser;
import com.garlara.secret.executor.AccountExecutor;
import com.garlara.secret.executor.RegistrationHelper;
import com.garlara.secret.extra.ShareManager;
import com.garlara.view.CaptchaAlertDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.weixin.controller.UMWXHandler;

import net.tsz.afinal.annotation.view.ViewInject;

public class RegisterActivity extends BaseActivity {
	/**
	 * Bound in initViews, not by injection, so these and the code-row fields below stay null until
	 * onCreate has called initViews.
	 */
	TextView getCodeButton, audioCodeButton;
	@ViewInject(id=R.id.btn_login_wx)private ImageView wxLoginButton;
	@ViewInject(id=R.id.btn_login_qq)private ImageView qqLoginButton;
	@ViewInject(id=R.id.btn_login_weibo)private ImageView weiboLoginButton;
	@ViewInject(id=R.id.phone_number)private EditText phoneInput;
	@ViewInject(id=R.id.password)EditText passwordInput;
	@ViewInject(id=R.id.et_attribution)private EditText attributionInput;
	@ViewInject(id=R.id.button)private TextView submitButton;
	@ViewInject(id=R.id.v_platform_login)private View platformLoginView;
	@ViewInject(id=R.id.tv_tip)private TextView tipText;
	@ViewInject(id=R.id.protocol_link)private View protocolLink;
	@ViewInject(id=R.id.region_name)private TextView regionNameText;
	@ViewInject(id=R.id.tv_register_problems)
	private View problemsLink;
	private EditText codeInput;
	private TextView codeHint;
	private View codeRow;
	/**
	 * Created by startCountdown: 60000 ms with a tick every 1000 ms, so 60 ticks. onDestroy
	 * cancels it so it stops calling back once the activity is gone.
	 */
	private CountDownTimer countDownTimer;
	@ViewInject(id=R.id.tv_phone_number)private TextView phoneHint;
	AccountExecutor executor;
	@ViewInject(id=R.id.tv_password)private TextView passwordHint;
	private ShareManager socialLoginHelper;
	/**
	 * countryCode starts as "235" until a country is picked; onActivityResult replaces it with the
	 * chosen country's intlcode id. phoneNumber and password are re-read from the fields by each
	 * validation, so they hold whatever was last validated.
	 */
	Context context;	String phoneNumber,password,verificationCode, platformUid, countryCode = "235";
	private String attribution;
	/**
	 * platformType is 0 for a plain registration and becomes 1, 2 or 3 when the WeChat, QQ or
	 * Weibo button is clicked. Each request builder adds platform fields only when it is above 0
	 * and platformUid is non-empty.
	 */
	int platformType = 0; PlatformUser platformUser;
	/**
	 * Request code for the country picker; onActivityResult only accepts a country when the result
	 * carries this code.
	 */
	public static final int RESULT_COUNTRIES = 3021;
	/**
	 * Built at field initialisation and handed this activity, so every platform button shares one
	 * callback; platformType tells which platform it answers for.
	 */
	private ShareManager.OAuthCallback socialLoginListener = new RegisterPlatformListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initViews runs before anything touches codeInput, getCodeButton or audioCodeButton.
		// context is assigned here because initView and initData pass it to other calls.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register);
		initViews();
		context = this;
		executor = new AccountExecutor(this);
		socialLoginHelper = new ShareManager(this);
		this.initAndActionBar();
	}

	@Override
	public void initView() {
		// When the WeChat client is not installed, the WeChat button is hidden. The QQ button then
		// gets a 40 dp right margin, converted to pixels for the screen density, e.g. 80 px at a
		// density of 2.
		UMWXHandler weixin = new UMWXHandler(context, "YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
		boolean installed = weixin.isClientInstalled();
		if(!installed){
			//hide
			hide(wxLoginButton);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(0, 0, DisplayUtil.dip2px(context, 40.0f), 0);
			qqLoginButton.setLayoutParams(params);
		}
		actionBar.getView().setBackgroundResource(R.color.transparent);
		actionBar.setTitleColor(R.color.white);
		setStatuWhiteTextDark();
	}
	@Override
	public void initData() {
		// If the device reports a phone number, it is prefilled and focus jumps to the password
		// field. An empty result leaves both fields untouched.
		super.initData();
		actionBar.setTitle("注册");
		String phoneNumberLoad = DeviceInfo.getPhoneNumber(context);
		if(!TextUtils.isEmpty(phoneNumberLoad)){
			phoneInput.setText(phoneNumberLoad);
			passwordInput.requestFocus();
		}
	}

	@Override
	public void setListener() {
		// The two code buttons go through setListeners and the rest through setOnClickListener;
		// either way onClick tells them apart by view id.
		this.setListeners(
				getCodeButton, //get code
				audioCodeButton //get audio code
				);
		submitButton.setOnClickListener(this);
		protocolLink.setOnClickListener(this);
		wxLoginButton.setOnClickListener(this);
		qqLoginButton.setOnClickListener(this);
		weiboLoginButton.setOnClickListener(this);
		problemsLink.setOnClickListener(this);
		regionNameText.setOnClickListener(this);
		
		// Each field gets a focus listener and a text watcher built around this activity.
		codeInput.setOnFocusChangeListener(new RegisterCaptchaFocusListener(this));
		codeInput.addTextChangedListener(new CodeTextWatcher(this));
		phoneInput.setOnFocusChangeListener(new RegisterFocusListener(this));
		phoneInput.addTextChangedListener(new RegisterInputWatcher(this));
		passwordInput.setOnFocusChangeListener(new RegisterPasswordFocusListener(this));
		passwordInput.addTextChangedListener(new RegisterTextWatcher(this));
	}
	/**
	 * Hidden when the field is empty. Highlighted (corlor_00c6ff) only while focused and shorter
	 * than 6 characters: "123" while focused turns blue, while "123456" stays corlor_a5a5a5
	 * whether focused or not.
	 */
	private void updateCodeHint(boolean captchaFocused) {
		String captcha = codeInput.getText().toString();
		if(captcha.length() > 0){
			codeHint.setVisibility(View.VISIBLE);
			if(captcha.length() >= 6){
				codeHint.setTextColor(getResources().getColor(R.color.corlor_a5a5a5));
			}else{
				if(captchaFocused){
					codeHint.setTextColor(getResources().getColor(R.color.corlor_00c6ff));
				}else{
					codeHint.setTextColor(getResources().getColor(R.color.corlor_a5a5a5));
				}
			}
		}else{
			codeHint.setVisibility(View.INVISIBLE);
		}
	}
	final void onCaptchaFocusChanged(boolean hasFocus) {
		updateCodeHint(hasFocus);
	}

	final void onPhoneFocusChanged(boolean hasFocus) {
		updatePhoneHint(hasFocus);
	}

	final void onPasswordFocusChanged(boolean hasFocus) {
		updatePasswordHint(hasFocus);
	}

	/**
	 * Same rule as the code hint, but only an exact length of 11 counts as complete. A 12-digit
	 * entry still turns blue while focused.
	 */
	private void updatePhoneHint(boolean phoneFocused) {
		String phone = phoneInput.getText().toString();
		if(phone.length() > 0){
			phoneHint.setVisibility(View.VISIBLE);
			if(phone.length() == 11){
				phoneHint.setTextColor(getResources().getColor(R.color.corlor_a5a5a5));
			}else{
				if(phoneFocused){
					phoneHint.setTextColor(getResources().getColor(R.color.corlor_00c6ff));
				}else{
					phoneHint.setTextColor(getResources().getColor(R.color.corlor_a5a5a5));
				}
			}
		}else{
			phoneHint.setVisibility(View.INVISIBLE);
		}
	}
	/**
	 * Length plays no part here; the color follows focus alone, and an empty field hides the hint.
	 */
	private void updatePasswordHint(boolean passwordFocused) {
		String password = passwordInput.getText().toString();
		if(password.length() > 0){
			passwordHint.setVisibility(View.VISIBLE);
			if(passwordFocused){
				passwordHint.setTextColor(getResources().getColor(R.color.corlor_00c6ff));
			}else{
				passwordHint.setTextColor(getResources().getColor(R.color.corlor_a5a5a5));
			}
		}else{
			passwordHint.setVisibility(View.INVISIBLE);
		}
	}
	/**
	 * Checks only that all three fields are non-empty. Format and length rules are enforced later
	 * by validateInput and validatePhoneInput.
	 */
	private boolean isInputFilled() {
		String phone = phoneInput.getText().toString();
		String password = passwordInput.getText().toString();
		String captcha = codeInput.getText().toString();
		if( phone.length() > 0 
				&& password.length() > 0 
				&& captcha.length() > 0 
				){
			return true;
		}else{
			return false;
		}
	}
	/**
	 * Keeps the enabled state and the background drawable in step, so a disabled button never
	 * shows the active selector.
	 */
	final void updateSubmitButton(){
		if( isInputFilled() ){
			submitButton.setEnabled(true);
			submitButton.setBackgroundResource(R.drawable.selector_login);
		}else{
			submitButton.setBackgroundResource(R.drawable.login_background_default);
			submitButton.setEnabled(false);
		}
	}
	/**
	 * Returns the first failing message, or null when all checks pass. The checks run in order:
	 * phone empty, phone format, password empty, password length. Lengths 6 to 18 are accepted,
	 * e.g. 5 fails and 18 passes. As a side effect it reads the UMENG_CHANNEL metadata into
	 * attribution, which submitRegister sends.
	 */
	private String validateInput() {
		phoneNumber = getValue(phoneInput);
		password = getValue(passwordInput);
		attribution = ImageUtils.getMetaDataString(context, "UMENG_CHANNEL");
		String msg = null;
		if (TextUtils.isEmpty(phoneNumber)) {
			msg = getString(R.string.msg_user_loginname_required);
		}else if(!StringUtils.isMobileNumber(phoneNumber)){
			msg = getString(R.string.msg_user_loginname_format);
		}else if (TextUtils.isEmpty(password)) {
			msg = getString(R.string.msg_register_pass_required);
		}else if (password.length() < 6 || password.length() > 18 ) {
			msg = getString(R.string.msg_user_pass_range);
		}
		return msg;
	}
	@Override
	public void onClick(View v) {
		// Platform cases set platformType before starting OAuth, so socialLoginListener's result
		// is paired with the right platform number.
		switch (v.getId()) {
		case R.id.button:
			attemptSubmit();
			break;
		case R.id.protocol_link:
			// 跳转到协议页
			Intent protocolIntent = new Intent();
			String protocolPath = getResources().getString(R.string.url_protocol);
			protocolIntent.putExtra("url", UserSession.getServerUrl() + protocolPath);
			startActivity(protocolIntent, WebActivity.class);
			break;
		case R.id.btn_login_wx:
			platformType = 1;
			socialLoginHelper.oauthLogin(SHARE_MEDIA.WEIXIN, socialLoginListener);
			break;
		case R.id.btn_login_qq:
			platformType = 2;
			socialLoginHelper.oauthLogin(SHARE_MEDIA.QQ, socialLoginListener);
			break;
		case R.id.btn_login_weibo:
			platformType = 3;
			socialLoginHelper.oauthLogin(SHARE_MEDIA.SINA, socialLoginListener);
			break;
		case R.id.tv_get_code:
			// 0 asks for a text code and 1 for an audio code; RegisterCaptchaListener receives the
			// type.
			requestCaptcha(0);
			break;
		case R.id.tv_audio_code:
			requestCaptcha(1);
			break;
		case R.id.tv_register_problems:
			Navigator.openFeedBack(this);
			break;
		case R.id.region_name:
			// The chosen country comes back through onActivityResult under RESULT_COUNTRIES.
			startActivityForResult(new Intent(this, CountriesActivity.class), RESULT_COUNTRIES);
			break;
		default:
			break;
		}
	}
	/**
	 * Requires a valid phone and a valid password before any code is requested, because
	 * validatePhoneInput checks both.
	 */
	private void requestCaptcha(final int type) {
		if (this.validatePhoneInput()) {
			CaptchaAlertDialog.OnConfirmListener listener = new RegisterCaptchaListener(this,type);
			this.checkCaptchaThen(listener);
		}
	}
	/**
	 * Hides the audio-code button, then greys out and disables the get-code button before the
	 * 60-second timer starts.
	 */
	final void startCountdown() {
		hide(audioCodeButton);
		getCodeButton.setEnabled(false);
		getCodeButton.setTextColor(getResources().getColor(R.color.text_color_light));

		countDownTimer = new RegisterCountDownTimer(this,60000,1000);
		countDownTimer.start();
	}
	@Override
	protected void onDestroy() {
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		super.onDestroy();
	}
	/**
	 * Same four checks as validateInput, but with literal messages for the phone cases. It shows
	 * the toast itself and returns a boolean; it does not touch attribution.
	 */
	private boolean validatePhoneInput() {
		phoneNumber = getValue(phoneInput);
		password = getValue(passwordInput);
		String msg = null;
		if (TextUtils.isEmpty(phoneNumber)) {
			msg = "请先输入手机号码";
		} else if(!StringUtils.isMobileNumber(phoneNumber)){
			msg = "请输入正确的手机号码";
		} else if (TextUtils.isEmpty(password)) {
			msg = getString(R.string.msg_register_pass_required);
		} else if (password.length() < 6 || password.length() > 18 ) {
			msg = getString(R.string.msg_user_pass_range);
		}
		if (TextUtils.isEmpty(msg)) {
			return true;
		} else {
			showToastMessage(msg);
			return false;
		}
	}
	/**
	 * When PreferenceHelper reports this as the first REGISTER_CODE request today, the listener is
	 * confirmed at once with an empty captcha and a null second argument. Otherwise a
	 * CaptchaAlertDialog is built with the listener on its positive button.
	 */
	private void checkCaptchaThen(CaptchaAlertDialog.OnConfirmListener listener) {
		boolean firstTodayAndRecord = PreferenceHelper.isFirstTodayAndRecord("REGISTER_CODE");
		if(firstTodayAndRecord){
			listener.onConfirm("", null);
		}else{
			CaptchaAlertDialog.Builder builder = new CaptchaAlertDialog.Builder(this);
			builder.setPositiveButton(listener);
			builder.create();
		}
	}
	private void attemptSubmit() {
		// When offline, it returns without any message of its own. A null verificationCode is
		// passed on as "".
		boolean isConnected = super.loadNetworkConnected();
		if(!isConnected){return;}
		// 校验输入信息是否完整
		String msg = validateInput();
		if (msg != null && msg.length() > 0) {
			showToastMessage(msg);
		} else {
			regist(verificationCode == null ? "" : verificationCode);
		}
	}
	/**
	 * Switches the screen into bind mode. It stores the uid, hides the platform buttons and
	 * retitles the action bar and submit button. platformType keeps the value set by the button
	 * click.
	 */
	final void showBindMode(String uid) {
		platformUid = uid;
		platformLoginView.setVisibility(View.GONE);
		actionBar.setTitleRes(R.string.platform_bind);
		submitButton.setText(R.string.bind);
		tipText.setText("绑定表示同意");
	}
	/**
	 * Sends the platform id under two key pairs, uid/platformType and loginUid/loginPlatform. The
	 * profile fields are added only when platformUser is set. The reply goes to
	 * BindAccountCallBack.
	 */
	public void bindPlatform() {
		RequestParams params = new RequestParams();
		params.put("phoneNumber", phoneNumber);
		params.put("password", RequestParams.encodePassword(password));
		if (platformType > 0 && !TextUtils.isEmpty(platformUid) ) {
			params.put("uid", platformUid);
			params.put("platformType", platformType);
			params.put("loginUid", platformUid);
			params.put("loginPlatform", platformType);
		}
		if (platformUser != null) {
			params.put("unionId", platformUser.getUnionId());
			params.put("nickname",  platformUser.getNickname());
			params.put("avatar",  platformUser.getHeadimgurl());
		}
		String url = ApiUrls.buildDefaultUrl(ApiUrls.userBindPlatformPhp);
		fh.post(url, params.build(), new BindAccountCallBack(this,false));
	}
	public void regist(String verificationCode) {
		RequestParams params = new RequestParams();
		params.put("countryID", countryCode);
		params.put("phonenumber", phoneNumber);
		if( !TextUtils.isEmpty(verificationCode) ){
			params.put("captchaCode", verificationCode);
		}
		params.put("password",  RequestParams.encodePassword(password));
		if (platformType > 0 && !TextUtils.isEmpty(platformUid) ) {
			params.put("uid", platformUid);
			params.put("platformType", platformType);
		}
		this.submitRegister(0);
	}
	/**
	 * Shows the phone number as the message, with a 忘记密码 (forgot password) button and a 重新输入
	 * (re-enter) button.
	 */
	private void showForgotPasswordDialog(String phoneNumber) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(phoneNumber);
		builder.setNegativeButton("忘记密码", new FindPasswordDialogListener(this));
		builder.setPositiveButton("重新输入", new ClearPhoneDialogListener(this));
		builder.create().show();
	}
	
	/**
	 * The server response is passed into the 登录 (log in) button's listener so it can act on it.
	 */
	private void showBoundLoginDialog(ApiResponse response) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(R.string.have_binded_login);
		builder.setNegativeButton("取消", new RegisterDismissListener(this));
		builder.setPositiveButton("登录", new RegisterUserListener(this,response));
		builder.create().show();
	}
	/**
	 * Builds the request from the fields, not from arguments. "ckcode" is always sent, even when
	 * empty, using the trimmed code text. "code" is sent only when verificationCode is set, and
	 * attribution only when non-empty. RegistrationHelper gets the plain password separately from
	 * the encoded one in params.
	 */
	private void submitRegister(int needSmsCode) {
		final RequestParams params = new RequestParams();
		String captcha = codeInput.getText().toString().trim();
		if( !TextUtils.isEmpty(verificationCode) ){
			params.put("code", verificationCode);
		}
		
		params.put("ckcode", captcha);
		
		params.put("phoneNumber", phoneNumber);
		params.put("countryID", countryCode);
		String unique = ImageUtils.getDeviceId(this);
		params.put("deviceId", unique);
		params.put("password",  RequestParams.encodePassword(password));
		if(!TextUtils.isEmpty(attribution)){
			params.put("attribution", attribution);
		}
		final String versionName = ImageUtils.getVersionName(context);
		params.put("versionName", versionName);
		final String osVersion = ImageUtils.getDeviceInfo();
		params.put("osVersion", osVersion);
		
		if (platformType > 0 && !TextUtils.isEmpty(platformUid) ) {
			params.put("uid", platformUid);
			params.put("platformType", platformType);
		}
		if (platformUser != null) {
			params.put("unionId", platformUser.getUnionId());
			params.put("nickname",  platformUser.getNickname());
			params.put("avatar",  platformUser.getHeadimgurl());
		}
		RegistrationHelper.submitProfileWithImage(this, params, password, new RegisterFinishCallBack(this));
	}
	/**
	 * Hands the credentials to RegisterConfirmActivity, which reads the same extra keys in its
	 * initData; an smsFlag of 0 there skips code entry. finish() removes this screen so Back does
	 * not return to it.
	 */
	private void openConfirmActivity(int smsFlag) {
		Intent intent = new Intent();
		intent.putExtra("phoneNumber", phoneNumber);
		intent.putExtra("password", password);
		intent.putExtra("needSmsCode", smsFlag);
		intent.putExtra("attribution", attribution);
		if (platformType > 0 && !TextUtils.isEmpty(platformUid) ) {
			intent.putExtra("uid", platformUid);
			intent.putExtra("platformType", platformType);
			intent.putExtra("platformUser", platformUser);
		}
		startActivity(intent, RegisterConfirmActivity.class);
		finish();
	}
	/**
	 * Shown when the platform account is already bound; 确定 (OK) goes to BindPlatformClickListener
	 * and 取消 (cancel) to RegisterDialogListener.
	 */
	private void showBoundDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(R.string.have_binded);
		builder.setNegativeButton("取消", new RegisterDialogListener(this));
		builder.setPositiveButton("确定",new BindPlatformClickListener(this));
		builder.create().show();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result is forwarded to socialLoginHelper first, because OAuth results also arrive
		// here. The country branch needs RESULT_OK, the picker's request code and non-null data,
		// and it casts the "country" extra to Country.
		super.onActivityResult(requestCode, resultCode, data);
		socialLoginHelper.onActivityResult(requestCode, resultCode, data);
		if( resultCode == RESULT_OK && requestCode == RESULT_COUNTRIES && data != null ){
			Serializable country = data.getSerializableExtra("country");
			Country c = (Country)country;
			countryCode = c.getIntlcodeID();
			regionNameText.setText(c.getContryName());
		}
	}
	private void initViews() {
		codeRow = findViewById(R.id.rl_code);
		codeInput = (EditText)findViewById(R.id.et_code);
		codeHint = (TextView)findViewById(R.id.tv_code);
		getCodeButton = (TextView) findViewById(R.id.tv_get_code);
		audioCodeButton = (TextView) findViewById(R.id.tv_audio_code);
	}
	
}
