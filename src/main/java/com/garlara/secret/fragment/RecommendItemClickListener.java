/*
 * Sends the tapped recommended phrase as a new message, then closes the dialog.
 */
package com.garlara.secret.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.garlara.secret.entity.ConversationMessage;
import com.garlara.view.CuystomAlertDialog;
import com.garlara.view.entity.RecommendSpeak;

class RecommendItemClickListener implements AdapterView.OnItemClickListener {
    final ChatFragment fragment;
    final CuystomAlertDialog dialog;

    RecommendItemClickListener(ChatFragment fragment, CuystomAlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes pageRecommends, the page currently listed, not the full recommendList.
        RecommendSpeak recommend = fragment.pageRecommends.get(position);
        ConversationMessage message = new ConversationMessage();
        // The message gets chat type 11, the phrase text and the current conversation. It is sent
        // without a callback, and the dialog is dismissed straight after the send call.
        message.setChatType(11);
        message.setContent(recommend.getSpeakContent());
        message.setConversation(fragment.conversation);
        fragment.sendMessageWithoutCallback(message);
        dialog.dismiss();
    }
}
