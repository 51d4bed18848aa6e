/*
 * Text watcher on FindPasswordThirdActivity whose only active method is afterTextChanged, so every
 * completed edit, even one that clears the field, refreshes the verification hint first and the
 * submit button after.
 */
package com.garlara.secret;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * After any edit, sets the code hint with true and calls updateSubmitButton.
 */
class PasswordThirdCodeTextWatcher implements TextWatcher {
   final FindPasswordThirdActivity activity;

   PasswordThirdCodeTextWatcher(FindPasswordThirdActivity activity) {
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
      this.activity.updateVerificationHint(true);
      this.activity.updateSubmitButton();
   }
}
