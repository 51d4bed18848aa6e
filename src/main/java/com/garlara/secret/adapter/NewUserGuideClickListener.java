/*
 * Handles a tap on a guide title by opening FacesMoneyRuleActivity with the guide's title and URL
 * as extras.
 */
package com.garlara.secret.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.garlara.secret.FacesMoneyRuleActivity;
import com.garlara.secret.entity.NewUserGuide;

class NewUserGuideClickListener implements View.OnClickListener {
    final NewUserGuideAdapter adapter;
    final NewUserGuide guide;

    NewUserGuideClickListener(NewUserGuideAdapter adapter, NewUserGuide newUserGuide) {
        this.adapter = adapter;
        this.guide = newUserGuide;
    }

    @Override
    public void onClick(View view) {
        // TextUtils.isEmpty treats null and zero length alike, so a guide without a URL ignores
        // the tap and starts nothing.
        if (!TextUtils.isEmpty(guide.getHtmlUrl())) {
            String url = guide.getHtmlUrl();

            Intent intent = new Intent(adapter.context, FacesMoneyRuleActivity.class);
            intent.putExtra("title", guide.getTitle());
            intent.putExtra("url", url);
            adapter.context.startActivity(intent);
        }
    }
}
