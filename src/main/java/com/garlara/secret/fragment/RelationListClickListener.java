/*
 * On any click, opens the recommend screen through Navigator with argument 0, using the owner
 * fragment's context.
 */
package com.garlara.secret.fragment;

import android.view.View;

import com.garlara.secret.api.Navigator;

class RelationListClickListener implements View.OnClickListener {

    final RelationListFragment owner;

    RelationListClickListener(RelationListFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        Navigator.openRecommend(owner.context, 0);
    }
}
