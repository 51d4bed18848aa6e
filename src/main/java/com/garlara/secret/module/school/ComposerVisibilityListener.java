/*
 * Keeps the detail screen's shadow view in step with the composer layout: visible while the
 * composer is shown, and GONE, taking no layout space, once it disappears.
 */
package com.garlara.secret.module.school;

import android.view.View;

import com.garlara.view.pathButton.ComposerLayout;

class ComposerVisibilityListener implements ComposerLayout.OnShowAndDispearListener {

    final ActionDetailActivity activity;

    ComposerVisibilityListener(ActionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow() {
        activity.shadowView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDisear() {
        activity.shadowView.setVisibility(View.GONE);
    }
}
