/*
 * Loads the recent chats of the open conversation from a server reply into the chat fragment. On
 * an OK code with a non-empty list it normalizes each chat and saves all of them through chatDao.
 * It then shows at most pageSize of them in reversed order, scrolls to the bottom and updates the
 * push tag timestamp. onConversationLoaded runs after failure and after every success path, so the
 * fragment always learns that the load ended.
 */
package com.garlara.secret.fragment;

import com.garlara.framework.base.IlunFragment;
import com.garlara.framework.util.Logger;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.dao.PushTagDao;
import com.garlara.secret.entity.Chat;

import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 最近聊天记录回调 - 加载会话历史记录
 */
class RecentChatsCallback extends IlunFragment.UCallBack {

    final ChatFragment fragment;

    RecentChatsCallback(ChatFragment fragment, boolean b) {
        fragment.super(b);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object t) {
        handleSuccess((String) t);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        fragment.onConversationLoaded();
    }

    @Override
    public void handleSuccess(String response) {
        super.handleSuccess(response);
        fragment.logInfo("builder.getRecentChats " + response);
        ApiResponse apiResponse = new ApiResponse(response);
        if (apiResponse.isCodeOk()) {
            List<Chat> tmpList = apiResponse.parseInfoList(Chat.class);
            if (tmpList != null && tmpList.size() > 0) {
                for (Chat chat : tmpList) {
                    if (2 == chat.getChatType()) {
                        // For chat type 2 the content is copied into contentDetail, and every chat
                        // takes its anonymous flag from hasMask.
                        chat.setContentDetail(chat.getContent());
                    }
                    chat.setIsAnonymous(chat.getHasMask());
                }
                fragment.chatDao.saveAll(tmpList);
                // Takes the first pageSize items and reverses them in place; e.g. 30 chats with
                // pageSize 20 shows items 0 to 19 with item 19 first and item 0 last.
                int pageSize = Math.min(tmpList.size(), fragment.pageSize);
                List<Chat> subList = tmpList.subList(0, pageSize);
                Collections.reverse(subList);
                if (fragment.chatList != null && fragment.chatList.size() > 0) {
                    fragment.chatList.clear();
                }
                fragment.chatList.addAll(subList);

                Logger.info(ChatFragment.TAG, "key notify changed");

                fragment.chatAdapter.notifyDataSetChanged();
                fragment.scrollToBottom();

                // The last shown chat is item 0 of the reply; its time stamps the push tag,
                // falling back to the conversation's create date when the time is not positive.
                Chat chat = fragment.chatList.get(fragment.chatList.size() - 1);
                if (fragment.conversation != null && chat != null) {
                    long time = chat.getMilliSecond();
                    if (time > 0) {
                        PushTagDao.getInstance().updateTimestamp(fragment.conversation.getTag(), time);
                    } else {
                        Date date = fragment.conversation.getCreateDate();
                        if (date != null) {
                            time = date.getTime();
                            if (time > 0) {
                                PushTagDao.getInstance().updateTimestamp(fragment.conversation.getTag(), time);
                            }
                        }
                    }
                }
            }
        }
        // Also reached on a non-OK code or an empty list, not only after a successful fill.
        fragment.onConversationLoaded();
    }
}
