package com.garlara.secret;

import android.view.View;

/**
 * The refresh button re-registers the screen receiver instead of reloading the list directly.
 */
class RelationshipRefreshClickListener implements View.OnClickListener {

    final MyrelationshipActivity relationshipActivity;

    RelationshipRefreshClickListener(MyrelationshipActivity activity) {
        this.relationshipActivity = activity;
    }

    @Override
    public void onClick(View v) {
        relationshipActivity.registerScreenReceiver();
    }
}
