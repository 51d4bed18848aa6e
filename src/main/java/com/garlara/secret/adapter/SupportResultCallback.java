/*
 * Applies a successful like to a photo's row.
 */
package com.garlara.secret.adapter;

import com.garlara.secret.R;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.executor.BaseExcutor;

class SupportResultCallback implements BaseExcutor.ResultCallback<String> {
    final CircleAdapter.LikeClickListener holder;

    SupportResultCallback(CircleAdapter.LikeClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onResult(String result) {
        ApiResponse error = new ApiResponse(result);
        // Nothing changes unless the response code is OK. The count is raised locally from the
        // cached value, for example 4 becomes 5, without fetching it again.
        if (error.isCodeOk()) {
            holder.photo.setIsSupport(1);
            holder.photo.setSupportNum(holder.photo.getSupportNum() + 1);
            holder.countText.setText(holder.photo.getSupportNum() + "");
            holder.icon.setImageResource(R.drawable.ic_album_zan_press);
        }
    }
}
