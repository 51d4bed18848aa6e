/*
 * Finishes a move to a newly named target. Once the name dialog returns an id, it closes the move
 * dialog, removes the conversation from the adapter, and stores the parsed id as its parentId. It
 * then rebuilds the page the same way DeleteConfirmListener does.
 */
package com.garlara.secret.adapter;

import com.garlara.secret.ChatActivity;
import com.garlara.secret.executor.ChatGroupExecutor;

class MoveTargetCallback implements ChatGroupExecutor.NameCallback {
    final MoveTargetItemClickListener parent;

    MoveTargetCallback(MoveTargetItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onName(String id) {
        this.parent.dialog.dismiss();
        parent.adapter.allConversations.remove(parent.conversation);
        //判断是否全部私聊小组删除
        if (parent.adapter.allConversations.size() == 0) {
            ((ChatActivity) parent.adapter.context).getChatFragment().showToAllConversation(parent.conversation);
        } else {
            ((ChatActivity) parent.adapter.context).getChatFragment().clearChats();
        }

        // id must be a decimal long; otherwise Long.parseLong throws NumberFormatException, after
        // the conversation has already left allConversations.
        parent.conversation.setParentId(Long.parseLong(id));
        // Only the parentId column is written.
        parent.adapter.conversationDao.updateFieldsByKeys(parent.conversation, new String[]{"parentId"});

        //刷新当前显示页面
        parent.adapter.datas.clear();
        parent.adapter.datas.addAll(parent.adapter.buildPage());
        parent.adapter.notifyDataSetChanged();

        //判断是否需要显示加载更多
        if (parent.adapter.allConversations.size() <= 5) {
            ((ChatActivity) parent.adapter.context).getChatFragment().hideNextMoreIcon();
        }
        //刷新一下浮标
        ((ChatActivity) parent.adapter.context).getChatFragment().refreshMarker();
    }
}
