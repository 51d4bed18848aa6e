/*
 * Opens the current user's own profile. The id is read from UserSession at tap time, not when the
 * listener is built.
 */
package com.garlara.secret.module.school.adapter;

import android.view.View;

import com.garlara.secret.api.Navigator;
import com.garlara.secret.api.UserSession;

class SelfProfileClickListener implements View.OnClickListener
{

    final DiaryAdapter adapter;

    SelfProfileClickListener(DiaryAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v)
    {
        Navigator.openUserProfile(adapter.activity,
                UserSession.getCurrentUserId());
    }


}
