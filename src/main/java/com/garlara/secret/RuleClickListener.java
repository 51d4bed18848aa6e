/*
 * On click, opens FacesMoneyRuleActivity with a fixed title and rules page address passed as the
 * "title" and "url" extras.
 */
package com.garlara.secret;

import android.content.Intent;
import android.view.View;

class RuleClickListener implements View.OnClickListener {
    final FacesMoneyMyActivity activity;

    RuleClickListener(FacesMoneyMyActivity facesMoneyMyActivity) {
        activity = facesMoneyMyActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.context, FacesMoneyRuleActivity.class);
        intent.putExtra("title", "面币规则");
        intent.putExtra("url", "http://m.coinapp.example/app/coinsrules.html");
        activity.startActivity(intent);
    }
}
