/*
 * Click handler that asks the chat adapter to refresh the chat fragment.
 */
package com.garlara.secret.adapter;

import android.view.View;

class OwnerClickListener implements View.OnClickListener {
	final ChatAdapter adapter;

    OwnerClickListener(ChatAdapter adapter) {
        this.adapter = adapter;
        
    }

    public void onClick(View view)
    {
        adapter.refreshChatFragment();
    }
}
