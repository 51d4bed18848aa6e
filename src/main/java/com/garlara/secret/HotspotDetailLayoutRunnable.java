/*
 * Measures the detail screen's header and derives the offsets the tab pager needs, then builds the
 * pager and picks its starting page. The header height is enlarged when the description is
 * expanded and its lines need more room than the text view shows.
 */
package com.garlara.secret;

import android.widget.FrameLayout;

import com.garlara.framework.util.DisplayUtil;

class HotspotDetailLayoutRunnable implements Runnable {
    final HotspotDetailActivity activity;

    HotspotDetailLayoutRunnable(HotspotDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.headerHeight = activity.headerView.getHeight();
        int rcount = activity.descText.getLineCount();
        int line_height = activity.descText.getLineHeight();
        int desc_height = activity.descText.getHeight();
        int line_display_height = rcount * line_height;
        // Adds the overflow plus 21dp. For example, 8 lines of 40px need 320px; in a 200px view
        // that adds 120px plus 21dp.
        if (activity.isShowMore && line_display_height > desc_height) {
            activity.headerHeight = activity.headerHeight
                    + (line_display_height - desc_height)
                    + DisplayUtil.dip2px(activity.context, 21.0F);
        }
        activity.tabsOffset = activity.headerHeight
                + activity
                .getDPSize(R.dimen.profile_tab_height);
        activity.removeView
                .setLayoutParams(new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        activity.tabsOffset));

        // minScrollY is the header height negated, for example -500 for a 500px header.
        activity.minScrollY = -activity.headerHeight;
        // setupPager runs only after the offsets above are set. A positive topicId then opens page
        // 1 and marks playback paused.
        activity.setupPager();
        if (activity.topicId > 0) {
            activity.viewPager.setCurrentItem(1);
            activity.paused = true;
        } else {
            activity.viewPager.setCurrentItem(0);
        }
    }


}
