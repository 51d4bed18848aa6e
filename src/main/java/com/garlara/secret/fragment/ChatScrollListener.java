/*
 * Watches the chat list's scrolling to dismiss the mask popup, reset the bottom icon, and load
 * more chats near the edges of what is already loaded. Loading only runs for a conversation whose
 * sid is not positive, and only while no sync or history load is in progress. Before history is
 * merged, the first visible row is compared with lastFirstVisibleItem to load older or newer local
 * chats. After merging, it is compared with previousScrollPosition, and a change of refresh
 * direction between neighbouring chats triggers a request for the missing range.
 */
package com.garlara.secret.fragment;

import android.util.Log;
import android.widget.AbsListView;

import com.garlara.secret.entity.Chat;
import com.garlara.secret.extra.DoctorService;

class ChatScrollListener implements AbsListView.OnScrollListener {

    private final ChatFragment fragment;

    ChatScrollListener(final ChatFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case SCROLL_STATE_TOUCH_SCROLL:
                fragment.maskController.dismiss();
                break;
            case SCROLL_STATE_IDLE:
                // When the last visible position reaches chatList.size() + 1, for example 31 with
                // 30 chats, resetRunBottomIcon is called.
                int position = fragment.chatListView.getLastVisiblePosition();
                if (position == fragment.chatList.size() + 1) {
                    fragment.resetRunBottomIcon();
                }
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if ((fragment.conversation == null) || (fragment.conversation.getSid() > 0)) {
            return;
        }
        if (DoctorService.syncing || fragment.isLoadingHistory) {
            return;
        }
        int position;
        if (!fragment.historyMerged) {
            // ps is the row margin, so loading starts once the view comes within 20 rows of the
            // loaded edge.
            int ps = 20;
            // Nothing loads while every row fits on screen, or when the first visible row has not
            // moved since the last call.
            boolean shouldLoad = (totalItemCount > 0 && totalItemCount > visibleItemCount);
            if (shouldLoad && fragment.isNotEmptyList(fragment.chatList)
                    && fragment.lastFirstVisibleItem != firstVisibleItem) {
                // A smaller first visible index means the view moved toward earlier rows. For
                // example, with the first loaded index at 5 and the first visible row at 22, 22 -
                // 5 = 17 <= 20, so older local chats load.
                if (firstVisibleItem < fragment.lastFirstVisibleItem) {
                    position = fragment.executor.findFirstLoadedIndex(fragment.chatList);
                    if (firstVisibleItem - position <= ps) {
                        fragment.loadOlderLocalChats();
                    }
                    Log.i("scroll", "向下滑");
                } else if (firstVisibleItem > fragment.lastFirstVisibleItem) {
                    // The other direction is only checked when the first visible chat has a header
                    // direction. For example, with the last header index at 40, 8 visible rows and
                    // the first visible row at 30, 40 - 30 = 10 <= 20 - 8 = 12, so newer local
                    // chats load.
                    if (firstVisibleItem < fragment.chatList.size()
                            && fragment.chatList.get(firstVisibleItem).isHeaderDirection()) {
                        position = fragment.executor.findLastHeaderIndex(fragment.chatList);
                        if (position > 0 && position - firstVisibleItem <= ps - visibleItemCount) {
                            fragment.loadNewerLocalChats();
                        }
                    }
                    Log.i("scroll", "向上滑");
                }
                // Only recorded after a real move, and the next call compares against this value.
                fragment.lastFirstVisibleItem = firstVisibleItem;
            }
        } else {
            // After merging, scrolling forward compares the last visible chat with the one after
            // it. A change in refresh direction there marks a gap, which is filled according to
            // the direction: 1 loads the missing chats before, and 2 loads chats around the edges.
            if (firstVisibleItem > fragment.previousScrollPosition) {
                position = fragment.chatListView.getLastVisiblePosition();
                position++;
                // currentPosition is the last visible index and position is the index after it;
                // both must fall inside chatList before either is read.
                int currentPosition = position - 1;
                if (fragment.chatList != null
                        && fragment.chatList.size() > 0
                        && fragment.chatList.size() > position
                        && fragment.chatList.size() > currentPosition) {
                    Chat item = fragment.chatList.get(currentPosition);
                    Chat itemNext = fragment.chatList.get(position);
                    if (itemNext.getRefreshDirection() != item.getRefreshDirection()) {
                        if (item.getRefreshDirection() == 1) {
                            // 滑到边界了 还有补充内容;
                            fragment.loadMissingChatsBefore();
                        } else if (item.getRefreshDirection() == 2) {
                            fragment.loadChatsAroundEdges();
                        }
                    }
                }
            } else if (firstVisibleItem < fragment.previousScrollPosition) {
                // Scrolling back compares the first visible chat with the one before it;
                // previousPosition must be above 0, so index 0 is never compared.
                position = fragment.chatListView.getFirstVisiblePosition();
                int previousPosition = position - 1;
                if (fragment.chatList != null
                        && fragment.chatList.size() > 0
                        && previousPosition > 0
                        && fragment.chatList.size() > previousPosition
                        && fragment.chatList.size() > position) {
                    Chat item = fragment.chatList.get(previousPosition);
                    Chat itemNext = fragment.chatList.get(position);
                    if (item.isHeaderDirection() != itemNext.isHeaderDirection()) {
                        fragment.loadMissingChatsAfter();
                    }
                }
            }
            // Updated on every call after merging, even when no boundary was found.
            fragment.previousScrollPosition = firstVisibleItem;
        }
    }
}
