/*
 * Forwards each focus change of its view to the registration activity's onPhoneFocusChanged,
 * passing whether the view gained focus.
 */
package com.garlara.secret;

import android.view.View;

class RegisterFocusListener implements View.OnFocusChangeListener {
    final RegisterActivity activity;

    RegisterFocusListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        activity.onPhoneFocusChanged(hasFocus);
    }
}
