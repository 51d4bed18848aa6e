package com.garlara.secret.module.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.garlara.secret.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The fee of a school activity being created (opened with the current price): 20 to 200 yuan, handed back to the form. */
@RunWith(RobolectricTestRunner.class)
public class ActionExpenseActivityTest {

	@Test
	public void feeOutsideTheLimitsIsRefusedAndAValidOneHandedBack() {
		Intent intent = new Intent().putExtra("expense", 35f);
		ActionExpenseActivity activity = Robolectric.buildActivity(ActionExpenseActivity.class, intent).setup().get();
		EditText fee = (EditText) activity.findViewById(R.id.et_expense);
		assertEquals("35.0", fee.getText().toString());

		fee.setText("10");
		activity.findViewById(R.id.tv_button).performClick();
		assertEquals("活动费用不能低于20元", ShadowToast.getTextOfLatestToast());
		fee.setText("250");
		activity.findViewById(R.id.tv_button).performClick();
		assertEquals("活动费用不能高于200元", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());

		fee.setText("050");
		assertEquals("50", fee.getText().toString());
		activity.findViewById(R.id.tv_button).performClick();
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals(50f, shadowOf(activity).getResultIntent().getFloatExtra("key", -1), 0.001f);
	}
}
