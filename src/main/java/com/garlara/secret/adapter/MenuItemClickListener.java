/*
 * Handles a tap in a chat's long-press item dialog. The tapped Item's action decides what happens
 * to the chat, which is done through the ChatLongClickListener's owning adapter, and the dialog is
 * closed afterwards.
 */
package com.garlara.secret.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.garlara.view.CustomItemDialog;
import com.garlara.view.Item;

import java.util.List;

class MenuItemClickListener implements AdapterView.OnItemClickListener {

    final ChatAdapter.ChatLongClickListener outer;
    final List                  items;
    final CustomItemDialog.Builder    dialog;

    MenuItemClickListener(ChatAdapter.ChatLongClickListener outer, List<Item> items,
            CustomItemDialog.Builder builder) {
        this.outer = outer;
        this.items = items;
        this.dialog = builder;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A position past the end of items skips every action but still reaches the dismiss below.
        if (position < items.size()) {
            Item item = (Item) this.items.get(position);
            // Action codes: 1 copies the text, 2 adds it to the emoticons, 3 recalls it, 4 reports
            // the face picture.
            switch (item.action) {
                case 1:
                    this.outer.outer.copyChatContent(this.outer.chat);
                    break;
                case 3:
                    // Action 3 passes the chat to the chat fragment's forwardChat.
                    this.outer.outer.chatActivity.getChatFragment().forwardChat(this.outer.chat);
                    break;
                case 2:
                    this.outer.outer.addToEmoticons(this.outer.chat);
                    break;
                case 4:
                    // Action 4 (举报) only applies to face chats and is ignored for any other chat.
                    if (this.outer.chat.isFace()) {
                        this.outer.outer.mLoadExecutor.showChatTipoffDialog(this.outer.chat,
                                this.outer.outer.conversation.getCid());
                    }
                    break;
            }
        }

        // The dialog is dismissed after every tap, including taps on unknown actions and
        // out-of-range positions.
        this.dialog.dismiss();
    }

}
