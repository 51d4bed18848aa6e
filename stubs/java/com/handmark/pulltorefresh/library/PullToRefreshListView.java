/*
 * Stand-in for the pull-to-refresh library's PullToRefreshListView (com.handmark.pulltorefresh, not served by a
 * registry): a ListView that refreshes when pulled past its start or end. The indicators sit inside the list as
 * its first header row and last footer row, so item positions in click callbacks count the header row.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView list = new InnerListView(context, attrs, new ScrollDispatch(this));
        list.setId(android.R.id.list);
        return list;
    }

    /** The list inside: scroll listeners set on it go through the dispatch that watches for the end of data. */
    static final class InnerListView extends ListView {
        private final ScrollDispatch dispatch;

        InnerListView(Context context, AttributeSet attrs, ScrollDispatch dispatch) {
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

    @Override
    protected void addRefreshableAndIndicators(ListView view, LoadingLayout header, LoadingLayout footer) {
        header.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        footer.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        view.addHeaderView(header, null, false);
        view.addFooterView(footer, null, false);
        addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, 1f));
    }

    @Override
    protected void onFooterHeightChanged(LoadingLayout footer) {
        ListView list = getRefreshableView();
        list.setSelection(list.getCount() - 1);
    }
}
