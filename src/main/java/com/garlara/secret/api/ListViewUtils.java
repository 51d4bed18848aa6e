/*
 * Sizes a ListView so every row shows at once. It measures each adapter view and sets the layout
 * height to the total of the rows plus the dividers between them.
 */
package com.garlara.secret.api;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ListViewUtils {
	public static void fitListViewHeight(ListView list) {
		ListAdapter listAdapter = list.getAdapter();
		if (listAdapter == null) return;
		
		int totalHeight = 0;
		
		for (int i = 0; i < listAdapter.getCount(); i++) {
			View listItem = listAdapter.getView(i, null, list);
			
			// measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural height.
			listItem.measure(0, 0);
			
			totalHeight += listItem.getMeasuredHeight();
		}
		
		ViewGroup.LayoutParams params = list.getLayoutParams();
		// Dividers sit only between rows, so n rows add n - 1 of them; for example, 3 rows of 40
		// px with a 2 px divider give 124. Math.max keeps an empty list at 0.
		params.height = totalHeight + (list.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
		list.setLayoutParams(params);
	}
	
	/**
	 * Applies the same sizing as fitListViewHeight and also returns the height set, or 0 when
	 * there is no adapter.
	 */
	public static int measureListViewHeight(ListView list) {
		int height = 0;
		ListAdapter listAdapter = list.getAdapter();
		
		if (listAdapter != null) {
			int totalHeight = 0;
			
			for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
				View listItem = listAdapter.getView(i, null, list);
				
				listItem.measure(0, 0);
				
				totalHeight += listItem.getMeasuredHeight();
			}
			
			ViewGroup.LayoutParams params = list.getLayoutParams();
			params.height = totalHeight + (list.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
			list.setLayoutParams(params);
			
			height = params.height;
		}
		
		return height;
	}
}
