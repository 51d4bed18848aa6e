/*
 * Keeps page dots in step with the face pager, where the first and last positions act as edges.
 */
package com.garlara.secret;

class DotPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final GameDiceActivity activity;

    DotPageChangeListener(GameDiceActivity gameDiceActivity) {
        activity = gameDiceActivity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // currentPage is stored one below the pager position, so position 1 becomes page 0.
        activity.currentPage = position - 1;
        activity.draw_Point(position);
        // With five dots, selecting 4 jumps to 3 and marks dot 3; selecting 0 jumps to 1 and marks
        // dot 1.
        if (position == activity.pointImages.size() - 1 || position == 0) {
            if (position == 0) {
                activity.faceViewPager.setCurrentItem(position + 1);
                activity.pointImages.get(1).setBackgroundResource(R.drawable.d2);
            } else {
                activity.faceViewPager.setCurrentItem(position - 1);
                activity.pointImages.get(position - 1).setBackgroundResource(R.drawable.d2);
            }
        }
    }
}
