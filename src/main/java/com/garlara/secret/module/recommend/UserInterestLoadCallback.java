/*
 * Loads the interest catalogue into cachedInterests and builds a new InterestTagAdapter for
 * interestGrid that allows zero to six selections. Interests already in selectedInterests are
 * preselected, so reopening the popup shows the current filter. Until this succeeds the adapter
 * stays null, and the popup's tap and confirm handlers do nothing.
 */
package com.garlara.secret.module.recommend;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.adapter.InterestTagAdapter;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.UserInterest;
import com.garlara.secret.util.LoadingCallback;

class UserInterestLoadCallback extends LoadingCallback {

    final SeekSearchPresenter owner;

    UserInterestLoadCallback(SeekSearchPresenter owner, IlunActivity context, boolean needCancel) {
        super(context, needCancel);
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result) {
        handleResponse((String) result);
    }

    @Override
    public void handleResponse(String result) {
        super.handleResponse(result);
        ApiResponse response = new ApiResponse(result);
        if (response.isCodeOk()) {
            // Cleared before adding, so a reload replaces the catalogue rather than duplicating
            // it.
            owner.cachedInterests.clear();
            owner.cachedInterests.addAll(response.parseInfoList(UserInterest.class));
            UserInterest.buildIndex(owner.cachedInterests);
            owner.secondInterestAdapter = new InterestTagAdapter(owner.hostActivity, owner.cachedInterests);
            owner.secondInterestAdapter.setMaxSelect(6);
            owner.secondInterestAdapter.setMinSelect(0);
            owner.interestGrid.setAdapter(owner.secondInterestAdapter);
            if (owner.cachedInterests.size() > 0 && owner.selectedInterests.size() > 0) {
                // Indexes match the adapter's positions because the adapter wraps the same
                // cachedInterests list.
                for (int i = 0; i < owner.cachedInterests.size(); i++) {
                    if (owner.cachedInterests.get(i).isContained(owner.selectedInterests)) {
                        owner.secondInterestAdapter.selectPosition(i);
                    }
                }
            }
        }
    }
}
