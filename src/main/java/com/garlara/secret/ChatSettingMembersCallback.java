/*
 * Parses the group member response for ChatSettingActivity. It copies members, count, badge icon
 * and badge status onto the activity, then calls showMembers to render them. A null or empty
 * member list keeps the previous members but still updates the count and badge.
 */
package com.garlara.secret;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.UserForGroup;
import com.garlara.secret.util.HttpCallback;

import java.util.ArrayList;
import java.util.List;

class ChatSettingMembersCallback extends HttpCallback {
  final ChatSettingActivity activity;

  ChatSettingMembersCallback(ChatSettingActivity chatsettingactivity) {
    super();
    activity = chatsettingactivity;
  }

  @Override
  public void onSuccessResult(ApiResponse response, String content) {
    super.onSuccessResult(response, content);
    List memberList = response.parseInfoList(UserForGroup.class);
    if (memberList != null && !memberList.isEmpty()) {
      // The list is created lazily, then cleared and refilled, so the same list object is reused
      // on later loads.
      if (activity.members == null)
        activity.members = new ArrayList();
      activity.members.clear();
      activity.members.addAll(memberList);
    }
    // The count is read from info2 with 0 passed as the fallback, and the conversation's member
    // size is set to follow it.
    activity.memberCount = response.getInt("count", response.getInfo2(), 0);
    activity.conversation.setMemberSize(activity.memberCount);
    activity.schoolBadgeIcon = response.getString("emblem", response.getInfo2());
    activity.schoolBadgeStatus = response.getInt("emblemApproved", response.getInfo2(), 0);
    activity.showMembers();
  }

  @Override
  public void onComplete() {
    super.onComplete();
    // onComplete runs after success or failure, so the member list load is invoked whichever way the
    // request ended.
    activity.loadMemberList();
  }
}
