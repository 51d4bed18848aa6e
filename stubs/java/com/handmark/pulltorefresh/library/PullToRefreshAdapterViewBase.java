/*
 * Stand-in for the pull-to-refresh library's PullToRefreshAdapterViewBase (com.handmark.pulltorefresh, not
 * served by a registry): pull-to-refresh around a list or grid, passing the adapter and item clicks to it and
 * telling listeners when the end of the data comes into sight while scrolling.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;

public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T> {

    private OnLastItemVisibleListener onLastItemVisibleListener;
    private OnItemVisibleListener onItemVisibleListener;
    private int itemVisibleOffset = 1;
    private boolean lastItemVisible;
    private boolean empty;

    public PullToRefreshAdapterViewBase(Context context) {
        super(context);
    }

    public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Called by the refreshable view's scroll dispatch (see the list and grid subclasses) before the
     * listener the app set on that view.
     */
    final void onInnerScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (totalItemCount <= 0 || visibleItemCount <= 0) {
            return;
        }
        int lastVisible = firstVisibleItem + visibleItemCount;
        if (onLastItemVisibleListener != null) {
            boolean atEnd = lastVisible >= totalItemCount;
            if (atEnd && !lastItemVisible) {
                onLastItemVisibleListener.onLastItemVisible();
            }
            lastItemVisible = atEnd;
        }
        if (onItemVisibleListener != null && !empty && lastVisible >= totalItemCount - itemVisibleOffset + 1) {
            // Once per arrival at the end zone: moving out of it arms the next call.
            if (!itemVisibleFired) {
                itemVisibleFired = true;
                onItemVisibleListener.onItemVisible();
            }
        } else if (lastVisible < totalItemCount - itemVisibleOffset + 1) {
            itemVisibleFired = false;
        }
    }

    private boolean itemVisibleFired;

    public final void setOnLastItemVisibleListener(OnLastItemVisibleListener listener) {
        onLastItemVisibleListener = listener;
        lastItemVisible = false;
    }

    /** Calls the listener when the last item comes into sight. */
    public final void setOnItemVisibleListener(OnItemVisibleListener listener) {
        setOntemVisibleListener(listener, 1);
    }

    /** Calls the listener when one of the last {@code offset} items comes into sight. */
    public final void setOntemVisibleListener(OnItemVisibleListener listener, int offset) {
        onItemVisibleListener = listener;
        itemVisibleOffset = Math.max(1, offset);
        itemVisibleFired = false;
    }

    /** Marks that no more items will come: the item-visible listener is not called while this holds. */
    public final void setIsEmpty(boolean isEmpty) {
        empty = isEmpty;
        itemVisibleFired = false;
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    @Override
    protected boolean isReadyForPullStart() {
        T view = getRefreshableView();
        if (view.getCount() == 0 || view.getChildCount() == 0) {
            return true;
        }
        return view.getFirstVisiblePosition() == 0 && view.getChildAt(0).getTop() >= view.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        T view = getRefreshableView();
        int count = view.getCount();
        if (count == 0 || view.getChildCount() == 0) {
            return true;
        }
        View last = view.getChildAt(view.getChildCount() - 1);
        return view.getLastVisiblePosition() >= count - 1
                && last.getBottom() <= view.getHeight() - view.getPaddingBottom();
    }

    /** Scroll dispatch for the refreshable view: this view's end-of-data listeners first, then the app's. */
    static final class ScrollDispatch implements AbsListView.OnScrollListener {
        private final PullToRefreshAdapterViewBase<?> owner;
        AbsListView.OnScrollListener appListener;

        ScrollDispatch(PullToRefreshAdapterViewBase<?> owner) {
            this.owner = owner;
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (appListener != null) {
                appListener.onScrollStateChanged(view, scrollState);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            owner.onInnerScroll(firstVisibleItem, visibleItemCount, totalItemCount);
            if (appListener != null) {
                appListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        }
    }
}
