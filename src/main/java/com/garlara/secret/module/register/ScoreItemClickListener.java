/*
 * Forwards a tap on a tag in the flow layout to the activity's toggleTag, together with the tapped
 * view and its position.
 */
package com.garlara.secret.module.register;

import android.view.View;

import com.garlara.view.FlowLayout;

class ScoreItemClickListener implements FlowLayout.OnitemClickListener {

    final ScoreActivity activity;

    ScoreItemClickListener(ScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v, int pos) {
        activity.toggleTag(v, pos);
    }
}
