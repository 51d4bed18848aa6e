/*
 * Closes the owner's reward popup when its image is tapped. It reads popup at click time, so it
 * acts on the window LoginRewardManager created most recently.
 */
package com.garlara.secret.executor;

import android.view.View;

class PopupDismissClickListener implements View.OnClickListener {
    final LoginRewardManager owner;

    PopupDismissClickListener(LoginRewardManager owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.popup.isShowing()) {
            owner.popup.dismiss();
        }
    }
}
