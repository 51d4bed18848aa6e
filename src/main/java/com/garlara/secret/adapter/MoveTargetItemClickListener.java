/*
 * Reacts to a pick in the move dialog. A target whose selfChatNum is 20 or more is refused with a
 * toast. A target with a negative childId gets the conversation moved at once, and the page is
 * rebuilt. childId 2 opens a name dialog whose result is handled by MoveTargetCallback, and any
 * other childId does nothing.
 */
package com.garlara.secret.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.garlara.secret.ChatActivity;
import com.garlara.secret.entity.Conversation;
import com.garlara.view.CustomSelectDialog;
import com.garlara.view.toast.IlunToast;

import java.util.List;

/**
     *创建移动选择目标的监听器.
     */
class MoveTargetItemClickListener implements AdapterView.OnItemClickListener {
    final ConversationGroupAdapter adapter;
    /**
     * The same list that ConversationSelectAdapter shows, so the clicked position indexes it
     * directly.
     */
    final List targetList;
    final CustomSelectDialog dialog;
    final Conversation conversation;

    MoveTargetItemClickListener(ConversationGroupAdapter adapter,List targetList,CustomSelectDialog dialog,Conversation conversation) {
        this.adapter = adapter;
        this.targetList = targetList;
        this.dialog=dialog;
        this.conversation = conversation;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final Conversation current_target = (Conversation) targetList.get(position);
        if (current_target.getSelfChatNum() >= 20) {
            new IlunToast(adapter.context).show("该群已满");
        } else {
            if (current_target.getChildId() < 0) {
                this.dialog.dismiss();
                // Removed before buildPage runs, so the moved conversation disappears from the
                // rebuilt page.
                adapter.allConversations.remove(conversation);
                //判断是否全部私聊小组删除
                if(adapter.allConversations.size() == 0){
                    ((ChatActivity)adapter.context).getChatFragment().showToAllConversation(conversation);
                }else{
                    ((ChatActivity)adapter.context).getChatFragment().clearChats();
                }

                // The target's parentId, not its own id, becomes the conversation's new parent.
                adapter.moveExecutor.setConversationParent(conversation, current_target.getParentId());
                //刷新当前显示页面
                adapter.datas.clear();
                adapter.datas.addAll(adapter.buildPage());
                adapter.notifyDataSetChanged();
                //判断是否需要显示加载更多
                if(adapter.allConversations.size() <= 5){
                    ((ChatActivity)adapter.context).getChatFragment().hideNextMoreIcon();
                }

                //刷新一下浮标
                ((ChatActivity)adapter.context).getChatFragment().refreshMarker();

            } else if(current_target.getChildId() == 2){//创建新目标
                adapter.moveExecutor.showNameInputDialog(conversation, new MoveTargetCallback(this));
            }
        }
    }
}
