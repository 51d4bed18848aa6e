/*
 * Acts in one of two ways, depending on pendingCount. At 1, the value OnlySeeDoneClickListener
 * sets, it leaves selection mode: pendingCount returns to 0, rightIcon and the add icon are
 * restored, and select mode and onlySeeMode are switched off. Otherwise it hides the panel and
 * applies the filter, as OnlySeeOkClickListener does.
 */
package com.garlara.secret.fragment;

import android.view.View;

import com.garlara.secret.R;

class ToggleOnlySeeClickListener implements View.OnClickListener {
    final ChatFragment fragment;

    ToggleOnlySeeClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.pendingCount == 1) {
            fragment.pendingCount = 0;
            fragment.rightIcon.setVisibility(View.VISIBLE);
            fragment.addOnlyIcon.setImageResource(R.drawable.ic_only_see_them_add);
            fragment.onlyUserAdapter.setSelectMode(false);
            fragment.onlySeeMode = false;
        } else {
            fragment.hideOnlySeeThem();
            fragment.loadState = 1;
            fragment.chatAdapter.setOnlySeeMode(true);
            fragment.onlySeeThemIcon.setVisibility(View.VISIBLE);
            fragment.onlySeeThemIcon.setImageResource(R.drawable.ic_only_see_them_ok);
        }
    }
}
