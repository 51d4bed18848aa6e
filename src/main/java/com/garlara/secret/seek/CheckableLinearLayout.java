package com.garlara.secret.seek;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlara.secret.R;

/**
 * A conversation row that a choice-mode list can check: a check mark, the conversation's avatar
 * and its name. The check mark follows the checked state.
 */
public class CheckableLinearLayout extends LinearLayout implements Checkable {

	private boolean checked;
	private final ImageView checkbox;

	public CheckableLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		int padding = dp(10);
		setPadding(padding, padding, padding, padding);

		View container = new LinearLayout(context);
		container.setId(R.id.v_container);
		addView(container, new LayoutParams(0, 0));

		checkbox = new ImageView(context);
		checkbox.setId(R.id.iv_checkbox);
		addView(checkbox, new LayoutParams(dp(20), dp(20)));

		ImageView avatar = new ImageView(context);
		avatar.setId(R.id.iv_avatar);
		avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
		LayoutParams avatarParams = new LayoutParams(dp(40), dp(40));
		avatarParams.leftMargin = padding;
		addView(avatar, avatarParams);

		TextView name = new TextView(context);
		name.setId(R.id.tv_name);
		name.setSingleLine(true);
		LayoutParams nameParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
		nameParams.leftMargin = padding;
		addView(name, nameParams);

		refreshCheckbox();
	}

	private int dp(int value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				getResources().getDisplayMetrics());
	}

	private void refreshCheckbox() {
		checkbox.setImageResource(checked ? R.drawable.ic_selected : R.drawable.ic_unselected);
	}

	@Override
	public void setChecked(boolean checked) {
		if (this.checked != checked) {
			this.checked = checked;
			refreshCheckbox();
		}
	}

	@Override
	public boolean isChecked() {
		return checked;
	}

	@Override
	public void toggle() {
		setChecked(!checked);
	}
}
