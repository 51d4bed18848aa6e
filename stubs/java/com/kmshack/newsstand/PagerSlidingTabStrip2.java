/*
 * Stand-in for the newsstand sample's second tab strip (com.kmshack.newsstand.PagerSlidingTabStrip2, not served
 * by a registry): the same tab row as PagerSlidingTabStrip, under the name the code uses for it.
 */
package com.kmshack.newsstand;

import android.content.Context;
import android.util.AttributeSet;

public class PagerSlidingTabStrip2 extends PagerSlidingTabStrip {

    public PagerSlidingTabStrip2(Context context) {
        super(context);
    }

    public PagerSlidingTabStrip2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
