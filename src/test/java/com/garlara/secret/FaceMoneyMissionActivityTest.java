package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** A task for claiming a group packet: who may claim it and what they must post goes back to the packet screen. */
@RunWith(RobolectricTestRunner.class)
public class FaceMoneyMissionActivityTest {

	@Before
	public void signIn() {
		User user = new User();
		user.setUserID("8222");
		UserSession.setCurrentUser(user);
	}

	@After
	public void signOut() {
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
	}

	@Test
	public void theChosenTaskShowsOnThePacket() {
		Conversation group = new Conversation();
		group.setCid(400);
		group.setType(Conversation.TYPE_ROOM);
		FaceMoneyPacketActivity packet = Robolectric.buildActivity(FaceMoneyPacketActivity.class,
				new Intent().putExtra("type", 0).putExtra("conversation", group)).setup().get();
		packet.findViewById(R.id.ll_mission).performClick();
		ShadowActivity.IntentForResult asked = shadowOf(packet).getNextStartedActivityForResult();
		assertEquals(FaceMoneyMissionActivity.class.getName(), asked.intent.getComponent().getClassName());

		FaceMoneyMissionActivity mission = Robolectric.buildActivity(FaceMoneyMissionActivity.class, asked.intent).setup().get();
		mission.findViewById(R.id.tv_2).performClick();
		((EditText) mission.findViewById(R.id.et_intro)).setText("tell a joke");
		mission.findViewById(R.id.btn_confirm).performClick();
		assertTrue(mission.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(mission).getResultCode());
		Intent result = shadowOf(mission).getResultIntent();
		assertEquals(0, result.getIntExtra("needType", -1));
		assertEquals(1, result.getIntExtra("needSex", -1));

		shadowOf(packet).receiveResult(asked.intent, Activity.RESULT_OK, result);
		assertEquals("任务(限女性):tell a joke", ((TextView) packet.findViewById(R.id.tv_mission)).getText().toString());
	}
}
