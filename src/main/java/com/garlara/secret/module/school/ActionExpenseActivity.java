/*
 * Asks for an activity fee and returns it as a float under KEY_EXPENSE with RESULT_OK. A positive
 * "expense" extra pre-fills the field, leading zeros are dropped as they are typed, and submit
 * checks the range. Empty input returns 0.
 */
package com.garlara.secret.module.school;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.framework.base.BaseActivity;
import com.garlara.secret.R;
import com.garlara.secret.module.pay.PayUtils;

public class ActionExpenseActivity extends BaseActivity {

	EditText expenseInput;
	private ImageView checkbox;
	private TextView agreementView;
	private TextView submitView;
	
	public static final String KEY_EXPENSE = "key";

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_action_expense);
		findViews();
		setListeners(agreementView, submitView);
		expenseInput.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// setText fires this watcher again, so "007" becomes "07" and then "7", with the
				// cursor kept at the end each time.
				if (s.length() > 0) {
					String text = s.toString();
					if (text.startsWith("0")) {
						text = text.substring(1);
						expenseInput.setText(text);
						expenseInput.setSelection(text.length());
					}
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		setActionBarTitle("设置费用");
		float expense = getIntent().getFloatExtra("expense", 0f);
		if (expense > 0) {
			// String.valueOf on a float always shows a decimal, so 50 appears as "50.0".
			expenseInput.setText(String.valueOf(expense));
			expenseInput.setSelection(expenseInput.getText().length());
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.tv_agreement) {
			PayUtils.openProtocol((Context) activity);
		} else if (v.getId() == R.id.tv_button) {
			submit();
		}
	}

	@Override
	public void submit() {
		int length = expenseInput.getText().length();
		// Empty input is accepted as a fee of 0 without parsing.
		if (length == 0) {
			Intent intent = new Intent()
					.putExtra(KEY_EXPENSE, 0f);
			setResult(Activity.RESULT_OK, intent);
			finish();
		} else {
			float expense = 0;
			try {
				expense = Float.parseFloat(expenseInput.getText().toString());
			} catch (NumberFormatException e) {
				showToastMessage("格式不正确");
				expenseInput.setText("");
				return;
			}
			// Fees above 0 and below 20 are refused unless checkWithdrawAllowed is true, and fees
			// over 200 always are; 0 and 20 to 200 pass, e.g. 15 is refused when withdrawal is not
			// allowed.
			if ((!PayUtils.checkWithdrawAllowed()) && expense < 20 && expense > 0) {
				showToastMessage("活动费用不能低于20元");
			} else if (expense > 200) {
				showToastMessage("活动费用不能高于200元");
			} else {
				Intent intent = new Intent()
						.putExtra(KEY_EXPENSE, expense);
				setResult(Activity.RESULT_OK, intent);
				finish();
			}
		}
	}
	
	private void findViews() {
		expenseInput = (EditText) findViewById(R.id.et_expense);
		checkbox = (ImageView) findViewById(R.id.iv_checkbox);
		agreementView = (TextView) findViewById(R.id.tv_agreement);
		submitView = (TextView) findViewById(R.id.tv_button);
	}
}
