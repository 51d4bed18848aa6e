/*
 * Forwards each focus change of its view to the registration activity's onCaptchaFocusChanged,
 * passing whether the view gained focus.
 */
package com.garlara.secret;

import android.view.View;

class RegisterCaptchaFocusListener implements View.OnFocusChangeListener {
    final RegisterActivity activity;

    RegisterCaptchaFocusListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override public void onFocusChange(View v, boolean hasFocus) {
        this.activity.onCaptchaFocusChanged(hasFocus);
    }
}
