/*
 * Click handler that only closes the panel's scrape result popup; unlike RetryClickListener, it
 * does not reopen the picker.
 */
package com.garlara.chat;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {

    final ChatSidePanel owner;

    RefreshClickListener(ChatSidePanel owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismissScrapeResult();
    }
    
}
