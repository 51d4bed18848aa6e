/*
 * Click listener that clears the keyword input of an ActionSearchLocationActivity by setting its
 * text to an empty string.
 */
package com.garlara.secret.module.school;

import android.view.View;

class ClearTextClickListener implements View.OnClickListener {
    final ActionSearchLocationActivity activity;

    ClearTextClickListener(ActionSearchLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.keywordInput.setText("");
    }
}
