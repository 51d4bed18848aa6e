/*
 * Opens the profile of the visitor whose avatar was tapped, using the userId of the log captured
 * when the cell was bound.
 */
package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.secret.api.Navigator;
import com.garlara.secret.entity.VisitProfileLog;

class VisitProfileClickListener implements View.OnClickListener {
    final VisitProfileAdapter owner;
    final VisitProfileLog log;

    VisitProfileClickListener(VisitProfileAdapter owner, VisitProfileLog log) {
        this.owner = owner;
        this.log = log;
    }

    @Override
    public void onClick(View view) {
        Navigator.openUserProfileSeek(owner.context, log.getUserId());
    }
}
