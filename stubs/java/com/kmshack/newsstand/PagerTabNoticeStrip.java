/*
 * Stand-in for the newsstand tab strip with notices (com.kmshack.newsstand.PagerTabNoticeStrip, not served by a
 * registry): a PagerSlidingTabStrip whose tabs can each show a notice next to the title, a red dot or a count.
 * a(page, 1) shows the dot on a tab, a(page, 1, text) shows the text in it, a(page, 0) hides it.
 */
package com.kmshack.newsstand;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PagerTabNoticeStrip extends PagerSlidingTabStrip {

    public PagerTabNoticeStrip(Context context) {
        super(context);
    }

    public PagerTabNoticeStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View createTab(int position, CharSequence title) {
        View titleView = super.createTab(position, title);
        LinearLayout tab = new LinearLayout(getContext());
        tab.setGravity(Gravity.CENTER);
        tab.setOnClickListener(new TabClick(position));
        titleView.setOnClickListener(null);
        titleView.setClickable(false);
        tab.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        TextView notice = new TextView(getContext());
        notice.setTextColor(0xFFFFFFFF);
        notice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        notice.setGravity(Gravity.CENTER);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(0xFFFF3B30);
        notice.setBackground(dot);
        notice.setVisibility(View.GONE);
        tab.addView(notice);
        tab.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        return tab;
    }

    private class TabClick implements OnClickListener {
        private final int position;

        TabClick(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            pager.setCurrentItem(position);
        }
    }

    private TextView noticeOf(int page) {
        if (page < 0 || page >= tabsContainer.getChildCount()) {
            return null;
        }
        View tab = tabsContainer.getChildAt(page);
        if (tab instanceof ViewGroup && ((ViewGroup) tab).getChildCount() > 1) {
            return (TextView) ((ViewGroup) tab).getChildAt(1);
        }
        return null;
    }

    /** Shows (show == 1) or hides (0) the notice dot on a page's tab. */
    public void a(int page, int show) {
        a(page, show, null);
    }

    /** Shows (show == 1) the notice with this text on a page's tab, or hides it (0). */
    public void a(int page, int show, String text) {
        TextView notice = noticeOf(page);
        if (notice == null) {
            return;
        }
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                text == null || text.isEmpty() ? 8 : 16, getResources().getDisplayMetrics());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(text == null || text.isEmpty()
                ? size : ViewGroup.LayoutParams.WRAP_CONTENT, size);
        lp.gravity = Gravity.TOP;
        lp.leftMargin = size / 4;
        notice.setLayoutParams(lp);
        notice.setMinWidth(size);
        notice.setText(text == null ? "" : text);
        notice.setVisibility(show == 1 ? View.VISIBLE : View.GONE);
    }
}
