/*
 * Stand-in for the pull-to-refresh library's PullToRefreshBase (com.handmark.pulltorefresh, not served by a
 * registry). A vertical layout around a scrolling view (getRefreshableView()): when that view stands at its
 * start (or end) and the user drags further, an indicator opens; released past its height, it stays open,
 * shows the refreshing label and calls the refresh listener, until onRefreshComplete() closes it.
 * setRefreshing() does the same from code. The mode says which ends may be pulled; a layout may give it
 * with an attribute named ptrMode (disabled, pullFromStart, pullFromEnd, both, or the flags 0 to 3).
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED(0), PULL_FROM_START(1), PULL_FROM_END(2), BOTH(3);

        private final int flags;

        Mode(int flags) {
            this.flags = flags;
        }

        boolean permitsPullToRefresh() {
            return flags != 0;
        }

        boolean showHeaderLoadingLayout() {
            return (flags & 1) != 0;
        }

        boolean showFooterLoadingLayout() {
            return (flags & 2) != 0;
        }

        static Mode fromAttribute(String value) {
            if (value == null) {
                return null;
            }
            String v = value.trim();
            for (Mode m : values()) {
                if (m.name().replace("_", "").equalsIgnoreCase(v)) {
                    return m;
                }
            }
            try {
                int n = v.startsWith("0x") ? Integer.parseInt(v.substring(2), 16) : Integer.parseInt(v);
                for (Mode m : values()) {
                    if (m.flags == n) {
                        return m;
                    }
                }
            } catch (NumberFormatException ignored) {
                // not a number: no mode from this value
            }
            return null;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }

    public interface OnItemVisibleListener {
        void onItemVisible();
    }

    private T refreshableView;
    private LoadingLayout headerLayout;
    private LoadingLayout footerLayout;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;

    private final int touchSlop;
    private float initialX;
    private float initialY;
    private boolean beingDragged;
    private boolean pullingFromStart;
    private boolean refreshing;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("ptrMode".equals(attrs.getAttributeName(i))) {
                    Mode m = Mode.fromAttribute(attrs.getAttributeValue(i));
                    if (m != null) {
                        mode = m;
                    }
                }
            }
        }
        refreshableView = createRefreshableView(context, attrs);
        // The inner view was made from the same attributes: visibility and background stay with this
        // layout, and the padding with the inner view only.
        refreshableView.setVisibility(View.VISIBLE);
        refreshableView.setBackground(null);
        setPadding(0, 0, 0, 0);
        headerLayout = new LoadingLayout(context, true);
        footerLayout = new LoadingLayout(context, false);
        addRefreshableAndIndicators(refreshableView, headerLayout, footerLayout);
    }

    /** Makes the view that scrolls and refreshes. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the refreshable view shows its very start, so a further pull down opens the header. */
    protected abstract boolean isReadyForPullStart();

    /** True when the refreshable view shows its very end, so a further pull up opens the footer. */
    protected abstract boolean isReadyForPullEnd();

    /** Places the view and the two indicators; by default the indicators sit above and below the view. */
    protected void addRefreshableAndIndicators(T view, LoadingLayout header, LoadingLayout footer) {
        addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    /** Called after the footer's visible height changed, so a view holding it inside can keep it in sight. */
    protected void onFooterHeightChanged(LoadingLayout footer) {
    }

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
        onRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
        onRefreshListener = null;
    }

    public final void setMode(Mode mode) {
        this.mode = mode == null ? Mode.DISABLED : mode;
    }

    /** The labels of the start indicator, the end one, or both. */
    public final ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        final ILoadingLayout start = includeStart ? headerLayout : null;
        final ILoadingLayout end = includeEnd ? footerLayout : null;
        return new ILoadingLayout() {
            @Override
            public void setPullLabel(CharSequence label) {
                if (start != null) start.setPullLabel(label);
                if (end != null) end.setPullLabel(label);
            }

            @Override
            public void setReleaseLabel(CharSequence label) {
                if (start != null) start.setReleaseLabel(label);
                if (end != null) end.setReleaseLabel(label);
            }

            @Override
            public void setRefreshingLabel(CharSequence label) {
                if (start != null) start.setRefreshingLabel(label);
                if (end != null) end.setRefreshingLabel(label);
            }
        };
    }

    /** Opens the start indicator and refreshes as a pull would. */
    public final void setRefreshing() {
        setRefreshing(true);
    }

    /** Opens the start indicator (doScroll) or refreshes without showing it, and calls the listener. */
    public final void setRefreshing(boolean doScroll) {
        if (refreshing) {
            return;
        }
        pullingFromStart = true;
        startRefreshing(doScroll);
    }

    /** Ends a refresh: the indicator closes and the view can be pulled again. */
    public final void onRefreshComplete() {
        refreshing = false;
        beingDragged = false;
        headerLayout.showPulling(false);
        footerLayout.showPulling(false);
        headerLayout.setVisibleHeight(0);
        footerLayout.setVisibleHeight(0);
    }

    private void startRefreshing(boolean showIndicator) {
        refreshing = true;
        LoadingLayout indicator = pullingFromStart ? headerLayout : footerLayout;
        indicator.showRefreshing();
        if (showIndicator) {
            indicator.setVisibleHeight(indicator.getFullHeight());
            if (!pullingFromStart) {
                onFooterHeightChanged(indicator);
            }
        }
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            if (pullingFromStart) {
                onRefreshListener2.onPullDownToRefresh(this);
            } else {
                onRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!isEnabled() || !mode.permitsPullToRefresh() || refreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialX = event.getX();
                initialY = event.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (beingDragged) {
                    return true;
                }
                float dy = event.getY() - initialY;
                float dx = event.getX() - initialX;
                if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                    if (dy > 0 && mode.showHeaderLoadingLayout() && isReadyForPullStart()) {
                        beingDragged = true;
                        pullingFromStart = true;
                        initialY = event.getY();
                    } else if (dy < 0 && mode.showFooterLoadingLayout() && isReadyForPullEnd()) {
                        beingDragged = true;
                        pullingFromStart = false;
                        initialY = event.getY();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                break;
            default:
                break;
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || !mode.permitsPullToRefresh() || refreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialX = event.getX();
                initialY = event.getY();
                return isReadyForPullStart() || isReadyForPullEnd();
            case MotionEvent.ACTION_MOVE:
                if (!beingDragged) {
                    return onInterceptTouchEvent(event);
                }
                LoadingLayout indicator = pullingFromStart ? headerLayout : footerLayout;
                float pull = (pullingFromStart ? event.getY() - initialY : initialY - event.getY()) / 2f;
                indicator.setVisibleHeight((int) pull);
                indicator.showPulling(pull >= indicator.getFullHeight());
                if (!pullingFromStart) {
                    onFooterHeightChanged(indicator);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!beingDragged) {
                    return false;
                }
                beingDragged = false;
                LoadingLayout released = pullingFromStart ? headerLayout : footerLayout;
                if (event.getActionMasked() == MotionEvent.ACTION_UP
                        && released.getVisibleHeight() >= released.getFullHeight()) {
                    startRefreshing(true);
                } else {
                    released.setVisibleHeight(0);
                    released.showPulling(false);
                }
                return true;
            default:
                return beingDragged;
        }
    }
}
