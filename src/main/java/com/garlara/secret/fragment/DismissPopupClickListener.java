/*
 * On click, it dismisses sharePopup and switches the fragment's theme. It then has the host
 * activity, cast to IlunFragmentActivity, refresh its status colour.
 */
package com.garlara.secret.fragment;

import android.view.View;

import com.garlara.framework.base.IlunFragmentActivity;

class DismissPopupClickListener implements View.OnClickListener {
    final ChatFragment fragment;

    DismissPopupClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.sharePopup.dismiss();
        fragment.switchTheme();
        ((IlunFragmentActivity) fragment.activity).setStatuColoe();
    }
}
