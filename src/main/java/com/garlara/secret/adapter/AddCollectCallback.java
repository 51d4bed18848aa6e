/*
 * Handles the reply to the add request sent by CollectAdapter's row click listener. On an OK code
 * it updates the shared entry, restyles that row's button to the mutual state and refreshes the
 * collection list.
 */
package com.garlara.secret.adapter;

import android.graphics.Color;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.executor.BaseExcutor;

class AddCollectCallback implements BaseExcutor.ResultCallback<String> {

    final CollectAdapter.CollectClickListener holder;

    AddCollectCallback(CollectAdapter.CollectClickListener holder) {

        this.holder = holder;
    }

    @Override
    public void onResult(String result) {

        ApiResponse response = new ApiResponse(result);

        if (response.isCodeOk()) {

            holder.collect.setIsCollection(1);
            holder.collectButton.setText("互相收藏");
            holder.collectButton.setTextColor(Color.parseColor("#00c6ff"));
            // Clearing the background removes the theme shape that the uncollected style uses.
            holder.collectButton.setBackground(null);

            holder.adapter.refreshCollect();
        }

    }

}
