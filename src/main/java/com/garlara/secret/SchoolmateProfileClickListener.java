/*
 * Click handler that opens the profile of the bound schoolmate, passing its user id as decimal
 * text.
 */
package com.garlara.secret;

import android.view.View;

import com.garlara.secret.api.Navigator;
import com.garlara.secret.entity.Schoolmate;

class SchoolmateProfileClickListener implements View.OnClickListener {
    final FrontActivity.RecommendMateAdapter adapter;
    final Schoolmate schoolmate;

    SchoolmateProfileClickListener(FrontActivity.RecommendMateAdapter adapter, Schoolmate schoolmate) {
        this.adapter = adapter;
        this.schoolmate = schoolmate;
    }

    @Override
    public void onClick(View view) {
        Navigator.openUserProfile(this.adapter.frontActivity.activity, (new StringBuilder()).append(schoolmate.getUserId()).toString());
    }
}
