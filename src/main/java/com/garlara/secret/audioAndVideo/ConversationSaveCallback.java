/*
 * Handles the reply to a conversation request and stores the conversation locally. On success, the
 * parsed conversation becomes the activity's current conversation, and it is then either merged
 * into a stored record with the same childId or saved as a new one. Both paths move the activity
 * to state 13. Code 8422 can trigger a repeat request; any other code shows its message.
 */
package com.garlara.secret.audioAndVideo;

import com.garlara.framework.util.NetworkUtils;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.dao.ConversationDao;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.extra.PushHelper;
import com.garlara.secret.util.HttpCallback;

import java.util.Date;

class ConversationSaveCallback extends HttpCallback {

    final ShortAVChatActivity activity;
    final ConversationDao conversationInfo;
    /**
     * When true, a reply with code 8422 makes the activity request the conversation again.
     */
    final boolean reopenOnSuccess;

    ConversationSaveCallback(ShortAVChatActivity activity, ConversationDao conversationDao, boolean reopen) {
        super();
        this.activity = activity;
        this.conversationInfo = conversationDao;
        this.reopenOnSuccess = reopen;
    }

    @Override
    public void onSuccess(Object response) {
        handleResponse((String) response);
    }

    @Override
    public void handleResponse(String responseString) {
        super.handleResponse(responseString);

        ApiResponse response = new ApiResponse(responseString);

        if (response.isCodeOk()) {
            activity.conversation = response.parseInfo(Conversation.class);
            if (activity.conversation != null) {
                ConversationDao dao = this.conversationInfo;
                // The lookup is by childId, so a conversation already stored for the same child is
                // updated instead of duplicated.
                Conversation existingConversation = (Conversation) dao.findFirstEq("childId", Long.valueOf(activity.conversation.getChildId()));

                if (existingConversation != null) {
                    // Only the stored copy gets the new chat time and is updated together with its
                    // parent; activity.conversation keeps the server's version.
                    existingConversation.setLastChatTime(new Date());
                    dao.updateConversationAndParent(existingConversation);
                    activity.setState(13);
                } else {
                    activity.conversation.setLastChatTime(new Date());
                    // peerId is turned into its decimal string, for example 42 becomes "42".
                    activity.conversation.setPostUserId(activity.peerId + "");
                    // The push tag is registered with the conversation's creation date before the
                    // record is saved.
                    PushHelper.addTagWithDate(activity.activity, activity.conversation.getTag(), activity.conversation.getCreateDate());
                    dao.saveConversation(activity.conversation);
                    activity.setState(13);
                }
            }
        } else if (response.isCode(8422)) {
            // With reopenOnSuccess false, a code-8422 reply changes nothing and shows nothing.
            if (reopenOnSuccess) {
                activity.requestConversation();
            }
        } else {
            activity.showToastMessage(response.getCodeMsg());
        }
    }

    @Override
    public void onFailure(Throwable e, int code, String message) {
        super.onFailure(e, code, message);
        // As in the other callbacks, a toast appears only when the network is unavailable.
        if (!NetworkUtils.isNetworkAvailable(activity.activity)) {
            activity.showToastMessage("网络连接异常!");
        }
    }
}
