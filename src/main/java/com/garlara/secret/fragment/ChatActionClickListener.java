/*
 * View click listener whose only action is to call the fragment's hideOnlySeeThem.
 */
package com.garlara.secret.fragment;

import android.view.View;

class ChatActionClickListener implements View.OnClickListener {
    final ChatFragment fragment;

    ChatActionClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.hideOnlySeeThem();
    }
}
