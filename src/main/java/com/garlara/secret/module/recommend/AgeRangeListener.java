/*
 * Turns the two ages confirmed in a wheel picker into the presenter's minAge and maxAge and a
 * label in generationText. Either end may be the "不限" value, which gives an open-ended label. Two
 * numbers are reordered so the smaller one is the minimum, and two equal numbers give a single
 * age.
 */
package com.garlara.secret.module.recommend;

import com.garlara.secret.avatar.WheelPickerDialog;

class AgeRangeListener implements WheelPickerDialog.OnConfirmListener {
    final SeekSearchPresenter owner;

    AgeRangeListener(SeekSearchPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm(String startAge, String endAge) {
        // These are stored before any parsing, so the fields keep the raw picks even when parsing
        // below fails and the label is left unchanged.
        owner.minAge = startAge;
        owner.maxAge = endAge;
        if ("不限".equals(owner.minAge) || "不限".equals(owner.maxAge)) {
            if ("不限".equals(startAge) && "不限".equals(endAge)) {
                owner.generationText.setText("不限");
                return;
            } else if ("不限".equals(startAge)) {
                owner.generationText.setText(endAge + "岁以下");
                return;
            } else if ("不限".equals(endAge)) {
                owner.generationText.setText(startAge + "岁以上");
                return;
            } else {
                owner.generationText.setText(startAge + "岁~" + endAge + "岁");
                return;
            }
        } else {
            try {
                int start = Integer.parseInt(owner.minAge);
                int end = Integer.parseInt(owner.maxAge);
                // Example: 30 and 20 are swapped, so minAge becomes "20", maxAge becomes "30" and
                // the label reads 20岁~30岁. The ints start and end keep their parsed values.
                if (start > end) {
                    startAge = "" + end;
                    endAge = "" + start;
                    owner.minAge = startAge;
                    owner.maxAge = endAge;
                }
                if (start == end) {
                    owner.generationText.setText(endAge + "岁");
                } else {
                    owner.generationText.setText(startAge + "岁~" + endAge + "岁");
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }
}
