/*
 * Stand-in for com.anim.view.ViewProperties (a view-property animation helper, not served by a registry): reads a
 * view's animated properties.
 */
package com.anim.view;

import android.view.View;

public class ViewProperties {

    public static float getTranslationY(View view) {
        return view.getTranslationY();
    }
}
