/*
 * Runnable that hides the fragment's recordPopupView with GONE and sets isHidden to false, reached
 * through the ChatHandler owner.
 */
package com.garlara.secret.fragment;

import android.view.View;

class HideLoadingTask implements Runnable {
    private final ChatHandler owner;

    HideLoadingTask(ChatHandler listener) {
        this.owner = listener;
    }

    @Override
    public void run() {
        owner.fragment.recordPopupView.setVisibility(View.GONE);
        owner.fragment.isHidden = false;
    }
}
