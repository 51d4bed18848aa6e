/*
 * Text watcher on FindPasswordFirstActivity that acts only once an edit is complete, leaving
 * beforeTextChanged and onTextChanged empty, so the hint and submit button are refreshed after
 * every change, including one that empties the field.
 */
package com.garlara.secret;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * After any edit, calls updatePhoneHint with true and then updateSubmitButton.
 */
class PasswordFirstTextWatcher implements TextWatcher {
   final FindPasswordFirstActivity activity;

   PasswordFirstTextWatcher(FindPasswordFirstActivity activity) {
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
      this.activity.updatePhoneHint(true);
      this.activity.updateSubmitButton();
   }
}
