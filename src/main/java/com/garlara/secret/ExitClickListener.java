/*
 * Sends a loadHome request for the current home when the exit view is clicked; ExitCallback then
 * decides how the screen closes.
 */
package com.garlara.secret;

import android.content.Intent;
import android.view.View;

class ExitClickListener implements View.OnClickListener {
    final GameGusessActivity activity;
    /**
     * Carried so ExitCallback can pass it to setResult.
     */
    final Intent intent;

    ExitClickListener(GameGusessActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onClick(View view) {
        activity.gameExecutor.loadHome(activity.homeId, new ExitCallback(this));
    }
}
