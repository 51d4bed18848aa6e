/*
 * Passes a click on the search box to its SearchClickCallback along with the clicked view; when
 * the callback is null the click is ignored.
 */
package com.garlara.secret.friend;

import android.view.View;

class SearchBoxClickListener implements View.OnClickListener {
	final CusSearchBox searchBox;
	final CusSearchBox.SearchClickCallback listener;
	
	SearchBoxClickListener(CusSearchBox box,CusSearchBox.SearchClickCallback callback) {
		this.searchBox = box;
		this.listener = callback;
	}
	public void onClick(View view){
		if(this.listener!=null){
			this.listener.onSearchClick(view);
		}
	}
}
