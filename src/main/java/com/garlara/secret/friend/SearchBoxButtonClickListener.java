/*
 * Passes a click on the search box's button to a SearchClickCallback along with the clicked view;
 * a null callback makes the click a no-op.
 */
package com.garlara.secret.friend;

import android.view.View;

class SearchBoxButtonClickListener implements View.OnClickListener {
	final CusSearchBox searchBox;
	final CusSearchBox.SearchClickCallback listener;
	
	SearchBoxButtonClickListener(CusSearchBox box,CusSearchBox.SearchClickCallback callback) {
		this.searchBox = box;
		this.listener = callback;
	}
	
	public void onClick(View view){
		if(this.listener!=null){
			this.listener.onSearchClick(view);
		}	
	}
}
