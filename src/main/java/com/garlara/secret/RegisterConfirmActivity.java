/*
 * Second registration step: takes the phone, password and platform data passed as intent extras,
 * runs a 60-second resend countdown and submits the code to finish registering. initData reads the
 * extras and starts the countdown. When needSmsCode arrives as 0, the code UI is hidden and
 * registration is posted at once if the device is online. The counting flag, cleared only by
 * onCountdownEnd, gates every resend request in onClick, while updateCodeButtons swaps the resend
 * controls for the submit button once a code is typed. With category 1, submit instead forwards
 * the typed code to FindPasswordThirdActivity.
 */
package com.garlara.secret;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.entity.PlatformUser;
import com.garlara.secret.executor.AccountExecutor;
import com.garlara.view.CaptchaAlertDialog;
import com.garlara.view.CountTextView;
import com.garlara.view.toast.IlunToast;

import net.tsz.afinal.annotation.view.ViewInject;

public class RegisterConfirmActivity extends IlunActivity {
	@ViewInject(id=R.id.verification_code)
	private EditText codeInput;
	@ViewInject(id=R.id.tv_text)
	TextView tipText;
	@ViewInject(id=R.id.tv_submit)
	TextView submitButton;
	@ViewInject(id=R.id.tv_request_voice_code)
	TextView voiceCodeButton;//请求语音验证码
	@ViewInject(id=R.id.tv_request_code)
	CountTextView codeCountdownView;//重新发送验证码
	AccountExecutor executor;
	
