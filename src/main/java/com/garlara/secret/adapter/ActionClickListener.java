/*
 * Click handler that keeps the chat adapter and asks it to show group details on every click.
 */
package com.garlara.secret.adapter;

import android.view.View;

class ActionClickListener implements View.OnClickListener {

	// 动态
    public void onClick(View view)
    {
    	adapter.showGroupDetail();
    }

    final ChatAdapter adapter;

    ActionClickListener(ChatAdapter adapter) {
        this.adapter = adapter;
    }
}
