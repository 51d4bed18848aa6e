package com.garlara.secret.fragment;

import android.view.View;

/**
 * The close button of the hydrangea window: the user lets the hydrangea go.
 */
class CloseHydrangeaClickListener implements View.OnClickListener {
    final ChatFragment fragment;

    CloseHydrangeaClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dismissXiuQiuQiangWindow();
    }
}
