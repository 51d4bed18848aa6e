/*
 * Toggles a recommended user's selection by calling check or unCheck on the hosting activity,
 * chosen by the user's current isCheck flag.
 */
package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.secret.NewUserRecomendActivity;
import com.garlara.secret.entity.ScSendUser;

class NewUserLeadCheckListener implements View.OnClickListener {
    final NewUserLeadAdapter adapter;
    final ScSendUser user;

    NewUserLeadCheckListener(NewUserLeadAdapter adapter, ScSendUser user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View view) {
        // The cast requires the adapter's context to be a NewUserRecomendActivity; the flag itself
        // is not changed in this class.
        if (user.getIsCheck() == 1) {
            ((NewUserRecomendActivity) adapter.context).unCheck(user);
        } else {
            ((NewUserRecomendActivity) adapter.context).check(user);
        }
    }
}
