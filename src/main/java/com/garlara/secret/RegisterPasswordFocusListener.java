/*
 * Forwards each focus change of its view to the registration activity's onPasswordFocusChanged,
 * passing whether the view gained focus.
 */
package com.garlara.secret;

import android.view.View;

class RegisterPasswordFocusListener implements View.OnFocusChangeListener {
    final RegisterActivity activity;

    RegisterPasswordFocusListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override public void onFocusChange(View v, boolean hasFocus) {
        this.activity.onPasswordFocusChanged(hasFocus);
    }
}
