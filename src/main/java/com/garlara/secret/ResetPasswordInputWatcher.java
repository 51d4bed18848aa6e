/*
 * Refreshes the reset password screen's submit button after every edit of the watched field. The
 * two earlier TextWatcher callbacks are empty.
 */
package com.garlara.secret;

import android.text.Editable;
import android.text.TextWatcher;

class ResetPasswordInputWatcher implements TextWatcher {

  private final ResetPasswordActivity activity;

  ResetPasswordInputWatcher(ResetPasswordActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void afterTextChanged(Editable s) {
    activity.updateSubmitButton();
  }
}
