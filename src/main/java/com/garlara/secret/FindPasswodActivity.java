/*
 * Lets a user reset a forgotten password on a single screen holding the phone number, the
 * verification code, the new password and its repeat. One shared text watcher is attached to all
 * four fields, and updateSubmitButton re-reads them through loadFields to enable or disable
 * submit. Tapping either code button validates the phone number and opens a captcha dialog;
 * onCaptchaConfirmed then sets codeSending and issues a GET for a code. Submitting runs
 * checkInput, and only if it passes and the network check succeeds does it post the phone, encoded
 * password and code to the forgetpwd endpoint.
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
import com.garlara.framework.util.DeviceInfo;
import com.garlara.framework.util.StringUtils;
import com.garlara.secret.api.ApiUrls;
import com.garlara.view.CaptchaAlertDialog;
import com.garlara.view.CountTextView;
import com.garlara.view.toast.IlunToast;

import net.tsz.afinal.annotation.view.ViewInject;

public class FindPasswodActivity extends IlunActivity {

    @ViewInject(id = R.id.phone_number)
    private EditText phoneNumberEdit;
    @ViewInject(id = R.id.request_verification_code)
    CountTextView requestCodeButton;
    @ViewInject(id = R.id.request_voice_code)
    CountTextView requestVoiceCodeButton;
    @ViewInject(id = R.id.verification_code)
    private EditText verificationCodeEdit;
    @ViewInject(id = R.id.new_password)
    private EditText newPasswordEdit;
    @ViewInject(id = R.id.repeat_new_password)
    private EditText repeatPasswordEdit;
    @ViewInject(id = R.id.button)
    private TextView submitButton;
    /**
     * Written by both loadFields and requestCode and read by the code requests after the captcha
     * step, so any later edit picked up by loadFields changes the number those requests send.
     */
    String phoneNumber;
    private String verificationCode;
    private String password;
    private String repeatPassword;

    /**
     * A single watcher instance serves all four edit fields, so a keystroke in any of them reaches
     * the same handler.
     */
    private TextWatcher textWatcher = new FindPasswordTextWatcher(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_find_password);
        // context must be assigned before the toast is built, because IlunToast takes it as its
        // constructor argument.
        context = this;
        toast = new IlunToast(context);
        initAndActionBar();
    }

    @Override
    public void initView() {
        actionBar.setTitle("忘记密码");
        requestCodeButton.setText("短信验证码");
        phoneNumberEdit.requestFocus();
    }

    @Override
    public void setListener() {
        requestCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        requestVoiceCodeButton.setOnClickListener(this);
        requestVoiceCodeButton.setOnCountDownListener(new VoiceCodeCountDownListener(this));
        requestCodeButton.setOnCountDownListener(new SmsCodeCountDownListener(this));
        phoneNumberEdit.addTextChangedListener(textWatcher);
        verificationCodeEdit.addTextChangedListener(textWatcher);
        newPasswordEdit.addTextChangedListener(textWatcher);
        repeatPasswordEdit.addTextChangedListener(textWatcher);
    }

    /**
     * Enables submit only when all four fields are non-empty. The phone format, password length
     * and match checks wait for checkInput at submit time.
     */
    final void updateSubmitButton() {
        boolean isValid = isValid();
        if (isValid) {
            submitButton.setEnabled(true);
            submitButton.setBackgroundResource(R.drawable.selector_login);
        } else {
            submitButton.setBackgroundResource(R.drawable.login_background_default);
            submitButton.setEnabled(false);
        }
    }

    /**
     * Refreshes all four cached fields first, so even a simple enable check overwrites
     * phoneNumber; the && chain stops at the first field isOk rejects.
     */
    private boolean isValid() {
        loadFields();
        return isOk(phoneNumber) && isOk(verificationCode) && isOk(password) && isOk(repeatPassword);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        switch (viewId) {
            // The SMS button passes 2 and the voice button passes 1; onCaptchaConfirmed routes
            // type 1 to sendSmsCode and any other value to sendVoiceCode.
            case R.id.request_verification_code:
                requestCode(2);
                break;
            case R.id.request_voice_code:
                requestCode(1);
                break;
            case R.id.button:
                findPassword();
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing while codeSending is true. Otherwise it checks only the phone number, emptiness
     * first and then format, showing at most one toast; a valid number opens the captcha dialog,
     * whose confirm listener carries requestType forward.
     */
    private void requestCode(final int requestType) {
        if (codeSending) return;
        phoneNumber = getValue(phoneNumberEdit);
        if (TextUtils.isEmpty(phoneNumber)) {
            String hint = getString(R.string.msg_user_loginname_required);
            toast.show(hint);
        } else if (!StringUtils.isPhoneNumber(phoneNumber)) {
            String hint = getString(R.string.msg_user_loginname_format);
            toast.show(hint);
        } else {
            CaptchaAlertDialog.Builder builder = new CaptchaAlertDialog.Builder(this);
            builder.setPositiveButton(new FindPasswordCaptchaListener(this, requestType));
            builder.create();
        }
    }

    /**
     * Set to true by onCaptchaConfirmed; requestCode ignores code-button taps while it stays true.
     */
    boolean codeSending = false;

    @Override
    public void initData() {
        // When the device supplies a number, focus moves straight to the code field, since the
        // phone field is already filled.
        String phone = DeviceInfo.getPhoneNumber(context);
        if (!TextUtils.isEmpty(phone)) {
            phoneNumberEdit.setText(phone);
            verificationCodeEdit.requestFocus();
        }
    }

    public void findPassword() {
        String hint = checkInput();
        if (hint != null) {
            toast.show(hint);
        } else if (!super.loadNetworkConnected()) {
            return;
        } else {
            RequestParams params = new RequestParams();
            params.put("phoneNumber", phoneNumber);
            // Only password goes through encodePassword; repeatPassword serves solely for the
            // match check in checkInput.
            params.put("password", RequestParams.encodePassword(password));
            params.put("ckcode", verificationCode);
            String url = ApiUrls.buildDefaultUrl(ApiUrls.forgetpwdPhp);
            fh.post(url, params.getPostParams(), new FindPasswordResetCallback(this, true));
        }
    }

    private void loadFields() {
        phoneNumber = getValue(phoneNumberEdit);
        password = getValue(newPasswordEdit);
        repeatPassword = getValue(repeatPasswordEdit);
        verificationCode = getValue(verificationCodeEdit);
    }

    /**
     * Returns the message for the first failing rule, or null. The order is: phone empty, phone
     * format, code empty, password empty, length outside 6 to 18 inclusive, then mismatch. A
     * 5-character password gets the range message, 18 characters pass, and 19 fail.
     */
    private String checkInput() {
        loadFields();
        String hint = null;
        if (TextUtils.isEmpty(phoneNumber)) {
            hint = getString(R.string.msg_user_loginname_required);
        } else if (!StringUtils.isPhoneNumber(phoneNumber)) {
            hint = getString(R.string.msg_user_loginname_format);
        } else if (TextUtils.isEmpty(verificationCode)) {
            hint = getString(R.string.msg_user_checkcode_required);
        } else if (TextUtils.isEmpty(password)) {
            hint = getString(R.string.msg_user_newpass_required);
        } else if (password.length() < 6 || password.length() > 18) {
            hint = getString(R.string.msg_user_pass_range);
        } else if (!password.equals(repeatPassword)) {
            hint = getString(R.string.msg_user_pass_notequal);
        }
        return hint;
    }

    IlunToast toast;
    Context context;

    /**
     * Sent as countryID by sendVoiceCode; sendSmsCode puts the literal integer 235 instead of
     * reading this field.
     */
    private String countryCode = "235";

    public static final int WAIT_COUNT = 120;

    /**
     * codeSending is set before the request goes out, so further taps during the GET are dropped
     * by requestCode.
     */
    final void onCaptchaConfirmed(int requestType, String captcha) {
        codeSending = true;
        if (requestType == 1) {
            sendSmsCode(captcha);
        } else {
            sendVoiceCode(captcha);
        }
    }

    /**
     * Builds a GET to getVoiceCodePhp with the captcha, the cached phoneNumber and countryID as
     * query parameters, and hands the response to VoiceCodeCallback.
     */
    private void sendSmsCode(String captcha) {
        RequestParams params = new RequestParams();
        params.put("captchaCode", captcha);
        params.put("phonenumber", phoneNumber);
        params.put("countryID", 235);
        String url = ApiUrls.buildUrlWithParams(ApiUrls.getVoiceCodePhp, params.getParamMap());
        fh.get(url, new VoiceCodeCallback(this));
    }

    /**
     * The result of loadNetworkConnected is not checked here, so the request to
     * forgetpwdCheckcodePhp is built and sent either way.
     */
    private void sendVoiceCode(String captcha) {
        super.loadNetworkConnected();
        RequestParams params = new RequestParams();
        params.put("countryID", countryCode);
        params.put("phonenumber", phoneNumber);
        params.put("captchaCode", captcha);
        String url = ApiUrls.buildUrlWithParams(ApiUrls.forgetpwdCheckcodePhp, params.getParamMap());
        fh.get(url, new SmsCodeCallback(this, true));
    }

    /**
     * selected picks white text, otherwise corlor_00c6ff. title picks the left-side drawables and
     * false picks the right-side ones, which gives four on and off background combinations.
     */
    final void styleToggleButton(TextView view, final boolean selected, boolean title) {
        if (selected) {
            view.setTextColor(getResources().getColor(R.color.white));
        } else {
            view.setTextColor(getResources().getColor(R.color.corlor_00c6ff));
        }
        if (title) {
            if (selected) {
                view.setBackgroundResource(R.drawable.btn_left_on);
            } else {
                view.setBackgroundResource(R.drawable.btn_left_off);
            }
        } else {
            if (selected) {
                view.setBackgroundResource(R.drawable.btn_right_on);
            } else {
                view.setBackgroundResource(R.drawable.btn_right_off);
            }
        }
    }
}
