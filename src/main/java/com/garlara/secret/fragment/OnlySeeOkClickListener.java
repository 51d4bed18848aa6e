/*
 * Applies the only-see filter. It clears onlySeeMode, sets loadState to 1, hides the empty view,
 * switches chatAdapter into only-see mode and shows onlySeeThemIcon with the ok image.
 */
package com.garlara.secret.fragment;

import android.view.View;

import com.garlara.secret.R;

class OnlySeeOkClickListener implements View.OnClickListener {
    final ChatFragment fragment;

    OnlySeeOkClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onlySeeMode = false;
        fragment.loadState = 1;
        fragment.emptyOnlySeeView.setVisibility(View.GONE);
        fragment.chatAdapter.setOnlySeeMode(true);

        fragment.onlySeeThemIcon.setVisibility(View.VISIBLE);
        fragment.onlySeeThemIcon.setImageResource(R.drawable.ic_only_see_them_ok);
    }
}
