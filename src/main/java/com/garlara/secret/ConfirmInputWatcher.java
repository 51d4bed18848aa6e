/*
 * Recomputes the confirm screen's code buttons after every edit to the watched field. The before
 * and during callbacks are empty, so only the finished text is acted on.
 */
package com.garlara.secret;

import android.text.Editable;
import android.text.TextWatcher;

class ConfirmInputWatcher implements TextWatcher {

  private final RegisterConfirmActivity activity;

  ConfirmInputWatcher(RegisterConfirmActivity activity) {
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
    activity.updateCodeButtons();
  }
}
