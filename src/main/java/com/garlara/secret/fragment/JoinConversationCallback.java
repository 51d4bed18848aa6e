/*
 * Finishes joining a space conversation after the server bind call, reaching the fragment through
 * the owning listener's parent. On an OK code it stores the parsed conversation with mark 1, adds
 * a push tag, registers a station if azManager lacks one, marks the matching invite as dealt with,
 * saves any recent chats from info2 and opens ChatActivity. Codes 8018 and 8012 show messages
 * through chatExecutor; any other code is ignored.
 */
package com.garlara.secret.fragment;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.garlara.secret.ChatActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.CacheKeys;
import com.garlara.secret.dao.SpaceInviteDao;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.SpaceInvite;
import com.garlara.secret.entity.SpaceStation;
import com.garlara.secret.executor.BaseExcutor;
import com.garlara.secret.extra.PushHelper;

import java.util.List;

class JoinConversationCallback implements BaseExcutor.ResultCallback<ApiResponse> {

    final ConversationOpenListener parent;

    JoinConversationCallback(ConversationOpenListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(ApiResponse response) {
        if (response.isCodeOk()) {
            Conversation conversation = response.parseInfo(Conversation.class);
            conversation.setMark(1);
            parent.parent.fragment.conversationDao.save(conversation);

            // 推送标签
            PushHelper.addTag(parent.parent.fragment.getActivity(), CacheKeys.STATION_KEY + conversation.getSid() + "_0");

            // Looks up by the conversation's sid and adds a station built from the conversation
            // only when none is found, so an existing station is kept.
            SpaceStation station = parent.parent.fragment.azManager.findStation(conversation.getSid());
            if (station == null) {
                station = SpaceStation.conversation2SpaceStation(conversation);
                parent.parent.fragment.azManager.addStation(station);
            }

            SpaceInviteDao spaceInviteDao = new SpaceInviteDao(parent.parent.fragment.getActivity());
            // The invite is found by the listener's sid, not the parsed one, and only its isDeal
            // field is written, matched on sid.
            SpaceInvite spaceInvite = spaceInviteDao.findBySid(parent.sid);
            if (spaceInvite != null) {
                spaceInvite.setDeal(true);
                spaceInviteDao.updateFieldsWhere(spaceInvite, "sid", new String[]{"isDeal"});
            }

            // 保存最近聊天
            if (response.getInfo2() != null && response.getInfo2().length() > 0) {
                try {
                    // Parse or save errors are swallowed, so a bad info2 payload still lets the
                    // chat open below.
                    List<Chat> chatList = JSON.parseArray(response.getInfo2(), Chat.class);
                    parent.parent.fragment.chatDao.saveList(chatList);
                } catch (Exception e) {}
            }

            Intent intent = new Intent(parent.parent.fragment.getActivity(), ChatActivity.class);
            intent.putExtra("conversation", conversation);
            parent.parent.fragment.startActivity(intent);

        } else if (response.getCode() == 8018) {
            // For code 8018 the listener's content, when non-empty, is shown before the second,
            // fixed message.
            if (parent.content != null && parent.content.length() > 0) {
                parent.parent.fragment.chatExecutor.showMessage(parent.content);
            }
            parent.parent.fragment.chatExecutor.showMessage("群成员");
        } else if (response.getCode() == 8012) {
            parent.parent.fragment.chatExecutor.showSpaceFull();
        }
    }
}
