/*
 * On click, opens the forward screen with a message built from the current user's nickname and a
 * URI from ForwardUris.buildForwardUri.
 */
package com.garlara.secret;

import android.view.View;

import com.garlara.secret.api.ForwardUris;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.api.UserSession;

class FacesMoneyShareClickListener implements View.OnClickListener {
    final FacesMoneyGoActivity activity;

    FacesMoneyShareClickListener(FacesMoneyGoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String content = UserSession.getNickname() + "推荐「如何快速赚面币」";
        String url = ForwardUris.buildForwardUri(9, "", null);
        Navigator.openForwardWithMsg(activity.context, url, content);
    }
}
