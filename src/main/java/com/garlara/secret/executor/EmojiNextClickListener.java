/*
 * Moves the panel one package forward when the right arrow is tapped, and stops at the last
 * package.
 */
package com.garlara.secret.executor;

import android.support.v4.view.ViewPager;
import android.view.View;

class EmojiNextClickListener implements View.OnClickListener {
    final EmojiPanelExecutor panel;
    final ViewPager pager;

    EmojiNextClickListener(EmojiPanelExecutor panel, ViewPager pager) {
        this.panel = panel;
        this.pager = pager;
    }

    @Override
    public void onClick(View v) {
        // This keeps currentIndex inside switches. With 3 packages and index 2, 3 < 3 is false, so
        // the tap is ignored.
        if (panel.currentIndex + 1 < panel.switches.size()) {
            panel.currentIndex++;
            pager.setCurrentItem(panel.currentIndex);
        }
    }
}
