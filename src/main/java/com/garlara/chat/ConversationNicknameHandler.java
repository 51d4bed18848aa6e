/*
 * Handles a conversation lookup response by taking the first returned conversation as the peer. It
 * chooses a name, which is the owner conversation's nickname, or 对方 when that nickname is empty.
 * If the peer's sex is 0, the name is sent as a remark-name update for the owner's cid and
 * childId. Otherwise, the owner shows the image for the peer with that name.
 */
package com.garlara.chat;

import android.text.TextUtils;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.executor.BaseExcutor;

import java.util.List;

class ConversationNicknameHandler implements BaseExcutor.ResultCallback<String> {
    final ChatSidePanel.PlayMenuClickListener holder;

    ConversationNicknameHandler(ChatSidePanel.PlayMenuClickListener playMenuClickListener) {
        this.holder = playMenuClickListener;
    }

    @Override
    public void onResult(String str) {
        ApiResponse apiResponse = new ApiResponse(str);
        if (apiResponse.isCodeOk()) {
            // An empty or missing list is ignored.
            List<Conversation> conversations = apiResponse.parseInfoList(Conversation.class);
            // Checked before get(0), which would throw on an empty list.
            if (conversations == null || conversations.isEmpty()) {
                return;
            }
            Conversation peer = conversations.get(0);
            if (peer != null) {
                int sex = peer.getUserSex();

                String newName = "对方";
                if (!TextUtils.isEmpty(holder.owner.conversation.getUserNickname())) {
                    newName = holder.owner.conversation.getUserNickname();
                }

                if (sex == 0) {
                    // The callback is null, so the outcome of the update is not handled here.
                    holder.owner.requestApi.updateRemarkName(holder.owner.conversation.getCid(),
                            holder.owner.conversation.getChildId(), peer.getUserId(), newName, null);
                } else {
                    holder.owner.showImage(peer, newName);
                }
            }
        }
    }
}
