/*
 * Family tree button: if a FamilyNetsActivity is already on the ActivityStack, this screen
 * finishes instead of starting another one; otherwise a new one is started with the current
 * relation type.
 */
package com.garlara.secret;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.garlara.framework.util.ActivityStack;

class RelationshipFamilyClickListener implements View.OnClickListener {

    final MyrelationshipActivity relationshipActivity;

    RelationshipFamilyClickListener(MyrelationshipActivity activity) {
        this.relationshipActivity = activity;
    }

    @Override
    public void onClick(View v) {
        // 家谱
        Activity ac = ActivityStack.get("FamilyNetsActivity");
        if (ac != null) {
            this.relationshipActivity.finish();
        } else {
            Intent intent = new Intent(relationshipActivity.activity, FamilyNetsActivity.class);
            // The relation type is passed under the key relationType.
            intent.putExtra("relationType", relationshipActivity.relationType);
            this.relationshipActivity.startActivity(intent);
        }
    }
}
