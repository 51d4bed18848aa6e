/*
 * Toggles a tapped interest in the popup grid's adapter; the choice reaches selectedInterests only
 * when ConfirmFilterClickListener runs. Taps made before the adapter is created are ignored.
 */
package com.garlara.secret.module.recommend;

import android.view.View;
import android.widget.AdapterView;

class InterestItemClickListener implements AdapterView.OnItemClickListener {
    final SeekSearchPresenter owner;

    InterestItemClickListener(SeekSearchPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        if (owner.secondInterestAdapter != null) {
            owner.secondInterestAdapter.togglePosition(position);
        }
    }
}
