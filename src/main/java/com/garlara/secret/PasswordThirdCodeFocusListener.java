/*
 * Passes each focus change on the third find-password screen straight to updateVerificationHint,
 * true on gaining focus and false on losing it.
 */
package com.garlara.secret;

import android.view.View;

class PasswordThirdCodeFocusListener implements View.OnFocusChangeListener {
   final FindPasswordThirdActivity activity;

   PasswordThirdCodeFocusListener(FindPasswordThirdActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onFocusChange(View v, boolean hasFocus) {
      this.activity.updateVerificationHint(hasFocus);
   }
}