	/**
	 * Null until initData copies them from the intent extras.
	 */
	Context context;	String phoneNumber,password;
	private String captchaCode,attribution, uid;
	/**
	 * gender starts at 3 and is replaced by the platform user's gender only when that value is 0
	 * or above.
	 */
	int gender = 3; private int platformType;PlatformUser platformUser;
	IlunToast toast;
	private int category;//0 注册；1 验证码找回密码
	/**
	 * Becomes false only when the needSmsCode extra is exactly 0; a missing extra defaults to 1,
	 * which keeps it true.
	 */
	private boolean needSmsCode = true;
	/**
	 * Starts true because initData starts the countdown straight away; only onCountdownEnd clears
	 * it, and every resend path in onClick checks it.
	 */
	boolean counting = true;
	public static final int WAIT_COUNT = 60;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_confirm);
		context = this;
		executor = new AccountExecutor(this);
		toast = new IlunToast(context);
		initAndActionBar();
		// This text needs phoneNumber already read from the intent, or it shows "null".
		tipText.setText("输入我们发送至" + this.phoneNumber + "的验证码");
	}
	@Override
	public void initView() {
		actionBar.getView().setBackgroundResource(R.color.transparent);
		actionBar.setTitleColor(R.color.white);
		setStatuWhiteTextDark();
	}

	@Override
	public void initData() {
		// category 1 turns the submit button into the forgot-password path; any other value
		// registers.
		category = getIntent().getIntExtra("category", 0);
		phoneNumber = getIntent().getStringExtra("phoneNumber");
		password = getIntent().getStringExtra("password");
		attribution = getIntent().getStringExtra("attribution");
		uid = getIntent().getStringExtra("uid");
		platformType = getIntent().getIntExtra("platformType", 0);
		platformUser = (PlatformUser) getIntent().getSerializableExtra("platformUser");
		//false 不需要短信校验
		int smsFlag = getIntent().getIntExtra("needSmsCode", 1);
		if (smsFlag == 0) {
			needSmsCode = false;
		}
		// WAIT_COUNT gives a 60-step countdown, and its end is reported to
		// ConfirmCountDownListener.
		codeCountdownView.setCount(WAIT_COUNT);
		codeCountdownView.start();
		codeCountdownView.setBackgroundResource(R.drawable.login_background_default);
		
		if (platformUser != null && platformUser.getGender() >= 0) {
			gender = platformUser.getGender();
		}
		// Without SMS verification, only the submit button stays visible. Registration is sent
		// immediately if the device is online; if offline, the user must tap submit.
		if (!needSmsCode) {
			codeInput.setVisibility(View.INVISIBLE);
			tipText.setVisibility(View.INVISIBLE);
			voiceCodeButton.setVisibility(View.INVISIBLE);
			codeCountdownView.setVisibility(View.INVISIBLE);
			submitButton.setVisibility(View.VISIBLE);
			submitButton.setEnabled(true);
			boolean isConnected = loadNetworkConnected();
			if( isConnected ){
				submitRegister();
			}
		}
	}
	/**
	 * Text is white when on and corlor_00c6ff when off. leftIsON picks the btn_left or btn_right
	 * drawable pair, and on picks on or off within it.
	 */
	private void styleToggleButton(TextView button, boolean on, boolean leftIsON) {
		if (on) {
			button.setTextColor(getResources().getColor(R.color.white));
		} else {
			button.setTextColor(getResources().getColor(R.color.corlor_00c6ff));
		}
		if (leftIsON) {
			if (on) {
				button.setBackgroundResource(R.drawable.btn_left_on);
			} else {
				button.setBackgroundResource(R.drawable.btn_left_off);
			}
		} else {
			if (on) {
				button.setBackgroundResource(R.drawable.btn_right_on);
			} else {
				button.setBackgroundResource(R.drawable.btn_right_off);
			}
		}
	}

	@Override
	public void setListener() {
		codeInput.addTextChangedListener(new ConfirmInputWatcher(this));
		codeCountdownView.setOnCountDownListener(new ConfirmCountDownListener(this));
		voiceCodeButton.setOnClickListener(this);
		codeCountdownView.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}
	/**
	 * Re-enables resending and restyles the countdown view as a button. The voice-code button
	 * shows only while the code field is empty, matching updateCodeButtons.
	 */
	final void onCountdownEnd(){
		counting = false;
		codeCountdownView.stop();
		this.codeCountdownView.setText("重新发送验证码");
		this.codeCountdownView.setBackgroundResource(R.drawable.selector_login);
		int length = codeInput.getText().toString().length();
		if(length > 0){
			voiceCodeButton.setVisibility(View.INVISIBLE);
		}else{
			voiceCodeButton.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * Sends the parameters as a GET query string to the voice-code endpoint, with country 235
	 * fixed; the reply goes to VoiceCodeCallBack.
	 */
	final void verifyCode(String captcha) {
		RequestParams params = new RequestParams();
		params.put("phonenumber", phoneNumber);
		params.put("captchaCode", captcha);
		params.put("countryID", 235);
		params.put("captchaCode", captcha);
		String url = ApiUrls.buildUrlWithParams( ApiUrls.getVoiceCodePhp, params.toUrlParams() );
		fh.get(url, new VoiceCodeCallBack(this));
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.request_voice_code:
			if (counting) {
				return;
			}
			CaptchaAlertDialog.Builder noopCaptchaBuilder = new CaptchaAlertDialog.Builder(this);
			noopCaptchaBuilder.setPositiveButton(new ConfirmNoopCaptchaListener(this));
			noopCaptchaBuilder.create();
			break;
		case R.id.tv_request_voice_code:
			if (counting) {
				return;
			}
			CaptchaAlertDialog.Builder voiceCaptchaBuilder = new CaptchaAlertDialog.Builder(this);
			voiceCaptchaBuilder.setPositiveButton(new VoiceCodeCaptchaListener(this));
			voiceCaptchaBuilder.create();
			break;
		case R.id.tv_request_code:
			if(loadNetworkConnected() && !counting){
				CaptchaAlertDialog.Builder builder = new CaptchaAlertDialog.Builder(this);
				builder.setPositiveButton(new SmsCodeCaptchaListener(this));
				builder.create();
			}
			break;
		case R.id.request_verification_code:
			if(loadNetworkConnected() && !counting){
				CaptchaAlertDialog.Builder builder = new CaptchaAlertDialog.Builder(this);
				builder.setPositiveButton(new ConfirmSilentCaptchaListener(this));
				builder.create();
			}
			break;
		case R.id.tv_submit:
			// An empty code field makes submit do nothing on this path; no message is shown.
			if(category == 1){//验证码找回密码
				if(getValue(codeInput).length() != 0){
					Intent intent = new Intent(context,FindPasswordThirdActivity.class);
					intent.putExtra("phoneNumber", phoneNumber);
					intent.putExtra("verificationCode", getValue(codeInput));
					startActivity(intent);
				}
			}
			else{			
				boolean isConnected = loadNetworkConnected();
				if( isConnected ){
					submitRegister();
				}
			}
			break;
		default:
			break;
		}
	}
	/**
	 * validateCode also stores the typed code into captchaCode, which is then sent as "ckcode".
	 * The submit button is disabled before posting so repeated taps cannot send twice; it is not
	 * re-enabled here.
	 */
	private void submitRegister() {
		String msg = validateCode();
		if(msg != null){
			toast.show(msg);
		}else{
			submitButton.setEnabled(false);
			RequestParams params = new RequestParams();
			if(!needSmsCode){
				params.put("ckcode", "");
			}else{
				params.put("ckcode", this.captchaCode);
			}
			params.put("phoneNumber", phoneNumber);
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
			
			if ( platformType > 0 && !TextUtils.isEmpty(uid) ) {
				params.put("uid", uid);
				params.put("platformType", platformType);
			}
			if (platformUser != null) {
				params.put("unionId", platformUser.getUnionId());
				params.put("nickname",  platformUser.getNickname());
				params.put("avatar",  platformUser.getHeadimgurl());
			}
			String url = ApiUrls.buildDefaultUrl(ApiUrls.userregisterPhp);
			fh.post(url, params.build(), new RegisterConfirmSuccessCallBack(this,true));	
		}
	}
	
	/**
	 * Posts to the login endpoint with intlCodeID fixed to "235". captchaCode is added only when
	 * isCorrect accepts it, and platform ids only when both are set.
	 */
	final void registerWithCode(String captchaCode) {
		String msg = validateCode();
		if(msg != null){
			toast.show(msg);
		}else{
			boolean isConnected = super.loadNetworkConnected();
			if(!isConnected){return;}
			final RequestParams params = new RequestParams();
			params.put("intlCodeID", "235");
			params.put("phoneNumber", phoneNumber);
			params.put("password",  RequestParams.encodePassword(password));
			boolean correct = isCorrect(captchaCode);
			if(correct){
				params.put("captchaCode", captchaCode);
			}
			
			if (platformType > 0 && !TextUtils.isEmpty(uid) ) {
				params.put("uid", uid);
				params.put("platformType", platformType);
			}
			String url = ApiUrls.buildDefaultUrl(ApiUrls.userloginPhp);
			String progressDialogMsg = getString(R.string.msg_login_loading);
			fh.post(url, params.build(), new UserCreateDateCallBack(this,true,progressDialogMsg));	
		}
	}
	
	/**
	 * GETs checkcodePhp with a fixed country and the phone number; the reply goes to
	 * VerifyCodeCallBack.
	 */
	public void getSMScode(String cap) {
		RequestParams params = new RequestParams();
		params.put("countryID", "235");
		params.put("phonenumber", phoneNumber);
		String url = ApiUrls.buildDefaultUrl( ApiUrls.checkcodePhp );
		fh.get(url, params.build(), new VerifyCodeCallBack(this,true));
	}

	/**
	 * As soon as any code is typed, the resend controls give way to submit. Clearing the field
	 * brings the countdown view back, and the voice button too once counting has ended.
	 */
	final void updateCodeButtons() {
		String code = codeInput.getText().toString();
		if (code.length() > 0) {
			voiceCodeButton.setVisibility(View.INVISIBLE);
			codeCountdownView.setVisibility(View.GONE);
			submitButton.setVisibility(View.VISIBLE);
		} else {
			if (!counting) {
				voiceCodeButton.setVisibility(View.VISIBLE);
			}
			codeCountdownView.setVisibility(View.VISIBLE);
			submitButton.setVisibility(View.GONE);
		}
	}
	/**
	 * Returns null whenever no SMS code is required. Otherwise it copies the field into
	 * captchaCode and returns a message if that code is empty.
	 */
	private String validateCode(){
		String msg = null;
		if(needSmsCode){
			captchaCode = getValue(codeInput);
			if (TextUtils.isEmpty(captchaCode) ) {
				msg = getString(R.string.msg_user_checkcode_required);
			}
		}
		return msg;
	}
}
