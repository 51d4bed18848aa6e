/*
 * Stand-in for the pull-to-refresh library's PullToRefreshGridView (com.handmark.pulltorefresh, not served by a
 * registry): a GridView that refreshes when pulled past its start or end; the indicators open above and below it.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class PullToRefreshGridView extends PullToRefreshAdapterViewBase<GridView> {

    public PullToRefreshGridView(Context context) {
        super(context);
    }

    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected GridView createRefreshableView(Context context, AttributeSet attrs) {
        GridView grid = new InnerGridView(context, attrs, new ScrollDispatch(this));
        grid.setId(android.R.id.list);
        return grid;
    }

    /** The grid inside: scroll listeners set on it go through the dispatch that watches for the end of data. */
    static final class InnerGridView extends GridView {
        private final ScrollDispatch dispatch;

        InnerGridView(Context context, AttributeSet attrs, ScrollDispatch dispatch) {
            super(context, attrs);
            this.dispatch = dispatch;
            super.setOnScrollListener(dispatch);
        }

        @Override
        public void setOnScrollListener(OnScrollListener listener) {
            if (dispatch == null) {
                super.setOnScrollListener(listener);
            } else {
                dispatch.appListener = listener;
            }
        }
    }
}
