/*
 * Builds and submits the registration request once a captcha is confirmed. It takes phone,
 * country, password and any platform binding from the register activity, and uses the code type
 * given at construction.
 */
package com.garlara.secret;

import android.text.TextUtils;

import com.garlara.framework.base.RequestParams;
import com.garlara.secret.executor.RegistrationHelper;
import com.garlara.view.CaptchaAlertDialog;

class RegisterCaptchaListener implements CaptchaAlertDialog.OnConfirmListener {

  final RegisterActivity activity;
  private final int codeType;

  RegisterCaptchaListener(RegisterActivity activity, int codeType) {
    this.activity = activity;
    this.codeType = codeType;
  }

  @Override
  public void onConfirm(String captcha, CaptchaAlertDialog dialog) {
    activity.verificationCode = captcha;
    RequestParams params = new RequestParams();
    params.put("countryID", activity.countryCode);
    params.put("phonenumber", activity.phoneNumber);
    params.put("codeType", codeType);
    // An empty captcha leaves out captchaCode rather than sending an empty value.
    if (!TextUtils.isEmpty(captcha)) {
      params.put("captchaCode", captcha);
    }
    // The password goes through RequestParams.encrypt before being added.
    params.put("password", RequestParams.encrypt(activity.password));

    // The uid and platformType binding fields are added only when the platform type is positive
    // and the uid is non-empty.
    if (activity.platformType > 0 && !TextUtils.isEmpty(activity.platformUid)) {
      params.put("uid", activity.platformUid);
      params.put("platformType", activity.platformType);
    }

    RegistrationHelper.submitProfile(activity.activity, params, new PresenterDoneCallBack(this));
  }
}
