/*
 * Click handler that asks the ChatFragment's conversation list adapter to refresh.
 */
package com.garlara.secret.fragment;

import android.view.View;

class ChatClickListener implements View.OnClickListener {
        ChatClickListener(ChatFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            fragment.chatListAdapter.refresh();
        }
    
final ChatFragment fragment;
}
