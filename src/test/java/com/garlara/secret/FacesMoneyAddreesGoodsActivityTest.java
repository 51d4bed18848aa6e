package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.FacesMoneyExchange;
import com.garlara.secret.entity.User;
import com.garlara.stub.server.StubServer;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The delivery address for a face-coin product: checked, then sent with the product to the server. */
@RunWith(RobolectricTestRunner.class)
public class FacesMoneyAddreesGoodsActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = new StubServer(new File(getClass().getResource("/exchange").toURI()));
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		User user = new User();
		user.setUserID("8212");
		UserSession.setCurrentUser(user);
	}

	@After
	public void tearDown() {
		server.stop();
		ServerEnv.serverUrl = null;
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
	}

	private void type(FacesMoneyAddreesGoodsActivity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	@Test
	public void sendsACheckedAddressForTheProduct() throws Exception {
		FacesMoneyExchange product = new FacesMoneyExchange();
		product.setMpid("p7");
		// as the product detail starts it
		Intent intent = new Intent().putExtra("facesMoneyExchange", product);
		FacesMoneyAddreesGoodsActivity activity = Robolectric.buildActivity(FacesMoneyAddreesGoodsActivity.class, intent).setup().get();
		type(activity, R.id.et_user, "Wang Fang");
		type(activity, R.id.et_phone, "12345");
		activity.findViewById(R.id.tv_operate).performClick();
		assertEquals("手机号码格式不正确呀", ShadowToast.getTextOfLatestToast());

		type(activity, R.id.et_phone, "13800000002");
		type(activity, R.id.et_area, "Zhejiang Hangzhou Xihu");
		type(activity, R.id.et_address, "12 Wenyi Road");
		type(activity, R.id.et_remark, "after 6pm");
		assertFalse(activity.isFinishing());
		activity.findViewById(R.id.tv_operate).performClick();
		for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		assertEquals(1, server.calls().stream().filter(c -> "miancoinsExchange".equals(c.name)).count());
		StubServer.Call call = server.calls().stream().filter(c -> "miancoinsExchange".equals(c.name)).findFirst().get();
		assertEquals("8212", call.param("userid"));
		assertEquals("p7", call.param("mpid"));
		assertEquals("Wang Fang", call.param("username"));
		assertEquals("13800000002", call.param("telephone"));
		assertEquals("Zhejiang Hangzhou Xihu", call.param("areainfo"));
		assertEquals("12 Wenyi Road", call.param("address"));
		assertEquals("after 6pm", call.param("additionalmessage"));
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}
}
