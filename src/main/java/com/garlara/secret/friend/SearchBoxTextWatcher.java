/*
 * Shows the cancel icon while the search box holds non-blank text, and reports every edit,
 * trimmed, to a SearchTextCallback.
 */
package com.garlara.secret.friend;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchBoxTextWatcher implements TextWatcher {
	final CusSearchBox searchBox;
	final CusSearchBox.SearchTextCallback listener;
	
	
	
	SearchBoxTextWatcher(CusSearchBox box, CusSearchBox.SearchTextCallback callbacks) {
		this.searchBox = box;
		this.listener = callbacks;
	}

	public void onTextChanged(CharSequence text, int start, int before, int count) {
		
	}

	public void beforeTextChanged(CharSequence text, int start, int count, int after) {
		
	}

	public void afterTextChanged(Editable editable) {
		// Reads the edit text itself, not the editable passed in.
		String text = this.searchBox.searchEditText.getText().toString();
		if(text!=null&&text.trim().length()>0){
			searchBox.cancelIcon.setVisibility(View.VISIBLE);
		}else{
			searchBox.cancelIcon.setVisibility(View.GONE);
		}
		// Fires for blank text too: '  ab ' is reported as ab and '   ' as an empty string.
		if(listener!=null)
			listener.onSearchText(searchBox.searchEditText.getText().toString().trim());
	}

}
