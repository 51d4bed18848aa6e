/*
 * Decides how to show the page's model switcher from a conversation lookup. The first returned
 * conversation's sex is stored on the page's conversation. The switcher gets true only when the
 * saved user's sex is 0 and the peer's sex differs. Every other path, including a failed code or
 * no peer, passes false, always with the page's available models.
 */
package com.garlara.chat;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.executor.BaseExcutor;

import java.util.List;

class SexCheckHandler implements BaseExcutor.ResultCallback<String> {
    final StepListCallback holder;

    SexCheckHandler(StepListCallback stepListCallback) {
        this.holder = stepListCallback;
    }

    @Override
    public void onResult(String response) {
        ApiResponse apiResponse = new ApiResponse(response);
        if (apiResponse.isCodeOk()) {
            List<Conversation> list = apiResponse.parseInfoList(Conversation.class);
            // An empty or missing list yields no conversation.
            Conversation peer = (list != null && !list.isEmpty()) ? list.get(0) : null;
            if (peer != null) {
                int targetSex = peer.getUserSex();
                holder.page.conversation.setUserSex(targetSex);

                int sex = UserSession.getSavedUser(holder.page.hostActivity).getSex();
                // E.g. own sex 0 with peer 1 gives true, while own 0 with peer 0, or own 1 with
                // any peer, gives false.
                if (sex == 0 && targetSex != sex) {
                    holder.page.showModelSwitcher(true, holder.page.availableModels);
                } else {
                    holder.page.showModelSwitcher(false, holder.page.availableModels);
                }
            } else {
                holder.page.showModelSwitcher(false, holder.page.availableModels);
            }
        } else {
            holder.page.showModelSwitcher(false, holder.page.availableModels);
        }
    }
}
