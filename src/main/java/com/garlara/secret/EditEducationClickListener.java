/*
 * Tip button handler that closes the tip dialog and opens the education editor in add mode with
 * the current card's real name. It then sets the startup step to STEP_TIP_DIALOG.
 */
package com.garlara.secret;

import android.content.Intent;
import android.view.View;

import com.garlara.secret.api.UserSession;

class EditEducationClickListener implements View.OnClickListener {
    final FrontActivity activity;

    EditEducationClickListener(FrontActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.tipDialog != null) {
            this.activity.tipDialog.dismiss();
        }

        Intent intent = new Intent(this.activity.hostActivity, EditEducationInfoActivity.class);
        intent.putExtra("action", EditEducationInfoActivity.ACTION_ADD);
        // UserSession.currentCard must already be set when this is tapped.
        intent.putExtra("realName", UserSession.currentCard.getRealName());
        this.activity.startActivity(intent);
        this.activity.currentStep = FrontActivity.STEP_TIP_DIALOG;
    }
}
