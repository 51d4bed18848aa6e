/*
 * First step of a forgotten-password flow, where the user enters a phone number that may be
 * pre-filled from the device. A focus listener and a text watcher, each built with this activity,
 * are attached to the phone field; updatePhoneHint and updateSubmitButton are the package-visible
 * methods that restyle the label and the button. Submitting posts the number to the forgetpwd
 * endpoint with CaptchaCheckCallback. checkCaptcha sends a captcha code with the same number and a
 * fixed country ID to the check-code endpoint.
 */
package com.garlara.secret;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.DeviceInfo;
import com.garlara.secret.api.ApiUrls;
import com.garlara.view.toast.IlunToast;

import net.tsz.afinal.annotation.view.ViewInject;

// 修改登陆密码(忘记密码)
public class FindPasswordFirstActivity extends IlunActivity {

    @ViewInject(id = R.id.et_phone)
    EditText phoneEdit;
    // 标题
    @ViewInject(id = R.id.tv_phone_number)
    private TextView phoneNumberHint;
    // 下一步
    @ViewInject(id = R.id.tv_submit)
    private TextView submitButton;

    IlunToast toast;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_password_first);
        context = this;
        toast = new IlunToast(context);
        initAndActionBar();
    }

    @Override
    public void initView() {
        actionBar.getLayout().setBackgroundResource(R.color.transparent);
        actionBar.setBarColor(R.color.white);
        setStatuWhiteTextDark();
        actionBar.setTitle("忘记密码");
        // Only the disabled-looking background is set here; setEnabled is called solely inside
        // updateSubmitButton.
        submitButton.setBackgroundResource(R.drawable.login_background_default);
    }

    @Override
    public void setListener() {
        submitButton.setOnClickListener(this);
        phoneEdit.setOnFocusChangeListener(new PasswordFirstFocusListener(this));
        phoneEdit.addTextChangedListener(new PasswordFirstTextWatcher(this));
    }

    // 设置手机号文字
    void updatePhoneHint(boolean hasFocus) {
        // The label appears only while the field has text, in the highlight color when focused and
        // grey otherwise. INVISIBLE rather than GONE keeps its layout space, so the field does not
        // shift.
        if (phoneEdit.getText().toString().length() > 0) {
            phoneNumberHint.setVisibility(View.VISIBLE);
            if (hasFocus) {
                phoneNumberHint.setTextColor(getResources().getColor(R.color.corlor_00c6ff));
            } else {
                phoneNumberHint.setTextColor(getResources().getColor(R.color.corlor_a5a5a5));
            }
        } else {
            phoneNumberHint.setVisibility(View.INVISIBLE);
        }
    }




    @Override
    public void initData() {
        String phone = DeviceInfo.getPhoneNumber(context);
        // The field's text is replaced only when the device returns a non-empty number.
        if (!TextUtils.isEmpty(phone)) {
            phoneEdit.setText(phone);
        }
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        switch (vid) {
            case R.id.tv_submit: {
                findPassword();
                break;
            }
        }
    }

    final void updateSubmitButton() {
        // Any non-empty text enables the button; neither this method nor findPassword checks the
        // phone number's format.
        boolean enabled = getValue(phoneEdit).length() > 0;
        if (enabled) {
            submitButton.setEnabled(true);
            submitButton.setBackgroundResource(R.drawable.selector_login);
        } else {
            submitButton.setBackgroundResource(R.drawable.login_background_default);
            submitButton.setEnabled(false);
        }
    }

    public void findPassword() {
        String phone = getValue(phoneEdit);
        // With an empty number the tap does nothing and shows no toast.
        if (phone.length() != 0) {
            if (!super.loadNetworkConnected()) {
                return;
            } else {
                RequestParams params = new RequestParams();
                params.put("phoneNumber", phoneEdit.getText().toString());
                String url = ApiUrls.buildDefaultUrl(ApiUrls.forgetpwdPhp);
                fh.post(url, params.getPostParams(), new CaptchaCheckCallback(this, true));
            }
        }
    }

    /**
     * The loadNetworkConnected result is ignored, so the GET is sent regardless. countryID is the
     * fixed string 235, and the number is read fresh from the field rather than from a cached
     * value.
     */
    void checkCaptcha(String captcha) {
        super.loadNetworkConnected();
        RequestParams params = new RequestParams();
        params.put("countryID", "235");
        params.put("phonenumber", phoneEdit.getText().toString());
        params.put("captchaCode", captcha);
        String url = ApiUrls.buildUrlWithParams(ApiUrls.forgetpwdCheckcodePhp, params.getParamMap());
        fh.get(url, new FindPasswordFirstSmsCodeCallback(this, true));
    }
}
