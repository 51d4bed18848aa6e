/*
 * Receives one page of the friend list, saves it in the background and requests the next page
 * while the server reports more. The page number is stored in each callback instance, not in the
 * executor.
 */
package com.garlara.secret.executor;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.FriendInfo;

import java.util.List;

class FriendListPageCallback  extends ContextExcuter.UCallBack {
	final FriendContactsExecutor owner;
	final int page;

	FriendListPageCallback(FriendContactsExecutor owner, boolean checkCode, int page) {
		// Binds the inner UCallBack superclass to the owning executor and passes checkCode
		// through.
		owner.super(checkCode);
		this.owner = owner;
		this.page = page;
	}

	@Override
	public void onSuccess(Object t) {
		handleResponse((String) t);
	};

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
	}

	@Override
	public void handleResponse(String response) {
		super.handleResponse(response);
		 ApiResponse apiResponse = new ApiResponse(response);
		 if (apiResponse.isCodeOk()) {
			 List<FriendInfo> list = apiResponse.parseInfoList(FriendInfo.class);
			 owner.new SaveFriendListTask().execute(list);
			 // Example: with totalPages 2, the page-1 callback requests page 2. That callback then
			 // finds 2 > 2 false and stops. An empty page also stops the chain.
			 if (apiResponse.getTotalPages() > page && list.size() > 0) {
				 int nextPage = page + 1;
				 owner.loadFriendPage(nextPage);
			 }
		 }
	}
}
