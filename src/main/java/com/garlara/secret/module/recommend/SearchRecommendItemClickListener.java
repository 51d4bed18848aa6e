/*
 * Opens the profile of the user in the tapped recommendation search row, taking the user id from
 * the activity's users list.
 */
package com.garlara.secret.module.recommend;

import android.view.View;
import android.widget.AdapterView;

import com.garlara.secret.api.Navigator;

class SearchRecommendItemClickListener implements AdapterView.OnItemClickListener {

    final SearchRecommendActivity activity; // 定义外围类的引用

    // 接收外围类的引用,用于调用外围类的方法
    SearchRecommendItemClickListener(SearchRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View convertView, int position,
            long id) {
        // Positions at or past the list size are ignored, so a stray row never indexes out of
        // range.
        if (position < activity.users.size()) {
            Navigator.openUserProfile(activity.activity,
                    activity.users.get(position).getUserId());
        }

    }
}
