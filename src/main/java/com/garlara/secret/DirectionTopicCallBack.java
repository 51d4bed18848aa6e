/*
 * Rebuilds the pager's list of secrets around the one currently shown, using the neighbours
 * returned by the direction-topic request. The reply's left and right lists are each reversed. The
 * left list goes before the current secret and the right list after it, so the current secret's
 * index equals the left list's size, or 0 when isCorrect rejects it. The adapter is created on the
 * first reply only, then refreshed and moved to that index. The page at currentPosition is shown
 * whether or not the code was OK.
 */
package com.garlara.secret;

import com.garlara.framework.base.IlunFragmentActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Secret;
import com.garlara.secret.entity.TwosidesSecret;

import java.util.Collections;
import java.util.List;

class DirectionTopicCallBack extends IlunFragmentActivity.UCallBack {
    final PhotoWallShowActivity activity;

    DirectionTopicCallBack(PhotoWallShowActivity activity, boolean showWaiting) {
        activity.super(showWaiting);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object t) {
        handleSuccess((String) t);
    }

    @Override
    public void handleSuccess(String result) {
        super.handleSuccess(result);
        this.activity.logMessage("getDirectionTopic result:" + result);
        ApiResponse apiResponse = new ApiResponse(result);
        if (apiResponse.isCodeOk()) {
            TwosidesSecret twosidesSecret = apiResponse.parseInfo(TwosidesSecret.class);
            if (twosidesSecret != null) {
                this.activity.secrets.clear();
                List<Secret> rightSet = twosidesSecret.getRightArrList();
                List<Secret> listFormerSet = twosidesSecret.getLeftArrList();
                // Example: left [A,B,C] becomes [C,B,A] and right [D,E] becomes [E,D], so secrets
                // is [C,B,A,current,E,D] and currentPosition is 3.
                Collections.reverse(rightSet);
                Collections.reverse(listFormerSet);

                if (this.activity.isCorrect(listFormerSet)) {
                    this.activity.secrets.addAll(listFormerSet);
                }
                this.activity.currentPosition = this.activity.secrets.size();
                this.activity.secrets.add(this.activity.currentSecret);

                if (this.activity.isCorrect(rightSet)) {
                    this.activity.secrets.addAll(rightSet);
                }

                if (this.activity.pagerAdapter == null) {
                    this.activity.pagerAdapter = this.activity.new SecretPagerAdapter(this.activity.activity, this.activity.secrets);
                }
                this.activity.pagerAdapter.notifyDataSetChanged();
                this.activity.viewPager.setCurrentItem(this.activity.currentPosition);
            }
        } else {
            // On a failed code the pager shows the current secret alone.
            this.activity.updateSecretList(this.activity.currentSecret);
        }
        this.activity.showPage(this.activity.currentPosition);
    }
}
