/*
 * Stores this view's position as the adapter's selected position and only then calls
 * confirmPurchase, so the selection is set before the confirmation starts.
 */
package com.garlara.secret;

import android.view.View;

class MaskStoreSelectListener implements View.OnClickListener {
    final MaskStoreActivity.MaskAdapter action;
    final int position;

    MaskStoreSelectListener(MaskStoreActivity.MaskAdapter action, int position) {
        this.action = action;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        action.selectedPosition = position;
        action.confirmPurchase();
    }
}
