package com.garlara.view;

import android.widget.ScrollView;

/**
 * Told each time a scrolling view's position changes.
 */
public interface ScrollViewListener {

    void onScrollChanged(ScrollView view, int x, int y, int oldX, int oldY);
}
