/*
 * Opens a visitor's profile when their avatar is clicked, using the adapter's context and the user
 * id of the visit log captured when the row was bound.
 */
package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.secret.api.Navigator;
import com.garlara.secret.entity.VisitProfileLog;

class VisitorAvatarClickListener implements View.OnClickListener {
    final VisitProfileLogAdapter adapter;
    final VisitProfileLog log;

    VisitorAvatarClickListener(VisitProfileLogAdapter adapter, VisitProfileLog log) {
        this.adapter = adapter;
        this.log = log;
    }

    @Override
    public void onClick(View v) {
        Navigator.openUserProfileSeek(adapter.context, log.getUserId());
    }
}
