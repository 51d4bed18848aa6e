/*
 * Keeps a regular interest label's checked flag and text color in step with its CheckBox, and
 * refuses to uncheck the last checked label. It counts checked labels through the adapter before
 * applying any change.
 */
package com.garlara.secret.adapter;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.garlara.secret.entity.UserInterest;

class InterestCheckListener implements CompoundButton.OnCheckedChangeListener {

    final InterestLabelAdapter adapter;
    final UserInterest interest;
    final CheckBox box;
    final int position;

    InterestCheckListener(InterestLabelAdapter adapter, UserInterest interest, CheckBox box, int position) {
        this.adapter = adapter;
        this.interest = interest;
        this.box = box;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int checkedCount = adapter.countChecked();

        // The model still holds the old state here, so a flag of 1 with a count of 1 means the
        // only checked label is being unchecked; the box is toggled back and a toast shown
        // instead.
        if (this.interest.getChecked() == 1 && checkedCount == 1) {
            adapter.toast("最少选择一个标签");
            this.box.toggle();
            return;
        }
        if (isChecked) {
            this.interest.setChecked(1);
            this.box.setTextColor(0xFFFFFFFF);
        } else {
            this.interest.setChecked(0);
            // Unchecked labels return to the palette color chosen by position, the same index
            // getView uses: position 5 with 4 colors picks textColors[1].
            this.box.setTextColor(adapter.textColors[position % adapter.textColors.length]);
        }
    }
}
