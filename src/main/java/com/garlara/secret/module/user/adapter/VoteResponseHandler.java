/*
 * Applies a finished vote request to the photo and its cell: the count moves by one, the voted
 * flag flips and the icon changes, unless the cell has meanwhile been reused for another position.
 * It reads everything it needs from the VoteClickListener that sent the request.
 */
package com.garlara.secret.module.user.adapter;

import android.view.View;

import com.garlara.secret.R;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.util.HttpHandler;

class VoteResponseHandler extends HttpHandler {
    final UserPhotoAdapter.VoteClickListener listener;
    final int action;
    final View view;

    VoteResponseHandler(UserPhotoAdapter.VoteClickListener listener, int action, View view) {
        this.listener = listener;
        this.action = action;
        this.view = view;
    }

    @Override
    public void onSuccessResult(ApiResponse t, String message) {
        super.onSuccessResult(t, message);
        // When the cell was rebound, the list is redrawn and the photo's counts and flags are not
        // changed in this branch.
        if (listener.position != listener.holder.position) {
            listener.adapter.notifyDataSetChanged();
        } else {
            // Example: action 0 on a photo with 3 supports sets isSupport to 1 and shows 4; action
            // 1 on a count of 0 clamps to 0 and sets isSupport to 0.
            int delta = action == 0 ? 1 : -1;
            if (listener.voteType == 0) {
                listener.photo.setIsSupport(1 - action);
                int supportNum = listener.photo.getSupportNum() + delta;
                supportNum = supportNum >= 0 ? supportNum : 0;
                listener.photo.setSupportNum(supportNum);
                listener.holder.supportCount.setText(String.valueOf(supportNum));
                if (action == 0) {
                    listener.holder.supportIcon.setImageResource(R.drawable.ic_album_zan_press);
                } else {
                    listener.holder.supportIcon.setImageResource(R.drawable.ic_album_zan_normal);
                }
            } else {
                listener.photo.setIsStep(1 - action);
                int stepNum = listener.photo.getStepNum() + delta;
                stepNum = stepNum >= 0 ? stepNum : 0;
                listener.photo.setStepNum(stepNum);
                listener.holder.stepCount.setText(String.valueOf(stepNum));
                if (action == 0) {
                    listener.holder.stepIcon.setImageResource(R.drawable.ic_album_cai_press);
                } else {
                    listener.holder.stepIcon.setImageResource(R.drawable.ic_album_cai_normal);
                }
            }
        }
    }

    @Override
    public void onReLogin() {
        super.onReLogin();
        // After re-login the same click runs again, recomputing the action from the photo's
        // current flags and resending the request.
        listener.onClick(view);
    }
}
