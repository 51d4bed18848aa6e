/*
 * Moves the panel back one package when the left arrow is tapped, and ignores taps on the first
 * package.
 */
package com.garlara.secret.executor;

import android.support.v4.view.ViewPager;
import android.view.View;

class EmojiPrevClickListener implements View.OnClickListener {
    final EmojiPanelExecutor panel;
    final ViewPager pager;

    EmojiPrevClickListener(EmojiPanelExecutor panel, ViewPager pager) {
        this.panel = panel;
        this.pager = pager;
    }

    @Override
    public void onClick(View v) {
        // At index 0, 0 - 1 >= 0 is false, so nothing happens. Otherwise setCurrentItem also fires
        // EmojiPageChangeListener, which refreshes the arrows and label.
        if (panel.currentIndex - 1 >= 0) {
            panel.currentIndex--;
            pager.setCurrentItem(panel.currentIndex);
        }
    }
}
