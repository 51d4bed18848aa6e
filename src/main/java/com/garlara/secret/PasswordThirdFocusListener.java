/*
 * Passes each focus change to updatePasswordHint as a boxed Boolean: true on gaining focus, false
 * on losing it.
 */
package com.garlara.secret;

import android.view.View;

class PasswordThirdFocusListener implements View.OnFocusChangeListener {
   final FindPasswordThirdActivity activity;

   PasswordThirdFocusListener(FindPasswordThirdActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onFocusChange(View v, boolean hasFocus) {
      this.activity.updatePasswordHint(Boolean.valueOf(hasFocus));
   }
}
