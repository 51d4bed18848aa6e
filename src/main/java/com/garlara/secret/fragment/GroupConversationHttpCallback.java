/*
 * On success it saves the parsed conversation list through the owner's DAO, sets a per-user
 * preference flag and refreshes the owner's data. When a new login is required, it refreshes the
 * empty-state view instead.
 */
package com.garlara.secret.fragment;

import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.util.HttpCallback;

import java.util.List;

class GroupConversationHttpCallback extends HttpCallback {

    final GroupConversationListFragment owner;

    GroupConversationHttpCallback(GroupConversationListFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onSuccessResult(ApiResponse response, String rawResponse) {
        super.onSuccessResult(response, rawResponse);
        List<Conversation> conversations = response.parseInfoList(Conversation.class);
        owner.conversationDao.saveAll(conversations);
        // Remember per user that the school list has been loaded
        PreferenceHelper.saveBoolean(
                "LOAD_SCHOOL_LIST_" + UserSession.getCurrentUserId(), Boolean.valueOf(true));
        // Called only after both the save and the flag write above.
        owner.refreshData();
    }

    @Override
    public void onReLogin() {
        super.onReLogin();
        owner.refreshEmptyState();
    }
}
