/*
 * Closes the scrape result popup, then reopens the shai picker so another choice can be made.
 */
package com.garlara.chat;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final ChatSidePanel owner;

    RetryClickListener(ChatSidePanel owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismissScrapeResult();
        owner.showShaiPicker();
    }

}
