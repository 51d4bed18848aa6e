/*
 * When a user-started update check completes, sets the owning listener's front activity to
 * STEP_PAGE_READY.
 */
package com.garlara.secret;

import com.garlara.secret.extra.AppUpdater;

class UpdateCheckCallback implements AppUpdater.UpdateCallback {
    final UpdateCheckClickListener owner;

    UpdateCheckCallback(UpdateCheckClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete() {
        owner.activity.currentStep = FrontActivity.STEP_PAGE_READY;
    }
}
