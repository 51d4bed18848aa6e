/*
 * Handles the first-page reply for the recommended-conversation screen. On an ok code it caches
 * the raw reply and resets paging. It then replaces the main conversation list from info, replaces
 * the school list from info3 and toggles its header, and finally passes info2 to parseBanners.
 * Success and failure both stop the pull-to-refresh.
 */
package com.garlara.secret.fragment;

import android.util.Log;

import com.garlara.framework.base.IlunFragment;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.MediaFileUtils;
import com.garlara.secret.entity.Conversation;

import java.util.List;

class ConversationHomeCallback extends IlunFragment.UCallBack {
	ConversationHomeCallback(RecommendConversationFragment fragment, boolean isRequestFromUser) {
		fragment.super(isRequestFromUser);
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Object t) {
		handleSuccess((String) t);
	}

	@Override
	public void onFailure(Throwable error, int statusCode, String errorMsg) {
		super.onFailure(error, statusCode, errorMsg);
		fragment.refreshListView.onRefreshComplete();
	}

	@Override
	public void handleSuccess(String content) {
		Log.e("getHomePageCon", content);
		// The refresh indicator is stopped before the code check, so it also ends when the reply
		// reports an error.
		fragment.refreshListView.onRefreshComplete();
		super.handleSuccess(content);
		ApiResponse api = new ApiResponse(content);
		if (api.isCodeOk()) {
			MediaFileUtils.writeJsonFile(content, MediaFileUtils.md5("CONVERSATION_GROUP_FILENAME"));// 写入缓存文件
			// startPage goes back to 1 because the list is rebuilt from the first page.
			// currentPage takes the total page count from the reply.
			fragment.startPage = 1;
			fragment.currentPage = api.getTotalPages();
			fragment.conversations.clear();
			fragment.conversations.addAll(api.parseInfoList(Conversation.class));
			fragment.conversationAdapter.notifyDataSetChanged();

			List<Conversation> schoolData = api.parseInfo3List(Conversation.class);
			fragment.schoolConversations.clear();
			if (fragment.isNotEmptyList(schoolData)) {
				fragment.schoolConversations.addAll(schoolData);
				fragment.makeVisible(fragment.schoolHeader);
			} else {
				fragment.makeGone(fragment.schoolHeader);
			}
			fragment.schoolAdapter.notifyDataSetChanged();

			fragment.parseBanners(api.getInfo2());
		}
	}

	private final RecommendConversationFragment fragment;
}
