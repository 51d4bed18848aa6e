/*
 * Invite button that opens the recommend screen through Navigator with argument 0.
 */
package com.garlara.secret;

import android.view.View;

import com.garlara.secret.api.Navigator;

class RelationshipInviteClickListener implements View.OnClickListener {

    final MyrelationshipActivity relationshipActivity;

    RelationshipInviteClickListener(MyrelationshipActivity activity) {
        this.relationshipActivity = activity;
    }

    @Override
    public void onClick(View v) {
        // The activity's own activity field serves as the context.
        Navigator.openRecommend(relationshipActivity.activity, 0);
    }
}
