/*
 * A NestedListView whose onTouchEvent always returns false, so the list does no scrolling or click
 * handling of its own, and touches its rows leave unhandled go back to its parent.
 */
package com.garlara.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NestedUnClickableListView extends NestedListView {

	public NestedUnClickableListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public NestedUnClickableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NestedUnClickableListView(Context context) {
		super(context);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return false;
	}

}
