/*
 * Dismisses the level popup and opens the my-level screen. When startup is at STEP_CACHE_LOADING,
 * it also moves the flow to STEP_EDUCATION_CHECK and starts the check.
 */
package com.garlara.secret;

import android.view.View;

class LevelPopupMyLevelListener implements View.OnClickListener {
    final FrontActivity activity;

    LevelPopupMyLevelListener(FrontActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // No null check here, so levelPopup must exist when this is tapped.
        this.activity.levelPopup.dismiss();
        this.activity.startActivity(MyLevelActivity.class);
        if (this.activity.currentStep == FrontActivity.STEP_CACHE_LOADING) {
            this.activity.currentStep = FrontActivity.STEP_EDUCATION_CHECK;
            this.activity.checkEducation();
        }
    }
}
