/*
 * Enters user-selection mode: it shows the done image on addOnlyIcon, hides rightIcon and turns on
 * the adapter's select mode. It also sets pendingCount to 1, the value ToggleOnlySeeClickListener
 * checks to leave this mode.
 */
package com.garlara.secret.fragment;

import android.view.View;

import com.garlara.secret.R;

class OnlySeeDoneClickListener implements View.OnClickListener {
    final ChatFragment fragment;

    OnlySeeDoneClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.addOnlyIcon.setImageResource(R.drawable.ic_only_see_them_done);
        fragment.rightIcon.setVisibility(View.GONE);
        fragment.pendingCount = 1;
        fragment.onlyUserAdapter.setSelectMode(true);
    }
}
