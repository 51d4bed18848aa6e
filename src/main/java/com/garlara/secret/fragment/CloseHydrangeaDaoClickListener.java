package com.garlara.secret.fragment;

import android.view.View;

/**
 * The close button of the "caught the hydrangea" window.
 */
class CloseHydrangeaDaoClickListener implements View.OnClickListener {
    final ChatFragment fragment;

    CloseHydrangeaDaoClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dismissXiuQiuQiangDaoWindow();
    }
}
