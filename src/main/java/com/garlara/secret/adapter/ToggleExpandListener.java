/*
 * Click handler on the keyword expander item: it calls setExpanded with the opposite of the
 * adapter's current expanded flag, then redraws the list so the arrow icon is bound again.
 */
package com.garlara.secret.adapter;

import android.view.View;

class ToggleExpandListener implements View.OnClickListener {
    
    final KeywordAdapter adapter;
    
    ToggleExpandListener(KeywordAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public void onClick(View v) {
        if (adapter.expanded) {
            adapter.setExpanded(false);
        } else {
            adapter.setExpanded(true);
        }
        
        adapter.notifyDataSetChanged();
    }
}
