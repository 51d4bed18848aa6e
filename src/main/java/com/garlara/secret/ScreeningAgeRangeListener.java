/*
 * Stores the age range confirmed in the wheel picker on DatingUserScreeningActivity and writes a
 * label for it, treating "不限" as no bound on that side.
 */
package com.garlara.secret;

import com.garlara.secret.avatar.WheelPickerDialog;

class ScreeningAgeRangeListener implements WheelPickerDialog.OnConfirmListener {
	ScreeningAgeRangeListener(DatingUserScreeningActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm(String minAge, String maxAge) {
		activity.minAge = minAge;
		activity.maxAge = maxAge;
		if (!"不限".equals(activity.minAge)
				&& !"不限".equals(activity.maxAge)) {
			try {
				int min = Integer.parseInt(activity.minAge);
				int max = Integer.parseInt(activity.maxAge);
				// Reversed bounds are swapped in both the fields and the label, so "30" and "20"
				// give "20岁~30岁".
				if (min > max) {
					int temp = min;
					min = max;
					max = temp;
					minAge = "" + min;
					maxAge = "" + max;
					activity.minAge = minAge;
					activity.maxAge = maxAge;
				}
				String generation = minAge + "岁" + "~" + maxAge + "岁";
				activity.generationText.setText(generation);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		} else if ("不限".equals(minAge)
				&& "不限".equals(maxAge)) {
			String generation = "不限";
			activity.generationText.setText(generation);
		} else if ("不限".equals(minAge)) {
			// With only an upper bound set, the label is that age followed by 岁以下, for example
			// "25岁以下".
			String generation = maxAge + "岁以下";
			activity.generationText.setText(generation);
		} else if ("不限".equals(maxAge)) {
			String generation = minAge + "岁以上";
			activity.generationText.setText(generation);
		} else {
			String generation = minAge + "岁" + "~" + maxAge + "岁";
			activity.generationText.setText(generation);
		}
	}

	final DatingUserScreeningActivity activity;
}
