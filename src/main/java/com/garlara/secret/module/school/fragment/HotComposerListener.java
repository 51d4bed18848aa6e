/*
 * Keeps SchoolChatHotFragment's shadow view in step with the composer menu: shown when the menu
 * shows, gone when it disappears.
 */
package com.garlara.secret.module.school.fragment;

import com.garlara.view.pathButton.ComposerLayout;

class HotComposerListener implements ComposerLayout.OnShowAndDispearListener {
    final SchoolChatHotFragment fragment;

    HotComposerListener(SchoolChatHotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShow() {
        fragment.makeVisible(fragment.shadowView);
    }

    @Override
    public void onDisear() {

        fragment.makeGone(fragment.shadowView);


    }
}
