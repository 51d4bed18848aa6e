/*
 * Stand-in for the newsstand sample's ScrollTabHolder (com.kmshack.newsstand, not served by a registry): a page
 * under a shared sticky header, told to adjust its scroll to the header and reporting its list scrolls.
 */
package com.kmshack.newsstand;

import android.widget.AbsListView;

public interface ScrollTabHolder {

    void adjustScroll(int scrollHeight);

    void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int pagePosition);
}
