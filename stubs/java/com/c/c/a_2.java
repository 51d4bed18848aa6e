/*
 * Stand-in for a view-property helper under the shortened name part of the app uses (com.c.c.a_2, an outside
 * library not served by a registry): j(view, value) sets the view's vertical translation.
 */
package com.c.c;

import android.view.View;

public class a_2 {

    /** Sets view's translationY. */
    public static void j(View view, float translationY) {
        view.setTranslationY(translationY);
    }
}
