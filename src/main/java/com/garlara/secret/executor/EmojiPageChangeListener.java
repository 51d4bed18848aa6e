/*
 * Keeps the panel's currentIndex equal to the page the ViewPager selects and refreshes the arrows,
 * name and price label. The scroll callbacks are left empty.
 */
package com.garlara.secret.executor;

import android.support.v4.view.ViewPager;

class EmojiPageChangeListener implements ViewPager.OnPageChangeListener {
    final EmojiPanelExecutor panel;

    EmojiPageChangeListener(EmojiPanelExecutor panel) {
        this.panel = panel;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageSelected(int currentPage) {
        // The index must be set before the refresh, because refreshPageState reads currentIndex to
        // pick the switch.
        panel.currentIndex = currentPage;
        panel.refreshPageState();
    }
}
