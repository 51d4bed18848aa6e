/*
 * Stand-in for the SweetSheet library's menu entry under the shortened name part of the app uses
 * (com.mingle.a.a_2; com.mingle is not served by a registry): a is the icon, b the title, d the action number,
 * a(colour) sets the title colour ("#rrggbb"). Entries sort by action number.
 */
package com.mingle.a;

import android.graphics.Color;

public class a_2 implements Comparable<a_2> {

    public int a;
    public CharSequence b;
    /** Title colour; 0 keeps the sheet's default. */
    public int c;
    public int d;

    /** Sets the title colour from a colour string; one that does not parse leaves it as it was. */
    public void a(String color) {
        try {
            c = Color.parseColor(color);
        } catch (IllegalArgumentException | NullPointerException e) {
            // not a colour: the title keeps its colour
        }
    }

    @Override
    public int compareTo(a_2 other) {
        return d < other.d ? -1 : (d == other.d ? 0 : 1);
    }
}
