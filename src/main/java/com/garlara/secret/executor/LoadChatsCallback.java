/*
 * Handles the reply to SpaceExcutor.loadChats. An OK reply's chat list is stamped with the
 * conversation id and saved through the owner's chatDao, and then the raw reply string goes to the
 * callback.
 */
package com.garlara.secret.executor;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Chat;

import java.util.Iterator;
import java.util.List;

class LoadChatsCallback extends BaseExcutor.UCallBack {
	final SpaceExcutor owner;
	final long cid;
	final BaseExcutor.ResultCallback callback;

	@Override
	public void onSuccess(Object obj) {
		handleResponse((String) obj);
	}

	@Override
	public void handleResponse(String s) {
		super.handleResponse(s);
		ApiResponse response = new ApiResponse(s);
		if (response.isCodeOk()) {
			List chats = response.parseInfoList(Chat.class);
			// A null or empty list skips the save but still reports the reply.
			if (chats != null && chats.size() > 0) {
				// The loop's update clause does the work: three chats with cid 7 all get cid 7
				// before saveList.
				for (Iterator iterator = chats.iterator(); iterator.hasNext(); ((Chat) iterator
						.next()).setCid(cid))
					;
				this.owner.chatDao.saveList(chats);
			}
			callback.onResult(s);
		}
	}

	LoadChatsCallback(SpaceExcutor spaceexcutor, boolean flag, long l,
			BaseExcutor.ResultCallback resultcallback) {
		spaceexcutor.super(flag);
		owner = spaceexcutor;
		cid = l;
		callback = resultcallback;
	}
}
