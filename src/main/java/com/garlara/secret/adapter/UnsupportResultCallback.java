/*
 * Applies a successful unlike to a photo's row, restoring the unpressed icon.
 */
package com.garlara.secret.adapter;

import com.garlara.secret.R;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.executor.BaseExcutor;

class UnsupportResultCallback implements BaseExcutor.ResultCallback<String> {
    final CircleAdapter.LikeClickListener holder;

    UnsupportResultCallback(CircleAdapter.LikeClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onResult(String result) {
        ApiResponse error = new ApiResponse(result);
        if (error.isCodeOk()) {
            holder.photo.setIsSupport(0);
            int num = holder.photo.getSupportNum();
            // Clamped at zero: 3 becomes 2, and 0 stays 0.
            num = num - 1 >= 0 ? num - 1 : 0;
            holder.photo.setSupportNum(num);
            holder.countText.setText(holder.photo.getSupportNum() + "");
            holder.icon.setImageResource(R.drawable.ic_diary_detail_face);
        }
    }
}
