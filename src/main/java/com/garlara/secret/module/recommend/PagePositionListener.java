/*
 * Keeps the presenter's tab state in step with the pager: selecting page 0 calls selectUserTab and
 * any other page calls selectConversationTab. The scroll callbacks are left empty.
 */
package com.garlara.secret.module.recommend;

import android.support.v4.view.ViewPager;

class PagePositionListener implements ViewPager.OnPageChangeListener {
    final SeekSearchPresenter owner;

    PagePositionListener(SeekSearchPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            owner.selectUserTab();
        } else {
            owner.selectConversationTab();
        }
    }
}
