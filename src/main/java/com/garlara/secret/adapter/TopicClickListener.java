/*
 * On a tap, posts the secret's topic id, its text and the adapter's conversation id to the
 * single-topic endpoint. PhotoWallDetailHandler then opens the photo wall from the reply.
 */
package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.framework.base.RequestParams;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.HttpRequestBuilder;
import com.garlara.secret.entity.Secret;

class TopicClickListener implements View.OnClickListener {

    Secret secret;
    ConversationRankHotAdapter adapter;

    TopicClickListener(ConversationRankHotAdapter adapter, Secret secret) {

        this.adapter = adapter;
        this.secret = secret;
    }

    @Override
    public void onClick(View view) {

        RequestParams params = new RequestParams();
        params.put("topicId", secret.getTopicId());
        params.put("contentText", secret.getContentText());
        // The conversation id is boxed with Long.valueOf before it is put into the params.
        params.put("cid", Long.valueOf(adapter.conversation.getCid()));

        HttpRequestBuilder.getInstance().doPost(ApiUrls.getOneTopic, params, new PhotoWallDetailHandler(this));
    }
}
