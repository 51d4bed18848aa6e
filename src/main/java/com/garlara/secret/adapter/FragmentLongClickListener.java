/*
 * Long-click handler that passes the long click to the chat fragment's own handling.
 */
package com.garlara.secret.adapter;

import android.view.View;

class FragmentLongClickListener implements View.OnLongClickListener {
	final ChatAdapter adapter;

    FragmentLongClickListener(ChatAdapter adapter) {
        this.adapter = adapter;
        
    }

    public boolean onLongClick(View view)
    {
        adapter.chatActivity.getChatFragment().handleLongClick();
        // Returning true consumes the event, so no ordinary click follows the long press.
        return true;
    }
}
