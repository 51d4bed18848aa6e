/*
 * Applies the server's match reply to the activity. An OK reply with user data sets the view limit
 * and the request and chat durations. If users are listed, the first one becomes the matched user,
 * and its id is added to the exclusion and invite strings. If no user is found, a first request
 * resets the filter; later requests show a message chosen by requestType.
 */
package com.garlara.secret.audioAndVideo;

import com.garlara.secret.R;
import com.garlara.secret.entity.UserProfile;
import com.garlara.secret.entity.VideoChatUser;
import com.garlara.secret.executor.BaseExcutor;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.AppLogger;
import com.garlara.secret.api.PreferenceUtils;

import java.util.List;

class VideoChatUserCallback implements BaseExcutor.StringResultCallback {
    final WaitingChatActivity activity;
    final boolean isFirstRequest;
    final int requestType;

    /**
     * isFirstRequest marks the first request, and requestType is the request type; 1000 selects the short-chat message
     * when nothing matches.
     */
    VideoChatUserCallback(WaitingChatActivity activity, boolean isFirstRequest, int requestType) {
        this.activity = activity;
        this.isFirstRequest = isFirstRequest;
        this.requestType = requestType;
    }

    @Override
    public void onStringResult(String data) {
        activity.logMessage("getVideoChatUser2 data = " + data);

        ApiResponse relt = new ApiResponse(data);
        // A reply whose code is not OK changes nothing, not even the message.
        if (relt.isCodeOk()) {
            VideoChatUser user = relt.parseInfo(VideoChatUser.class);
            if (user != null) {
                // 重置返回次数
                if (user.getLimitNum() > 0) {
                    activity.viewCount = user.getLimitNum();
                } else {
                    activity.viewCount = 500;
                }
                // 计时
                activity.timeoutSeconds = user.getRequestDuration();
                AppLogger.log(activity.tag, "getUserInfo - mRequestDuration - " + activity.timeoutSeconds);

                activity.chatDuration = user.getChatDuration();
                AppLogger.log(activity.tag, "getUserInfo - mChatDuration - " + activity.chatDuration);

                // 获取到匹配用户
                List<UserProfile> userList = user.getUserList();
                // Only the first listed user is taken; the rest of the list is ignored.
                if (userList != null && userList.size() > 0) {
                    UserProfile userProfile = userList.get(0);
                    activity.relationText = userProfile.getUserid() + "";
                    // The duration is saved in milliseconds, so 60 is stored as 60000. A zero or
                    // negative value leaves the saved preference as it was.
                    if (activity.chatDuration > 0) {
                        PreferenceUtils.putLong(activity.appContext, "chatDuration", activity.chatDuration * 1000);
                    }

                    activity.matchedUser = userProfile;
                    // excludedIds is a space-separated string, and the contains check keeps an id
                    // already there from being appended twice.
                    if (!activity.excludedIds.contains(String.valueOf(userProfile.getUserid()))) {
                        activity.excludedIds += userProfile.getUserid() + " ";
                    }
                    // The result of appendUniqueId replaces inviteText, so the id is merged into
                    // the string held by the activity.
                    activity.inviteText = activity.appendUniqueId(activity.inviteText, activity.relationText);
                } else {
                    // 已经没有用户可以匹配时进行提示
                    if (isFirstRequest) {
                        activity.resetFilter();
                    } else {
                        // requestType 1000 uses the string resource; any other type shows a fixed
                        // inline text.
                        if (requestType == 1000) {
                            activity.firstLineView.setText(R.string.short_chat_no_match);
                        } else {
                            activity.firstLineView.setText("\u9047\u89c1\u540c\u5b66\u6821\u53cb\uff0c\u662f\u6700\u7f8e\u7684\u7f18\u5206\n\u4e5f\u9700\u8981\u4f60\u6709\u52c7\u6c14");
                        }
                    }
                }
            } else {
                // 已经没有用户可以匹配时进行提示
                if (isFirstRequest) {
                    activity.resetFilter();
                } else {
                    if (requestType == 1000) {
                        activity.firstLineView.setText(R.string.short_chat_no_match);
                    } else {
                        activity.firstLineView.setText("\u9047\u89c1\u540c\u5b66\u6821\u53cb\uff0c\u662f\u6700\u7f8e\u7684\u7f18\u5206\n\u4e5f\u9700\u8981\u4f60\u6709\u52c7\u6c14");
                    }
                }
            }
        }
    }
}
