/*
 * Handles the row's "more" button. It passes the row's relationship to showActionMenu; getView
 * builds a new instance on every bind, so each instance points at its row's current item.
 */
package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.secret.entity.MyRelationship;

class MoreClickListener implements View.OnClickListener{

    final MyRelationshipAdapter adapter;
    final MyRelationship relationship;

    MoreClickListener(MyRelationshipAdapter adapter, MyRelationship relationship) {
        this.adapter = adapter;
        this.relationship = relationship;
    }

    @Override
    public void onClick(View v) {
        adapter.showActionMenu(relationship);
    }
}
