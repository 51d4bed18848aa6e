/*
 * Stand-in for the pull-to-refresh library's loading indicator (com.handmark.pulltorefresh, not served by a
 * registry): a row with a spinner and a label, whose visible height follows the pull.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingLayout extends FrameLayout implements ILoadingLayout {

    private final LinearLayout inner;
    private final ProgressBar progress;
    private final TextView label;
    private final int fullHeight;
    private CharSequence pullLabel;
    private CharSequence releaseLabel;
    private CharSequence refreshingLabel;

    public LoadingLayout(Context context, boolean fromStart) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        fullHeight = (int) (56 * density + 0.5f);
        pullLabel = fromStart ? "Pull to refresh" : "Pull up to load more";
        releaseLabel = "Release to refresh";
        refreshingLabel = "Loading...";

        inner = new LinearLayout(context);
        inner.setOrientation(LinearLayout.HORIZONTAL);
        inner.setGravity(Gravity.CENTER);
        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progress.setVisibility(View.GONE);
        label = new TextView(context);
        label.setText(pullLabel);
        label.setPadding((int) (8 * density), 0, 0, 0);
        inner.addView(progress);
        inner.addView(label);
        addView(inner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, fullHeight,
                fromStart ? Gravity.BOTTOM : Gravity.TOP));
    }

    /** The height at which a release refreshes, and which the indicator keeps while refreshing. */
    public int getFullHeight() {
        return fullHeight;
    }

    /** Shows this much of the indicator (0 hides it). */
    public void setVisibleHeight(int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp == null) {
            return;
        }
        height = Math.max(0, height);
        if (lp.height != height) {
            lp.height = height;
            setLayoutParams(lp);
        }
    }

    public int getVisibleHeight() {
        ViewGroup.LayoutParams lp = getLayoutParams();
        return lp == null ? 0 : Math.max(0, lp.height);
    }

    void showPulling(boolean pastThreshold) {
        progress.setVisibility(View.GONE);
        label.setText(pastThreshold ? releaseLabel : pullLabel);
    }

    void showRefreshing() {
        progress.setVisibility(View.VISIBLE);
        label.setText(refreshingLabel);
    }

    @Override
    public void setPullLabel(CharSequence text) {
        pullLabel = text;
        if (progress.getVisibility() != View.VISIBLE) {
            label.setText(text);
        }
    }

    @Override
    public void setReleaseLabel(CharSequence text) {
        releaseLabel = text;
    }

    @Override
    public void setRefreshingLabel(CharSequence text) {
        refreshingLabel = text;
        if (progress.getVisibility() == View.VISIBLE) {
            label.setText(text);
        }
    }
}
