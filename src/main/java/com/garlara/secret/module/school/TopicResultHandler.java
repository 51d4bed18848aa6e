/*
 * After a successful topic request, finishes the detail screen with RESULT_OK and an Intent
 * carrying action 1 and the secret's topic id under "id", so the caller receives them in its
 * result.
 */
package com.garlara.secret.module.school;

import android.app.Activity;
import android.content.Intent;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.util.HttpHandler;

class TopicResultHandler extends HttpHandler {

    final ToutiaoDetailActivity activity;

    TopicResultHandler(ToutiaoDetailActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onSuccessResult(ApiResponse sr, String message) {
        super.onSuccessResult(sr, message);
        Intent i = new Intent();
        i.putExtra("action", 1);
        i.putExtra("id", activity.secret.getTopicId());
        activity.setResult(Activity.RESULT_OK, i);
        activity.finish();
    }
}
