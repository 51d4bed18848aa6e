/*
 * Mirrors a ComposerLayout's visibility onto the shadow view of a SchoolToutiaoActivity. The
 * shadow is shown when the composer shows and hidden when it disappears.
 */
package com.garlara.secret.module.school;

import com.garlara.view.pathButton.ComposerLayout;

class ComposerShowListener implements ComposerLayout.OnShowAndDispearListener {
    final SchoolToutiaoActivity activity;

    ComposerShowListener(SchoolToutiaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow() {
        activity.show(activity.shadowView);
    }

    @Override
    public void onDisear() {
        activity.hide(activity.shadowView);
    }
}
