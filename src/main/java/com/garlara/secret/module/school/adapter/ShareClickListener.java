/*
 * Builds a forward URI of type 14 from the conversation's cid, topic and icon and the secret's
 * topic id, then opens the forward screen with that URI and a title.
 */
package com.garlara.secret.module.school.adapter;

import android.text.TextUtils;
import android.view.View;

import com.garlara.secret.api.ForwardUris;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.entity.Secret;

import java.net.URLEncoder;

class ShareClickListener implements View.OnClickListener {
    final ToutiaoAdapter adapter;
    final Secret secret;

    ShareClickListener(ToutiaoAdapter adapter, Secret secret) {
        this.adapter = adapter;
        this.secret = secret;
    }

    @Override
    public void onClick(View v) {
        String icon = "";
        // The icon is URL-encoded as UTF-8 because it is placed inside the URI; if encoding
        // throws, the empty string is kept and the share still goes ahead.
        try {
            icon = URLEncoder.encode(adapter.conversation.getIcon(), "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String uri = ForwardUris.buildForwardUriFromPairs(
                "type", "14",
                "cid", "" + adapter.conversation.getCid(),
                "topicId", secret.getTopicId(),
                "schoolName", adapter.conversation.getConversationTopic(),
                "schoolIcon", icon
        );
        String conversationTopic = adapter.conversation.getConversationTopic();
        // An empty conversation topic falls back to a fixed title; otherwise the topic is followed
        // by a fixed suffix.
        String title = TextUtils.isEmpty(conversationTopic) ? "头条" : conversationTopic + "的头条";
        Navigator.openForwardWithMsg(adapter.context, uri, title);
    }
}
