/*
 * Closes the level popup. If the startup flow is still at STEP_CACHE_LOADING, it advances the flow
 * to STEP_EDUCATION_CHECK and starts the education check.
 */
package com.garlara.secret;

import android.view.View;

class LevelPopupCloseListener implements View.OnClickListener {
    final FrontActivity activity;

    LevelPopupCloseListener(FrontActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.levelPopup != null)
            this.activity.levelPopup.dismiss();
        // In any other step the flow is left alone, so a later close does not rerun the check.
        if (this.activity.currentStep == FrontActivity.STEP_CACHE_LOADING) {
            this.activity.currentStep = FrontActivity.STEP_EDUCATION_CHECK;
            this.activity.checkEducation();
        }
    }
}
