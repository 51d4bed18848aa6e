/*
 * Handles messages with what 1 whose arg1 indexes the adapter's chats. It sets that chat's
 * contentDetail to "static", re-reads the row by id through chatDao and writes the column only
 * when the stored value differs. The adapter refreshes after every message.
 */
package com.garlara.secret.adapter;

import android.os.Handler;
import android.os.Message;

import com.garlara.secret.entity.Chat;

class ChatHandler extends Handler{
	final ChatAdapter adapter;

	ChatHandler(ChatAdapter adapter) {
		this.adapter = adapter;
	 }
	
	@Override
	public void handleMessage(Message msg) {
		if(msg.what == 1){
			int pos = msg.arg1;
			if(pos < adapter.chats.size()){
				Chat chat = adapter.chats.get(pos);
				chat.setContentDetail("static");// 替换更缩图为静态图
				chat = adapter.chatDao.findFirstEq("id", chat.getId());
				if(chat != null && (chat.getContentDetail() == null || !chat.getContentDetail().equals("static"))){
					chat.setContentDetail("static");// 替换更缩图为静态图
					adapter.chatDao.updateFieldsWithWhere(chat, new String[]{"id"}, new String[]{"contentDetail"});
				}
			}
		}
		adapter.notifyDataSetChanged();
	}
}
