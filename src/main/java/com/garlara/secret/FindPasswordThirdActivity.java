/*
 * Final step of a forgotten-password flow: the user types a new password twice and submits it
 * together with the phone number and verification code that arrive as intent extras. Each of the
 * two edit fields gets its own focus listener and text watcher built with this activity; the
 * package-visible hint and submit-button methods restyle the labels and the button. Submitting
 * validates everything in checkInput, and only on success and a passing network check does it post
 * the number, encoded password and code with ResetPasswordCallback.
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
import com.garlara.framework.util.StringUtils;
import com.garlara.secret.api.ApiUrls;
import com.garlara.view.toast.IlunToast;

import net.tsz.afinal.annotation.view.ViewInject;

// 设置登陆密码(忘记密码)
public class FindPasswordThirdActivity extends IlunActivity {

    // 密码文字
    @ViewInject(id = R.id.tv_password)
    private TextView passwordHint;
    // 密码框
    @ViewInject(id = R.id.et_password)
    private EditText passwordEdit;
    // 密码确认文字
    @ViewInject(id = R.id.tv_verification)
    private TextView verificationHint;
    // 密码确认框
    @ViewInject(id = R.id.et_verification)
    private EditText verificationEdit;
    @ViewInject(id = R.id.tv_submit)
    private TextView submitButton;


    IlunToast toast;

    /**
     * phoneNumber and verificationCode are set only in initData from intent extras, never from the
     * screen, so a missing extra leaves the field null and checkInput reports it.
     */
    private String phoneNumber;
    private String verificationCode;
    private String password;
    private String repeatPassword;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_password_third);
        context = this;
        toast = new IlunToast(context);
        initAndActionBar();
    }

    @Override
    public void initView() {
        actionBar.getLayout().setBackgroundResource(R.color.transparent);
        actionBar.setBarColor(R.color.white);
        setStatuWhiteTextDark();
        actionBar.setTitle("设置新密码");
        submitButton.setBackgroundResource(R.drawable.login_background_default);
    }

    @Override
    public void setListener() {
        submitButton.setOnClickListener(this);
        passwordEdit.setOnFocusChangeListener(new PasswordThirdFocusListener(this));
        passwordEdit.addTextChangedListener(new PasswordThirdTextWatcher(this));
        verificationEdit.setOnFocusChangeListener(new PasswordThirdCodeFocusListener(this));
        verificationEdit.addTextChangedListener(new PasswordThirdCodeTextWatcher(this));
    }

    // 设置密码文字
    final void updatePasswordHint(Boolean hasFocus) {
        if (passwordEdit.getText().toString().length() > 0) {
            passwordHint.setVisibility(View.VISIBLE);
            if (hasFocus) {
                passwordHint.setTextColor(getResources().getColor(R.color.corlor_00c6ff));
            } else {
                passwordHint.setTextColor(getResources().getColor(R.color.corlor_a5a5a5));
            }
        } else {
            passwordHint.setVisibility(View.INVISIBLE);
        }
    }


    // 设置密码确认文字
    final void updateVerificationHint(Boolean hasFocus) {
        if (verificationEdit.getText().toString().length() > 0) {
            verificationHint.setVisibility(View.VISIBLE);
            if (hasFocus) {
                verificationHint.setTextColor(getResources().getColor(R.color.corlor_00c6ff));
            } else {
                verificationHint.setTextColor(getResources().getColor(R.color.corlor_a5a5a5));
            }
        } else {
            verificationHint.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public void initData() {
        Intent intent = getIntent();
        phoneNumber = intent.getStringExtra("phoneNumber");
        // getStringExtra returns null for an absent key, which checkInput then treats as empty.
        verificationCode = intent.getStringExtra("verificationCode");
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        switch (vid) {
            case R.id.tv_submit:
                findPassword();
                break;

            default:
                break;
        }
    }

    // 按钮可用不可用
    final void updateSubmitButton() {
        // Both boxes only need to be non-empty here; length and match rules wait for checkInput at
        // submit time.
        boolean enabled = getValue(passwordEdit).length() > 0 && getValue(verificationEdit).length() > 0;
        if (enabled) {
            submitButton.setEnabled(true);
            submitButton.setBackgroundResource(R.drawable.selector_login);
        } else {
            submitButton.setBackgroundResource(R.drawable.login_background_default);
            submitButton.setEnabled(false);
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
            // Only the typed password is encoded; phoneNumber and verificationCode are sent
            // exactly as received in the intent.
            params.put("password", RequestParams.encodePassword(password));
            params.put("ckcode", verificationCode);
            String url = ApiUrls.buildDefaultUrl(ApiUrls.forgetpwdPhp);
            fh.post(url, params.getPostParams(), new ResetPasswordCallback(this, true));
        }
    }


    private void readPasswords() {
        password = getValue(passwordEdit);
        // verificationEdit holds the repeated password, not a verification code; the code comes
        // only from the intent.
        repeatPassword = getValue(verificationEdit);
    }

    /**
     * The first three checks test intent values that this screen cannot edit, and the rest test
     * typed text. For example, abc123 with a repeat of abc124 passes the 6 to 18 length check and
     * returns the not-equal message.
     */
    private String checkInput() {
        readPasswords();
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
}
