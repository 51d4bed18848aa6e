/*
 * Turns the two values confirmed on a wheel picker into an age filter: it stores them on the
 * search activity as ageMin and ageMax and writes a label to its tvGeneration view. Numeric pairs
 * are put into ascending order first. A "不限" value on either side picks an open-ended label
 * instead of a range.
 */
package com.garlara.secret.seek;

import android.widget.TextView;

import com.garlara.secret.avatar.WheelPickerDialog;

class AgeRangeListener implements WheelPickerDialog.OnConfirmListener {
	final SeekSearchActivity searchActivity;

	AgeRangeListener(SeekSearchActivity activity) {
		searchActivity = activity;
	}

	@Override
	public void onConfirm(String low, String high) {
		searchActivity.ageMin = low;
		searchActivity.ageMax = high;
		// Only pairs where both sides are set reach the parse. If parsing fails, only the stack
		// trace is printed: ageMin and ageMax are already assigned and the label keeps its old
		// text.
		if (!"不限".equals(searchActivity.ageMin) && !"不限".equals(searchActivity.ageMax)) {
			try {
				int i = Integer.parseInt(searchActivity.ageMin);
				int j = Integer.parseInt(searchActivity.ageMax);
				// keep the range ordered
				if (i > j) {
					low = "" + j;
					high = "" + i;
					searchActivity.ageMin = low;
					searchActivity.ageMax = high;
				}
				if (i == j) {
					TextView ageView = searchActivity.tvGeneration;
					StringBuilder builder = new StringBuilder();
					builder.append(high).append("岁");
					ageView.setText(builder.toString());
				} else {
					TextView ageView = searchActivity.tvGeneration;
					StringBuilder builder = new StringBuilder();
					builder.append(low).append("岁~").append(high).append("岁");
					ageView.setText(builder.toString());
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		} else if ("不限".equals(low) && "不限".equals(high))
			searchActivity.tvGeneration.setText("不限");
		else if ("不限".equals(low)) {
			TextView ageView = searchActivity.tvGeneration;
			StringBuilder builder = new StringBuilder();
			builder.append(high).append("岁以下");
			ageView.setText(builder.toString());
		} else if ("不限".equals(high)) {
			TextView ageView = searchActivity.tvGeneration;
			StringBuilder builder = new StringBuilder();
			builder.append(low).append("岁以上");
			ageView.setText(builder.toString());
		} else {
			TextView ageView = searchActivity.tvGeneration;
			StringBuilder builder = new StringBuilder();
			builder.append(low).append("岁~").append(high).append("岁");
			ageView.setText(builder.toString());
		}
	}
}
