/*
 * Applies the interest selection made in the popup grid. It closes interestPopup, copies the
 * adapter's selected items into selectedInterests in sorted order, rebuilds the interest rows and
 * refreshes their adapter. interestText is shown only while nothing is selected.
 */
package com.garlara.secret.module.recommend;

import android.view.View;

import com.garlara.secret.entity.UserInterest;

import java.util.Collections;
import java.util.List;

class ConfirmFilterClickListener implements View.OnClickListener {
    final SeekSearchPresenter owner;

    ConfirmFilterClickListener(SeekSearchPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens until the interest adapter exists, and UserInterestLoadCallback creates
        // it on a successful load.
        if (owner.secondInterestAdapter != null && owner.secondInterestAdapter.getSelectedCount() >= 0) {
            owner.interestPopup.dismiss();
            List<UserInterest> positions = owner.secondInterestAdapter.getSelectedItems();
            // Sorting requires UserInterest to be Comparable, and it fixes the order of the
            // rebuilt rows.
            Collections.sort(positions);
            if (positions != null) {
                if (owner.selectedInterests.size() > 0) {
                    owner.interestText.setVisibility(View.GONE);
                } else {
                    owner.interestText.setVisibility(View.VISIBLE);
                }

                owner.selectedInterests.clear();
                owner.selectedInterests.addAll(positions);
                owner.buildInterestRows();
                owner.interestAdapter.notifyDataSetChanged();

                // This check runs after the list is replaced, so the hint follows the new
                // selection; confirming an empty selection shows it again.
                if (owner.selectedInterests.size() > 0) {
                    owner.interestText.setVisibility(View.GONE);
                } else {
                    owner.interestText.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
