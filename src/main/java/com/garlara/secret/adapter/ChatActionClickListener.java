/*
 * Opens the chat for a RelationAsk through the adapter's userExecutor, choosing the enter-type and
 * chat-type codes from the ask's cid, status and type.
 */
package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.secret.entity.RelationAsk;

class ChatActionClickListener implements View.OnClickListener {

    final RelationAskAdapter adapter;
    final RelationAsk ask;

    ChatActionClickListener(RelationAskAdapter adapter, RelationAsk ask) {
        this.adapter = adapter;
        this.ask = ask;
    }

    @Override
    public void onClick(View view) {
        // Both codes default to 3; a cid of -102 sets both to 1 instead.
        int enterType = 3;
        int chatType = 3;

        if (ask.getCid() == -102) {
          enterType = 1;
          chatType = 1;
        }

        // Status 0 opens the chat with these codes. Status 1 first maps type to a chat type. Any
        // other status does nothing.
        if (ask.getStatus() == 0) {
          adapter.userExecutor.openChat("" + ask.getOtherSideId(), ask.getCid(),
              enterType, chatType, ask.getHasMask(), ask.getType(), null);
        } else if (ask.getStatus() == 1) {
          // Types 0, 1, 2, 3 and 5 map to chat types 4, 5, 6, 7 and 8. Type 4 or any other keeps
          // the earlier value: 3, or 1 when cid is -102.
          switch (ask.getType()) {
            case 0:
              chatType = 4;
              break;
            case 1:
              chatType = 5;
              break;
            case 2:
              chatType = 6;
              break;
            case 3:
              chatType = 7;
              break;
            case 5:
              chatType = 8;
              break;
          }
          adapter.userExecutor.openChat("" + ask.getOtherSideId(), ask.getCid(), enterType,
              chatType, ask.getHasMask(), ask.getType(), null);
        }
      }

    }
