/*
 * Stand-in for the SweetSheet library's ViewPagerDelegate (com.mingle, not served by a registry): lays the menu out
 * as a grid with this many entries per row across the sheet. With a panel width the entries stand one per row
 * in a panel of that width instead.
 */
package com.mingle.sweetpick;

public class ViewPagerDelegate {

    final int columns;
    final int panelWidth;

    public ViewPagerDelegate(int columns) {
        this(columns, 0);
    }

    public ViewPagerDelegate(int columns, int panelWidth) {
        this.columns = Math.max(1, columns);
        this.panelWidth = panelWidth;
    }
}
