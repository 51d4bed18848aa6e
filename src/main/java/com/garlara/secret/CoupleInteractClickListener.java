/*
 * Click listener bound to the couple interaction activity whose onClick is empty, so clicks it
 * receives have no effect.
 */
package com.garlara.secret;

import android.view.View;

class CoupleInteractClickListener implements View.OnClickListener {
    final CoupleInteractActivity activity;

    CoupleInteractClickListener(CoupleInteractActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
