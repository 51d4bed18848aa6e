/*
 * Fetches a topic's details when a music card is tapped. It posts the secret's topicId and
 * contentText, plus the adapter conversation's cid, to ApiUrls.getOneTopic, and
 * TopicDetailHttpHandler opens the photo wall from the reply.
 */
package com.garlara.secret.module.school.adapter;

import android.view.View;

import com.garlara.framework.base.RequestParams;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.HttpRequestBuilder;
import com.garlara.secret.entity.Secret;

class TopicDetailClickListener implements View.OnClickListener {

    final SecretListAdapter adapter;

    final Secret secret;

    TopicDetailClickListener(SecretListAdapter adapter, Secret secret) {
        this.adapter = adapter;
        this.secret = secret;
    }

    @Override
    public void onClick(View v) {
        RequestParams params = new RequestParams();
        params.put("topicId", secret.getTopicId());
        params.put("contentText", secret.getContentText());
        // Requires a non-null conversation on the adapter.
        params.put("cid", adapter.conversation.getCid());
        HttpRequestBuilder.getInstance().post(ApiUrls.getOneTopic,
                params, new TopicDetailHttpHandler(this));
    }
}
