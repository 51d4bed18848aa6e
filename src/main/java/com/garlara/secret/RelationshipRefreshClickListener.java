package com.garlara.secret;

import android.view.View;

/**
 * The more button (couples only) opens the more popup anchored on it.
 */
class RelationshipRefreshClickListener implements View.OnClickListener {

    final MyrelationshipActivity relationshipActivity;

    RelationshipRefreshClickListener(MyrelationshipActivity activity) {
        this.relationshipActivity = activity;
    }

    @Override
    public void onClick(View v) {
        relationshipActivity.showMorePopup();
    }
}
