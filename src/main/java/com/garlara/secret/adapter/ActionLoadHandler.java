/*
 * HTTP callback that fills a chat card with an action loaded from the server. On success it parses
 * the response into an Action and writes the action's name and image into the card holder's title
 * and avatar.
 */
package com.garlara.secret.adapter;

import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Action;
import com.garlara.secret.util.HttpHandler;

class ActionLoadHandler extends HttpHandler {
	final ChatAdapter adapter;
	final ChatAdapter.CardHolder holder;

    public void onSuccessResult(ApiResponse response, String httpResponse) {
        // The base handling runs first, before the card is touched.
        super.onSuccessResult(response, httpResponse);
        Action action = response.parseInfo(Action.class);
        // A null parse result or a deleted action leaves the card as it was.
        if ((action == null) || (action.isDelete())) {
            return;
        }
        holder.titleText.setText(action.getName());
        ImageUtils.displayImage(adapter.chatActivity, action.getImageUrl(), holder.cardAvatar);
    }

    ActionLoadHandler(ChatAdapter adapter, ChatAdapter.CardHolder holder) {
        super();
        this.adapter = adapter;
        this.holder = holder;
    }
}
