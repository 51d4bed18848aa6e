/*
 * Handles the server reply to a join-chat request. The owner's progress dialog is shown at start
 * and hidden on failure or on any reply. An ok reply is parsed into a Conversation that is stamped
 * with the current time, category 100 and the given parentId, and tagged for push. It is then
 * inserted, or merged into a matching stored conversation, before the group chat screen opens. A
 * non-null postUserId is written into that conversation's config.
 */
package com.garlara.secret.executor;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.CacheKeys;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.dao.ConversationConfigDao;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.ConversationConfig;
import com.garlara.secret.extra.PushHelper;

import java.util.Date;

class JoinChatCallback extends BaseExcutor.UCallBack {
    final ChatGroupExecutor owner;
    final long parentId;
    final String postUserId;

    JoinChatCallback(ChatGroupExecutor owner, boolean child, long parentId, String postUserId) {
        // UCallBack is a non-static inner class of BaseExcutor, so it needs the owner as its
        // enclosing instance.
        owner.super(child);
        this.owner = owner;
        this.parentId = parentId;
        this.postUserId = postUserId;
    }

    @Override
    public void onSuccess(Object object) {
        // The raw reply is expected to be a String; any other type fails this cast.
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
        // A reply that is not ok, or whose info does not parse, ends here with the dialog already
        // hidden and nothing stored or opened.
        if (response.isCodeOk()) {
            Conversation conversation = response.parseInfo(Conversation.class);
            if (conversation != null) {
                conversation.setLastChatTime(new Date());
                conversation.setCategory(100);
                conversation.setParentId(parentId);

                // The tag is CONVERSATION_KEY followed by cid, "_" and child id, e.g. cid 5 and
                // child 9 end in "5_9".
                PushHelper.addTag(owner.activity,
                        CacheKeys.CONVERSATION_KEY + conversation.getCid() + "_" + conversation.getChildId());

                // A stored row with the same cid, child id and sid decides between inserting the
                // server copy and reusing the stored one.
                Conversation oldConversation = owner.conversationDao.findConversation(conversation.getCid(), conversation.getChildId(), conversation.getSid());
                if (oldConversation == null) {
                    owner.conversationDao.save(conversation);
                    final ConversationConfig config = conversation.getConfig(owner.activity);
                    if (postUserId != null) {
                        config.setPostUserId(postUserId);
                        ConversationConfigDao.getInstance().updateFields(config,
                                new String[]{"postUserId"});
                    }
                    Navigator.openChatInGroup(owner.activity, conversation, 0, 1);
                } else {
                    // A stored conversation keeps its own time and category. Its parent and poster
                    // are replaced only when its parent id is negative; for 0 or positive parents
                    // nothing is written.
                    if (oldConversation.getParentId() < 0) {
                        oldConversation.setParentId(parentId);
                        owner.conversationDao.updateFields(oldConversation, new String[]{"parentId"});
                        final ConversationConfig config = oldConversation.getConfig(owner.activity);
                        if (postUserId != null) {
                            config.setPostUserId(postUserId);
                            ConversationConfigDao.getInstance().updateFields(config,
                                    new String[]{"postUserId"});
                        }
                    }
                    Navigator.openChatInGroup(owner.activity, oldConversation, 0, 1);
                }
            }
        }
    }
}
