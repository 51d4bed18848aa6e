package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.User;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The user's own QR code: it encodes the user card link, and the scan screen reads it back to that user's profile. */
@RunWith(RobolectricTestRunner.class)
public class QRCodeDisplayActivityTest {

	@Before
	public void signIn() {
		User user = new User();
		user.setUserID("42");
		user.setNickname("Ann");
		UserSession.setCurrentUser(user);
	}

	@After
	public void signOut() {
		UserSession.currentUser = null;
	}

	@Test
	public void showsACodeThatTheScanScreenOpensAsTheUsersProfile() throws Exception {
		QRCodeDisplayActivity activity = Robolectric.buildActivity(QRCodeDisplayActivity.class).setup().get();
		assertEquals("Ann", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
		Bitmap code = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.iv_qrcode)).getDrawable()).getBitmap();
		int[] pixels = new int[code.getWidth() * code.getHeight()];
		code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
		String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();

		QRCodeScanActivity scan = Robolectric.buildActivity(QRCodeScanActivity.class).create().get();
		scan.handleResult(text);
		Intent next = shadowOf(scan).getNextStartedActivity();
		assertNotNull(next);
		assertEquals(com.garlara.secret.module.user.UserProfileActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("42", next.getStringExtra("userId"));
	}
}
