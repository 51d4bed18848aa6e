package com.garlara.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.AbsListView;

/**
 * Scroll listener for callers that only follow onScroll, as a ListView reports it; the state
 * changes are ignored. It serves a RecyclerView with a LinearLayoutManager too, which gets the
 * same first visible / visible / total counts (with no AbsListView to hand over).
 */
public abstract class ListViewScrollListener extends RecyclerView.OnScrollListener implements AbsListView.OnScrollListener {

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            LinearLayoutManager linear = (LinearLayoutManager) manager;
            int first = linear.findFirstVisibleItemPosition();
            int visible = linear.findLastVisibleItemPosition() - first + 1;
            onScroll(null, first, visible, linear.getItemCount());
        }
    }
}
