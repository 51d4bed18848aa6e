/*
 * Leaves only-see mode without applying it. It clears onlySeeMode, hides the empty view and shows
 * onlySeeThemIcon with the plain image. Unlike OnlySeeOkClickListener, it changes neither
 * loadState nor the chat adapter.
 */
package com.garlara.secret.fragment;

import android.view.View;

import com.garlara.secret.R;

class OnlySeeIconClickListener implements View.OnClickListener {
    final ChatFragment fragment;

    OnlySeeIconClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onlySeeMode = false;
        fragment.emptyOnlySeeView.setVisibility(View.GONE);
        fragment.onlySeeThemIcon.setVisibility(View.VISIBLE);
        fragment.onlySeeThemIcon.setImageResource(R.drawable.ic_only_see_them_icon);
    }
}
