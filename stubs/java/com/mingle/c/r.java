/*
 * Stand-in for the SweetSheet library's layout delegate under the shortened name part of the app uses
 * (com.mingle.c.r; com.mingle is not served by a registry): r(columns) is a grid with that many entries per row
 * across the sheet; r(count, width) a panel of that width in pixels with one entry per row.
 */
package com.mingle.c;

public class r {

    final int columns;
    final int width;

    public r(int columns) {
        this(columns, 0);
    }

    public r(int columns, int width) {
        this.columns = columns;
        this.width = width;
    }
}
