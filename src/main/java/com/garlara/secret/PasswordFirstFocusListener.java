/*
 * Focus listener on FindPasswordFirstActivity; the Boolean is boxed and unboxed back to the same
 * value, so gaining focus calls updatePhoneHint(true) and losing it updatePhoneHint(false).
 */
package com.garlara.secret;

import android.view.View;

/**
 * Passes the field's focus state on to updatePhoneHint.
 */
class PasswordFirstFocusListener implements View.OnFocusChangeListener {
   final FindPasswordFirstActivity activity;

   PasswordFirstFocusListener(FindPasswordFirstActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onFocusChange(View v, boolean hasFocus) {
      this.activity.updatePhoneHint(Boolean.valueOf(hasFocus).booleanValue());
   }
}
