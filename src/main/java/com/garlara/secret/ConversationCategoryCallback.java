/*
 * Handles the category list reply for GroupCreateFirstActivity by replacing the activity's
 * categories in place and then refreshing the category adapter.
 */
package com.garlara.secret;

import com.garlara.framework.util.CollectionUtils;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.ConversationCategory;
import com.garlara.secret.executor.BaseExcutor;

class ConversationCategoryCallback implements BaseExcutor.StringResultCallback {
    final GroupCreateFirstActivity activity;

    ConversationCategoryCallback(GroupCreateFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStringResult(String t) {
        ApiResponse response = new ApiResponse(t);
        // Only a code-ok reply changes anything; on any other code the earlier categories and the
        // adapter stay as they were.
        if (response.isCodeOk()) {
            // Clearing before adding means items from an earlier load are not kept alongside the
            // new ones.
            this.activity.categories.clear();
            CollectionUtils.addAll(activity.categories, response.parseInfoList(ConversationCategory.class));
            this.activity.categoryAdapter.notifyDataSetChanged();
        }
    }
}
