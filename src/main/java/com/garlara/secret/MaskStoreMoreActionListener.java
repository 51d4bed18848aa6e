/*
 * Passes any click on its view to the adapter's useSelectedMask; neither the clicked view nor the
 * stored activity takes part in the call.
 */
package com.garlara.secret;

import android.view.View;

class MaskStoreMoreActionListener implements View.OnClickListener {
    final MaskStoreMoreActivity.MaskAdapter action;
    final MaskStoreMoreActivity activity;

    MaskStoreMoreActionListener(MaskStoreMoreActivity.MaskAdapter action, MaskStoreMoreActivity activity) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        action.useSelectedMask();
    }
}
