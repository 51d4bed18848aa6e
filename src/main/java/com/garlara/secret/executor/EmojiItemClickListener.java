/*
 * Item-click listener set on every expression grid page; its handler does nothing, so tapping a
 * single expression has no effect.
 */
package com.garlara.secret.executor;

import android.view.View;
import android.widget.AdapterView;

class EmojiItemClickListener implements AdapterView.OnItemClickListener {
    final EmojiPanelExecutor panel;

    EmojiItemClickListener(EmojiPanelExecutor panel) {
        this.panel = panel;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
