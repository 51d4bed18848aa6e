/*
 * Handles the server's answer to a join request made from an invitation row. On success it parses
 * the returned Conversation, and saves it with its push tag subscription only if no local
 * conversation has that sid. It also creates a local SpaceStation record if none is found. It then
 * loads chats and hands off to JoinSuccessCallback. Codes 8018 and 8012 instead mark the invite
 * handled, persist that flag, refresh the list and show a message; any other failure code changes
 * nothing.
 */
package com.garlara.secret.spacestation;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.CacheKeys;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.SpaceStation;
import com.garlara.secret.executor.BaseExcutor;
import com.garlara.secret.extra.PushHelper;

class JoinResultCallback implements BaseExcutor.ResultCallback<ApiResponse> {
	final InviteClickListener inviteClick;

	JoinResultCallback(InviteClickListener inviteClick) {
		this.inviteClick = inviteClick;
	}

	@Override
	public void onResult(ApiResponse resullt) {
		if (resullt.isCodeOk()) {
			Conversation conversation = resullt.parseInfo(Conversation.class);

			// 检查本地会话中是否已经加入了空间站
			Conversation existConversation = inviteClick.adapter.conversationManager.getConversationBySid(conversation.getSid());
			if (existConversation == null) {
				conversation.setMark(1);
				inviteClick.adapter.conversationManager.saveConversation(conversation);
				// 加入订阅
				PushHelper.addTag(inviteClick.adapter.context, CacheKeys.STATION_KEY + conversation.getSid() + "_0");
			}

			// 检查本地空间是否已经加入
			SpaceStation space = inviteClick.adapter.stationManager.findByCidAndSponsor(conversation.getSid());
			if (space == null) {
				space = SpaceStation.conversation2SpaceStation(conversation);
				inviteClick.adapter.stationManager.save(space);
			}

			// Passes 20 as the chat count; the success toast and the handled flag wait for this
			// load to answer.
			inviteClick.adapter.spaceExecutor.loadChats(conversation.getSid(), conversation.getCid(), 20, new JoinSuccessCallback(this));

		} else if (resullt.getCode() == 8018) {
			inviteClick.invite.setDeal(true);
			// Only the isDeal column is written, matching stored rows by the invite's sid.
			inviteClick.adapter.messageManager.updateFieldsWhere(inviteClick.invite, "sid", new String[] { "isDeal" });
			inviteClick.adapter.notifyDataSetChanged();
			inviteClick.adapter.spaceExecutor.showMessage(inviteClick.invite.getNickName());
		} else if (resullt.getCode() == 8012) {
			inviteClick.invite.setDeal(true);
			inviteClick.adapter.messageManager.updateFieldsWhere(inviteClick.invite, "sid", new String[] { "isDeal" });
			inviteClick.adapter.notifyDataSetChanged();
			inviteClick.adapter.spaceExecutor.showSpaceFull();
		}
	}
}
