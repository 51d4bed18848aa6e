/*
 * Handles the server result of sending one chat message. It first forwards the result to an
 * optional wrapped callback and then updates the fragment in a fixed order. It clears the media
 * duration of a referenced chat, counts sends to fire first-session timer events and syncs
 * authority. It then copies server ids and times into the local chat, sends cached photos and
 * handles special chat types and choice resets. Most steps read the fragment's conversation,
 * chatList and chatAdapter directly.
 */
package com.garlara.secret.fragment;

import android.view.View;

import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.ConversationMessage;
import com.garlara.secret.entity.User;
import com.garlara.secret.executor.BaseExcutor;

/**
 * 发送消息结果回调 - 处理发送成功后的UI更新和后续操作
 */
class SendResultCallback implements BaseExcutor.ResultCallback<Chat> {

    final ChatFragment fragment;
    final BaseExcutor.ResultCallback callback;
    final ConversationMessage message;

    SendResultCallback(ChatFragment fragment, BaseExcutor.ResultCallback callback, ConversationMessage message) {
        this.fragment = fragment;
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void onResult(Chat result) {
        if (callback != null) {
            callback.onResult(result);
        }
        
        // 清除对应消息的媒体时长
        if (message.getShowType() == 1 && message.getShowMsgId() > 0 && fragment.isNotEmptyList(fragment.chatList) && fragment.chatAdapter != null) {

            // Scans from the end and stops at the first chat whose chatIndex equals showMsgId;
            // only mediaDuration is written, matched on id, cid, childId, sid and userId.
            for (int i = fragment.chatList.size() - 1; i >= 0; i--) {
                Chat listChat = fragment.chatList.get(i);
                long chatLocalId = listChat.getChatIndex();
                if (message.getShowMsgId() == chatLocalId) {
                    // find the chat in list
                    listChat.setMediaDuration(0);
                    fragment.chatDao.updateFieldsWithWhere(listChat, new String[]{"id", "cid", "childId", "sid", "userId"}, new String[]{"mediaDuration"});
                    fragment.chatAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }

        // sentCount grows on every result, so the first-session events fire at most once each:
        // count 1 triggers event 1, count 2 triggers event 2, and later counts trigger none.
        fragment.sentCount++;

        // 首次会话时按已发送条数触发任务
        if (fragment.conversation != null) {
            if (fragment.conversation.isFirstPv() && fragment.sentCount == 1) {
                fragment.chatTaskRunner.handleTimerEvent(1);
            }
            if (fragment.conversation.isFirstPv() && fragment.sentCount == 2) {
                fragment.chatTaskRunner.handleTimerEvent(2);
            }
        }

        // 更新会话权限
        if (result.getAuthority() != message.getChat().getAuthority()) {
            message.getChat().setAuthority(result.getAuthority());
            fragment.conversation.setAuthority(result.getAuthority());
            fragment.conversationDao.findByFields(fragment.conversation, new String[]{"authority"});
        }

        // System messages skip this step; others get the server's chatIndex, time and id, while
        // the success flag and a redraw follow only for a resend or a success value of 1.
        if (!fragment.isSystemMessage(message)) {
            Chat chat = message.getChat();
            chat.setChatIndex(result.getChatIndex());
            chat.setChatTime(result.getChatTime());
            chat.setId(result.getId());
            if (message.isResend() || result.getIsSendSuccess() == 1) {
                chat.setIsSendSuccess(result.getIsSendSuccess());
                fragment.notifyAdapters();
            }
            fragment.onChatSent(chat);
        }

        // sex stays 0 when no user is cached, so the icon swap below then never runs.
        int sex = 0;
        User cacheUser = UserSession.getSavedUser(fragment.activity);
        if (cacheUser != null) {
            sex = cacheUser.getSex();
        }
        if (102 == fragment.conversation.getType() && sex == 1 && fragment.actionBar.getIconView().getVisibility() == View.VISIBLE) {
            ImageUtils.displayResourceImage(fragment.activity, R.raw.ic_score_dynamic, fragment.actionBar.getIconView());
        }

        // 发送缓存的图片
        if (fragment.conversation != null && fragment.conversation.getMark() == 0 && fragment.photoPaths != null && fragment.photoPaths.size() > 0) {
            fragment.sendPhotos(fragment.photoPaths);
            fragment.photoPaths.clear();
        }

        // Types 35 and 36 both add the chat to the list here; only 35 also plays the animation.
        if (message.getChatType() == 35) {
            fragment.addChat(message.getChat());
            fragment.showXiuQiuAnimation();
        } else if (message.getChatType() == 36) {
            fragment.addChat(message.getChat());
        }
        
        if (message.getChatType() == 0) {
            // A type 0 message with one of the two fixed texts resets both choices while a round
            // is active; in round 1 the results are also hidden and their ids zeroed.
            if (message.getContent() != null && (message.getContent().equals("我也选完啦") || message.getContent().equals("选好啦"))) {
                if (fragment.chatAdapter.getChoiceRound() > 0) {
                    fragment.chatAdapter.clearSelfChoice();
                    fragment.chatAdapter.clearOtherChoice();
                    if (fragment.chatAdapter.getChoiceRound() == 1) {
                        fragment.chatAdapter.hideSelfResult();
                        fragment.chatAdapter.hideOtherResult();
                        fragment.chatAdapter.setSelfResultId(0L);
                        fragment.chatAdapter.setOtherResultId(0L);
                    }
                    fragment.chatAdapter.setSelfChoiceId(0L);
                    fragment.chatAdapter.setOtherChoiceId(0L);
                }
            }
        }
    }
}
