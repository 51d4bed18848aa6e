/*
 * Ties the shadow overlay to the composer menu: the shadow view is shown when the menu appears and
 * hidden when it disappears.
 */
package com.garlara.secret;

import com.garlara.view.pathButton.ComposerLayout;

class ComposerVisibilityListener implements ComposerLayout.OnShowAndDispearListener {
    final FrontActivity activity;

    ComposerVisibilityListener(FrontActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow() {
        this.activity.show(this.activity.shadowView);
    }

    @Override
    public void onDisear() {
        this.activity.hide(this.activity.shadowView);
    }
}
