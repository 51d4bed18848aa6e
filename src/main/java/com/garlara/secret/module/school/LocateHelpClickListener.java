/*
 * Click listener that shows an acknowledge dialog on the search-location screen. The dialog is
 * built through DialogUtils from the string resources to_locate and how_to_locate.
 */
package com.garlara.secret.module.school;

import android.view.View;

import com.garlara.secret.R;
import com.garlara.secret.api.DialogUtils;

class LocateHelpClickListener implements View.OnClickListener {
    final ActionSearchLocationActivity activity;

    LocateHelpClickListener(ActionSearchLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.showAcknowledgeDialogById(
                activity.activity, R.string.to_locate, R.string.how_to_locate);
    }
}
