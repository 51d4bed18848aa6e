package com.garlara.secret;

/**
 * Page dots for a pager with one extra page at each end, which wraps at the edges.
 */
class DotPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final GameDiceActivity activity;

    DotPageChangeListener(GameDiceActivity gameDiceActivity) {
        activity = gameDiceActivity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        // currentPage is zero-based across the real pages, so pager index 1 maps to 0.
        activity.currentPage = arg0 - 1;
        activity.draw_Point(arg0);
        // Landing on the first or last padding page moves the pager back one step inward and
        // highlights that dot.
        if (arg0 == activity.pointImages.size() - 1 || arg0 == 0) {
            if (arg0 == 0) {
                activity.faceViewPager.setCurrentItem(arg0 + 1);
                activity.pointImages.get(1).setBackgroundResource(R.drawable.d2);
            } else {
                activity.faceViewPager.setCurrentItem(arg0 - 1);
                activity.pointImages.get(arg0 - 1).setBackgroundResource(R.drawable.d2);
            }
        }
    }
}
