/*
 * Avatar tap handler for a collected-user row: it opens that user's profile through Navigator,
 * using the adapter's context and the user id captured at bind time.
 */
package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.secret.api.Navigator;
import com.garlara.secret.entity.CloseCollect;

class MyCollectAvatarClickListener implements View.OnClickListener {
    final MyCollectAdapter adapter;
    final CloseCollect collect;

    MyCollectAvatarClickListener(MyCollectAdapter adapter, CloseCollect collect) {
        this.adapter = adapter;
        this.collect = collect;
    }

    @Override
    public void onClick(View v) {
        Navigator.openUserProfile(adapter.context, collect.getUserId());
    }
}
