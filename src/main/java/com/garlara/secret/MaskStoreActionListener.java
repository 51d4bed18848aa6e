/*
 * Forwards any click on its view to the mask adapter's onWearClick, regardless of which view was
 * clicked.
 */
package com.garlara.secret;

import android.view.View;

class MaskStoreActionListener implements View.OnClickListener {
    final MaskStoreActivity.MaskAdapter action;
    final MaskStoreActivity activity;

    MaskStoreActionListener(MaskStoreActivity.MaskAdapter action, MaskStoreActivity activity) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        action.onWearClick();
    }
}
