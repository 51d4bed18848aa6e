package com.garlara.framework.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.stub.server.StubServer;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Map;

import net.tsz.afinal.http.AjaxCallBack;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A request as the app builds it: common parameters, values, dates; posted to the server, or put into a URL. */
@RunWith(RobolectricTestRunner.class)
public class RequestParamsTest {
	private StubServer server;

	@Before
	public void startServer() throws Exception {
		server = new StubServer(Files.createTempDirectory("stub-data").toFile());
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
	}

	@After
	public void stopServer() {
		server.stop();
		ServerEnv.serverUrl = null;
	}

	private static RequestParams params() throws Exception {
		RequestParams p = new RequestParams();
		p.put("userId", "u1");
		p.put("tag", "will be removed");
		p.put("tag", (String) null);
		p.put("time", new GregorianCalendar(2024, Calendar.MARCH, 5, 8, 9, 10).getTime());
		p.put("photo", File.createTempFile("photo", ".jpg"));
		p.setPageSize(100);
		return p;
	}

	@Test
	public void postedParamsReachTheServer() throws Exception {
		String url = ApiUrls.buildDefaultUrl(ApiUrls.getMessageListPhp);
		BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
		app.getFinalHttp().post(url, params().toHttpParams(), new AjaxCallBack<String>() {
		});
		for (int i = 0; i < 100 && server.calls().isEmpty(); i++) {
			Thread.sleep(20);
		}
		StubServer.Call call = server.calls().get(0);
		assertEquals("getMessageList", call.name);
		assertEquals("POST", call.method);
		Map<String, java.util.List<String>> sent = call.params;
		assertEquals("android", sent.get("source").get(0));
		assertEquals(String.valueOf(UserSession.versionCode), sent.get("ver").get(0));
		assertEquals("u1", sent.get("userId").get(0));
		assertEquals("2024-03-05 08:09:10", sent.get("time").get(0));
		assertEquals("100", sent.get("pageSize").get(0));
		assertFalse(sent.containsKey("tag"));
	}

	@Test
	public void urlFormCarriesValuesButNoFiles() throws Exception {
		String url = ApiUrls.buildUrl("getMessageList.php", params().build());
		assertTrue(url, url.startsWith(server.getBaseUrl()));
		assertTrue(url, url.endsWith("getMessageList.php?source=android&ver=" + UserSession.versionCode
				+ "&userId=u1&time=2024-03-05%2008%3A09%3A10&pageSize=100"));
	}
}
