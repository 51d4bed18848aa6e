/*
 * Binds an Alipay account for withdrawal after a captcha step. Text changes in the account and
 * code fields toggle the submit button. Tapping the send-code text opens a captcha dialog whose
 * confirm listener holds this activity, and verifyCaptcha sends a captcha check with the saved
 * login's phone number. Submitting cancels the code timer, resets the send-code text and posts the
 * account and code, leaving the reply to AlipayBindCallBack. showErrorToast turns the server codes
 * declared at the top into messages.
 */
package com.garlara.secret.redpacket;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.base.RequestParams;
import com.garlara.secret.R;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.UserSession;
import com.garlara.view.CaptchaAlertDialog;

import net.tsz.afinal.annotation.view.ViewInject;

public class AlipayBindActivity extends IlunActivity {

	/**
	 * Server result codes that showErrorToast maps to messages; any other code shows nothing.
	 */
	private final static int CODE_ILLEGAL_OPERATION = 10002;

	private final static int CODE_CAPTCHA_RESEND = 3201;

	private final static int CODE_CAPTCHA_RETRY_INPUT = 3202;

	/**
	 * Built in initData with a 60000 ms span and 1000 ms ticks; bindAlipayAccount cancels it.
	 */
	CountDownTimer codeTimer;

	public static final int COUNTRY_ID = 235;

	@ViewInject(id = R.id.btn_draw)
	private Button submitButton;

	@ViewInject(id = R.id.et_account)
	private EditText accountInput;

	@ViewInject(id = R.id.et_code)
	private EditText codeInput;

	@ViewInject(id = R.id.tv_msg)
	TextView sendCodeText;

	private ButtonEnableWatcher textWatcher;

	String totalMoney;

	int moneyType;

	String account;

	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.draw_cash_bind);
		context = this;
		// Must exist before setListener registers it on both inputs, since addTextChangedListener
		// receives this instance.
		textWatcher = new ButtonEnableWatcher();
		initAndActionBar();
	}

	@Override
	public void initView() {
		super.initView();
		actionBar.setTitle("提现信息绑定");
	}

	@Override
	public void setListener() {
		super.setListener();
		submitButton.setOnClickListener(this);
		sendCodeText.setOnClickListener(this);

		accountInput.addTextChangedListener(textWatcher);
		codeInput.addTextChangedListener(textWatcher);
	}

	@Override
	public void initData() {
		super.initData();
		// Falls back to the field's own default of 0 when the intent has no moneyType.
		moneyType = getIntent().getIntExtra("moneyType", moneyType);
		totalMoney = getIntent().getStringExtra("totalMoney");
		codeTimer = new CodeCountDownTimer(this, 60000, 1000);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_msg:
			CaptchaAlertDialog.Builder builder = new CaptchaAlertDialog.Builder(this);
			builder.setPositiveButton(new CaptchaConfirmListener(this));
			builder.create();
			break;
		case R.id.btn_draw:
			// Submits the binding.
			bindAlipayAccount();
			break;

		default:
			break;
		}
	}

	protected void showErrorToast(int code) {
		switch (code) {
		case CODE_CAPTCHA_RESEND:
			showToast("验证码验证失败了呀，还是重发一下吧");
			break;

		case CODE_CAPTCHA_RETRY_INPUT:
			showToast("验证码验证失败了呀，还是重输一下吧");
			break;
		case CODE_ILLEGAL_OPERATION:
			showToast("违规操作");
			break;
		default:
			break;
		}
	}

	void verifyCaptcha(String code) {
		RequestParams params = new RequestParams();
		params.put("phonenumber", UserSession.getSavedLogin(context).getLoginname());
		params.put("countryID", COUNTRY_ID);
		params.put("captchaCode", code);
		// The check goes as a GET with its parameters in the URL, and SendCodeCallBack handles the
		// reply.
		String url = ApiUrls.buildUrlWithParams(ApiUrls.checkcodeSecondPhp, params.toUrlParams());
		fh.get(url, new SendCodeCallBack(this));
	}

	class ButtonEnableWatcher implements TextWatcher {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			setButtomEnable();

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	}

	public void setButtomEnable() {
		String account = accountInput.getText().toString();
		String code = codeInput.getText().toString();
		// Enabled only when both fields hold at least one character; for example, account "a" with
		// an empty code leaves the button disabled. Spaces count as characters.
		if (account.length() > 0 && code.length() > 0) {
			submitButton.setEnabled(true);
		} else {
			submitButton.setEnabled(false);
		}
	}

	private void bindAlipayAccount() {
		// Stops the countdown and re-enables the send-code text, so a new code can be requested
		// after this submission whatever its result.
		codeTimer.cancel();
		sendCodeText.setText("点击获取");
		sendCodeText.setEnabled(true);
		sendCodeText.setClickable(true);
		account = accountInput.getText().toString();
		String code = codeInput.getText().toString();
		RequestParams params = new RequestParams();
		params.put("userId", UserSession.getCurrentUserId());
		params.put("ckcode", code);
		params.put("alipayAccount", account);
		String url = ApiUrls.buildDefaultUrl(ApiUrls.userBindAlipayPhp);
		// The account text is kept in the account field before posting, and the parameters go in
		// the POST body rather than the URL.
		fh.post(url, params.toPostParams(), new AlipayBindCallBack(this, true));

	}

}
