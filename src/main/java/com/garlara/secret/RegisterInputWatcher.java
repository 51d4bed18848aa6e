/*
 * After each edit of the watched field, reports the phone input as focused and then refreshes the
 * submit button, so the button state follows the text.
 */
package com.garlara.secret;

import android.text.Editable;
import android.text.TextWatcher;

class RegisterInputWatcher implements TextWatcher {

  private final RegisterActivity activity;

  RegisterInputWatcher(RegisterActivity activity) {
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
    activity.onPhoneFocusChanged(true);
    activity.updateSubmitButton();
  }
}
