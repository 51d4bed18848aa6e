/*
 * Acts on the option picked in the per-record dialog of LuckyPacketRecordActivity for one log
 * entry. Index 0 requests a chat with that entry's user in the current conversation, and index 1
 * opens a friend request dialog for that user. The indexes match the item order built in
 * showLogOptionsDialog; any other index does nothing.
 */
package com.garlara.secret.redpacket;

import android.content.DialogInterface;

import com.garlara.secret.entity.LuckymoneyLog;

class LogActionDialogListener implements android.content.DialogInterface.OnClickListener {
    final LuckyPacketRecordActivity activity;
    final LuckymoneyLog log;

    LogActionDialogListener(LuckyPacketRecordActivity activity, LuckymoneyLog log) {
        this.activity = activity;
        this.log = log;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        switch (i) {
        case 0:// 私聊
            activity.redPacketGrabber.requestChatUser(log.getUserId(), activity.conversation.getCid(), 3, 3, activity.conversation.getCurrentHasMask(), new ConversationCallback(this));
            break;
        case 1:// 加好友
            activity.luckyPacketSender.showFriendRequestDialog(log.getUserId(), -102L, new LuckyPacketCallback(this));
            break;
        default:
            break;
        }
    }
}
