/*
 * Hides SeekSearchActivity's search history popup through the activity's hide method when the
 * bound view is clicked.
 */
package com.garlara.secret.seek;

import android.view.View;

class SeekHideListener implements View.OnClickListener {
    final SeekSearchActivity activity;

    SeekHideListener(SeekSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.hide(activity.historyPopupLayout);
    }
}
