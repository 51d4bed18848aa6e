/*
 * Long-click handler that offers to recall the user's own recent messages. For an own message with
 * a time, it shows a one-item dialog offering 撤销 while the message is under 120 seconds old. Once
 * the message is older, it detaches itself from the item view.
 */
package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.framework.util.DateUtils;
import com.garlara.secret.entity.Chat;
import com.garlara.view.CustomItemDialog;
import com.garlara.view.Item;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

// 长按事件
class RecallLongClickListener implements View.OnLongClickListener {
	final ChatAdapter adapter;
	final Chat chat;
	final View itemView;

    RecallLongClickListener(ChatAdapter adapter, Chat chat, View itemView) {
        this.adapter = adapter;
        this.chat = chat;
        this.itemView = itemView;
    }

    public boolean onLongClick(View view) {
        // Messages from others, and messages without a time, are skipped.
        if ((chat.isMe()) && (chat.getChatTime() != null)) {
            // own messages can be recalled within 120 seconds
            if (DateUtils.secondsBetween(new Date(), chat.getChatTime()) < 120L) {
                final List<Item> dataList = new ArrayList<Item>();
                dataList.add(new Item("撤销", 0));
                final CustomItemDialog.Builder dialog = new CustomItemDialog.Builder(adapter.chatActivity);
                dialog.setData(dataList).setItemClickListener(new ItemDialogClickListener(this, dataList, dialog)).create().show();
            } else {
                itemView.setOnLongClickListener(null);
            }
        }
        // Returning false leaves the event unconsumed, so other long-press handling can still run.
        return false;
    }

}
