package com.garlara.secret;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

/**
 * Pager with an extra page at each end; landing on either one jumps back to the nearest real page.
 */
class GamePageChangeListener implements ViewPager.OnPageChangeListener {
    final GameBoyGirlActivity activity;

    GamePageChangeListener(GameBoyGirlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        // Real index is offset by one for the leading extra page, e.g. pager page 1 is real page
        // 0.
        activity.currentPage = arg0 - 1;
        this.activity.draw_Point(arg0);

        // Page 0 and the last page are the extra ones.
        if (arg0 == this.activity.pointImages.size() - 1 || arg0 == 0) {

            if (arg0 == 0) {
                this.activity.viewPager.setCurrentItem(arg0 + 1);
                ((ImageView) this.activity.pointImages.get(1)).setBackgroundResource(R.drawable.d2);
            } else {
                this.activity.viewPager.setCurrentItem(arg0 - 1);
                ((ImageView) this.activity.pointImages.get(arg0 - 1)).setBackgroundResource(R.drawable.d2);
            }
        }
    }
}
