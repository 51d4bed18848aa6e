package com.garlara.secret.module.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garlara.secret.EditEducationInfoActivity;
import com.garlara.secret.R;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.User;
import com.garlara.secret.entity.UserCard;

import java.io.File;
import java.io.Serializable;
import java.nio.file.Files;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** First registration step (after the face photos): nickname, birthday and sex unlock the next step, which gets them as a card. */
@RunWith(RobolectricTestRunner.class)
public class RegisterStep1ActivityTest {

	@Before
	public void setUp() {
		User user = new User();
		user.setUserID("42");
		UserSession.setCurrentUser(user);
	}

	@After
	public void tearDown() {
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
	}

	@Test
	public void filledFormOpensTheEducationStepWithTheCard() throws Exception {
		File photo = File.createTempFile("avatar", ".jpg");
		Files.write(photo.toPath(), new byte[] { 1, 2, 3 });
		HashMap<Integer, String> avatars = new HashMap<Integer, String>();
		avatars.put(0, photo.getPath());
		Intent intent = new Intent().putExtra("type", 1).putExtra("avatars", (Serializable) avatars);
		RegisterStep1Activity activity = Robolectric.buildActivity(RegisterStep1Activity.class, intent).setup().get();
		View submit = activity.findViewById(R.id.tv_submit);
		assertEquals(View.INVISIBLE, activity.cameraLayout.getVisibility());

		((EditText) activity.findViewById(R.id.et_nickname)).setText(" Lin ");
		activity.findViewById(R.id.iv_female).performClick();
		assertFalse(submit.isEnabled());

		activity.findViewById(R.id.lay_birthday).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(2001, 4, 20);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("2001-05-20", ((TextView) activity.findViewById(R.id.tv_birthday)).getText().toString());
		assertTrue(submit.isEnabled());

		submit.performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(EditEducationInfoActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(1, next.getIntExtra("action", 0));
		UserCard card = (UserCard) next.getSerializableExtra("userCard");
		assertEquals("Lin", card.getNickname());
		assertEquals("2001-05-20", card.getBirthday());
		assertEquals(0, card.getSex());
		assertEquals(0, UserSession.currentUser.getSex());
		assertEquals("Lin", UserSession.currentUser.getNickname());
	}
}
