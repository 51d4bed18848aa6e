/*
 * Click handler for one schoolmate cell that opens that user's profile through Navigator, using
 * the adapter's context and the user id converted to a string.
 */
package com.garlara.secret.module.user;

import android.view.View;

import com.garlara.secret.api.Navigator;
import com.garlara.secret.entity.Schoolmate;

class SchoolmateClickListener implements View.OnClickListener
{
    final SchoolmatesActivity.SchoolmatesAdapter adapter;
    final Schoolmate schoolmate;

    SchoolmateClickListener(SchoolmatesActivity.SchoolmatesAdapter adapter, Schoolmate schoolmate)
    {
        this.adapter = adapter;
        this.schoolmate = schoolmate;
    }

    @Override
    public void onClick(View view)
    {
        // Ids of 0 or below are ignored, so such cells do nothing when tapped.
        if (this.schoolmate.getUserId() > 0L)
            Navigator.openUserProfile(this.adapter.context, "" + this.schoolmate.getUserId());
    }
}
