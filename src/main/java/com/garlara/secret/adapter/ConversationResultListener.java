/*
 * Handles the server reply to a conversation request made from a chat item click. On success it
 * parses the Conversation, marks it, subscribes to its push tag, stores it locally, adds a
 * matching SpaceStation when none exists, and then loads up to 20 chats before ChatOpenListener
 * opens the chat screen. Codes 8018 and 8012 and every other failure each get their own message
 * path.
 */
package com.garlara.secret.adapter;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.CacheKeys;
import com.garlara.secret.dao.SpaceStationDao;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.SpaceStation;
import com.garlara.secret.executor.BaseExcutor;
import com.garlara.secret.extra.PushHelper;

class ConversationResultListener implements BaseExcutor.ResultCallback<ApiResponse> {
    final ChatAdapter.ItemClickListener owner;

    ConversationResultListener(ChatAdapter.ItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(ApiResponse response) {
        if (response.isCodeOk()) {
            Conversation conversation = response.parseInfo(Conversation.class);
            conversation.setMark(1);
            // The push tag is the station key, then the sid, then "_0"; for sid 42 that is
            // STATION_KEY + "42_0".
            PushHelper.addTag(owner.adapter.chatActivity, CacheKeys.STATION_KEY + conversation.getSid() + "_0");
            // 更新本地会话信息
            owner.adapter.configStore.save(conversation);
            // 更新本地广场信息
            SpaceStationDao dao = SpaceStationDao.getInstance();
            // Only a missing station is converted and saved, so an existing local entry is left as
            // it is.
            SpaceStation oldStation = dao.findByCidAndSponsor(conversation.getSid());
            if (oldStation == null) {
                SpaceStation station = SpaceStation.conversation2SpaceStation(conversation);
                SpaceStationDao.getInstance().save(station);
            }

            owner.adapter.reportExecutor.loadChats(conversation.getSid(), conversation.getCid(), 20, new ChatOpenListener(this, conversation));
        } else if (response.getCode() == 8018) {
            // A null or empty message for 8018 shows nothing.
            if (response.getCodeMsg() != null && response.getCodeMsg().length() > 0) {
                owner.adapter.reportExecutor.showMessage(response.getCodeMsg());
            }
        } else if (response.getCode() == 8012) {
            owner.adapter.reportExecutor.showSpaceFull();
        } else {
            owner.adapter.chatActivity.showToast(response.getCodeMsg());
        }
    }
}
