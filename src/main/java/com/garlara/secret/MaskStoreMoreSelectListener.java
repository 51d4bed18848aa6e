/*
 * Stores this view's position as the adapter's current position and only then opens the buy
 * dialog, so the position is set before the dialog appears.
 */
package com.garlara.secret;

import android.view.View;

class MaskStoreMoreSelectListener implements View.OnClickListener {
    final MaskStoreMoreActivity.MaskAdapter action;
    final int position;

    MaskStoreMoreSelectListener(MaskStoreMoreActivity.MaskAdapter action, int position) {
        this.action = action;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        action.position = position;
        action.showBuyDialog();
    }
}
