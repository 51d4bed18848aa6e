package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.Diary;
import com.garlara.secret.entity.User;
import com.garlara.stub.server.StubServer;
import com.garlara.view.UProgressDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

/** Posting a text diary from the front page's "new" entry: the text goes to the server and the posted diary comes back to the caller. */
@RunWith(RobolectricTestRunner.class)
public class DiaryAddActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = new StubServer(new File(getClass().getResource("/diaryadd").toURI()));
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		User user = new User();
		user.setUserID("8206");
		UserSession.setCurrentUser(user);
	}

	@After
	public void tearDown() {
		server.stop();
		ServerEnv.serverUrl = null;
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
		ShadowChoreographer.setPaused(false);
	}

	@Test
	public void postsATextDiaryAndHandsItBack() throws Exception {
		Intent intent = new Intent().putExtra("title", "发布新鲜事").putExtra("contentType", 0);
		DiaryAddActivity activity = Robolectric.buildActivity(DiaryAddActivity.class, intent).setup().get();
		ContactsActivityTest.layOut(activity);
		assertTrue(activity.findViewById(R.id.gv_album).getHeight() > 0);
		// The picture, voice and music buttons show their icons beside the face button.
		for (int id : new int[] { R.id.iv_picture, R.id.iv_sound, R.id.iv_music }) {
			assertTrue(activity.findViewById(id).getHeight() > 0);
			assertTrue(((ImageView) activity.findViewById(id)).getDrawable() != null);
		}
		View post = activity.actionBar.getImageButton().getRootView().findViewById(R.id.text_button);
		assertFalse(post.isEnabled());
		((EditText) activity.findViewById(R.id.et_content)).setText("new term, new friends");
		assertTrue(post.isEnabled());

		post.performClick();
		for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		StubServer.Call call = server.calls().get(0);
		assertEquals("userDiaryPublish", call.name);
		assertEquals("8206", call.param("userId"));
		assertEquals("new term, new friends", call.param("content"));
		assertEquals("0", call.param("contentType"));
		assertTrue(activity.isFinishing());
		assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals(501, ((Diary) shadowOf(activity).getResultIntent().getSerializableExtra("publishedDiary")).getDiaryID());
	}

	@Test
	public void postsThePhotosPickedFromTheAlbum() throws Exception {
		File photo = File.createTempFile("album", ".jpg");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		DiaryAddActivity activity = Robolectric.buildActivity(DiaryAddActivity.class,
				new Intent().putExtra("contentType", 0)).setup().get();
		// The multi-photo album answers with the picked paths.
		activity.onActivityResult(6001, Activity.RESULT_OK,
				new Intent().putExtra("data", new ArrayList<String>(Arrays.asList(photo.getPath()))));
		activity.submit();
		for (int i = 0; i < 100 && server.calls().isEmpty(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		StubServer.Call call = server.calls().get(0);
		assertEquals("1", call.param("contentType"));
		assertEquals("jpeg", call.param("suffix1"));
		assertNotNull(call.param("picture1"));
	}

	@Test
	public void postsIntoTheSchoolChatItWasOpenedFrom() throws Exception {
		Conversation school = new Conversation();
		school.setCid(3301);
		school.setCollege("Arts");
		school.setGrade("2024");
		// as SchoolChatHotFragment opens it
		DiaryAddActivity activity = Robolectric.buildActivity(DiaryAddActivity.class,
				new Intent().putExtra("type", 1).putExtra("conversation", school)).setup().get();
		((EditText) activity.findViewById(R.id.et_content)).setText("hello class");
		activity.submit();
		for (int i = 0; i < 100 && server.calls().isEmpty(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		StubServer.Call call = server.calls().get(0);
		assertEquals("3301", call.param("cid"));
		assertEquals("Arts", call.param("college"));
	}

	@Test
	public void showsTheVideoCompressionProgress() throws Exception {
		DiaryAddActivity activity = Robolectric.buildActivity(DiaryAddActivity.class,
				new Intent().putExtra("contentType", 0)).setup().get();
		// What compressVideo makes and its progress callback calls while a video is compressed.
		activity.progressDialog = new UProgressDialog(activity, R.style.DialogStyle);
		activity.progressDialog.showProgress(40f);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.progressDialog.isShowing());
		assertEquals("40%", ((TextView) activity.progressDialog.findViewById(R.id.tv_message)).getText().toString());
	}

	@Test
	public void aVoiceClipCountsOnlyItsOwnSeconds() throws Exception {
		DiaryAddActivity activity = Robolectric.buildActivity(DiaryAddActivity.class,
				new Intent().putExtra("contentType", 2)).setup().get();
		// The recording animation loops; frames then run only as the test moves the clock.
		ShadowChoreographer.setPaused(true);
		View button = activity.findViewById(R.id.iv_recording);
		int[] at = new int[2];
		button.getLocationInWindow(at);
		// A tap on the record button is too short a clip, and is dropped.
		press(button, at, MotionEvent.ACTION_DOWN);
		press(button, at, MotionEvent.ACTION_UP);
		assertTrue(activity.multimedias.isEmpty());
		// A press held 2.5 s is kept: its timer ticked at 0, 1 and 2 s.
		press(button, at, MotionEvent.ACTION_DOWN);
		// This host's recorder writes no sound, so the clip's file is written here.
		try (FileOutputStream out = new FileOutputStream(activity.recordPath)) {
			out.write(new byte[] { 35, 33, 65, 77, 82, 10 });
		}
		Thread.sleep(2500);
		press(button, at, MotionEvent.ACTION_UP);
		assertEquals(3, activity.multimedias.get(0).getSeconds());
	}

	/** A touch at the record button's centre, then the screen's delayed start and the timer's ticks. */
	private static void press(View button, int[] at, int action) throws Exception {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + 32, at[1] + 32, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		Thread.sleep(50);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
	}
}
