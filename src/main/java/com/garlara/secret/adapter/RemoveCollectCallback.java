/*
 * Handles the reply to a remove request from CollectAdapter's row click listener. On an OK code it
 * clears the entry's collection flag, gives the button the plain label on the theme shape and
 * refreshes the collection list.
 */
package com.garlara.secret.adapter;

import android.graphics.Color;

import com.garlara.secret.R;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.executor.BaseExcutor;

class RemoveCollectCallback implements BaseExcutor.ResultCallback<String> {

    final CollectAdapter.CollectClickListener holder;

    RemoveCollectCallback(CollectAdapter.CollectClickListener holder) {

        this.holder = holder;
    }

    @Override
    public void onResult(String result) {

        ApiResponse response = new ApiResponse(result);

        if (response.isCodeOk()) {

            holder.collect.setIsCollection(0);
            holder.collectButton.setText("收藏");
            holder.collectButton.setTextColor(Color.parseColor("#ffffff"));
            holder.collectButton.setBackgroundResource(R.drawable.shape_corner_theme);

            holder.adapter.refreshCollect();

        }

    }
}
