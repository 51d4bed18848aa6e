/*
 * Opens the profile of the schoolmate a cell was bound to, using the adapter's context and the
 * user ID turned into a string.
 */
package com.garlara.secret.module.user.adapter;

import android.view.View;

import com.garlara.secret.api.Navigator;
import com.garlara.secret.entity.Schoolmate;

class SchoolmateClickListener implements View.OnClickListener {
    final SchoolmateAdapter adapter;
    final Schoolmate mate;

    SchoolmateClickListener(SchoolmateAdapter adapter, Schoolmate mate) {
        this.adapter = adapter;
        this.mate = mate;
    }

    @Override
    public void onClick(View view) {
        Navigator.openUserProfile(adapter.context, "" + mate.getUserId());
    }
}
