/*
 * Loads a range of chat history for the chat fragment and shows progress while the request runs.
 * On an OK reply the chats are reversed and tagged with the page as their refresh direction. Page
 * 1 results are stored and inserted before the header, and page 2 results are inserted after the
 * refreshed block. With no date, the list then scrolls to the top.
 */
package com.garlara.secret.fragment;

import com.garlara.framework.base.IlunFragment;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Chat;

import java.util.Collections;
import java.util.Date;
import java.util.List;

class ChatRangeHistoryCallback extends IlunFragment.UCallBack {

    private final ChatFragment fragment;
    private final int page;
    private final Date date;

    ChatRangeHistoryCallback(final ChatFragment fragment, boolean showLoading, int page, Date date) {
        fragment.super(showLoading);
        this.fragment = fragment;
        this.page = page;
        this.date = date;
    }

    @Override
    public void onSuccess(Object o) {
        // The response object is cast to String, so any other type fails here.
        handleSuccess((String) o);
    }

    @Override
    public void onStart() {
        super.onStart();
        fragment.showProgress();
    }

    @Override
    public void onFailure(Throwable error, int errorNo, String strMsg) {
        super.onFailure(error, errorNo, strMsg);
        fragment.hideProgress();
    }

    @Override
    public void handleSuccess(String response) {
        super.handleSuccess(response);
        fragment.hideProgress();
        ApiResponse rep = new ApiResponse(response);
        if (rep.isCodeOk()) {
            List<Chat> list = rep.parseInfoList(Chat.class);
            if (list != null && list.size() > 0) {
                // The reply order is reversed before insertion, and chats of type 2 copy their
                // content into contentDetail.
                Collections.reverse(list);
                for (Chat item : list) {
                    if (2 == item.getChatType()) {
                        item.setContentDetail(item.getContent());
                    }
                    item.setRefreshDirection(page);
                }
                // Only page 1 results are saved to chatDao; page 2 results are shown but not
                // stored, and any other page value is neither stored nor shown.
                if (page == 1) {
                    fragment.chatDao.saveChats(list);
                    fragment.insertBeforeHeader(list);
                    if (date == null) {
                        fragment.scrollToTop();
                    }
                } else if (page == 2) {
                    fragment.insertAfterRefreshed(list);
                }
            } else {
                // An empty list still scrolls to the top when no date was given; a non-OK code
                // does nothing beyond hiding the progress.
                if (date == null) {
                    fragment.scrollToTop();
                }
            }
        }
    }
}
