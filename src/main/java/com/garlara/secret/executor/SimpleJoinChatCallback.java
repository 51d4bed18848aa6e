/*
 * Handles the join-chat reply the same way as JoinChatCallback, but with no poster to record. The
 * owner's progress dialog is shown at start and hidden on failure or on any reply. An ok reply
 * becomes a Conversation stamped with the current time, category 100 and parentId, and tagged for
 * push. It is then inserted, or merged into the stored copy, before the group chat opens.
 */
package com.garlara.secret.executor;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.CacheKeys;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.extra.PushHelper;

import java.util.Date;

class SimpleJoinChatCallback extends BaseExcutor.UCallBack {
    final ChatGroupExecutor owner;
    final long parentId;

    SimpleJoinChatCallback(ChatGroupExecutor owner, boolean child, long parentId) {
        // UCallBack is an inner class of BaseExcutor, so construction needs owner as the enclosing
        // instance.
        owner.super(child);
        this.owner = owner;
        this.parentId = parentId;
    }

    @Override
    public void onSuccess(Object object) {
        String response = (String) object;
        handleResponse(response);
    }

    @Override
    public void onStart() {
        super.onStart();
        owner.showProgressDialog();
    }

    @Override
    public void onFailure(Throwable arg0, int arg1, String arg2) {
        super.onFailure(arg0, arg1, arg2);
        owner.hideProgressDialog();
    }

    @Override
    public void handleResponse(String t) {
        super.handleResponse(t);

        owner.hideProgressDialog();
        ApiResponse response = new ApiResponse(t);
        // A reply that is not ok, or has no parsable conversation, ends here after the dialog is
        // hidden.
        if (response.isCodeOk()) {
            Conversation conversation = response.parseInfo(Conversation.class);
            if (conversation != null) {
                conversation.setLastChatTime(new Date());
                conversation.setCategory(100);
                conversation.setParentId(parentId);

                // The tag joins CONVERSATION_KEY, cid, "_" and child id, e.g. cid 3 and child 8
                // end in "3_8".
                PushHelper.addTag(owner.activity,
                        CacheKeys.CONVERSATION_KEY + conversation.getCid() + "_" + conversation.getChildId());

                // When a stored row matches cid, child id and sid, it is used, and the time and
                // category set above are not saved.
                Conversation oldConversation = owner.conversationDao.findConversation(conversation.getCid(), conversation.getChildId(), conversation.getSid());
                if (oldConversation == null) {
                    owner.conversationDao.save(conversation);
                    Navigator.openChatInGroup(owner.activity, conversation, 0, 1);
                } else {
                    // Only a negative stored parent is overwritten, e.g. -1 becomes parentId,
                    // while 0 or positive parents stay as they are.
                    if (oldConversation.getParentId() < 0) {
                        oldConversation.setParentId(parentId);
                        owner.conversationDao.updateFields(oldConversation, new String[]{"parentId"});
                    }
                    Navigator.openChatInGroup(owner.activity, oldConversation, 0, 1);
                }
            }
        }
    }

}
